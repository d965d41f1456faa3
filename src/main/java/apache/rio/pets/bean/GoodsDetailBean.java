/*
 * Full goods detail for the detail screen: name, price, weight, banner and detail image lists,
 * selectable attributes, per-province postage and a client-side quantity, selectNum. Each AttrBean
 * groups AttrValueBean choices, whose checked flag the screen toggles to mark a selection. Each
 * PostageBean is keyed by province_id, like AddressResultBean. Price, weight and postage amounts
 * are strings, so any sum needs parsing first.
 */
package apache.rio.pets.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {
    private String goods_name;
    private String price;
    private int sales_num;
    private String cover;
    private String weight;
    private List<String> banner;
    private List<String> detail_img;
    private List<AttrBean> attr;
    private List<PostageBean> postage;
    /**
     * Starts at 1 rather than Java's default 0, so a detail where the quantity buttons were never
     * touched still orders one item; GoodsCountDecrementListener writes its count back here.
     */
    private int selectNum = 1;

    public String getGoods_name() { return goods_name; }
    public String getPrice() { return price; }
    public int getSales_num() { return sales_num; }
    public String getCover() { return cover; }
    public String getWeight() { return weight; }
    public List<String> getBanner() { return banner; }
    public List<String> getDetail_img() { return detail_img; }
    public List<AttrBean> getAttr() { return attr; }
    public List<PostageBean> getPostage() { return postage; }
    public int getSelectNum() { return selectNum; }
    public void setSelectNum(int selectNum) { this.selectNum = selectNum; }

    /**
     * One selectable attribute, such as a size, with the list of values the user picks from.
     */
    public static class AttrBean implements Serializable {
        private int attr_id;
        private String attr_name;
        private List<AttrValueBean> attr_value;

        public int getAttr_id() { return attr_id; }
        public String getAttr_name() { return attr_name; }
        public List<AttrValueBean> getAttr_value() { return attr_value; }

        public static class AttrValueBean implements Serializable {
            private int val_id;
            private String val_name;
            /**
             * This is the only field of a value that has a setter, so selection is the one part of
             * an attribute the screen changes.
             */
            private boolean checked;

            public int getVal_id() { return val_id; }
            public String getVal_name() { return val_name; }
            public boolean isChecked() { return checked; }
            public void setChecked(boolean checked) { this.checked = checked; }
        }
    }

    /** Postage to one province: first weight unit, then each further unit. */
    public static class PostageBean implements Serializable {
        private int province_id;
        /**
         * Both are amounts kept as strings; by the rule above, first "10" and other "5" give 10 +
         * 2 × 5 = 20 for three units.
         */
        private String first;
        private String other;

        public int getProvince_id() { return province_id; }
        public String getFirst() { return first; }
        public String getOther() { return other; }
    }
}
