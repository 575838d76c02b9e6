/*
 * Maps User objects to rows of the USER table and back. Each of the ten fields has a fixed
 * position that createTable, both bindValues methods and both readEntity methods use in the same
 * order. String fields are bound only when non-null and read back as null from NULL cells. The int
 * fields user_id, sex and active_status are always bound and sit in NOT NULL columns. After an
 * insert, the row id is copied into the entity's Id, which getKey and hasKey then report.
 */
package com.melmebex.garden.interestgarden.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melmebex.garden.interestgarden.model.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for User rows in table USER, keyed by the Long id stored in "_id".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match this column's place in createTable, its parameter number minus
         * one in bindValues and its offset in readEntity; for example TOKEN is ordinal 8,
         * parameter 9 and offset 8.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * Declared as int, so user_id is never null and its column is created NOT NULL; an unset
         * value is stored as 0.
         */
        public final static Property User_id = new Property(1, int.class, "user_id", false, "USER_ID");
        public final static Property Ub_id = new Property(2, String.class, "ub_id", false, "UB_ID");
        public final static Property User_nickname = new Property(3, String.class, "user_nickname", false, "USER_NICKNAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property Mobile = new Property(7, String.class, "mobile", false, "MOBILE");
        public final static Property Token = new Property(8, String.class, "token", false, "TOKEN");
        public final static Property Active_status = new Property(9, int.class, "active_status", false, "ACTIVE_STATUS");
    }

    public UserDao(DaoConfig config, GardenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists false gives a plain CREATE TABLE, which fails if USER already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"UB_ID\" TEXT," + // 2: ub_id
                "\"USER_NICKNAME\" TEXT," + // 3: user_nickname
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"BIRTHDAY\" TEXT," + // 5: birthday
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"MOBILE\" TEXT," + // 7: mobile
                "\"TOKEN\" TEXT," + // 8: token
                "\"ACTIVE_STATUS\" INTEGER NOT NULL );"); // 9: active_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first means each string skipped below for being null binds as NULL and never
        // carries over from the last entity bound to this statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // With Id null, parameter 1 stays NULL and _id gets the next AUTOINCREMENT value.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Example: a User with Id null, user_id 7, nickname null and sex 1 binds parameter 1 NULL,
        // 2 as 7, 4 NULL and 7 as 1.
        stmt.bindLong(2, entity.getUser_id());
 
        String ub_id = entity.getUb_id();
        if (ub_id != null) {
            stmt.bindString(3, ub_id);
        }
 
        String user_nickname = entity.getUser_nickname();
        if (user_nickname != null) {
            stmt.bindString(4, user_nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        // sex and active_status are primitives, so both are always bound; an unset value goes in
        // as 0, never NULL.
        stmt.bindLong(7, entity.getSex());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }
        stmt.bindLong(10, entity.getActive_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Binds the same ten parameters in the same order as the DatabaseStatement version, for
        // the platform SQLiteStatement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String ub_id = entity.getUb_id();
        if (ub_id != null) {
            stmt.bindString(3, ub_id);
        }
 
        String user_nickname = entity.getUser_nickname();
        if (user_nickname != null) {
            stmt.bindString(4, user_nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        stmt.bindLong(7, entity.getSex());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }
        stmt.bindLong(10, entity.getActive_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read; it comes back null when that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which matches the column order,
        // so cursor offsets 0 to 9 line up with Id through active_status.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ub_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // birthday
            cursor.getInt(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token
            cursor.getInt(offset + 9) // active_status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of the given instance, including Id, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getInt(offset + 1));
        entity.setUb_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_nickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActive_status(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Copying rowId into Id makes hasKey true, so a later save updates this row rather than
        // inserting another.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // entity must not be null; it is dereferenced without a check.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh existing entities in place.
        return true;
    }
    
}
