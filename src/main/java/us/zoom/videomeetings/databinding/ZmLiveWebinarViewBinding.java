/*
 * Binds the live webinar layout, a ConstraintLayout root holding two image views, webinarAudio and
 * webinarCC, and four text views. inflate creates the tree and passes it to bind. bind takes the
 * root itself as liveWebinarView, then finds the six children by id in field order. It throws a
 * NullPointerException naming the first missing id, and otherwise builds the holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmLiveWebinarViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind fills both from the root; it is public,
     * while rootView is reachable only through getRoot().
     */
    @NonNull
    public final ConstraintLayout liveWebinarView;

    @NonNull
    public final ImageView webinarAudio;

    @NonNull
    public final ImageView webinarCC;

    @NonNull
    public final ZMCommonTextView webinarInProgress;

    @NonNull
    public final ZMCommonTextView webinarOffAir;

    @NonNull
    public final ZMCommonTextView webinarTimeAndHost;

    @NonNull
    public final ZMCommonTextView webinarTopic;

    private ZmLiveWebinarViewBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout liveWebinarView,
                                     @NonNull ImageView webinarAudio,
                                     @NonNull ImageView webinarCC,
                                     @NonNull ZMCommonTextView webinarInProgress,
                                     @NonNull ZMCommonTextView webinarOffAir,
                                     @NonNull ZMCommonTextView webinarTimeAndHost,
                                     @NonNull ZMCommonTextView webinarTopic) {
        this.rootView = rootView;
        this.liveWebinarView = liveWebinarView;
        this.webinarAudio = webinarAudio;
        this.webinarCC = webinarCC;
        this.webinarInProgress = webinarInProgress;
        this.webinarOffAir = webinarOffAir;
        this.webinarTimeAndHost = webinarTimeAndHost;
        this.webinarTopic = webinarTopic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that liveWebinarView exposes.
        return rootView;
    }

    @NonNull
    public static ZmLiveWebinarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLiveWebinarViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root. The root is added to the parent below
        // only when attachToParent is true, which requires a non-null parent.
        final View root = inflater.inflate(R.layout.zm_live_webinar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLiveWebinarViewBinding bind(@NonNull View rootView) {
        // Assigned before each child lookup; liveWebinarView is never looked up, so the id
        // reported on failure is always one of the six children.
        int id;
        missingId:
        {
            // Needs no lookup, since the root is this view. It is cast before any checks, so a
            // root of another type throws ClassCastException before any id is searched.
            final ConstraintLayout liveWebinarView = (ConstraintLayout) rootView;

            id = R.id.webinarAudio;
            final ImageView webinarAudio = ViewBindings.findChildViewById(rootView, id);
            if (webinarAudio == null) {
                break missingId;
            }

            id = R.id.webinarCC;
            final ImageView webinarCC = ViewBindings.findChildViewById(rootView, id);
            if (webinarCC == null) {
                break missingId;
            }

            id = R.id.webinarInProgress;
            final ZMCommonTextView webinarInProgress = ViewBindings.findChildViewById(rootView, id);
            if (webinarInProgress == null) {
                break missingId;
            }

            id = R.id.webinarOffAir;
            final ZMCommonTextView webinarOffAir = ViewBindings.findChildViewById(rootView, id);
            if (webinarOffAir == null) {
                break missingId;
            }

            id = R.id.webinarTimeAndHost;
            final ZMCommonTextView webinarTimeAndHost = ViewBindings.findChildViewById(rootView, id);
            if (webinarTimeAndHost == null) {
                break missingId;
            }

            id = R.id.webinarTopic;
            final ZMCommonTextView webinarTopic = ViewBindings.findChildViewById(rootView, id);
            if (webinarTopic == null) {
                break missingId;
            }

            // This cast repeats the one done for liveWebinarView, so both constructor arguments
            // are the same view.
            return new ZmLiveWebinarViewBinding((ConstraintLayout) rootView, liveWebinarView,
                    webinarAudio, webinarCC, webinarInProgress, webinarOffAir, webinarTimeAndHost,
                    webinarTopic);
        }
        // Example: if webinarAudio and webinarCC exist but webinarInProgress does not, id is
        // R.id.webinarInProgress here and its resource name ends the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
