/*
 * A mutable entity whose three fields map to the _id, KEY_WORD and TIME columns through
 * HistoryBeanDao.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;

/**
 * A search keyword and the time it was last searched; stored by SearchHistoryService.
 */
@Entity
public class HistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A null Id marks an entity not yet stored; the DAO fills it with the new row id after insert.
     */
    @org.greenrobot.greendao.annotation.Id(autoincrement = true)
    private Long Id;
    private String keyWord;
    /**
     * Primitive, so time is never null and is stored in a NOT NULL column; 0 when unset.
     */
    private long time;

    public HistoryBean(Long Id, String keyWord, long time) {
        this.Id = Id;
        this.keyWord = keyWord;
        this.time = time;
    }

    /**
     * No-argument constructor for callers that fill the fields through setters.
     */
    public HistoryBean() {
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
