/*
 * A LinearLayout whose constructors each set vertical orientation after the superclass has read
 * its attributes, so an orientation given in XML is overridden and the rows stack top to bottom.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A group of setting rows, stacked vertically. */
public class ZMSettingsCategory extends LinearLayout {
    public ZMSettingsCategory(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ZMSettingsCategory(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ZMSettingsCategory(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
