package apache.rio.kluas_base.bean.response;

import com.google.gson.Gson;

/** Customer-service contact. */
public class Res_ServerCustomer {
    private String qq;

    public String getQq() { return qq; }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
