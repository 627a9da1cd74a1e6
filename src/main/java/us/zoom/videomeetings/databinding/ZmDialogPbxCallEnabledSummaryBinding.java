/*
 * Binds the zm_dialog_pbx_call_enabled_summary layout. inflate builds the tree and passes its root
 * to bind. bind looks up six views by id in order, throws on the first missing one, and otherwise
 * builds the instance. dialogView is not looked up: it is the root itself, so the field and
 * getRoot return the same object. All fields are final and set once in the constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmDialogPbxCallEnabledSummaryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Same object as rootView. bind takes it from the cast root rather than from an id lookup, so
     * no missing-view check applies to it.
     */
    @NonNull
    public final RelativeLayout dialogView;

    @NonNull
    public final View dividerList;

    @NonNull
    public final View dividerTitle;

    /**
     * Typed as ZMRecyclerView, so a view of another class under menu_list makes the assignment in
     * bind throw ClassCastException.
     */
    @NonNull
    public final ZMRecyclerView menuList;

    @NonNull
    public final TextView tvTitle;

    private ZmDialogPbxCallEnabledSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnCancel, @NonNull ConstraintLayout contentLayout,
            @NonNull RelativeLayout dialogView, @NonNull View dividerList,
            @NonNull View dividerTitle, @NonNull ZMRecyclerView menuList,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.dialogView = dialogView;
        this.dividerList = dividerList;
        this.dividerTitle = dividerTitle;
        this.menuList = menuList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDialogPbxCallEnabledSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root element's layout_* attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDialogPbxCallEnabledSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies LayoutParams here. The conditional addView below
        // does the attaching, and true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.zm_dialog_pbx_call_enabled_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDialogPbxCallEnabledSummaryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Lookups run btnCancel, content_layout, divider_list, divider_title, menu_list, tvTitle.
        // A null from any of them breaks to the throw, with id still naming that view.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Taking the root as dialogView leaves id unchanged, so it can't affect which name the
            // exception reports. A root that isn't a RelativeLayout fails here with
            // ClassCastException, not with the NullPointerException below.
            RelativeLayout dialogView = (RelativeLayout) rootView;

            id = R.id.divider_list;
            View dividerList = ViewBindings.findChildViewById(rootView, id);
            if (dividerList == null) {
                break missingId;
            }

            id = R.id.divider_title;
            View dividerTitle = ViewBindings.findChildViewById(rootView, id);
            if (dividerTitle == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as dialogView.
            return new ZmDialogPbxCallEnabledSummaryBinding((RelativeLayout) rootView, btnCancel,
                    contentLayout, dialogView, dividerList, dividerTitle, menuList, tvTitle);
        }
        // Only a break reaches this point, so id always refers to a view that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
