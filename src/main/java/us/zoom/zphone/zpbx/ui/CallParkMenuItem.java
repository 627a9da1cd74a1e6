/*
 * Menu entry for a call-park option that adds two extra text fields, a postfix and an enabled flag
 * to the base item. The constructor stores the enabled flag and marks the item checkable, and
 * checked exactly when it is disabled; for example, enabled=false gives checked=true.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;

public class CallParkMenuItem extends MenuItem2 {
    public static final int PARK_MODE_DEFAULT = 0;
    public static final int PARK_MODE_ALT = 1;
    public static final int PARK_MODE_EXTRA = 2;

    public String secondaryText;
    public String tertiaryText;
    public boolean enabled3;
    public String postfix;

    public CallParkMenuItem(String name, int action) {
        // Short form with no sub-label and no extra texts, always enabled.
        this(name, null, action, null, null, true);
    }

    public CallParkMenuItem(String name, String subLabel, int action,
                            String secondaryText,
                            String tertiaryText, boolean enabled) {
        super(action, name, subLabel);
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.enabled3 = enabled;
        setPosition(R.drawable.zm_ic_park);
        setCheckable(true);
        setChecked(!enabled);
        // Falls back to an empty tag when no application instance exists, so the tag is never
        // null.
        setTag(ZmBaseApplication.getInstance() != null ?
                ZmBaseApplication.getInstance().getString(R.string.zm_accessibility_sip_call_park_641902) : "");
    }
}
