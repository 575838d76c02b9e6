/*
 * Holds a count num and an int isDone. isDone is the only field with a setter, so a caller can
 * change it on a held instance.
 */
package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

public class SignBean implements Serializable {
    private int num;
    private int isDone;

    public int getNum() {
        return num;
    }

    public int getIsDone() {
        return isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }
}
