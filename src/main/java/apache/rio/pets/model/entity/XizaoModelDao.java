/*
 * Maps XizaoModel rows of the xizaoDb table for greenDAO. createTable and dropTable manage the
 * table. bindValues fills statements in column order, and the readEntity methods rebuild or
 * refresh an entity from a cursor at a given offset. The key methods read the autoincrement id and
 * write it back after each insert.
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
 * DAO for table "xizaoDb".
 */
public class XizaoModelDao extends AbstractDao<XizaoModel, Long> {

    /**
     * Matches XizaoModel's nameInDb, unlike QIANDAO_MODEL, which follows the upper-case default.
     */
    public static final String TABLENAME = "xizaoDb";

    public static class Properties {
        /**
         * Position 0 to 3 is both the statement index minus one and the cursor column minus the
         * offset, so the order must stay aligned with bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(2, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property XizaoTime = new Property(3, long.class, "xizaoTime", false, "XIZAO_TIME");
    }

    public XizaoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "IF NOT EXISTS " is added only when ifNotExists is true. XIZAO_TIME is NOT NULL and
        // matches the primitive long field.
        db.execSQL("CREATE TABLE " + constraint + "\"xizaoDb\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"SUB_TITLE\" TEXT," +
                "\"XIZAO_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"xizaoDb\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XizaoModel entity) {
        // Clearing stops a reused statement from carrying a previous entity's title or subtitle
        // into a row whose value is null.
        stmt.clearBindings();
        // A null id leaves index 1 unbound, so SQLite picks the next AUTOINCREMENT key on insert.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        if (entity.subTitle != null) {
            stmt.bindString(3, entity.subTitle);
        }
        // Always bound, so a record with no time set is stored with 0.
        stmt.bindLong(4, entity.xizaoTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XizaoModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public XizaoModel readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3. Nullable columns are checked with isNull, while the
        // time is read directly because the column is NOT NULL.
        return new XizaoModel(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, XizaoModel entity, int offset) {
        // Refreshes the fields of an object that is already loaded, instead of creating a new one.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.subTitle = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.xizaoTime = cursor.getLong(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(XizaoModel entity, long rowId) {
        // Copies the SQLite row id into the entity, so hasKey becomes true after the insert.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(XizaoModel entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(XizaoModel entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
