package apache.rio.kluas_update.bean;

/** Latest app version; isUpdate "1" marks a forced update. */
public class AppBean {
    private int versionCode;
    private String version;
    private String isUpdate;
    private String isOut;
    private String description;
    private String appUrl;
    private String versionTime;

    public int getVersionCode() { return versionCode; }
    public String getVersion() { return version; }
    public String getIsUpdate() { return isUpdate; }
    public String getIsOut() { return isOut; }
    public String getDescription() { return description; }
    public String getAppUrl() { return appUrl; }
    public String getVersionTime() { return versionTime; }

    @Override
    public String toString() { return "AppBean{versionCode=" + versionCode + ", version=" + version + ", appUrl=" + appUrl + "}"; }
}
