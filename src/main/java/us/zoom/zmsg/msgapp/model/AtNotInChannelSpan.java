/*
 * A clickable span holding a jId and label that leaves the paint unchanged and passes clicks to a
 * listener set through setOnClickListener. copy and the parcel carry only jId and label, so
 * isFromReplaceByAtSpan and the listener are lost on those paths. Its style answers are span type
 * 2, custom background and text colors, and no underline.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.io.Serializable;

import us.zoom.core.interfaces.CoreSpan;
import us.zoom.libtools.span.SpanStyleInfo;

public class AtNotInChannelSpan extends ClickableSpan implements CoreSpan, Serializable, Parcelable, SpanStyleInfo {
    private static final long serialVersionUID = 6230084340060258219L;

    public String jId;
    /**
     * Transient, so Java serialization leaves it out and a deserialized span ignores clicks until
     * a listener is set again.
     */
    private transient View.OnClickListener clickListener;
    public String label;
    public boolean isFromReplaceByAtSpan;

    public static final Parcelable.Creator<AtNotInChannelSpan> CREATOR = new Parcelable.Creator<AtNotInChannelSpan>() {
        @Override
        public AtNotInChannelSpan createFromParcel(Parcel source) {
            return new AtNotInChannelSpan(source);
        }

        @Override
        public AtNotInChannelSpan[] newArray(int size) {
            return new AtNotInChannelSpan[size];
        }
    };

    public AtNotInChannelSpan(String jId, String label) {
        this.jId = jId;
        this.label = label;
    }

    public AtNotInChannelSpan copy() {
        AtNotInChannelSpan at = new AtNotInChannelSpan();
        at.jId = this.jId;
        at.label = this.label;
        return at;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Left empty so ClickableSpan's default link color and underline are not applied.
     */
    @Override
    public void updateDrawState(TextPaint ds) {

    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a click does nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes jId then label; the Parcel constructor must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jId);
        dest.writeString(this.label);
    }

    public AtNotInChannelSpan() {
    }

    protected AtNotInChannelSpan(Parcel in) {
        this.jId = in.readString();
        this.label = in.readString();
    }

    @Override
    public int getSpanType() {
        return 2;
    }

    @Override
    public boolean hasCustomBackgroundColor() {
        return true;
    }

    @Override
    public boolean showUnderline() {
        return false;
    }

    @Override
    public boolean hasCustomTextColor() {
        return true;
    }
}
