/*
 * Holds an int id and a token string, both read-only; they keep default values unless filled from
 * outside the class.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

public class LoginTokenBean implements Serializable {
    private int id;
    private String token;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
