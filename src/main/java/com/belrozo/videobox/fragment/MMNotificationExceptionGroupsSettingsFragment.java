package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.belrozo.videobox.SimpleActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Phone form of this settings page; its tablet dialog form extends it. The page's own content is
 * not present here: it inflates its layout and keeps what ZMDialogFragment gives.
 */
public class MMNotificationExceptionGroupsSettingsFragment extends ZMDialogFragment {
    public static void show(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, MMNotificationExceptionGroupsSettingsFragment.class.getName(), new Bundle(), requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_notification_exception_groups_settings, null);
    }
}
