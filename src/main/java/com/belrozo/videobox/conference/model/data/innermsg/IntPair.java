/*
 * Immutable pair of two ints, first and second, fixed at construction and exposed only through
 * getters.
 */
package com.belrozo.videobox.conference.model.data.innermsg;

public class IntPair {
    private final int first;

    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
