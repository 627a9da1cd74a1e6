/*
 * Binds the views of zm_prism_default_top_bar_layout. The layout is inflated straight into a
 * parent supplied by the caller, and that parent itself becomes the binding root. bind resolves
 * seven children: a navigation button, a title, a title bar, a search bar, a spacer, a
 * constraint-layout Flow helper, and an included fake search bar that is stored as its own binding
 * object. bind stops at the first missing id and throws a NullPointerException naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismDefaultTopBarLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismButton navigation;

    /**
     * Stores a nested binding for the included layout rather than the raw view, so callers reach
     * its contents through that object.
     */
    @NonNull
    public final ZmPrismTopBarFakeSearchBarLayoutBinding prismFakeSearchBar;

    @NonNull
    public final ZMPrismSearchBar prismSearchBar;

    @NonNull
    public final Space space;

    @NonNull
    public final ZMPrismTextView title;

    @NonNull
    public final ZMPrismConstraintLayout titleBar;

    @NonNull
    public final Flow trailingFlow;

    private ZmPrismDefaultTopBarLayoutBinding(@NonNull View rootView,
            @NonNull ZMPrismButton navigation,
            @NonNull ZmPrismTopBarFakeSearchBarLayoutBinding prismFakeSearchBar,
            @NonNull ZMPrismSearchBar prismSearchBar, @NonNull Space space,
            @NonNull ZMPrismTextView title, @NonNull ZMPrismConstraintLayout titleBar,
            @NonNull Flow trailingFlow) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.prismFakeSearchBar = prismFakeSearchBar;
        this.prismSearchBar = prismSearchBar;
        this.space = space;
        this.title = title;
        this.titleBar = titleBar;
        this.trailingFlow = trailingFlow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismDefaultTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here with an
        // exception whose message is the argument name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent. Its return value is ignored, and
        // bind runs on parent itself, so the lookups search everything under parent.
        inflater.inflate(R.layout.zm_prism_default_top_bar_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmPrismDefaultTopBarLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.navigation;
            ZMPrismButton navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            // The included layout is found by the id on the include. A miss breaks out like any
            // other view, before the nested bind runs.
            id = R.id.prismFakeSearchBar;
            View prismFakeSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (prismFakeSearchBar == null) {
                break missingId;
            }
            // Hands the found root to the nested binding's bind and keeps the result for the
            // field.
            ZmPrismTopBarFakeSearchBarLayoutBinding binding_prismFakeSearchBar = ZmPrismTopBarFakeSearchBarLayoutBinding.bind(prismFakeSearchBar);

            id = R.id.prismSearchBar;
            ZMPrismSearchBar prismSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (prismSearchBar == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.title;
            ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.trailingFlow;
            Flow trailingFlow = ViewBindings.findChildViewById(rootView, id);
            if (trailingFlow == null) {
                break missingId;
            }

            // No cast is applied to rootView, so any View that holds all seven ids works as the
            // root.
            return new ZmPrismDefaultTopBarLayoutBinding(rootView, navigation,
                    binding_prismFakeSearchBar, prismSearchBar, space, title, titleBar,
                    trailingFlow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
