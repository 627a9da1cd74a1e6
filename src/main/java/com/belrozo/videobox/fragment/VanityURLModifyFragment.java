package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Phone form of this settings page; its tablet dialog form extends it. The page's own content is
 * not present here: it inflates its layout and keeps what ZMDialogFragment gives.
 */
public class VanityURLModifyFragment extends ZMDialogFragment {
    /** Argument key for the vanity URL the page is opened with. */
    public static final String ARGS_VANITY_URL = "args_vanity_url";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_vanity_url, null);
    }
}
