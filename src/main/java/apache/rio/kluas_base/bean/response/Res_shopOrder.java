package apache.rio.kluas_base.bean.response;

/** A created shop order with its pay data: link for Alipay, the rest for WeChat. */
public class Res_shopOrder {
    private int order_id;
    private String trade_no;
    private double total_money;
    private String link;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagestr;
    private String noncestr;
    private String timestamp;
    private String sign;

    public int getOrder_id() { return order_id; }
    public String getTrade_no() { return trade_no; }
    public double getTotal_money() { return total_money; }
    public String getLink() { return link; }
    public String getAppid() { return appid; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getPackagestr() { return packagestr; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
}
