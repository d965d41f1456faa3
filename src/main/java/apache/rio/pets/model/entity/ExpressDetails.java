/*
 * Shipping data of one order, returned by getExpressDetails and exposed through getters only.
 */
package apache.rio.pets.model.entity;

public class ExpressDetails {
    private String icon;
    private String company;
    private String code;

    public String getIcon() { return icon; }
    public String getCompany() { return company; }
    public String getCode() { return code; }
}
