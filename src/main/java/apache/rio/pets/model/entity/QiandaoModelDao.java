/*
 * Maps QiandaoModel to the QIANDAO_MODEL table for greenDAO. The static methods create or drop the
 * table. bindValues writes an entity into a statement by column index, and the readEntity methods
 * rebuild it from a cursor row that starts at an offset. The key methods let the base class read
 * and assign the autoincrement id.
 */
package apache.rio.pets.model.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QIANDAO_MODEL".
 */
public class QiandaoModelDao extends AbstractDao<QiandaoModel, Long> {

    public static final String TABLENAME = "QIANDAO_MODEL";

    public static class Properties {
        /**
         * The ordinals 0 to 3 are the column order. bindValues uses ordinal + 1 as the statement
         * index, and readEntity uses offset + ordinal. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(2, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property QiandaoTime = new Property(3, long.class, "qiandaoTime", false, "QIANDAO_TIME");
    }

    public QiandaoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table;
        // DaoMaster.OpenHelper passes false on a fresh database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QIANDAO_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"SUB_TITLE\" TEXT," +
                "\"QIANDAO_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QIANDAO_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QiandaoModel entity) {
        // Clearing first means a null title or subtitle stays unbound and is stored as SQL NULL.
        // Otherwise a reused statement could keep the previous entity's value.
        stmt.clearBindings();
        // A null id leaves index 1 unbound, so SQLite assigns the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then copies back.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        if (entity.subTitle != null) {
            stmt.bindString(3, entity.subTitle);
        }
        // The primitive time is always bound, so an unset value is stored as 0, which satisfies
        // the NOT NULL column.
        stmt.bindLong(4, entity.qiandaoTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QiandaoModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain query; the
        // key is the first of them.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public QiandaoModel readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3 in Properties order. For example, with offset 4 the id
        // comes from column 4 and the time from column 7.
        return new QiandaoModel(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, QiandaoModel entity, int offset) {
        // Overwrites an existing object in place, so references already held to it see the row's
        // current values.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.subTitle = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.qiandaoTime = cursor.getLong(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(QiandaoModel entity, long rowId) {
        // Stores the new row id in the entity, so hasKey becomes true and later update or delete
        // calls can find the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(QiandaoModel entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(QiandaoModel entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
