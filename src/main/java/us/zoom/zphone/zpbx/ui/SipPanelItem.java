/*
 * Menu entry that also holds a row type (ITEM, RECORD or MUTE) in viewType2 and can be sent
 * through a Parcel. Only the label and viewType2 are parceled, so any other MenuItem2 state on the
 * receiving side is whatever the no-argument parent constructor sets.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

import us.zoom.uicommon.model.MenuItem2;

public class SipPanelItem extends MenuItem2 implements Parcelable {

    public interface RowType {
        int ITEM = 0;
        int RECORD = 1;
        int MUTE = 2;
    }

    private int viewType2 = RowType.ITEM;

    public SipPanelItem() {
        super();
    }

    /** An entry whose action is still pending cannot be chosen again. */
    public boolean isDisabled() {
        // Disabled exactly while the item is pending.
        return isPending();
    }

    public int getViewType2() {
        return viewType2;
    }

    public void setViewType2(int type) {
        this.viewType2 = type;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Writes the label and then the row type; the parcel constructor reads them back in that
        // order.
        out.writeString(getLabel());
        out.writeInt(viewType2);
    }

    public static final Parcelable.Creator<SipPanelItem> CREATOR
            = new Parcelable.Creator<SipPanelItem>() {
        public SipPanelItem createFromParcel(Parcel in) {
            return new SipPanelItem(in);
        }

        public SipPanelItem[] newArray(int size) {
            return new SipPanelItem[size];
        }
    };

    protected SipPanelItem(Parcel in) {
        setLabel(in.readString());
        viewType2 = in.readInt();
    }
}
