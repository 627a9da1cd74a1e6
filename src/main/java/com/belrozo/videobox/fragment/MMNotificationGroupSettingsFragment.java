package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Phone form of this settings page; its tablet dialog form extends it. The page's own content is
 * not present here: it inflates its layout and keeps what ZMDialogFragment gives.
 */
public class MMNotificationGroupSettingsFragment extends ZMDialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // No layout for this page is present; it shows a plain empty view.
        return new FrameLayout(inflater.getContext());
    }
}
