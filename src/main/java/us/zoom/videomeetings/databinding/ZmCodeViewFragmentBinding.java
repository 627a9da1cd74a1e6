/*
 * Finds and holds seven child views of a layout whose root is a LinearLayout: a RecyclerView, a
 * title bar layout, a nested LinearLayout, a TextView, an ImageButton, an ImageView and a
 * dynamic-size text view. The inflate overloads create the tree and hand it to bind. bind looks up
 * every child by ID in a fixed order and calls the private constructor only after all of them are
 * found, so a binding it returns has no null field. Callers keep the binding and use getRoot to
 * place the tree on screen.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmCodeViewFragmentBinding implements ViewBinding {
    @NonNull
    public final RecyclerView codeView;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final LinearLayout panelTitleRight;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView zmCodeViewBottomContent;
    @NonNull
    public final ImageButton zmCodeViewCloseBtn;
    @NonNull
    public final ImageView zmCodeViewMoreBtn;
    @NonNull
    public final ZMDynTextSizeTextView zmCodeViewTitleName;

    /**
     * Private, so every instance comes from bind after all seven lookups have succeeded.
     */
    private ZmCodeViewFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView codeView, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleRight, @NonNull TextView zmCodeViewBottomContent, @NonNull ImageButton zmCodeViewCloseBtn, @NonNull ImageView zmCodeViewMoreBtn, @NonNull ZMDynTextSizeTextView zmCodeViewTitleName) {
        this.rootView = rootView;
        this.codeView = codeView;
        this.panelTitleBar = panelTitleBar;
        this.panelTitleRight = panelTitleRight;
        this.zmCodeViewBottomContent = zmCodeViewBottomContent;
        this.zmCodeViewCloseBtn = zmCodeViewCloseBtn;
        this.zmCodeViewMoreBtn = zmCodeViewMoreBtn;
        this.zmCodeViewTitleName = zmCodeViewTitleName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmCodeViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCodeViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // without adding the root twice; the addView below does the attaching.
        View root = inflater.inflate(R.layout.zm_code_view_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCodeViewFragmentBinding bind(@NonNull View rootView) {
        // Lookups follow the nesting order, and each one reassigns id first. When a check fails,
        // id names that first missing view; for example, if codeView is found but panelTitleBar is
        // not, id stays R.id.panelTitleBar for the message below.
        int id = R.id.codeView;
        RecyclerView codeView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (codeView != null) {
            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar != null) {
                id = R.id.panelTitleRight;
                LinearLayout panelTitleRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (panelTitleRight != null) {
                    id = R.id.zm_code_view_bottom_content;
                    TextView zmCodeViewBottomContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (zmCodeViewBottomContent != null) {
                        id = R.id.zm_code_view_close_btn;
                        ImageButton zmCodeViewCloseBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (zmCodeViewCloseBtn != null) {
                            id = R.id.zm_code_view_more_btn;
                            ImageView zmCodeViewMoreBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (zmCodeViewMoreBtn != null) {
                                id = R.id.zm_code_view_title_name;
                                ZMDynTextSizeTextView zmCodeViewTitleName = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                                if (zmCodeViewTitleName != null) {
                                    // The cast requires the root to be a LinearLayout; any other
                                    // root type throws ClassCastException here instead of the
                                    // NullPointerException below.
                                    return new ZmCodeViewFragmentBinding((LinearLayout) rootView, codeView, panelTitleBar, panelTitleRight, zmCodeViewBottomContent, zmCodeViewCloseBtn, zmCodeViewMoreBtn, zmCodeViewTitleName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Later views are never searched, so each call
        // reports one missing ID, resolved to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
