/*
 * Wraps a layout whose root is itself a PBXVoicemailListCoverView, so the binding holds that one
 * view under two names: rootView, returned by getRoot, and the public voicemailCoverView. Callers
 * either inflate the layout through inflate, which always ends in bind, or pass an existing view
 * straight to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;

public final class ZmPbxVoicemailCoverViewStubBinding implements ViewBinding {
    @NonNull
    private final PBXVoicemailListCoverView rootView;

    @NonNull
    public final PBXVoicemailListCoverView voicemailCoverView;

    private ZmPbxVoicemailCoverViewStubBinding(@NonNull PBXVoicemailListCoverView rootView, @NonNull PBXVoicemailListCoverView voicemailCoverView) {
        this.rootView = rootView;
        this.voicemailCoverView = voicemailCoverView;
    }

    @Override
    @NonNull
    public PBXVoicemailListCoverView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxVoicemailCoverViewStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxVoicemailCoverViewStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params without adding the
        // view; the add happens below only on request, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.zm_pbx_voicemail_cover_view_stub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxVoicemailCoverViewStubBinding bind(@NonNull View rootView) {
        // The explicit check turns a null root into a NullPointerException whose message names the
        // argument, before the cast below can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is needed because the root is the cover view; a root of any other class fails
        // this cast with ClassCastException.
        PBXVoicemailListCoverView voicemailCoverView = (PBXVoicemailListCoverView) rootView;

        return new ZmPbxVoicemailCoverViewStubBinding((PBXVoicemailListCoverView) rootView, voicemailCoverView);
    }
}
