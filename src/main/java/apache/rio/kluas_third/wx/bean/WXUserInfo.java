package apache.rio.kluas_third.wx.bean;

import com.google.gson.Gson;

/** WeChat profile (sns/userinfo). */
public class WXUserInfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() { return openid; }
    public String getNickname() { return nickname; }
    public String getHeadimgurl() { return headimgurl; }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
