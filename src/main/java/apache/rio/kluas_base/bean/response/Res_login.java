package apache.rio.kluas_base.bean.response;

/** A login answer: the user plus the session token. */
public class Res_login extends Res_UserInfo {
    private String token;

    public String getToken() { return token; }
}
