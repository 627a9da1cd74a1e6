/*
 * Binds the views of the R.layout.zm_pbx_message_search layout, whose root is a LinearLayout, to
 * typed fields. inflate builds the tree and hands it to bind. bind looks up five required children
 * in order and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxMessageSearchBinding implements ViewBinding {
    /**
     * The root view itself; unlike the picture-message bindings, no public field also points to
     * it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnClearSearchView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final RelativeLayout layoutSearch;

    /**
     * Private, so a binding exists only after bind has found all five views.
     */
    private ZmPbxMessageSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnClearSearchView, @NonNull EditText etSearch,
            @NonNull ImageView imgSearch, @NonNull RelativeLayout layoutSearch) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClearSearchView = btnClearSearchView;
        this.etSearch = etSearch;
        this.imgSearch = imgSearch;
        this.layoutSearch = layoutSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller must add getRoot to a container.
     */
    @NonNull
    public static ZmPbxMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessageSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the inflater returns the layout root itself.
        View root = inflater.inflate(R.layout.zm_pbx_message_search, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxMessageSearchBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block with id set to the view that was not found.
        missingId: {
            // Lookups run in a fixed order, and only the first failure is reported; e.g. if
            // btnBack and et_search are both missing, the message names btnBack only.
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClearSearchView;
            Button btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchView == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.imgSearch;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.layout_search;
            RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException
            // is thrown here rather than the missing-view error.
            return new ZmPbxMessageSearchBinding((LinearLayout) rootView, btnBack, btnClearSearchView,
                    etSearch, imgSearch, layoutSearch);
        }
        // getResourceName gives the package:type/name form of the id, which is added to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
