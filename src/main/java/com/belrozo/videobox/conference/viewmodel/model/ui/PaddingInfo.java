/*
 * Fixed left, top, right and bottom padding values with a toString for logging.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class PaddingInfo  {

    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;

    /**
     * Arguments go left, top, right, bottom. All four are ints, so a wrong order still compiles.
     */
    public PaddingInfo(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    @Override
    public String toString() {
        // Prints all four sides in the same order the constructor takes them.
        return "ZmPaddingInfo{" +
                "paddingLeft=" + paddingLeft +
                ", paddingTop=" + paddingTop +
                ", paddingRight=" + paddingRight +
                ", paddingBottom=" + paddingBottom +
                '}';
    }
}
