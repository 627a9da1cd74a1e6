/*
 * Holds the two required children of a join-method list item, an ImageView and a ZMCommonTextView,
 * under a LinearLayout root. The inflate methods load the layout and pass its root to bind. Bind
 * looks up imgSelect and then txtContent, and throws with the missing id's resource name if either
 * is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmScheduleJoinMethodItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgSelect;

    @NonNull
    public final ZMCommonTextView txtContent;

    /**
     * Called only by bind, with both children already confirmed non-null.
     */
    private ZmScheduleJoinMethodItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgSelect, @NonNull ZMCommonTextView txtContent) {
        this.rootView = rootView;
        this.imgSelect = imgSelect;
        this.txtContent = txtContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmScheduleJoinMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must supply layout params when adding the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmScheduleJoinMethodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root, so bind searches the right
        // tree.
        View root = inflater.inflate(R.layout.zm_schedule_join_method_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmScheduleJoinMethodItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // imgSelect is checked first, so a layout missing both children reports only imgSelect.
        missingId: {
            id = R.id.imgSelect;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            id = R.id.txtContent;
            ZMCommonTextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            // The cast assumes the item's root is a LinearLayout.
            return new ZmScheduleJoinMethodItemBinding((LinearLayout) rootView, imgSelect, txtContent);
        }
        // id holds the lookup that failed, here either imgSelect or txtContent, and is resolved to
        // a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
