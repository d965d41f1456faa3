package apache.rio.kluas_base.bean.response;

import com.google.gson.Gson;

/** Customer-service contact. */
public class Res_ServerCustomer {
    private String qq;
    private String mobile;
    private String work_time;

    public String getQq() { return qq; }
    public String getMobile() { return mobile; }
    public String getWork_time() { return work_time; }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
