/*
 * Binds a panel layout with four AppCompatImageButton children under a ConstraintLayout root. The
 * inflate overloads produce the root detached, optionally attach it, and pass it to bind. bind
 * resolves btn_audio, btn_close, btn_leave_meeting and btn_video in that order. The panel field is
 * not looked up but taken from the root itself, so clPipActionPanel and getRoot() return the same
 * object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class LayoutPipActionPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnAudio;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final AppCompatImageButton btnLeaveMeeting;

    @NonNull
    public final AppCompatImageButton btnVideo;

    /**
     * This is the same instance as rootView, as set in bind.
     */
    @NonNull
    public final ConstraintLayout clPipActionPanel;

    private LayoutPipActionPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnAudio, @NonNull AppCompatImageButton btnClose,
            @NonNull AppCompatImageButton btnLeaveMeeting, @NonNull AppCompatImageButton btnVideo,
            @NonNull ConstraintLayout clPipActionPanel) {
        this.rootView = rootView;
        this.btnAudio = btnAudio;
        this.btnClose = btnClose;
        this.btnLeaveMeeting = btnLeaveMeeting;
        this.btnVideo = btnVideo;
        this.clPipActionPanel = clPipActionPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPipActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPipActionPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Attaching through addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_pip_action_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPipActionPanelBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named.
        int id;
        // Only the four buttons can trigger the break; the panel field cannot be missing because
        // it is the root.
        missingId: {
            id = R.id.btn_audio;
            AppCompatImageButton btnAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnAudio == null) {
                break missingId;
            }

            id = R.id.btn_close;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_leave_meeting;
            AppCompatImageButton btnLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnLeaveMeeting == null) {
                break missingId;
            }

            id = R.id.btn_video;
            AppCompatImageButton btnVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnVideo == null) {
                break missingId;
            }

            // The root doubles as the panel view. This cast, like the one below, requires a
            // ConstraintLayout root.
            ConstraintLayout clPipActionPanel = (ConstraintLayout) rootView;

            return new LayoutPipActionPanelBinding((ConstraintLayout) rootView, btnAudio, btnClose,
                    btnLeaveMeeting, btnVideo, clPipActionPanel);
        }
        // For example, if btn_audio and btn_close exist but btn_leave_meeting does not, id names
        // R.id.btn_leave_meeting and btn_video is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
