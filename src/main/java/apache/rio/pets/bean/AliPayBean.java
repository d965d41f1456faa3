package apache.rio.pets.bean;

/** Alipay order string for PayTask. */
public class AliPayBean {
    private String link;

    public String getLink() { return link; }

    @Override
    public String toString() { return "AliPayBean{link=" + link + "}"; }
}
