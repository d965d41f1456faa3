/*
 * Generic reply wrapper: callers check isSuccess or isInvalid against code and then read data or
 * msg.
 */
package apache.rio.pets.bean;

import com.google.gson.Gson;

/**
 * Envelope of every server answer: {"code":200,"msg":"ok","data":…}; 401 means the token is invalid.
 */
public class BaseEntity<T> {
    public static final int SUCCESS = 200;
    public static final int INVALID = 401;
    private int code;
    private String msg;
    private T data;

    /**
     * Any code other than 200, 401 included, makes isSuccess false.
     */
    public boolean isSuccess() { return code == SUCCESS; }
    public boolean isInvalid() { return code == INVALID; }
    public String getMsg() { return msg; }
    public T getData() { return data; }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
