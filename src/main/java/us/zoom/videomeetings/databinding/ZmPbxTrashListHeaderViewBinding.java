/*
 * Binds a list header rooted in a LinearLayout, with an inner panel and a message text view.
 * inflate creates the view and defers to bind, which finds both children by id, or throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ZmPbxTrashListHeaderViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An inner layout found by id, distinct from the root; the root itself is not exposed as a
     * public field.
     */
    @NonNull
    public final LinearLayout panelHeader;

    @NonNull
    public final TextView txtMsg;

    private ZmPbxTrashListHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelHeader, @NonNull TextView txtMsg) {
        this.rootView = rootView;
        this.panelHeader = panelHeader;
        this.txtMsg = txtMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxTrashListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent; the caller attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxTrashListHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached; when attachToParent is true, the addView below requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.zm_pbx_trash_list_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxTrashListHeaderViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // panelHeader is checked first, then txtMsg. If only txtMsg is missing, id equals
        // R.id.txtMsg when the block is left.
        missingId: {
            id = R.id.panelHeader;
            LinearLayout panelHeader = ViewBindings.findChildViewById(rootView, id);
            if (panelHeader == null) {
                break missingId;
            }

            id = R.id.txtMsg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, after both children
            // have been found.
            return new ZmPbxTrashListHeaderViewBinding((LinearLayout) rootView, panelHeader, txtMsg);
        }
        // Resolves the failed id to its resource name so the exception says which child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
