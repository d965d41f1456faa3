package apache.rio.kluas_base.bean;

import com.google.gson.Gson;

import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.kluas_base.bean.response.Res_login;

/** The stored login (JSON under "login_info"). */
public class LoginBean {
    private String userId;
    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private boolean isVip;
    private String orderCount;
    private String vipExpireDate;
    private String vipExpireText;

    public void updateLogin(Res_login login, String mobile) {
        userId = login.getUser_id();
        token = login.getToken();
        nickname = login.getNickname();
        avatar = login.getAvatar();
        this.mobile = mobile != null ? mobile : login.getMobile();
    }

    public void updateUserInfo(Res_UserInfo info) {
        mobile = info.getMobile();
        nickname = info.getNickname();
        avatar = info.getAvatar();
        isVip = "2".equals(info.getStatus());
        orderCount = info.getOrder_count();
        vipExpireDate = info.getExpire_date();
        vipExpireText = info.getExpire_date();
    }

    public String getUserId() { return userId; }
    public String getToken() { return token; }
    public String getMobile() { return mobile; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public boolean getIsVip() { return isVip; }
    public void setIsVip(boolean isVip) { this.isVip = isVip; }
    public String getOrderCount() { return orderCount; }
    public void setOrderCount(String orderCount) { this.orderCount = orderCount; }
    public String getVipExpireDate() { return vipExpireDate; }
    public void setVipExpireDate(String vipExpireDate) { this.vipExpireDate = vipExpireDate; }
    public void setVipExpireText(String vipExpireText) { this.vipExpireText = vipExpireText; }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
