package apache.rio.pets.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A note: title, content (subTitle) and the time it was written (epoch ms).
 */
@Entity
public class QiandaoModel {
    @Id(autoincrement = true)
    public Long id;
    public String title;
    public String subTitle;
    public long qiandaoTime;

    public QiandaoModel(Long id, String title, String subTitle, long qiandaoTime) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.qiandaoTime = qiandaoTime;
    }

    public QiandaoModel() {
    }
}
