package apache.rio.kluas_third.qq.bean;

import com.google.gson.Gson;

/** QQ profile (get_user_info). */
public class QQUserInfo {
    private String nickname;
    private String figureurl_qq_1;

    public String getNickname() { return nickname; }
    public String getFigureurl_qq_1() { return figureurl_qq_1; }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
