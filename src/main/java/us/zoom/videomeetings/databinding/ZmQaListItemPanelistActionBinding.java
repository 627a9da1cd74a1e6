/*
 * Binds the zm_qa_list_item_panelist_action layout, whose LinearLayout root contains one required
 * action button layout. inflate builds the view tree and calls bind. bind finds that single child
 * by ID and wraps both views, or throws with the child's resource name if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMMaterialActionButtonLayout;
import us.zoom.videomeetings.R;

public final class ZmQaListItemPanelistActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMMaterialActionButtonLayout zmMaterialActionButtonLayout;

    private ZmQaListItemPanelistActionBinding(@NonNull LinearLayout rootView,
            @NonNull ZMMaterialActionButtonLayout zmMaterialActionButtonLayout) {
        this.rootView = rootView;
        this.zmMaterialActionButtonLayout = zmMaterialActionButtonLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaListItemPanelistActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemPanelistActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that the inflated root, not parent, is returned. addView then
        // attaches it, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.zm_qa_list_item_panelist_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaListItemPanelistActionBinding bind(@NonNull View rootView) {
        // The single lookup needs no labelled block. On a null result the exception is thrown at
        // once, with the ID turned into its resource name.
        int id = R.id.zmMaterialActionButtonLayout;
        ZMMaterialActionButtonLayout zmMaterialActionButtonLayout = ViewBindings.findChildViewById(rootView, id);
        if (zmMaterialActionButtonLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only after the child was found. The root cast throws ClassCastException if the
        // layout's root is not a LinearLayout.
        return new ZmQaListItemPanelistActionBinding((LinearLayout) rootView,
                zmMaterialActionButtonLayout);
    }
}
