package com.melmebex.garden.interestgarden.model;

import java.io.Serializable;

/**
 * Posted when the age selection changes; the screens reload with the stored age.
 */
public class AgeSelectEvent implements Serializable {
    public AgeSelectEvent(String message) {
    }
}
