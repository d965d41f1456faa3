package apache.rio.kluas_update.bean;

/** Launch log entry, sent AES-encrypted as "stringEntity". */
public class LogParamsBean {
    private final String appname;
    private final String channel;
    private final String version;
    private final String token;
    private final String aid;
    private final String launchnum;

    public LogParamsBean(String appname, String channel, String version, String token, String aid, String launchnum) {
        this.appname = appname;
        this.channel = channel;
        this.version = version;
        this.token = token;
        this.aid = aid;
        this.launchnum = launchnum;
    }

    @Override
    public String toString() {
        return "LogParamsBean{appname=" + appname + ", channel=" + channel + ", version=" + version + ", aid=" + aid + ", launchnum=" + launchnum + "}";
    }
}
