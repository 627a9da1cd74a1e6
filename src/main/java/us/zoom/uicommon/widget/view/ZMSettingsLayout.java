/*
 * A LinearLayout whose every constructor forces vertical orientation, so children stack top to
 * bottom unless code later calls setOrientation.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The setting rows of a page, stacked vertically. */
public class ZMSettingsLayout extends LinearLayout {
    public ZMSettingsLayout(@NonNull Context context) {
        super(context);
        // Running after super means any android:orientation given in XML is replaced here.
        setOrientation(VERTICAL);
    }

    public ZMSettingsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ZMSettingsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
