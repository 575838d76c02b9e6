/*
 * Holds one int, show, read through getShow; it is 0 unless filled from outside.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

public class CodeRsp implements Serializable {
    private int show;

    public int getShow() {
        return show;
    }
}
