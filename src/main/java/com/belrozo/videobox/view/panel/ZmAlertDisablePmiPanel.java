package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The alert panel of the profile page about the disabled personal meeting ID (R.id.panelDisablePmiAlert). */
public class ZmAlertDisablePmiPanel extends LinearLayout {
    public ZmAlertDisablePmiPanel(@NonNull Context context) {
        super(context);
    }

    public ZmAlertDisablePmiPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAlertDisablePmiPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
