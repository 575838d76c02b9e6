package com.melmebex.garden.interestgarden.model2;

/**
 * EventBus message; the text it is made with is not read.
 */
public class StringValue {
    public StringValue(String value) {
    }
}
