package apache.rio.kluas_base.bean.request;

/** Login request: code "mobile", "wx" or "qq"; account is the WeChat/QQ openid. */
public class Req_login {
    private String mobile;
    private String account;
    private String nickname;
    private String avatar;
    private String device_id;
    private String code;

    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getDevice_id() { return device_id; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
