/*
 * Binds the fragment_sip_voicemail_transcript layout to six final view fields plus its
 * LinearLayout root. An instance comes from inflate, which inflates the layout and hands the root
 * to bind, or straight from bind with an existing root. bind checks each required child in turn,
 * using a labeled block so that any missing view jumps to one shared throw. It builds the binding
 * only after all children are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class FragmentSipVoicemailTranscriptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout panelTranscriptLoading;

    /**
     * Refers to the root LinearLayout, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout panelVoicemailTranscript;

    @NonNull
    public final ProgressBar pbTranscriptLoadingProgress;

    /**
     * Held as a LinearLayout, so the view with id seeMore in the layout must be a LinearLayout or
     * a subclass, or bind fails with ClassCastException on assignment.
     */
    @NonNull
    public final LinearLayout seeMore;

    @NonNull
    public final TextView transcript;

    @NonNull
    public final TextView tvTranscriptLoading;

    private FragmentSipVoicemailTranscriptBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout panelTranscriptLoading, @NonNull LinearLayout panelVoicemailTranscript, @NonNull ProgressBar pbTranscriptLoadingProgress, @NonNull LinearLayout seeMore, @NonNull TextView transcript, @NonNull TextView tvTranscriptLoading) {
        this.rootView = rootView;
        this.panelTranscriptLoading = panelTranscriptLoading;
        this.panelVoicemailTranscript = panelVoicemailTranscript;
        this.pbTranscriptLoadingProgress = pbTranscriptLoadingProgress;
        this.seeMore = seeMore;
        this.transcript = transcript;
        this.tvTranscriptLoading = tvTranscriptLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSipVoicemailTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentSipVoicemailTranscriptBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSipVoicemailTranscriptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attachToParent is true; parent is used here only for the
        // root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_sip_voicemail_transcript, parent, false);
        // attachToParent true with a null parent fails on this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentSipVoicemailTranscriptBinding.bind(root);
    }

    @NonNull
    public static FragmentSipVoicemailTranscriptBinding bind(@NonNull View rootView) {
        int viewId;
        // If panelTranscriptLoading is missing, control leaves the block at once and the cast of
        // the root below never runs.
        missingId: {
            viewId = R.id.panelTranscriptLoading;
            RelativeLayout panelTranscriptLoading = ViewBindings.findChildViewById(rootView, viewId);
            if (panelTranscriptLoading == null) {
                break missingId;
            }

            // Sits between two lookups but performs no search: findChildViewById does not scan the
            // root itself, so it is cast directly, and a non-LinearLayout root throws
            // ClassCastException here, before pbTranscriptLoadingProgress is checked.
            LinearLayout panelVoicemailTranscript = (LinearLayout) rootView;

            viewId = R.id.pbTranscriptLoadingProgress;
            ProgressBar pbTranscriptLoadingProgress = ViewBindings.findChildViewById(rootView, viewId);
            if (pbTranscriptLoadingProgress == null) {
                break missingId;
            }

            // Each of these lookups overwrites viewId, so after a break it names the view that was
            // not found; e.g. a missing transcript reports R.id.transcript even though seeMore was
            // found.
            viewId = R.id.seeMore;
            LinearLayout seeMore = ViewBindings.findChildViewById(rootView, viewId);
            if (seeMore == null) {
                break missingId;
            }

            viewId = R.id.transcript;
            TextView transcript = ViewBindings.findChildViewById(rootView, viewId);
            if (transcript == null) {
                break missingId;
            }

            viewId = R.id.tvTranscriptLoading;
            TextView tvTranscriptLoading = ViewBindings.findChildViewById(rootView, viewId);
            if (tvTranscriptLoading == null) {
                break missingId;
            }

            // rootView and panelVoicemailTranscript receive the same object, so both fields point
            // at one view.
            return new FragmentSipVoicemailTranscriptBinding((LinearLayout) rootView, panelTranscriptLoading, panelVoicemailTranscript, pbTranscriptLoadingProgress, seeMore, transcript, tvTranscriptLoading);
        }

        // getResourceName converts the failing viewId into its resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
