/*
 * Gives typed access to the zm_raisehand_tip layout, a LinearLayout holding an ImageView and a
 * ZMCommonTextView. bind looks up those two children, and the inflate overloads inflate the layout
 * and pass it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmRaisehandTipBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout content;

    public final ImageView imgRaiseHand;

    public final ZMCommonTextView txtMessage;

    private ZmRaisehandTipBinding(LinearLayout rootView, LinearLayout content, ImageView imgRaiseHand, ZMCommonTextView txtMessage) {
        this.rootView = rootView;
        this.content = content;
        this.imgRaiseHand = imgRaiseHand;
        this.txtMessage = txtMessage;
    }

    public static ZmRaisehandTipBinding bind(View view) {
        // The root is cast before any lookup because the content field is the root view itself. A
        // view that is not a LinearLayout fails with ClassCastException before any children are
        // checked.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.imgRaiseHand;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.txtMessage;
            ZMCommonTextView messageView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
            if (messageView != null) {
                // linearLayout is passed twice, once as the root and once as content, so both
                // fields refer to the same object.
                return new ZmRaisehandTipBinding(linearLayout, linearLayout, imageView, messageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmRaisehandTipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmRaisehandTipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, if any, only provides layout parameters here; it gains the view only when z
        // is true.
        View inflate = layoutInflater.inflate(R.layout.zm_raisehand_tip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
