/*
 * A LinearLayout whose child views are meeting buttons, extended by the toolbar of each screen. It
 * stores the hosting fragment given to setParentFragment and counts its visible children.
 * refreshState and handleRequestPermissionResult are empty here and do nothing unless a subclass
 * overrides them.
 */
package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A row of meeting buttons. The buttons are its child views; it keeps the page that hosts it.
 */
public class BaseMeetingToolbar extends LinearLayout {

    @Nullable
    private Fragment parentFragment;

    public BaseMeetingToolbar(@NonNull Context context) {
        super(context);
    }

    public BaseMeetingToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMeetingToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParentFragment(@Nullable Fragment fragment) {
        parentFragment = fragment;
    }

    /** How many of the toolbar's buttons are visible. */
    public int getVisibilityBtnCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Only VISIBLE counts, and INVISIBLE and GONE children are both left out. Four buttons
            // with one GONE give 3.
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    public void refreshState() {
    }

    public void handleRequestPermissionResult(int requestCode, @NonNull String[] permissions,
                                              @NonNull int[] grantResults) {
    }
}
