package com.melmebex.garden.interestgarden.model2;

/**
 * EventBus message carrying one int.
 */
public class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
