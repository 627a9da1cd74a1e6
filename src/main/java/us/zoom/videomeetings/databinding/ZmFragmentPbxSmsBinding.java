/*
 * Binds a layout whose root is a ZMPrismLinearLayout holding an empty-state image, container and
 * title, a header ViewStub, and a PhonePBXMessageSessionRecyclerView, exposing each as a typed
 * final field. inflate builds the tree and passes it to bind, which resolves the five children in
 * order and throws on the first missing one, so a returned binding has no null fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.PhonePBXMessageSessionRecyclerView;

public final class ZmFragmentPbxSmsBinding implements ViewBinding {
    @NonNull
    public final ZMPrismImageView ivEmpty;
    @NonNull
    public final ZMPrismConstraintLayout layoutEmpty;
    /**
     * Holds the ViewStub itself, not the view it later inflates; an inflated ViewStub removes
     * itself from the hierarchy, so this reference then no longer points into the tree, and bind
     * on such a tree would fail to find it.
     */
    @NonNull
    public final ViewStub layoutHeaderViewStub;
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final PhonePBXMessageSessionRecyclerView rvSessionList;
    @NonNull
    public final ZMPrismTextView tvEmptyTitle;

    /**
     * Only bind calls this, with the root first and the five children in the order bind looks them
     * up.
     */
    private ZmFragmentPbxSmsBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismImageView ivEmpty, @NonNull ZMPrismConstraintLayout layoutEmpty, @NonNull ViewStub layoutHeaderViewStub, @NonNull PhonePBXMessageSessionRecyclerView rvSessionList, @NonNull ZMPrismTextView tvEmptyTitle) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.layoutEmpty = layoutEmpty;
        this.layoutHeaderViewStub = layoutHeaderViewStub;
        this.rvSessionList = rvSessionList;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentPbxSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; attaching happens in the next step and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSmsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, it still names the view that
        // was missing.
        int id = R.id.ivEmpty;
        ZMPrismImageView ivEmpty = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivEmpty != null) {
            id = R.id.layout_empty;
            ZMPrismConstraintLayout layoutEmpty = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty != null) {
                id = R.id.layoutHeaderViewStub;
                // The stub must still be in the tree when bind runs, so bind has to come before
                // any inflate call on the stub.
                ViewStub layoutHeaderViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                if (layoutHeaderViewStub != null) {
                    id = R.id.rv_session_list;
                    PhonePBXMessageSessionRecyclerView rvSessionList = (PhonePBXMessageSessionRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (rvSessionList != null) {
                        id = R.id.tvEmptyTitle;
                        ZMPrismTextView tvEmptyTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvEmptyTitle != null) {
                            // The root cast throws ClassCastException if the tree's root is not a
                            // ZMPrismLinearLayout.
                            return new ZmFragmentPbxSmsBinding((ZMPrismLinearLayout) rootView, ivEmpty, layoutEmpty, layoutHeaderViewStub, rvSessionList, tvEmptyTitle);
                        }
                    }
                }
            }
        }
        // Example: if ivEmpty and layout_empty resolve but the stub does not, id holds
        // R.id.layoutHeaderViewStub, and the remaining two lookups are never made.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
