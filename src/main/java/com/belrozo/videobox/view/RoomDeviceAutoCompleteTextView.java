/*
 * An autocomplete address field that adds no behaviour of its own to the AppCompat widget. Each of
 * its three constructors passes straight to the matching superclass one, so it can be built in
 * code or inflated from XML with attributes and a default style.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Room device address input of the room system call-out screen. */
public class RoomDeviceAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public RoomDeviceAutoCompleteTextView(@NonNull Context context) {
        super(context);
    }

    public RoomDeviceAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomDeviceAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
