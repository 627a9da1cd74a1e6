package com.belrozo.videobox.confapp;

/** A render rectangle as the native renderer reports it. */
public class CmmVideoRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public CmmVideoRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
