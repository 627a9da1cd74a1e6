/*
 * A foreground-color span for a mention, carrying a jId, label and indexOfMemberList. The
 * no-argument constructor takes its color from the zm_v2_txt_action resource through
 * ResourceHelper's context, and copy and the ExtractedMessage constructor both go through it. The
 * parcel holds the parent's color data first, then the three fields.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.core.interfaces.CoreSpan;
import us.zoom.videomeetings.R;

public class AtSpan extends ForegroundColorSpan implements CoreSpan, Serializable, Parcelable {

    private static final long serialVersionUID = 7057667270463121322L;
    
    public static final Creator<AtSpan> CREATOR = new Creator<AtSpan>() {
        @Override
        public AtSpan createFromParcel(Parcel source) {
            return new AtSpan(source);
        }

        @Override
        public AtSpan[] newArray(int size) {
            return new AtSpan[size];
        }
    };
    
    public String jId;
    public String label;
    public int indexOfMemberList;

    /**
     * Reads the parent's data first, then the fields in the order writeToParcel wrote them;
     * changing one side alone breaks unparcelling.
     */
    public AtSpan(Parcel src) {
        super(src);
        jId = src.readString();
        label = src.readString();
        indexOfMemberList = src.readInt();
    }

    /**
     * The copy gets the resource color, not this span's color, because it is built with the
     * no-argument constructor.
     */
    public AtSpan copy() {
        AtSpan at = new AtSpan();
        at.jId = this.jId;
        at.label = this.label;
        at.indexOfMemberList = this.indexOfMemberList;
        return at;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.jId);
        dest.writeString(this.label);
        dest.writeInt(this.indexOfMemberList);
    }

    public AtSpan() {
        super(ContextCompat.getColor(ResourceHelper.getContext(),
                R.color.zm_v2_txt_action));
    }

    public AtSpan(ExtractedMessage extractedMessage) {
        this();
        // A null ExtractedMessage leaves jId and label null while the color is still set.
        if (extractedMessage != null) {
            jId = extractedMessage.getJid();
            label = extractedMessage.getLabel();
        }
    }
}
