/*
 * Maps AudioBean objects to rows of AUDIO_BEAN and back for greenDAO. On the way in, bindValues
 * writes the fields into statement parameters 1 to 15. Each parameter number is one more than the
 * column's ordinal in Properties. On the way out, readEntity reads columns offset+0 to offset+14
 * into a new or existing entity. After an insert, updateKeyAfterInsert copies the SQLite row id
 * into the entity, so later updates and deletes can find the row.
 */
package com.melmebex.garden.interestgarden.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melmebex.garden.interestgarden.model.AudioBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for AudioBean rows in table AUDIO_BEAN, keyed by the Long id stored in "_id". csss is
 * @Transient and has no column. The column order must match in Properties, createTable,
 * bindValues and readEntity.
 */
public class AudioBeanDao extends AbstractDao<AudioBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "AUDIO_BEAN";

    /**
     * Properties of entity AudioBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal, 0 here, is the column's position after the cursor offset. true marks _id as
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property SongId = new Property(1, String.class, "songId", false, "SONG_ID");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        /**
         * int.class properties become NOT NULL columns, which is why readEntity reads them without
         * an isNull check.
         */
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property Album = new Property(4, String.class, "album", false, "ALBUM");
        public final static Property AlbunId = new Property(5, String.class, "albunId", false, "ALBUN_ID");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property TrackNumber = new Property(7, int.class, "trackNumber", false, "TRACK_NUMBER");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        public final static Property TaskId = new Property(9, int.class, "taskId", false, "TASK_ID");
        public final static Property Lasttime = new Property(10, Long.class, "lasttime", false, "LASTTIME");
        public final static Property IsLocal = new Property(11, int.class, "isLocal", false, "IS_LOCAL");
        public final static Property FileSize = new Property(12, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property IsDown = new Property(13, int.class, "isDown", false, "IS_DOWN");
        /**
         * Integer, unlike the int isDown, so CS_STATUS may hold NULL and is read back as null.
         */
        public final static Property Cs_status = new Property(14, Integer.class, "cs_status", false, "CS_STATUS");
    }

    public AudioBeanDao(DaoConfig config, GardenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing database does nothing; with false, it
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row, so ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"SONG_ID\" TEXT," + // 1: songId
                "\"IMAGE\" TEXT," + // 2: image
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"ALBUM\" TEXT," + // 4: album
                "\"ALBUN_ID\" TEXT," + // 5: albunId
                "\"TITLE\" TEXT," + // 6: title
                "\"TRACK_NUMBER\" INTEGER NOT NULL ," + // 7: trackNumber
                "\"SOURCE\" TEXT," + // 8: source
                "\"TASK_ID\" INTEGER NOT NULL ," + // 9: taskId
                "\"LASTTIME\" INTEGER," + // 10: lasttime
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 11: isLocal
                "\"FILE_SIZE\" INTEGER," + // 12: fileSize
                "\"IS_DOWN\" INTEGER NOT NULL ," + // 13: isDown
                "\"CS_STATUS\" INTEGER);"); // 14: cs_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row; ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioBean entity) {
        // The statement is reused across entities. Clearing first makes a nullable field that is
        // skipped below go in as NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, Id);
        }
 
        String songId = entity.getSongId();
        if (songId != null) {
            stmt.bindString(2, songId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        // Primitive fields are always bound, even when their value is 0.
        stmt.bindLong(4, entity.getDuration());
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
 
        String albunId = entity.getAlbunId();
        if (albunId != null) {
            stmt.bindString(6, albunId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getTrackNumber());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
        stmt.bindLong(10, entity.getTaskId());
 
        Long lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindLong(11, lasttime);
        }
        stmt.bindLong(12, entity.getIsLocal());
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(13, fileSize);
        }
        stmt.bindLong(14, entity.getIsDown());
 
        Integer cs_status = entity.getCs_status();
        if (cs_status != null) {
            // cs_status is parameter 15, the last column. A new column needs a matching parameter
            // here, in the SQLiteStatement overload below, in createTable and in both readEntity
            // methods.
            stmt.bindLong(15, cs_status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioBean entity) {
        // Same binding as the DatabaseStatement overload above; the two must change together.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String songId = entity.getSongId();
        if (songId != null) {
            stmt.bindString(2, songId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        stmt.bindLong(4, entity.getDuration());
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
 
        String albunId = entity.getAlbunId();
        if (albunId != null) {
            stmt.bindString(6, albunId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getTrackNumber());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
        stmt.bindLong(10, entity.getTaskId());
 
        Long lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindLong(11, lasttime);
        }
        stmt.bindLong(12, entity.getIsLocal());
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(13, fileSize);
        }
        stmt.bindLong(14, entity.getIsDown());
 
        Integer cs_status = entity.getCs_status();
        if (cs_status != null) {
            stmt.bindLong(15, cs_status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a key can be taken from a row without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AudioBean readEntity(Cursor cursor, int offset) {
        // Positional constructor call. Nullable columns map SQL NULL to null; primitive columns
        // are read directly. For example, with offset 3, songId comes from cursor column 4. The
        // final null fills the transient field.
        AudioBean entity = new AudioBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // songId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.getInt(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // album
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // albunId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.getInt(offset + 7), // trackNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.getInt(offset + 9), // taskId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // lasttime
            cursor.getInt(offset + 11), // isLocal
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // fileSize
            cursor.getInt(offset + 13), // isDown
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // cs_status
            null // (transient)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioBean entity, int offset) {
        // Refreshes an existing object in place with the same column mapping; the transient field
        // is left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSongId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setAlbum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlbunId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTrackNumber(cursor.getInt(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTaskId(cursor.getInt(offset + 9));
        entity.setLasttime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setIsLocal(cursor.getInt(offset + 11));
        entity.setFileSize(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIsDown(cursor.getInt(offset + 13));
        entity.setCs_status(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AudioBean entity, long rowId) {
        // rowId is the value SQLite assigned on insert; storing it in the entity lets later calls
        // find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AudioBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioBean entity) {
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
