/*
 * Turns the call preview layout into typed view references. The references are two CheckedTextView
 * toggles, an AvatarView, a LinearLayout panel, a SurfaceView and a name label, all under a
 * FrameLayout root. inflate builds the views from the layout resource, can attach the root, and
 * calls bind. bind searches for the six children in order and either returns a fully filled holder
 * or throws for the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

/**
 * Immutable after construction; every field is set once from views found by bind.
 */
public final class ZmNewCallinPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckedTextView btnPreAudio;

    @NonNull
    public final CheckedTextView btnPreVideo;

    @NonNull
    public final AvatarView defaultAvatarView;

    @NonNull
    public final LinearLayout defaultPreView;

    @NonNull
    public final SurfaceView svPreview;

    @NonNull
    public final AppCompatTextView txtSvName;

    /**
     * Private, so instances exist only after bind has found all six children.
     */
    private ZmNewCallinPreviewBinding(@NonNull FrameLayout rootView,
            @NonNull CheckedTextView btnPreAudio, @NonNull CheckedTextView btnPreVideo,
            @NonNull AvatarView defaultAvatarView, @NonNull LinearLayout defaultPreView,
            @NonNull SurfaceView svPreview, @NonNull AppCompatTextView txtSvName) {
        this.rootView = rootView;
        this.btnPreAudio = btnPreAudio;
        this.btnPreVideo = btnPreVideo;
        this.defaultAvatarView = defaultAvatarView;
        this.defaultPreView = defaultPreView;
        this.svPreview = svPreview;
        this.txtSvName = txtSvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewCallinPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewCallinPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Attaching is done next by hand, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_new_callin_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewCallinPreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is not found.
        int id;
        // Each step stores its id before searching. A null result breaks out with that id still
        // set, and the remaining children are not searched.
        missingId: {
            id = R.id.btnPreAudio;
            // A view of another type under this id makes the generic lookup throw
            // ClassCastException here rather than report a missing view; the same applies to each
            // lookup below.
            CheckedTextView btnPreAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnPreAudio == null) {
                break missingId;
            }

            id = R.id.btnPreVideo;
            CheckedTextView btnPreVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnPreVideo == null) {
                break missingId;
            }

            id = R.id.defaultAvatarView;
            AvatarView defaultAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (defaultAvatarView == null) {
                break missingId;
            }

            id = R.id.defaultPreView;
            LinearLayout defaultPreView = ViewBindings.findChildViewById(rootView, id);
            if (defaultPreView == null) {
                break missingId;
            }

            id = R.id.svPreview;
            SurfaceView svPreview = ViewBindings.findChildViewById(rootView, id);
            if (svPreview == null) {
                break missingId;
            }

            id = R.id.txtSvName;
            AppCompatTextView txtSvName = ViewBindings.findChildViewById(rootView, id);
            if (txtSvName == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast. btnPreAudio and btnPreVideo share a
            // type, so the two could be swapped in this call without a compile error, so their
            // order must match the constructor.
            return new ZmNewCallinPreviewBinding((FrameLayout) rootView, btnPreAudio, btnPreVideo,
                    defaultAvatarView, defaultPreView, svPreview, txtSvName);
        }
        // Example: if svPreview is absent, id is R.id.svPreview, and the exception names it in
        // package:id/svPreview form; txtSvName is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
