/*
 * A mutable entity whose fields map one to one to the USER columns: Id to _id and each other field
 * to the column with the same name in upper case.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;

/**
 * The logged-in user as answered by login/getPersion; stored by UserService (one row per
 * user_id).
 */
@Entity
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until the user row is first inserted; UserDao then writes the SQLite row id here, and
     * hasKey turns true.
     */
    @org.greenrobot.greendao.annotation.Id(autoincrement = true)
    private Long Id;
    /**
     * user_id, sex and active_status are primitive ints, so they default to 0 and are stored in
     * NOT NULL columns.
     */
    private int user_id;
    /**
     * The string fields may be null; UserDao leaves the matching parameter unbound, so the column
     * holds NULL.
     */
    private String ub_id;
    private String user_nickname;
    private String avatar;
    private String birthday;
    private int sex;
    private String mobile;
    private String token;
    private int active_status;

    /**
     * The parameter order matches the column order used by UserDao.readEntity, which passes cursor
     * offsets 0 to 9 in this order; reordering the parameters would put values in the wrong
     * fields.
     */
    public User(Long Id, int user_id, String ub_id, String user_nickname,
                String avatar, String birthday, int sex, String mobile, String token,
                int active_status) {
        this.Id = Id;
        this.user_id = user_id;
        this.ub_id = ub_id;
        this.user_nickname = user_nickname;
        this.avatar = avatar;
        this.birthday = birthday;
        this.sex = sex;
        this.mobile = mobile;
        this.token = token;
        this.active_status = active_status;
    }

    /**
     * No-argument constructor: Id stays null and the int fields stay 0 until set.
     */
    public User() {
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUb_id() {
        return this.ub_id;
    }

    public void setUb_id(String ub_id) {
        this.ub_id = ub_id;
    }

    public String getUser_nickname() {
        return this.user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getActive_status() {
        return this.active_status;
    }

    public void setActive_status(int active_status) {
        this.active_status = active_status;
    }
}
