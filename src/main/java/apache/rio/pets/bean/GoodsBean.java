/*
 * Serializable summary of one goods item, which GoodsInfo wraps for the banner and GoodsListBean
 * holds as a page. Id and name have setters; price, cover and sales count are read-only, and price
 * stays the String it arrived as.
 */
package apache.rio.pets.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    private int goods_id;
    private String goods_name;
    private String price;
    private String cover;
    private int sales_num;

    public int getGoods_id() { return goods_id; }
    public void setGoods_id(int goods_id) { this.goods_id = goods_id; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getPrice() { return price; }
    public String getCover() { return cover; }
    public int getSales_num() { return sales_num; }
}
