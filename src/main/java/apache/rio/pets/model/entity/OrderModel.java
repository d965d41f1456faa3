/*
 * One order as returned by getOrderList, with getters only and no setters. It holds ids, status,
 * trade number, time, goods name, cover, attributes, amount and total.
 */
package apache.rio.pets.model.entity;

/** A row of the order list; order_status 1 unpaid, 2 paid (to ship), 3 shipped. */
public class OrderModel {
    private int order_id;
    /**
     * OrderStatus.toStatusNameByStatus maps every other value, including 0, to an empty name.
     */
    private int order_status;
    private String trade_no;
    private String order_time;
    private String goods_name;
    private String cover;
    private String attr;
    private int amount;
    private double total_money;

    public int getOrder_id() { return order_id; }
    public int getOrder_status() { return order_status; }
    public String getTrade_no() { return trade_no; }
    public String getOrder_time() { return order_time; }
    public String getGoods_name() { return goods_name; }
    public String getCover() { return cover; }
    public String getAttr() { return attr; }
    public int getAmount() { return amount; }
    public double getTotal_money() { return total_money; }
}
