package com.melmebex.garden.interestgarden.net.model;

import com.melmebex.garden.interestgarden.model.User;

import java.io.Serializable;

/**
 * Answer of the user login: the user's data.
 */
public class UserResultBean implements Serializable {
    private User userinfo;

    public User getUserinfo() {
        return userinfo;
    }
}
