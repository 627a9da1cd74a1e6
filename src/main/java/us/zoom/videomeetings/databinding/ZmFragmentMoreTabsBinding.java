/*
 * Binds the zm_fragment_more_tabs layout: a ConstraintLayout root with a LinearLayout, two
 * ZMPrismTextView labels, a FrameLayout and a ZMPrismRecyclerView. bind is declared before the
 * inflate overloads here, but the flow is the same: inflate creates the tree and passes its root
 * to bind. bind requires all five children and throws naming the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentMoreTabsBinding implements ViewBinding {
    public final LinearLayout emptyContainer;
    public final ZMPrismTextView moreTitle;
    public final FrameLayout reorderTabBarBtn;
    public final ZMPrismTextView reorderTv;
    private final ConstraintLayout rootView;
    public final ZMPrismRecyclerView tabListRv;

    /**
     * The two ZMPrismTextView parameters are told apart only by position: the first becomes
     * moreTitle, the second reorderTv.
     */
    private ZmFragmentMoreTabsBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ZMPrismTextView zMPrismTextView, FrameLayout frameLayout, ZMPrismTextView zMPrismTextView2, ZMPrismRecyclerView zMPrismRecyclerView) {
        this.rootView = constraintLayout;
        this.emptyContainer = linearLayout;
        this.moreTitle = zMPrismTextView;
        this.reorderTabBarBtn = frameLayout;
        this.reorderTv = zMPrismTextView2;
        this.tabListRv = zMPrismRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmFragmentMoreTabsBinding bind(View view) {
        // i is set before each lookup. Example: if empty_container and more_title are found but
        // reorder_tab_bar_btn is not, i is R.id.reorder_tab_bar_btn at the throw.
        int i = R.id.empty_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_container);
        if (linearLayout != null) {
            i = R.id.more_title;
            ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, R.id.more_title);
            if (zMPrismTextView != null) {
                i = R.id.reorder_tab_bar_btn;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.reorder_tab_bar_btn);
                if (frameLayout != null) {
                    i = R.id.reorder_tv;
                    ZMPrismTextView zMPrismTextView2 = (ZMPrismTextView) ViewBindings.findChildViewById(view, R.id.reorder_tv);
                    if (zMPrismTextView2 != null) {
                        i = R.id.tab_list_rv;
                        ZMPrismRecyclerView zMPrismRecyclerView = (ZMPrismRecyclerView) ViewBindings.findChildViewById(view, R.id.tab_list_rv);
                        if (zMPrismRecyclerView != null) {
                            // Built only once all five children are non-null. The root must be a
                            // ConstraintLayout, or the cast throws ClassCastException.
                            return new ZmFragmentMoreTabsBinding((ConstraintLayout) view, linearLayout, zMPrismTextView, frameLayout, zMPrismTextView2, zMPrismRecyclerView);
                        }
                    }
                }
            }
        }
        // Reports the full resource name of the id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentMoreTabsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it. The
     * parent is passed to the inflater only for the root's layout params.
     */
    public static ZmFragmentMoreTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_more_tabs, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
