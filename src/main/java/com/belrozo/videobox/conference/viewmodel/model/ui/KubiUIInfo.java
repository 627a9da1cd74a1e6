/*
 * Mutable pair of image and text resource ids. Both start at -1 and keep that value until a setter
 * stores another id, and toString prints both values.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class KubiUIInfo {

    private int imageResId = -1;

    private int textResId = -1;

    public int getImageResId() {
        return imageResId;
    }

    public int getTextResId() {
        return textResId;
    }

    @Override
    public String toString() {
        return "ZmKubiUIInfo{"
                + "mImageResourceId=" + imageResId
                + ", mTxtResourceId=" + textResId
                + '}';
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }
}
