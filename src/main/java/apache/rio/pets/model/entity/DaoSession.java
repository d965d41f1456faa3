/*
 * Holds one DAO per entity for a single session. Each DAO config is cloned from the master's map
 * and given this session's identity scope. The DAOs are then registered by entity class, so
 * generic session calls can find them.
 */
package apache.rio.pets.model.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig qiandaoModelDaoConfig;
    private final DaoConfig xizaoModelDaoConfig;

    private final QiandaoModelDao qiandaoModelDao;
    private final XizaoModelDao xizaoModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means initIdentityScope changes only this session's copy and leaves the
        // master's config untouched for later sessions.
        qiandaoModelDaoConfig = daoConfigMap.get(QiandaoModelDao.class).clone();
        qiandaoModelDaoConfig.initIdentityScope(type);

        xizaoModelDaoConfig = daoConfigMap.get(XizaoModelDao.class).clone();
        xizaoModelDaoConfig.initIdentityScope(type);

        qiandaoModelDao = new QiandaoModelDao(qiandaoModelDaoConfig, this);
        xizaoModelDao = new XizaoModelDao(xizaoModelDaoConfig, this);

        // Registering by entity class is what lets calls such as insert(entity) on the session
        // pick the right DAO.
        registerDao(QiandaoModel.class, qiandaoModelDao);
        registerDao(XizaoModel.class, xizaoModelDao);
    }

    public QiandaoModelDao getQiandaoModelDao() {
        return qiandaoModelDao;
    }

    public XizaoModelDao getXizaoModelDao() {
        return xizaoModelDao;
    }
}
