/*
 * Pairs an integer type with a Parcelable payload, both set once at construction and read back
 * through getters; toString prints both.
 */
package com.belrozo.videobox.emoji;

import android.os.Parcelable;

public class ZmIpcData<T extends Parcelable> {
    private int mType;
    private T mData;

    public ZmIpcData(int type, T data) {
        this.mType = type;
        this.mData = data;
    }

    public T getData() {
        return mData;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "ZmIpcData{" +
                "mType=" + mType +
                ", mData=" + mData +
                '}';
    }
}
