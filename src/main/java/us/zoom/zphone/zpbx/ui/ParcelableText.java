/*
 * Holds a text and a parallel bullet text that append can build up, that can be emptied, and that
 * can pass through a Parcel. clear sets both to null, which makes append a no-op until reset sets
 * both to empty strings.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

import us.zoom.libtools.utils.StringUtils;

public class ParcelableText implements Parcelable {

    private String text;
    private String bulletText;

    public ParcelableText(String text, String bulletText) {
        this.text = text;
        this.bulletText = bulletText;
    }

    public void append(String content) {
        if (StringUtils.isEmptyOrNull(content)) {
            return;
        }
        // Appends nothing while text is null. Each append adds content only to text and one marker
        // to bulletText, so text "A" with bulletText "" becomes "AB", with bulletText holding a
        // single marker.
        if (text != null) {
            text = text + content;
            if (bulletText != null) {
                bulletText = bulletText + "\u2022 ";
            }
        }
    }

    public void clear() {
        text = null;
        bulletText = null;
    }

    public String getText() {
        return text;
    }

    public String getBulletText() {
        return bulletText;
    }

    public boolean isTextEmpty() {
        return StringUtils.isEmptyOrNull(text);
    }

    public boolean isTextNull() {
        // isTextEmpty counts both null and empty; this checks only null, which tells a cleared
        // item from a reset one.
        return text == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes text and then bulletText; the parcel constructor reads them back in the same
        // order.
        out.writeString(text);
        out.writeString(bulletText);
    }

    public void reset() {
        text = "";
        bulletText = "";
    }

    public static final Parcelable.Creator<ParcelableText> CREATOR
            = new Parcelable.Creator<ParcelableText>() {
        public ParcelableText createFromParcel(Parcel in) {
            return new ParcelableText(in);
        }

        public ParcelableText[] newArray(int size) {
            return new ParcelableText[size];
        }
    };

    protected ParcelableText(Parcel in) {
        // These empty strings are overwritten at once by the values read from the parcel.
        text = "";
        bulletText = "";
        text = in.readString();
        bulletText = in.readString();
    }
}
