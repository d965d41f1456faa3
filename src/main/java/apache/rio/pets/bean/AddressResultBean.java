/*
 * Serializable delivery address as the server returns it: contact, phone, region text, detail and
 * region ids. Every field is read-only except postage_price, which only has a setter, so callers
 * fill in the postage after the address is loaded.
 */
package apache.rio.pets.bean;

import java.io.Serializable;

public class AddressResultBean implements Serializable {
    private int address_id;
    private String contact;
    private String mobile;
    private String pcc_str;
    private String detail;
    private int province_id;
    private int country_id;
    private double postage_price;

    public int getAddress_id() { return address_id; }
    public String getContact() { return contact; }
    public String getMobile() { return mobile; }
    public String getPcc_str() { return pcc_str; }
    public String getDetail() { return detail; }
    public int getProvince_id() { return province_id; }
    public int getCountry_id() { return country_id; }
    public void setPostage_price(double postage_price) { this.postage_price = postage_price; }
}
