/*
 * Holds typed references to the views of the fragment_sip_recording_transcript layout, so callers
 * need no findViewById calls. A caller gets an instance either from inflate, which inflates the
 * layout and hands its root to bind, or from bind on a root it already has. bind looks up each
 * required child by id in a fixed order and throws a NullPointerException naming the first one
 * absent. On success every field is non-null and final, so the references stay fixed for the life
 * of the object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class FragmentSipRecordingTranscriptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind takes it by casting the root, so it is the root LinearLayout
     * itself, not a child.
     */
    @NonNull
    public final LinearLayout panelRecordingTranscript;

    @NonNull
    public final RelativeLayout panelTranscriptLoading;

    @NonNull
    public final ProgressBar pbTranscriptLoadingProgress;

    @NonNull
    public final RecyclerView recordingTranscript;

    @NonNull
    public final TextView tvTranscriptLoading;

    private FragmentSipRecordingTranscriptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelRecordingTranscript, @NonNull RelativeLayout panelTranscriptLoading, @NonNull ProgressBar pbTranscriptLoadingProgress, @NonNull RecyclerView recordingTranscript, @NonNull TextView tvTranscriptLoading) {
        this.rootView = rootView;
        this.panelRecordingTranscript = panelRecordingTranscript;
        this.panelTranscriptLoading = panelTranscriptLoading;
        this.pbTranscriptLoadingProgress = pbTranscriptLoadingProgress;
        this.recordingTranscript = recordingTranscript;
        this.tvTranscriptLoading = tvTranscriptLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the layout's root element has no container to build LayoutParams
     * from; the caller must add the returned root to a parent itself.
     */
    @NonNull
    public static FragmentSipRecordingTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentSipRecordingTranscriptBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSipRecordingTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, but passing parent lets the inflater build LayoutParams of
        // the parent's type for root; attaching is done below by addView instead.
        View root = inflater.inflate(R.layout.fragment_sip_recording_transcript, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentSipRecordingTranscriptBinding.bind(root);
    }

    @NonNull
    public static FragmentSipRecordingTranscriptBinding bind(@NonNull View rootView) {
        int viewId;
        // The root doubles as the transcript panel; findChildViewById searches only the root's
        // descendants, so this view is taken by cast, and a root that is not a LinearLayout throws
        // ClassCastException here before any lookup.
        LinearLayout panelRecordingTranscript = (LinearLayout) rootView;

        // Each lookup stores its id in viewId before searching, so breaking out of this block
        // leaves viewId naming the first missing view; e.g. if pbTranscriptLoadingProgress is
        // absent, recordingTranscript and tvTranscriptLoading are never checked.
        missingId: {
            viewId = R.id.panelTranscriptLoading;
            RelativeLayout panelTranscriptLoading = ViewBindings.findChildViewById(rootView, viewId);
            if (panelTranscriptLoading == null) {
                break missingId;
            }

            viewId = R.id.pbTranscriptLoadingProgress;
            ProgressBar pbTranscriptLoadingProgress = ViewBindings.findChildViewById(rootView, viewId);
            if (pbTranscriptLoadingProgress == null) {
                break missingId;
            }

            viewId = R.id.recordingTranscript;
            RecyclerView recordingTranscript = ViewBindings.findChildViewById(rootView, viewId);
            if (recordingTranscript == null) {
                break missingId;
            }

            viewId = R.id.tvTranscriptLoading;
            TextView tvTranscriptLoading = ViewBindings.findChildViewById(rootView, viewId);
            if (tvTranscriptLoading == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; rootView and panelRecordingTranscript
            // are passed as the same view.
            return new FragmentSipRecordingTranscriptBinding((LinearLayout) rootView, panelRecordingTranscript, panelTranscriptLoading, pbTranscriptLoadingProgress, recordingTranscript, tvTranscriptLoading);
        }

        // Reached only through a break; getResourceName turns viewId into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
