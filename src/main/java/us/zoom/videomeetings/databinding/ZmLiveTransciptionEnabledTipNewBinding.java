/*
 * Holds typed references into a tip layout: a LinearLayout root with a divider, an icon and a
 * message text view. inflate turns the layout resource into a view tree and passes it to bind.
 * bind resolves the divider, icon and message in that order, throws a NullPointerException naming
 * the first one it cannot find, and otherwise wraps all three with the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmLiveTransciptionEnabledTipNewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so the lookup accepts any view class carrying this id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ZMCommonTextView txtMessage;

    private ZmLiveTransciptionEnabledTipNewBinding(
            @NonNull final LinearLayout rootView, @NonNull final View divider,
            @NonNull final ImageView imgIcon, @NonNull final ZMCommonTextView txtMessage) {
        this.rootView = rootView;
        this.divider = divider;
        this.imgIcon = imgIcon;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLiveTransciptionEnabledTipNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLiveTransciptionEnabledTipNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching is handled by the check below.
        final View root = inflater.inflate(R.layout.zm_live_transciption_enabled_tip_new, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLiveTransciptionEnabledTipNewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break skips the return and falls through to building the error
        // message from the current id.
        missingId:
        {
            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            final ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            final ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            return new ZmLiveTransciptionEnabledTipNewBinding((LinearLayout) rootView, divider,
                    imgIcon, txtMessage);
        }
        // Example: with the divider present but the icon missing, id is R.id.imgIcon here, so the
        // message ends in the resource name of imgIcon.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
