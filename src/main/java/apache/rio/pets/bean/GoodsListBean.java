package apache.rio.pets.bean;

import java.util.List;

/** One page of goods. */
public class GoodsListBean {
    private List<GoodsBean> data;

    public List<GoodsBean> getData() { return data; }
}
