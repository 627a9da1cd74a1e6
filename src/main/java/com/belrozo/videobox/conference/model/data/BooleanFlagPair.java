/*
 * Holds two boolean values that are fixed at construction, since no setters exist, so each
 * instance keeps the same pair for its whole life.
 */
package com.belrozo.videobox.conference.model.data;

public class BooleanFlagPair {
    private boolean firstFlag;

    private boolean secondFlag;

    public BooleanFlagPair(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }
}
