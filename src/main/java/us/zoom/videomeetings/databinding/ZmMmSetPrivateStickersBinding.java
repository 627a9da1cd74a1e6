/*
 * Gives typed, non-null references to the LinearLayout root and five child views of the
 * zm_mm_set_private_stickers layout: two buttons, a title bar, a RecyclerView and a TextView. Both
 * inflate overloads end in bind. bind resolves each child by id and constructs the binding only
 * when all five are present; otherwise it throws NullPointerException naming the absent id. Fields
 * are final, tying an instance to one inflated tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmSetPrivateStickersBinding implements ViewBinding {
    /**
     * Returned by getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView txtTitle;

    /**
     * Only bind calls this, after every view has been checked for null.
     */
    private ZmMmSetPrivateStickersBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnDelete, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RecyclerView recyclerView, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.panelTitleBar = panelTitleBar;
        this.recyclerView = recyclerView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, without parent layout params; the caller places getRoot() itself.
     */
    @NonNull
    public static ZmMmSetPrivateStickersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ZmMmSetPrivateStickersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields correct layout params while returning the
        // layout root for bind.
        View root = inflater.inflate(R.layout.zm_mm_set_private_stickers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view from this layout; a root that is not a LinearLayout fails the cast with
     * ClassCastException.
     */
    @NonNull
    public static ZmMmSetPrivateStickersBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break exits with id holding the failing lookup; e.g. btnBack found but btnDelete
        // absent leaves id as R.id.btnDelete, and the later lookups are skipped.
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ZmMmSetPrivateStickersBinding((LinearLayout) rootView, btnBack, btnDelete,
                    panelTitleBar, recyclerView, txtTitle);
        }
        // The id is resolved through rootView's resources to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
