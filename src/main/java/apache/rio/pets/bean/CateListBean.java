/*
 * Serializable category entry with an id, a display name and a picture string, exposed through
 * getters only.
 */
package apache.rio.pets.bean;

import java.io.Serializable;

public class CateListBean implements Serializable {
    private int cate_id;
    private String cate_name;
    private String pic;

    public int getCate_id() { return cate_id; }
    public String getCate_name() { return cate_name; }
    public String getPic() { return pic; }
}
