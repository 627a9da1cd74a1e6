/*
 * Wraps the zm_dailog_msg_txt_view layout, whose LinearLayout root holds one required message text
 * view. bind finds that view by id, and inflate builds the layout before binding it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmDailogMsgTxtViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtMsg;

    private ZmDailogMsgTxtViewBinding(@NonNull LinearLayout linearLayout, @NonNull ZMCommonTextView zMCommonTextView) {
        this.rootView = linearLayout;
        this.txtMsg = zMCommonTextView;
    }

    @NonNull
    public static ZmDailogMsgTxtViewBinding bind(@NonNull View view) {
        // The only required child; if no view with this id is found under the root, the exception
        // names it through getResourceName.
        int i = R.id.txtMsg;
        ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
        if (zMCommonTextView != null) {
            // Casting the root means this layout's root must be a LinearLayout; any other root
            // type throws ClassCastException.
            return new ZmDailogMsgTxtViewBinding((LinearLayout) view, zMCommonTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDailogMsgTxtViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDailogMsgTxtViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is deferred to the explicit addView below, so layout params still come from
        // viewGroup. attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.zm_dailog_msg_txt_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
