/*
 * Binds the zm_layout_anno_dialog layout, whose FrameLayout root holds two ZMCommonTextView
 * children. inflate builds the tree and calls bind, which resolves both ids and constructs the
 * holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmLayoutAnnoDialogBinding implements ViewBinding {
    public final ZMCommonTextView idWbDialogIcon;
    public final ZMCommonTextView idWbDialogTitle;
    private final FrameLayout rootView;

    private ZmLayoutAnnoDialogBinding(FrameLayout frameLayout, ZMCommonTextView commonTextView, ZMCommonTextView commonTextView2) {
        this.rootView = frameLayout;
        this.idWbDialogIcon = commonTextView;
        this.idWbDialogTitle = commonTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ZmLayoutAnnoDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent contributes layout parameters only; attachment happens here when z is true, and
     * viewGroup must then be non-null.
     */
    public static ZmLayoutAnnoDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_layout_anno_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The id_wb_dialog_icon lookup runs first, so it is the one reported if both children are
     * missing.
     */
    public static ZmLayoutAnnoDialogBinding bind(View view) {
        int i = R.id.id_wb_dialog_icon;
        ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
        if (commonTextView != null) {
            i = R.id.id_wb_dialog_title;
            ZMCommonTextView commonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
            if (commonTextView2 != null) {
                // The root is cast to FrameLayout, so a layout with a different root type fails
                // here with ClassCastException.
                return new ZmLayoutAnnoDialogBinding((FrameLayout) view, commonTextView, commonTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
