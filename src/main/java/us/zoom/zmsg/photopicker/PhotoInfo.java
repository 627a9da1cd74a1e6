/*
 * Describes one picked media file: its path, whether the original image should be used, its size
 * and an optional MIME type. It can be passed between Android components as a Parcelable and also
 * supports Java serialization. The parcel format is four values in a fixed order, and
 * writeToParcel, readFromParcel and the Parcel constructor must all keep that order.
 */
package us.zoom.zmsg.photopicker;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.ZmMimeTypeUtils;

public class PhotoInfo implements Parcelable, Serializable {

    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes.
     */
    public static final long MAX_PHOTO_SIZE = 8 * 1024 * 1024;

    private String path;
    private boolean useOriginalImage;
    private long photoSize;

    /**
     * Set only through setMimeType or when reading from a parcel; while it is null or empty,
     * isVideo falls back to checking the path.
     */
    private String mimeType;
    
    public PhotoInfo(String path, boolean useOriginalImage, long photoSize) {
        super();
        this.path = path;
        this.useOriginalImage = useOriginalImage;
        this.photoSize = photoSize;
    }

    public String getPath() {
        return path;
    }

    public long getPhotoSize() {
        return photoSize;
    }

    public boolean isUseOriginalImage() {
        return useOriginalImage;
    }

    /**
     * Prefers the stored MIME type; if none is stored, it asks ZmMimeTypeUtils to inspect the file
     * at path using the application context.
     */
    public boolean isVideo() {
        if (TextUtils.isEmpty(mimeType)) {
            return ZmMimeTypeUtils.isVideoFile(path, ResourceHelper.getContext());
        }

        // file type 5 is video
        return ZmMimeTypeUtils.getFileType(mimeType) == 5;
    }

    /**
     * Fills this existing object from a parcel in the order path, original-image byte, size, MIME
     * type, which must match writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        path = source.readString();
        useOriginalImage = source.readByte() != 0;
        photoSize = source.readLong();
        mimeType = source.readString();
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPhotoSize(long photoSize) {
        this.photoSize = photoSize;
    }

    public void setUseOriginalImage(boolean useOriginalImage) {
        this.useOriginalImage = useOriginalImage;
    }
    
    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // The boolean is stored as a single byte, 1 or 0; readers treat any nonzero byte as true.
        dest.writeByte(this.useOriginalImage ? (byte) 1 : (byte) 0);
        dest.writeLong(this.photoSize);
        dest.writeString(this.mimeType);
    }

    /**
     * Leaves photoSize at 0, useOriginalImage false and mimeType null.
     */
    public PhotoInfo(String path) {
        this.path = path;
    }

    public PhotoInfo(String path, boolean useOriginalImage) {
        this.path = path;
        this.useOriginalImage = useOriginalImage;
    }

    /**
     * Reads fields in the same order as writeToParcel; this is the constructor that CREATOR uses.
     */
    protected PhotoInfo(Parcel in) {
        this.path = in.readString();
        this.useOriginalImage = in.readByte() != 0;
        this.photoSize = in.readLong();
        this.mimeType = in.readString();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so this field
     * must stay public and static.
     */
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

}
