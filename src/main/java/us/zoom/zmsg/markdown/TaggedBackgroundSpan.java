/*
 * A background-colour span that carries a string tag, which survives parceling along with the
 * colour.
 */
package us.zoom.zmsg.markdown;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

public class TaggedBackgroundSpan extends BackgroundColorSpan {

    private String tag;

    /**
     * Constructor
     * @param color 背景颜色
     * @param tag span的标签
     */
    public TaggedBackgroundSpan(int color, String tag) {
        super(color);
        this.tag = tag;
    }

    /**
     * 获取当前标签
     */
    public String getTag() {
        return tag;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag is written after the superclass data, and the Parcel constructor reads it back
        // in that same order; changing either side alone would misread the stream.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
    }

    public TaggedBackgroundSpan(Parcel in) {
        super(in);
        this.tag = in.readString();
    }
}
