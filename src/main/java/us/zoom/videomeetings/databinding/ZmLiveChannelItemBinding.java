/*
 * Wraps a channel list item whose FrameLayout root contains a single TextView for the channel
 * name. inflate builds the item and calls bind. bind finds that one child by id, throws a
 * NullPointerException carrying its resource name if it is absent, and otherwise returns the
 * holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmLiveChannelItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView txtChannelName;

    private ZmLiveChannelItemBinding(
            @NonNull final FrameLayout rootView, @NonNull final TextView txtChannelName) {
        this.rootView = rootView;
        this.txtChannelName = txtChannelName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout passed to bind, which is the layout's root view.
        return rootView;
    }

    @NonNull
    public static ZmLiveChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLiveChannelItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.zm_live_channel_item, parent, false);
        // Adds the root only after inflation, since the inflater was told not to attach; with a
        // null parent this branch must not run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLiveChannelItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.txtChannelName;
            final TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
            if (txtChannelName == null) {
                break missingId;
            }

            // Reached only when the lookup succeeded; a root that is not a FrameLayout fails this
            // cast.
            return new ZmLiveChannelItemBinding((FrameLayout) rootView, txtChannelName);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
