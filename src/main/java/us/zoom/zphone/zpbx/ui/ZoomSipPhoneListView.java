package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.SipCallListener;

/**
 * The phone search list of the non-PBX dial keyboard (zm_phone_search, PhoneFuzzySearchHelper).
 * It keeps the listener and the key it is given; where its results come from is not shown by its
 * users.
 */
public class ZoomSipPhoneListView extends ListView {
    @Nullable
    private SipCallListener uiListener;
    @NonNull
    private String filter = "";

    public ZoomSipPhoneListView(Context context) {
        super(context);
    }

    public ZoomSipPhoneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomSipPhoneListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUiListener(@Nullable SipCallListener uiListener) {
        this.uiListener = uiListener;
    }

    public void search(@Nullable String key) {
        filter = key == null ? "" : key;
    }
}
