/*
 * Binds the statistic_content_avs_layout resource, whose LinearLayout root holds ten required
 * TextViews. Callers either use an inflate overload, which builds the view tree and hands it to
 * bind, or call bind on a tree inflated elsewhere. bind finds each child by resource ID and builds
 * the holder only when all ten are present. Otherwise it throws, naming the first ID it could not
 * find. The fields are final and point at the live views, so callers update them directly instead
 * of searching the tree again.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class StatisticContentAvsLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot hands back this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView framePerSecondReceive;

    @NonNull
    public final TextView framePerSecondSend;

    @NonNull
    public final TextView jitterReceive;

    @NonNull
    public final TextView jitterSend;

    @NonNull
    public final TextView latencyReceive;

    @NonNull
    public final TextView latencySend;

    @NonNull
    public final TextView packetLossReceive;

    @NonNull
    public final TextView packetLossSend;

    @NonNull
    public final TextView resolutionReceive;

    @NonNull
    public final TextView resolutionSend;

    /**
     * Private so that instances come only from bind, after every argument has been found in the
     * tree.
     */
    private StatisticContentAvsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView framePerSecondReceive, @NonNull TextView framePerSecondSend,
            @NonNull TextView jitterReceive, @NonNull TextView jitterSend,
            @NonNull TextView latencyReceive, @NonNull TextView latencySend,
            @NonNull TextView packetLossReceive, @NonNull TextView packetLossSend,
            @NonNull TextView resolutionReceive, @NonNull TextView resolutionSend) {
        this.rootView = rootView;
        this.framePerSecondReceive = framePerSecondReceive;
        this.framePerSecondSend = framePerSecondSend;
        this.jitterReceive = jitterReceive;
        this.jitterSend = jitterSend;
        this.latencyReceive = latencyReceive;
        this.latencySend = latencySend;
        this.packetLossReceive = packetLossReceive;
        this.packetLossSend = packetLossSend;
        this.resolutionReceive = resolutionReceive;
        this.resolutionSend = resolutionSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatisticContentAvsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes from the XML are not resolved against
        // any container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticContentAvsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, even when attachToParent is true, so inflate returns the
        // layout's own top view rather than the parent. That top view is the root bind expects,
        // and parent is still used to build its layout parameters.
        View root = inflater.inflate(R.layout.statistic_content_avs_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticContentAvsLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // Any lookup that returns null breaks out of this labelled block, skipping the constructor
        // and falling through to the exception below. Lookups run in field order, so only the
        // first missing ID is reported.
        missingId: {
            id = R.id.frame_per_second_receive;
            // The lookup returns null when no view with this ID exists under rootView. A view that
            // has the ID but is not a TextView fails here with ClassCastException instead of
            // taking the break path.
            TextView framePerSecondReceive = ViewBindings.findChildViewById(rootView, id);
            if (framePerSecondReceive == null) {
                break missingId;
            }

            id = R.id.frame_per_second_send;
            TextView framePerSecondSend = ViewBindings.findChildViewById(rootView, id);
            if (framePerSecondSend == null) {
                break missingId;
            }

            id = R.id.jitter_receive;
            TextView jitterReceive = ViewBindings.findChildViewById(rootView, id);
            if (jitterReceive == null) {
                break missingId;
            }

            id = R.id.jitter_send;
            TextView jitterSend = ViewBindings.findChildViewById(rootView, id);
            if (jitterSend == null) {
                break missingId;
            }

            id = R.id.latency_receive;
            TextView latencyReceive = ViewBindings.findChildViewById(rootView, id);
            if (latencyReceive == null) {
                break missingId;
            }

            id = R.id.latency_send;
            TextView latencySend = ViewBindings.findChildViewById(rootView, id);
            if (latencySend == null) {
                break missingId;
            }

            id = R.id.packet_loss_receive;
            TextView packetLossReceive = ViewBindings.findChildViewById(rootView, id);
            if (packetLossReceive == null) {
                break missingId;
            }

            id = R.id.packet_loss_send;
            TextView packetLossSend = ViewBindings.findChildViewById(rootView, id);
            if (packetLossSend == null) {
                break missingId;
            }

            id = R.id.resolution_receive;
            TextView resolutionReceive = ViewBindings.findChildViewById(rootView, id);
            if (resolutionReceive == null) {
                break missingId;
            }

            id = R.id.resolution_send;
            TextView resolutionSend = ViewBindings.findChildViewById(rootView, id);
            if (resolutionSend == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast also requires the root itself
            // to be a LinearLayout.
            return new StatisticContentAvsLayoutBinding((LinearLayout) rootView,
                    framePerSecondReceive, framePerSecondSend, jitterReceive, jitterSend,
                    latencyReceive, latencySend, packetLossReceive, packetLossSend,
                    resolutionReceive, resolutionSend);
        }
        // Turns the integer ID into a readable name. For example, a missing jitter_send gives a
        // name of the form package:id/jitter_send.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
