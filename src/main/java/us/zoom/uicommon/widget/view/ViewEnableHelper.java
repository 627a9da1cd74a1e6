/*
 * setViewEnabled sets the state on the view and then recurses into each child of a ViewGroup, so
 * the whole subtree ends up in the same state; children added later are not affected.
 */
package us.zoom.uicommon.widget.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Enables or disables a view together with everything inside it.
 */
public class ViewEnableHelper {
    public static void setViewEnabled(@NonNull View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
