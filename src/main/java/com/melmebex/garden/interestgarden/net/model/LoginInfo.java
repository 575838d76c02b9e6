package com.melmebex.garden.interestgarden.net.model;

import java.io.Serializable;

/**
 * Login name and the password hash kept by LoginCache.
 */
public class LoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String loginName;
    private String password;

    public LoginInfo(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }
}
