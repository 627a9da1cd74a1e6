/*
 * Binds a layout whose root is a ZMPrismConstraintLayout holding two image buttons, a nested
 * filter container and a PhonePBXSharedLineRecyclerView, exposing them as typed final fields.
 * inflate creates the tree and hands it to bind, which resolves the four children in order and
 * throws on the first missing one, so a returned binding has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXSharedLineRecyclerView;

public final class ZmFragmentPbxSharedLinesBinding implements ViewBinding {
    @NonNull
    public final ZMPrismImageButton ibSettings;
    @NonNull
    public final ZMPrismImageButton ivKeyboard;
    @NonNull
    public final ZMPrismConstraintLayout layoutFilter;
    /**
     * The root shares its type with layoutFilter, but layoutFilter is a separate view found inside
     * the tree.
     */
    @NonNull
    private final ZMPrismConstraintLayout rootView;
    @NonNull
    public final PhonePBXSharedLineRecyclerView sharedLineRecyclerView;

    /**
     * Only bind calls this, with the root first and the four children in lookup order; ibSettings
     * and ivKeyboard share a type, so swapping them would still compile.
     */
    private ZmFragmentPbxSharedLinesBinding(@NonNull ZMPrismConstraintLayout rootView, @NonNull ZMPrismImageButton ibSettings, @NonNull ZMPrismImageButton ivKeyboard, @NonNull ZMPrismConstraintLayout layoutFilter, @NonNull PhonePBXSharedLineRecyclerView sharedLineRecyclerView) {
        this.rootView = rootView;
        this.ibSettings = ibSettings;
        this.ivKeyboard = ivKeyboard;
        this.layoutFilter = layoutFilter;
        this.sharedLineRecyclerView = sharedLineRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentPbxSharedLinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSharedLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching happens in the next step and then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_shared_lines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSharedLinesBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a failed check leaves it naming the missing
        // view for the error below.
        int id = R.id.ibSettings;
        ZMPrismImageButton ibSettings = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
        if (ibSettings != null) {
            id = R.id.ivKeyboard;
            ZMPrismImageButton ivKeyboard = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ivKeyboard != null) {
                // The layout id is layout_filter while the field is layoutFilter; the error
                // message would show the layout id's resource name.
                id = R.id.layout_filter;
                ZMPrismConstraintLayout layoutFilter = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutFilter != null) {
                    id = R.id.sharedLineRecyclerView;
                    PhonePBXSharedLineRecyclerView sharedLineRecyclerView = (PhonePBXSharedLineRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (sharedLineRecyclerView != null) {
                        // The root cast throws ClassCastException if the tree's root is not a
                        // ZMPrismConstraintLayout.
                        return new ZmFragmentPbxSharedLinesBinding((ZMPrismConstraintLayout) rootView, ibSettings, ivKeyboard, layoutFilter, sharedLineRecyclerView);
                    }
                }
            }
        }
        // Example: if ibSettings is found but ivKeyboard is not, id holds R.id.ivKeyboard and the
        // last two lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
