package apache.rio.pets.bean;

/**
 * Banner page model holding one image url of the goods detail banner.
 */
public class BannerImageInfo {
    private final String url;

    public BannerImageInfo(String url) {
        this.url = url;
    }

    public String getXBannerUrl() {
        return url;
    }
}
