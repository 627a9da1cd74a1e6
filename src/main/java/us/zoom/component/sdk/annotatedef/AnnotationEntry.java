/*
 * Mutable holder that ties an id to a bitmap and a boolean flag; every field can be read and
 * replaced after construction.
 */
package us.zoom.component.sdk.annotatedef;

import android.graphics.Bitmap;

public class AnnotationEntry {
    private long id;
    private Bitmap bitmap;
    private boolean flag;
    public AnnotationEntry(long id, Bitmap bitmap, boolean flag) {
        this.id = id;
        this.bitmap = bitmap;
        this.flag = flag;
    }

    public long getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
