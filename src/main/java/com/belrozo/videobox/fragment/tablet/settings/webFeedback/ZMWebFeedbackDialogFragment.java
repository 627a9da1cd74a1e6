/*
 * Shows the web feedback screen as a dialog fragment that forwards its work to a
 * WebFeedbackPresenter. The presenter builds the view and receives activity results, permission
 * results, and the resume, stop and view-destroy events. The fragment itself only decides when to
 * show and the order in which each callback reaches the superclass and the presenter.
 */
package com.belrozo.videobox.fragment.tablet.settings.webFeedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZMWebFeedbackDialogFragment extends ZMDialogFragment {
    private static final String TAG = "ZMWebFeedbackDialogFragment";
    /**
     * Created together with each fragment instance and given the fragment itself, so a fragment
     * recreated by the system gets a new presenter.
     */
    private final WebFeedbackPresenter presenter = new WebFeedbackPresenter(this);

    public ZMWebFeedbackDialogFragment() {
    }

    public static void showWebFeedbackDialog(@NonNull FragmentManager fragmentManager) {
        // The fragment is created only when shouldShow allows this TAG, and showNow commits it
        // synchronously.
        if (shouldShow(fragmentManager, TAG, null)) {
            new ZMWebFeedbackDialogFragment().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter supplies the entire view; the annotation allows a null return.
        return this.presenter.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The presenter tears down before super.onDestroyView, while the fragment's view still
        // exists.
        this.presenter.destroyView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reaches the presenter after the superclass has resumed, just as onStop reaches it after
        // the superclass has stopped.
        this.presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.onStop();
    }
}
