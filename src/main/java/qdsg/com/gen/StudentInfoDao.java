/*
 * greenDAO mapping between StudentInfo and the STUDENT_INFO SQLite table. Properties give each
 * field's ordinal and column name, and createTable and dropTable manage the schema. bindValues
 * writes fields into statement parameters 1 to 8, and readEntity reads them back from cursor
 * columns offset+0 to offset+7. The Property ordinal, the CREATE TABLE column order, the bind
 * index (ordinal + 1) and the cursor offset must stay aligned, so adding or moving a column means
 * changing all four together.
 */
package qdsg.com.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qdsg.com.entity.StudentInfo;

public class StudentInfoDao extends AbstractDao<StudentInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "STUDENT_INFO";

    /**
     * Properties of entity StudentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor offset and is one less than the bind index. For
         * example, OdVision has ordinal 3, is bound at parameter 4 and is read from offset + 3. Id
         * is the only primary-key property and maps to "_id".
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property OdEyesight = new Property(1, String.class, "odEyesight", false, "OD_EYESIGHT");
        public final static Property OsEyesight = new Property(2, String.class, "osEyesight", false, "OS_EYESIGHT");
        public final static Property OdVision = new Property(3, String.class, "odVision", false, "OD_VISION");
        public final static Property OsVision = new Property(4, String.class, "osVision", false, "OS_VISION");
        public final static Property IsOkglasses = new Property(5, String.class, "isOkglasses", false, "IS_OKGLASSES");
        public final static Property IsContactlenses = new Property(6, String.class, "isContactlenses", false, "IS_CONTACTLENSES");
        public final static Property IsFrameglass = new Property(7, String.class, "isFrameglass", false, "IS_FRAMEGLASS");
    };


    public StudentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public StudentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name. With ifNotExists true
        // the statement starts CREATE TABLE IF NOT EXISTS "STUDENT_INFO" (; with false it starts
        // CREATE TABLE "STUDENT_INFO" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so _id is the row id. All
        // other columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDENT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"OD_EYESIGHT\" TEXT," + // 1: odEyesight
                "\"OS_EYESIGHT\" TEXT," + // 2: osEyesight
                "\"OD_VISION\" TEXT," + // 3: odVision
                "\"OS_VISION\" TEXT," + // 4: osVision
                "\"IS_OKGLASSES\" TEXT," + // 5: isOkglasses
                "\"IS_CONTACTLENSES\" TEXT," + // 6: isContactlenses
                "\"IS_FRAMEGLASS\" TEXT);"); // 7: isFrameglass
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "STUDENT_INFO", which raises an SQL error if
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudentInfo entity) {
        // Clearing first matters because null fields are skipped below. Without it, a skipped
        // parameter would keep whatever value was last bound on this statement; with it, the
        // parameter is bound as NULL.
        stmt.clearBindings();
        // id is a primitive long, so it is always bound, including the default 0.
        stmt.bindLong(1, entity.getId());
 
        // The same pattern repeats for each string: a null field is not bound and is stored as SQL
        // NULL.
        String odEyesight = entity.getOdEyesight();
        if (odEyesight != null) {
            stmt.bindString(2, odEyesight);
        }
 
        String osEyesight = entity.getOsEyesight();
        if (osEyesight != null) {
            stmt.bindString(3, osEyesight);
        }
 
        String odVision = entity.getOdVision();
        if (odVision != null) {
            stmt.bindString(4, odVision);
        }
 
        String osVision = entity.getOsVision();
        if (osVision != null) {
            stmt.bindString(5, osVision);
        }
 
        String isOkglasses = entity.getIsOkglasses();
        if (isOkglasses != null) {
            stmt.bindString(6, isOkglasses);
        }
 
        String isContactlenses = entity.getIsContactlenses();
        if (isContactlenses != null) {
            stmt.bindString(7, isContactlenses);
        }
 
        String isFrameglass = entity.getIsFrameglass();
        if (isFrameglass != null) {
            stmt.bindString(8, isFrameglass);
        }
    }

    /**
     * The same binding for Android's SQLiteStatement; keep both overloads identical in index
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StudentInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String odEyesight = entity.getOdEyesight();
        if (odEyesight != null) {
            stmt.bindString(2, odEyesight);
        }
 
        String osEyesight = entity.getOsEyesight();
        if (osEyesight != null) {
            stmt.bindString(3, osEyesight);
        }
 
        String odVision = entity.getOdVision();
        if (odVision != null) {
            stmt.bindString(4, odVision);
        }
 
        String osVision = entity.getOsVision();
        if (osVision != null) {
            stmt.bindString(5, osVision);
        }
 
        String isOkglasses = entity.getIsOkglasses();
        if (isOkglasses != null) {
            stmt.bindString(6, isOkglasses);
        }
 
        String isContactlenses = entity.getIsContactlenses();
        if (isContactlenses != null) {
            stmt.bindString(7, isContactlenses);
        }
 
        String isFrameglass = entity.getIsFrameglass();
        if (isFrameglass != null) {
            stmt.bindString(8, isFrameglass);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row that starts at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StudentInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into a Java null field. The argument order must follow
        // the StudentInfo constructor signature.
        StudentInfo entity = new StudentInfo( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // odEyesight
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // osEyesight
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // odVision
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // osVision
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isOkglasses
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isContactlenses
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // isFrameglass
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudentInfo entity, int offset) {
        // Refills an existing instance in place, using the same column offsets as the constructing
        // variant.
        entity.setId(cursor.getLong(offset + 0));
        entity.setOdEyesight(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOsEyesight(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOdVision(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOsVision(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsOkglasses(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsContactlenses(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsFrameglass(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StudentInfo entity, long rowId) {
        // After an insert, the SQLite row id is written back so the entity's id equals its stored
        // _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StudentInfo entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so it is never
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StudentInfo entity) {
        // Every call throws UnsupportedOperationException, so callers must not use hasKey on this
        // DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations for StudentInfo entities.
        return true;
    }
    
}
