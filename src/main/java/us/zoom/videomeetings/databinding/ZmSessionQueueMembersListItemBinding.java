/*
 * Wraps a LinearLayout row holding one TextView. inflate creates the row and optionally adds it to
 * a parent, then bind finds the text view by ID and returns the binding or throws with that ID's
 * resource name.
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

public final class ZmSessionQueueMembersListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView screenName;

    private ZmSessionQueueMembersListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView screenName) {
        this.rootView = rootView;
        this.screenName = screenName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSessionQueueMembersListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row is neither attached nor given parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSessionQueueMembersListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the result the row itself; parent only shapes
        // its layout parameters.
        View root = inflater.inflate(R.layout.zm_session_queue_members_list_item, parent, false);
        if (attachToParent) {
            // Adding the row needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSessionQueueMembersListItemBinding bind(@NonNull View rootView) {
        // The child view is required; if missing it is reported by its resource name.
        int id;
        // Breaking out of this block skips the return and leaves id as R.id.screenName for the
        // message.
        missingId: {
            id = R.id.screenName;
            TextView screenName = ViewBindings.findChildViewById(rootView, id);
            if (screenName == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other type fails this cast after the lookup
            // succeeds.
            return new ZmSessionQueueMembersListItemBinding((LinearLayout) rootView, screenName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
