/*
 * Binds the views of a searchable shared-space row, whose root is a ConstraintLayout, to typed
 * fields. Both inflate overloads end in bind. bind finds the details text, image holder and name
 * text, and reuses the root as the layout field. A missing child raises a NullPointerException
 * naming it, and otherwise the private constructor stores the views in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSharedSpaceSearchableItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView sharedSpaceDetails;

    @NonNull
    public final ImageView sharedSpaceImageHolder;

    /**
     * The same object as the root and as the value of getRoot, since bind assigns it the root
     * instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout sharedSpaceLayout;

    @NonNull
    public final TextView sharedSpaceName;

    private ZmSharedSpaceSearchableItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView sharedSpaceDetails, @NonNull ImageView sharedSpaceImageHolder,
            @NonNull ConstraintLayout sharedSpaceLayout, @NonNull TextView sharedSpaceName) {
        this.rootView = rootView;
        this.sharedSpaceDetails = sharedSpaceDetails;
        this.sharedSpaceImageHolder = sharedSpaceImageHolder;
        this.sharedSpaceLayout = sharedSpaceLayout;
        this.sharedSpaceName = sharedSpaceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharedSpaceSearchableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedSpaceSearchableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater and done by addView, and only when asked. parent
        // must be non-null in that case, while null is fine for a detached inflate.
        View root = inflater.inflate(R.layout.zm_shared_space_searchable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedSpaceSearchableItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is updated just before each lookup, so the break leaves it on the failing child. With
        // details and name both absent, details is reported because it is checked first.
        missingId: {
            id = R.id.shared_space_details;
            TextView sharedSpaceDetails = ViewBindings.findChildViewById(rootView, id);
            if (sharedSpaceDetails == null) {
                break missingId;
            }

            id = R.id.shared_space_image_holder;
            ImageView sharedSpaceImageHolder = ViewBindings.findChildViewById(rootView, id);
            if (sharedSpaceImageHolder == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException
            // rather than the missing-view exception.
            ConstraintLayout sharedSpaceLayout = (ConstraintLayout) rootView;

            id = R.id.shared_space_name;
            TextView sharedSpaceName = ViewBindings.findChildViewById(rootView, id);
            if (sharedSpaceName == null) {
                break missingId;
            }

            return new ZmSharedSpaceSearchableItemBinding((ConstraintLayout) rootView,
                    sharedSpaceDetails, sharedSpaceImageHolder, sharedSpaceLayout, sharedSpaceName);
        }
        // Resolves the numeric id to its full resource name so the message shows which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
