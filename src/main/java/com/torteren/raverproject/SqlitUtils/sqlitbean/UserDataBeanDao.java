/*
 * Maps UserDataBean objects to rows of USER_DATA_BEAN and back for greenDAO. Each Property's
 * ordinal is the column's position: that number is the cursor offset when reading and, plus one,
 * the statement index when binding, because SQLite parameters start at 1. DaoMaster calls
 * createTable and dropTable; greenDAO's AbstractDao calls the rest during inserts, updates and
 * queries. A new field needs a Property, a column, a bind and a read at the same position in every
 * place, and existing databases need a higher SCHEMA_VERSION so the table is rebuilt.
 */
package com.torteren.raverproject.SqlitUtils.sqlitbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER_DATA_BEAN". */
public class UserDataBeanDao extends AbstractDao<UserDataBean, Long> {

    public static final String TABLENAME = "USER_DATA_BEAN";

    /** Properties of entity UserDataBean. */
    public static class Properties {
        /**
         * Maps the id field to the column "_id"; the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * States and Sex are primitive ints, so their columns are NOT NULL and are always bound
         * and read without a null check.
         */
        public final static Property States = new Property(1, int.class, "states", false, "STATES");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Userid = new Property(3, String.class, "userid", false, "USERID");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Nick = new Property(5, String.class, "nick", false, "NICK");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property Pic = new Property(7, String.class, "pic", false, "PIC");
        public final static Property UserType = new Property(8, String.class, "userType", false, "USER_TYPE");
        public final static Property Birthday = new Property(9, String.class, "birthday", false, "BIRTHDAY");
        public final static Property UserAge = new Property(10, String.class, "userAge", false, "USER_AGE");
        public final static Property Tengxuncode = new Property(11, String.class, "tengxuncode", false, "TENGXUNCODE");
        public final static Property Address = new Property(12, String.class, "address", false, "ADDRESS");
    }

    public UserDataBeanDao(DaoConfig config) {
        super(config);
    }

    public UserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and picks a value when
        // none is bound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STATES\" INTEGER NOT NULL ," + // 1: states
                "\"TOKEN\" TEXT," + // 2: token
                "\"USERID\" TEXT," + // 3: userid
                "\"PHONE\" TEXT," + // 4: phone
                "\"NICK\" TEXT," + // 5: nick
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"PIC\" TEXT," + // 7: pic
                "\"USER_TYPE\" TEXT," + // 8: userType
                "\"BIRTHDAY\" TEXT," + // 9: birthday
                "\"USER_AGE\" TEXT," + // 10: userAge
                "\"TENGXUNCODE\" TEXT," + // 11: tengxuncode
                "\"ADDRESS\" TEXT" + // 12: address
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists a missing table is not an error; both upgrade paths in DaoMaster and
        // DbOpenHelper pass true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDataBean entity) {
        // greenDAO reuses its prepared statements, so earlier values are cleared first; any null
        // field below is simply not bound and stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the insert gets a new rowid, which
        // updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The index is the ordinal plus 1: States has ordinal 1 and binds at 2, and Token has
        // ordinal 2 and binds at 3.
        stmt.bindLong(2, entity.getStates());
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(4, userid);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(6, nick);
        }
        // Sex, the other int column, binds at 7 without a null check.
        stmt.bindLong(7, entity.getSex());
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(8, pic);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(9, userType);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }
        String userAge = entity.getUserAge();
        if (userAge != null) {
            stmt.bindString(11, userAge);
        }
        String tengxuncode = entity.getTengxuncode();
        if (tengxuncode != null) {
            stmt.bindString(12, tengxuncode);
        }
        String address = entity.getAddress();
        if (address != null) {
            // Address, ordinal 12, is the last parameter at 13; a new column would bind at 14.
            stmt.bindString(13, address);
        }
    }

    /**
     * Repeats the bindings above for Android's SQLiteStatement; the two overloads must stay
     * identical, or rows would differ depending on which one greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDataBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStates());
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(4, userid);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(6, nick);
        }
        stmt.bindLong(7, entity.getSex());
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(8, pic);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(9, userType);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }
        String userAge = entity.getUserAge();
        if (userAge != null) {
            stmt.bindString(11, userAge);
        }
        String tengxuncode = entity.getTengxuncode();
        if (tengxuncode != null) {
            stmt.bindString(12, tengxuncode);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(13, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor: 0 for a plain query, and later
        // when the rows are read as part of a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserDataBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose parameter order matches
        // the column order; nullable columns are read as null when they hold NULL.
        UserDataBean entity = new UserDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // states
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nick
            cursor.getInt(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // birthday
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userAge
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tengxuncode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // address
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserDataBean entity, int offset) {
        // Refreshes an existing object in place with the same column mapping, so a reference
        // already held sees the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStates(cursor.getInt(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNick(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBirthday(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserAge(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTengxuncode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserDataBean entity, long rowId) {
        // Writes the rowid that SQLite assigned back into the entity, so after an insert the
        // object carries its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserDataBean entity) {
        // Accepts null: a null entity has no key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDataBean entity) {
        // A null id marks an entity that is not yet stored; this is how greenDAO's save() chooses
        // between insert and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
