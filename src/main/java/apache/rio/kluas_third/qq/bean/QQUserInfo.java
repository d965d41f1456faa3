package apache.rio.kluas_third.qq.bean;

import com.google.gson.Gson;

/** QQ profile (get_user_info). */
public class QQUserInfo {
    private String nickname;
    private String gender;
    private String figureurl_qq_1;
    private String figureurl_qq_2;

    public String getNickname() { return nickname; }
    public String getGender() { return gender; }
    public String getFigureurl_qq_1() { return figureurl_qq_1; }
    public String getFigureurl_qq_2() { return figureurl_qq_2; }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
