/*
 * Binds the share screen layout. inflate builds the view tree, and bind finds the single EditText
 * by id and keeps it with the root LinearLayout. If that id has no view, bind throws a
 * NullPointerException naming the id's resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmShareScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child view kept. bind never builds a binding without it, so it is always non-null.
     */
    @NonNull
    public final EditText edtShareId;

    private ZmShareScreenBinding(@NonNull LinearLayout rootView, @NonNull EditText edtShareId) {
        this.rootView = rootView;
        this.edtShareId = edtShareId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only shapes layout params. addView runs only
     * when attachToParent is true, and a true value needs a non-null parent.
     */
    @NonNull
    public static ZmShareScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_share_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmShareScreenBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, the block either returns a binding or breaks with id set to
        // edtShareId's id.
        missingId: {
            id = R.id.edtShareId;
            EditText edtShareId = ViewBindings.findChildViewById(rootView, id);
            if (edtShareId == null) {
                break missingId;
            }

            // The root is cast without a check, so it must be a LinearLayout.
            return new ZmShareScreenBinding((LinearLayout) rootView, edtShareId);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
