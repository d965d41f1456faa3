package apache.rio.kluas_base.bean.response;

import com.google.gson.Gson;

/** The user as the server knows it; status "2" is VIP. */
public class Res_UserInfo {
    private String user_id;
    private String mobile;
    private String nickname;
    private String avatar;
    private String status;
    private String expire_date;
    private String order_count;

    public String getUser_id() { return user_id; }
    public String getMobile() { return mobile; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public String getStatus() { return status; }
    public String getExpire_date() { return expire_date; }
    public String getOrder_count() { return order_count; }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
