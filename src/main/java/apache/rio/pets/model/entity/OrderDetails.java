/*
 * An order list row extended with the delivery contact, phone, full address and postage, as
 * returned by getOrderDetails.
 */
package apache.rio.pets.model.entity;

public class OrderDetails extends OrderModel {
    private String contact_user;
    private String mobile;
    private String full_address;
    private double postage;

    public String getContact_user() { return contact_user; }
    public String getMobile() { return mobile; }
    public String getFull_address() { return full_address; }
    public double getPostage() { return postage; }
}
