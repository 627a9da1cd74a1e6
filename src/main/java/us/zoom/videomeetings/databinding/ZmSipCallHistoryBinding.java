/*
 * Binds the call history screen layout, whose root is a ZMPrismLinearLayout. It holds header
 * buttons, indicator images, filter and header containers, the call history list, its panel and an
 * empty-state text. inflate builds the tree without attaching it, adds it to the parent if asked,
 * then calls bind. bind finds each of the eleven children by id in a fixed order and stops at the
 * first absent one, throwing a NullPointerException that names it. The constructor only stores the
 * found views, and getRoot returns the root passed in.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.ui.PSICallHistoryListview;

public final class ZmSipCallHistoryBinding implements ViewBinding {

    @NonNull
    public final ZMPrismButton btnExitMode;

    /**
     * Despite the name, this is bound as a ZMPrismTextView, so the cast in bind requires the
     * layout to declare a view of that type under btnListEdit.
     */
    @NonNull
    public final ZMPrismTextView btnListEdit;

    @NonNull
    public final ZMPrismButton btnMore;

    @NonNull
    public final ZMPrismImageView ivAdditional;

    @NonNull
    public final ZMPrismImageView ivKeyboard;

    @NonNull
    public final ZMPrismImageView ivMoreNotifier;

    /**
     * This field is looked up under R.id.layout_filter, not an id matching its name, so renaming
     * the field alone does not change which view is bound.
     */
    @NonNull
    public final ZMPrismConstraintLayout layoutFilter;

    @NonNull
    public final ZMPrismConstraintLayout layoutHeaderNewNav;

    @NonNull
    public final PSICallHistoryListview listviewCallHistory;

    @NonNull
    public final FrameLayout panelListViews;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    private final ZMPrismLinearLayout rootView;

    /**
     * Parameters come in the same order in which bind finds the children. Several share a type
     * (two ZMPrismButton, three ZMPrismImageView, two ZMPrismConstraintLayout), so swapping two of
     * them still compiles but binds the wrong views.
     */
    private ZmSipCallHistoryBinding(@NonNull ZMPrismLinearLayout zMPrismLinearLayout, @NonNull ZMPrismButton zMPrismButton, @NonNull ZMPrismTextView zMPrismTextView, @NonNull ZMPrismButton zMPrismButton2, @NonNull ZMPrismImageView zMPrismImageView, @NonNull ZMPrismImageView zMPrismImageView2, @NonNull ZMPrismImageView zMPrismImageView3, @NonNull ZMPrismConstraintLayout zMPrismConstraintLayout, @NonNull ZMPrismConstraintLayout zMPrismConstraintLayout2, @NonNull PSICallHistoryListview pSICallHistoryListview, @NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = zMPrismLinearLayout;
        this.btnExitMode = zMPrismButton;
        this.btnListEdit = zMPrismTextView;
        this.btnMore = zMPrismButton2;
        this.ivAdditional = zMPrismImageView;
        this.ivKeyboard = zMPrismImageView2;
        this.ivMoreNotifier = zMPrismImageView3;
        this.layoutFilter = zMPrismConstraintLayout;
        this.layoutHeaderNewNav = zMPrismConstraintLayout2;
        this.listviewCallHistory = pSICallHistoryListview;
        this.panelListViews = frameLayout;
        this.txtEmptyView = textView;
    }

    @NonNull
    public static ZmSipCallHistoryBinding bind(@NonNull View view) {
        // Each step sets id before its lookup, so after any null result id still names the missing
        // view. For example, if the first six views are found but layout_filter is not, the thrown
        // message carries the resource name of layout_filter.
        int id = R.id.btnExitMode;
        ZMPrismButton zMPrismButton = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
        if (zMPrismButton != null) {
            id = R.id.btnListEdit;
            ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
            if (zMPrismTextView != null) {
                id = R.id.btnMore;
                ZMPrismButton zMPrismButton2 = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
                if (zMPrismButton2 != null) {
                    id = R.id.ivAdditional;
                    ZMPrismImageView zMPrismImageView = (ZMPrismImageView) ViewBindings.findChildViewById(view, id);
                    if (zMPrismImageView != null) {
                        id = R.id.ivKeyboard;
                        ZMPrismImageView zMPrismImageView2 = (ZMPrismImageView) ViewBindings.findChildViewById(view, id);
                        if (zMPrismImageView2 != null) {
                            id = R.id.ivMoreNotifier;
                            ZMPrismImageView zMPrismImageView3 = (ZMPrismImageView) ViewBindings.findChildViewById(view, id);
                            if (zMPrismImageView3 != null) {
                                id = R.id.layout_filter;
                                ZMPrismConstraintLayout zMPrismConstraintLayout = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (zMPrismConstraintLayout != null) {
                                    id = R.id.layoutHeaderNewNav;
                                    ZMPrismConstraintLayout zMPrismConstraintLayout2 = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (zMPrismConstraintLayout2 != null) {
                                        id = R.id.listviewCallHistory;
                                        PSICallHistoryListview pSICallHistoryListview = (PSICallHistoryListview) ViewBindings.findChildViewById(view, id);
                                        if (pSICallHistoryListview != null) {
                                            id = R.id.panelListViews;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (frameLayout != null) {
                                                id = R.id.txtEmptyView;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    // The root is cast to ZMPrismLinearLayout only here,
                                                    // after all eleven children are found, so a root of
                                                    // another type throws ClassCastException only when
                                                    // every child is present.
                                                    return new ZmSipCallHistoryBinding((ZMPrismLinearLayout) view, zMPrismButton, zMPrismTextView, zMPrismButton2, zMPrismImageView, zMPrismImageView2, zMPrismImageView3, zMPrismConstraintLayout, zMPrismConstraintLayout2, pSICallHistoryListview, frameLayout, textView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns the integer
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmSipCallHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root itself rather
        // than the parent. viewGroup still supplies the layout params.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_history, viewGroup, false);
        // Attaching by hand needs a non-null viewGroup when attachToParent is true. The
        // one-argument overload passes null together with false.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }
}
