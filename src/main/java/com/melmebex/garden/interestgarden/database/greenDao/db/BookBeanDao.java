/*
 * Maps BookBean objects to rows of BOOK_BEAN and back for greenDAO. bindValues writes the fields
 * into statement parameters 1 to 11, one more than each column's ordinal. readEntity reads columns
 * offset+0 to offset+10 into a new or existing entity. The two list fields, photos and audio, pass
 * through their own converter in both directions. After an insert, updateKeyAfterInsert stores the
 * row id in the entity.
 */
package com.melmebex.garden.interestgarden.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melmebex.garden.interestgarden.model.BookBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for BookBean rows in table BOOK_BEAN, keyed by the Long id stored in "_id". photos and
 * audio are stored as one comma-joined TEXT column each through BookBean.StringConverter.
 */
public class BookBeanDao extends AbstractDao<BookBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_BEAN";

    /**
     * Properties of entity BookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * int.class makes VIDEO_ID a NOT NULL column, read without an isNull check.
         */
        public final static Property Video_id = new Property(1, int.class, "video_id", false, "VIDEO_ID");
        public final static Property Lasttime = new Property(2, Long.class, "lasttime", false, "LASTTIME");
        public final static Property VideoName = new Property(3, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property Thumbnail = new Property(4, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Post_excerpt = new Property(5, String.class, "post_excerpt", false, "POST_EXCERPT");
        public final static Property IsDown = new Property(6, int.class, "isDown", false, "IS_DOWN");
        /**
         * Here cs_status is a primitive int, so the column is NOT NULL and a missing value reads
         * as a number rather than null.
         */
        public final static Property Cs_status = new Property(7, int.class, "cs_status", false, "CS_STATUS");
        public final static Property IsLocal = new Property(8, int.class, "isLocal", false, "IS_LOCAL");
        /**
         * Declared as String because the column holds the converted text; the entity field is a
         * List<String>.
         */
        public final static Property Photos = new Property(9, String.class, "photos", false, "PHOTOS");
        public final static Property Audio = new Property(10, String.class, "audio", false, "AUDIO");
    }

    /**
     * One converter per list column; it is called on every bind and every read.
     */
    private final BookBean.StringConverter photosConverter = new BookBean.StringConverter();
    private final BookBean.StringConverter audioConverter = new BookBean.StringConverter();

    public BookBeanDao(DaoConfig config, GardenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, creation fails if it
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: video_id
                "\"LASTTIME\" INTEGER," + // 2: lasttime
                "\"VIDEO_NAME\" TEXT," + // 3: videoName
                "\"THUMBNAIL\" TEXT," + // 4: thumbnail
                "\"POST_EXCERPT\" TEXT," + // 5: post_excerpt
                "\"IS_DOWN\" INTEGER NOT NULL ," + // 6: isDown
                "\"CS_STATUS\" INTEGER NOT NULL ," + // 7: cs_status
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 8: isLocal
                "\"PHOTOS\" TEXT," + // 9: photos
                "\"AUDIO\" TEXT);"); // 10: audio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row; ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookBean entity) {
        // The statement is reused. Clearing first makes skipped nullable fields and null lists go
        // in as NULL, not the previous book's values.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getVideo_id());
 
        Long lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindLong(3, lasttime);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(4, videoName);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnail);
        }
 
        String post_excerpt = entity.getPost_excerpt();
        if (post_excerpt != null) {
            stmt.bindString(6, post_excerpt);
        }
        // Primitive fields are always bound, even when 0.
        stmt.bindLong(7, entity.getIsDown());
        stmt.bindLong(8, entity.getCs_status());
        stmt.bindLong(9, entity.getIsLocal());
 
        List<String> photos = entity.getPhotos();
        if (photos != null) {
            // Only a null list gives a NULL column. An empty list is still passed to the
            // converter, so what it stores depends on convertToDatabaseValue.
            stmt.bindString(10, photosConverter.convertToDatabaseValue(photos));
        }
 
        List<String> audio = entity.getAudio();
        if (audio != null) {
            // audio is the last parameter, 11. A new column needs a matching parameter here, in
            // the overload below, in createTable and in both readEntity methods.
            stmt.bindString(11, audioConverter.convertToDatabaseValue(audio));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookBean entity) {
        // Same binding as the DatabaseStatement overload above; the two must change together.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getVideo_id());
 
        Long lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindLong(3, lasttime);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(4, videoName);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnail);
        }
 
        String post_excerpt = entity.getPost_excerpt();
        if (post_excerpt != null) {
            stmt.bindString(6, post_excerpt);
        }
        stmt.bindLong(7, entity.getIsDown());
        stmt.bindLong(8, entity.getCs_status());
        stmt.bindLong(9, entity.getIsLocal());
 
        List<String> photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(10, photosConverter.convertToDatabaseValue(photos));
        }
 
        List<String> audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(11, audioConverter.convertToDatabaseValue(audio));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookBean readEntity(Cursor cursor, int offset) {
        // Positional constructor call. A NULL list column becomes null; otherwise the converter
        // rebuilds the list from the stored text. For example, with offset 2, photos comes from
        // cursor column 11.
        BookBean entity = new BookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // video_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lasttime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbnail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // post_excerpt
            cursor.getInt(offset + 6), // isDown
            cursor.getInt(offset + 7), // cs_status
            cursor.getInt(offset + 8), // isLocal
            cursor.isNull(offset + 9) ? null : photosConverter.convertToEntityProperty(cursor.getString(offset + 9)), // photos
            cursor.isNull(offset + 10) ? null : audioConverter.convertToEntityProperty(cursor.getString(offset + 10)) // audio
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookBean entity, int offset) {
        // Refreshes an existing object in place with the same mapping, including list conversion.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideo_id(cursor.getInt(offset + 1));
        entity.setLasttime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVideoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPost_excerpt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsDown(cursor.getInt(offset + 6));
        entity.setCs_status(cursor.getInt(offset + 7));
        entity.setIsLocal(cursor.getInt(offset + 8));
        // A NULL column sets the list to null rather than an empty list.
        entity.setPhotos(cursor.isNull(offset + 9) ? null : photosConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setAudio(cursor.isNull(offset + 10) ? null : audioConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookBean entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so later calls can find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookBean entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write into existing objects, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }
    
}
