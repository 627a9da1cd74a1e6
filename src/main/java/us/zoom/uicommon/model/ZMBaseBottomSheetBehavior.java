package us.zoom.uicommon.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behavior of the app's sheets and sheet dialogs.
 */
public class ZMBaseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public ZMBaseBottomSheetBehavior() {
        super();
    }

    public ZMBaseBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
