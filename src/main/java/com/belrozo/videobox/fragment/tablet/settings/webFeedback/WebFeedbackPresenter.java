package com.belrozo.videobox.fragment.tablet.settings.webFeedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Holds the web feedback dialog and the view it builds for it. The page's web content is not
 * present here; the lifecycle hooks keep only the state this class holds.
 */
public class WebFeedbackPresenter {
    @NonNull
    private final ZMDialogFragment fragment;
    @Nullable
    private View contentView;

    public WebFeedbackPresenter(@NonNull ZMDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.zm_feedback_dialog_webview, container, false);
        return contentView;
    }

    public void destroyView() {
        contentView = null;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
