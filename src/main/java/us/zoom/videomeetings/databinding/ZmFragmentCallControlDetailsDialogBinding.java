/*
 * Gives typed access to the four child views of the call control details dialog layout. Inflating
 * goes through bind, which checks each required id in turn, throws a NullPointerException naming
 * the first one missing, and otherwise builds an instance whose fields never change afterwards.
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

public final class ZmFragmentCallControlDetailsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View splitBottom;
    @NonNull
    public final TextView tvBack;
    // The content message of the Dialog
    @NonNull
    public final TextView tvMessage;
    // The title of the Dialog
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind with all four views already checked to be
     * non-null.
     */
    private ZmFragmentCallControlDetailsDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull View splitBottom,
            @NonNull TextView tvBack,
            @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.splitBottom = splitBottom;
        this.tvBack = tvBack;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentCallControlDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCallControlDetailsDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout root itself. parent
        // only supplies layout params here, and it must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.zm_fragment_call_control_details_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCallControlDetailsDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Order of checks: splitBottom, tvBack, tvMessage, tvTitle. If both tvBack and tvMessage
        // are missing, id still holds R.id.tvBack when the break happens, so only tvBack is
        // reported.
        missingId:
        {
            id = R.id.splitBottom;
            View splitBottom = ViewBindings.findChildViewById(rootView, id);
            if (splitBottom == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout, and it runs only after all four
            // lookups have passed.
            return new ZmFragmentCallControlDetailsDialogBinding((LinearLayout) rootView, splitBottom,
                    tvBack, tvMessage, tvTitle);
        }
        // Turns the id into a readable package:id/entry name for the message. This throws
        // Resources.NotFoundException instead if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
