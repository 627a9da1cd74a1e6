/*
 * Binds a single TextView inside a LinearLayout row. inflate creates the row, optionally adds it
 * to a parent, and passes it to bind, which either finds the text view and returns the binding or
 * throws naming the missing ID.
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

public final class ZmSessionQueueMembersDivisionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView divisionName;

    private ZmSessionQueueMembersDivisionItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView divisionName) {
        this.rootView = rootView;
        this.divisionName = divisionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSessionQueueMembersDivisionItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Builds the row without a parent, so no parent layout parameters are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSessionQueueMembersDivisionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row's root; parent, if any, only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.zm_session_queue_members_division_item, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSessionQueueMembersDivisionItemBinding bind(@NonNull View rootView) {
        // The child view is required; if missing it is reported by its resource name.
        int id;
        // A failed lookup breaks here with id still set, so the throw below can name
        // R.id.divisionName.
        missingId: {
            id = R.id.divisionName;
            TextView divisionName = ViewBindings.findChildViewById(rootView, id);
            if (divisionName == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and runs only after the text view is
            // found.
            return new ZmSessionQueueMembersDivisionItemBinding((LinearLayout) rootView,
                    divisionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
