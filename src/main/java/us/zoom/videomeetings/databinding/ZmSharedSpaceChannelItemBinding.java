/*
 * Binds the views of one shared-space channel row to typed fields so callers can reach them
 * without repeated id lookups. Both inflate overloads end in bind. bind checks that each required
 * child exists, takes the root as a LinearLayout and builds the holder. A missing child stops
 * binding with a NullPointerException that names that child's resource. Every field is final and
 * set once in the private constructor.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmSharedSpaceChannelItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * No id lookup fills this field: bind assigns the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout mucLayout;

    @NonNull
    public final ZMSimpleEmojiTextView mucName;

    @NonNull
    public final CommonEmojiTextView txtMessage;

    @NonNull
    public final TextView txtTime;

    private ZmSharedSpaceChannelItemBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView, @NonNull LinearLayout mucLayout,
            @NonNull ZMSimpleEmojiTextView mucName,
            @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.mucLayout = mucLayout;
        this.mucName = mucName;
        this.txtMessage = txtMessage;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is left for
     * the caller to attach.
     */
    @NonNull
    public static ZmSharedSpaceChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedSpaceChannelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the row, so attaching happens only
        // through the explicit addView below. Passing the parent still lets it build layout
        // params. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.zm_shared_space_channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedSpaceChannelItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each id assignment comes before its lookup, so at a break id holds the view that failed.
        // Because lookups run in a fixed order, if avatarView and txtTime are both absent only
        // avatarView is reported.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout mucLayout = (LinearLayout) rootView;

            id = R.id.mucName;
            ZMSimpleEmojiTextView mucName = ViewBindings.findChildViewById(rootView, id);
            if (mucName == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            return new ZmSharedSpaceChannelItemBinding((LinearLayout) rootView, avatarView,
                    mucLayout, mucName, txtMessage, txtTime);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
