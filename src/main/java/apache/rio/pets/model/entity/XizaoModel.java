/*
 * A record that greenDAO stores in the xizaoDb table, named there by nameInDb. XizaoModelDao reads
 * and writes the public fields directly, and a null id means the record has not been inserted yet.
 */
package apache.rio.pets.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A bath record: title, remark (subTitle) and the bath time (epoch ms).
 */
@Entity(nameInDb = "xizaoDb")
public class XizaoModel {
    @Id(autoincrement = true)
    public Long id;
    public String title;
    public String subTitle;
    public long xizaoTime;

    public XizaoModel(Long id, String title, String subTitle, long xizaoTime) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.xizaoTime = xizaoTime;
    }

    public XizaoModel() {
    }

    public Long getId() {
        return id;
    }
}
