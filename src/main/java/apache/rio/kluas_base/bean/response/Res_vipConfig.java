package apache.rio.kluas_base.bean.response;

/** A VIP package. */
public class Res_vipConfig {
    private String config_id;
    private String title;
    private String price;
    private String origin_price;
    private String sub_title;

    public String getConfig_id() { return config_id; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getOrigin_price() { return origin_price; }
    public String getSub_title() { return sub_title; }
}
