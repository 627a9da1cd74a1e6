/*
 * Binds the share list item layout. inflate produces the view tree for one item, and bind finds
 * the presence view, contact name and group type views by id, storing them with the root
 * LinearLayout. A missing id stops the lookup at that id, and bind throws a NullPointerException
 * with its resource name, so a binding never holds a null field.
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
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * One instance per inflated item. A caller can keep the binding and set these views again without
 * repeating the id lookups.
 */
public final class ZmShareItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMPresenceStateView imgPresence;

    @NonNull
    public final ZMSimpleEmojiTextView txtContactName;

    @NonNull
    public final TextView txtGroupType;

    private ZmShareItemBinding(@NonNull LinearLayout rootView,
            @NonNull IMPresenceStateView imgPresence,
            @NonNull ZMSimpleEmojiTextView txtContactName, @NonNull TextView txtGroupType) {
        this.rootView = rootView;
        this.imgPresence = imgPresence;
        this.txtContactName = txtContactName;
        this.txtGroupType = txtGroupType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the parent only shapes
     * layout params. addView runs only when attachToParent is true.
     */
    @NonNull
    public static ZmShareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmShareItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order: presence, then name, then group type. The first one that
            // returns null decides which id the exception reports.
            id = R.id.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = R.id.txtContactName;
            ZMSimpleEmojiTextView txtContactName = ViewBindings.findChildViewById(rootView, id);
            if (txtContactName == null) {
                break missingId;
            }

            id = R.id.txtGroupType;
            TextView txtGroupType = ViewBindings.findChildViewById(rootView, id);
            if (txtGroupType == null) {
                break missingId;
            }

            // Cast without a check, so the root must be a LinearLayout.
            return new ZmShareItemBinding((LinearLayout) rootView, imgPresence, txtContactName,
                    txtGroupType);
        }
        // On a break, getResourceName turns the stored numeric id into a readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
