/*
 * Foreground color span that also carries a text tag, which is kept through parceling.
 */
package us.zoom.zmsg.markdown;

import android.os.Parcel;
import android.text.style.ForegroundColorSpan;

public class TaggedForegroundSpan extends ForegroundColorSpan {

    private String text;

    public TaggedForegroundSpan(int color, String text) {
        super(color);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    /**
     * Reads the parent's fields first and then the tag, matching the order writeToParcel writes
     * them.
     */
    public TaggedForegroundSpan(Parcel src)
    {
        super(src);
        text = src.readString();
    }
}
