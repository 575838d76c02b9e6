package com.melmebex.garden.interestgarden.base.baseControl;

/**
 * A page of items; named only as a wrapper type by ResponseParser's @Parser, no code reads it.
 */
public class PageList<T> {
}
