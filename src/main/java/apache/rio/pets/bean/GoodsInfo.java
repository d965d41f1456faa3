package apache.rio.pets.bean;

/**
 * Banner page model for one goods of the shop's top banner.
 */
public class GoodsInfo {
    private final GoodsBean goodsBean;

    public GoodsInfo(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public String getXBannerUrl() {
        return goodsBean.getCover();
    }
}
