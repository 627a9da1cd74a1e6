/*
 * Holds emoji reaction data for one instance type as three arrays: emoji strings, counts and
 * reaction categories. The arrays are stored and returned by reference, so changes made through a
 * getter reach every holder of this object.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class WebinarEmojiData {

    private final int instType;
    /**
     * Package-private, so other classes in this package can read the arrays directly without the
     * getters.
     */
    final String[] emojis;
    final int[] counts;
    final int[] reactionCategory;

    public WebinarEmojiData(int instType, String[] emojis, int[] counts, int[] reactionCategory) {
        this.instType = instType;
        this.emojis = emojis;
        this.counts = counts;
        this.reactionCategory = reactionCategory;
    }

    public int getInstType() {
        return instType;
    }

    public int[] getCounts() {
        return counts;
    }

    public String[] getEmojis() {
        return emojis;
    }

    public int[] getReactionCategory() {
        return reactionCategory;
    }

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString prints each array's elements, and prints null for a null array.
        return "ZmWebinarEmojiData{" +
                "mConfinstType=" + instType +
                ", emojis=" + Arrays.toString(emojis) +
                ", counts=" + Arrays.toString(counts) +
                ", reactionCategory=" + Arrays.toString(reactionCategory) +
                '}';
    }

}
