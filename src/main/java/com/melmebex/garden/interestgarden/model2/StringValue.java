package com.melmebex.garden.interestgarden.model2;

/**
 * EventBus message carrying one String.
 */
public class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
