/*
 * Binds a layout with a LinearLayout root and three text views for message, privacy and terms
 * text. The inflate overloads inflate the layout and call bind, which requires all three children
 * and throws on the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmGdprLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ZMCommonTextView txtMessage;

    public final ZMCommonTextView txtPrivacy;

    public final ZMCommonTextView txtTerms;

    private ZmGdprLayoutBinding(LinearLayout rootView, ZMCommonTextView txtMessage, ZMCommonTextView txtPrivacy, ZMCommonTextView txtTerms) {
        this.rootView = rootView;
        this.txtMessage = txtMessage;
        this.txtPrivacy = txtPrivacy;
        this.txtTerms = txtTerms;
    }

    /**
     * id starts as txtMessage's id, so when that first lookup fails, control falls straight to the
     * throw without an else branch. Each later failure overwrites id with the child that was
     * missing. Example: message and privacy are found but terms is absent, so the message names
     * txtTerms.
     */
    public static ZmGdprLayoutBinding bind(View view) {
        int id = R.id.txtMessage;
        ZMCommonTextView txtMessage = (ZMCommonTextView)ViewBindings.findChildViewById(view, id);
        if (txtMessage != null) {
            ZMCommonTextView txtPrivacy = (ZMCommonTextView)ViewBindings.findChildViewById(view, R.id.txtPrivacy);
            if (txtPrivacy != null) {
                ZMCommonTextView txtTerms = (ZMCommonTextView)ViewBindings.findChildViewById(view, R.id.txtTerms);
                if (txtTerms != null)
                    return new ZmGdprLayoutBinding((LinearLayout)view, txtMessage, txtPrivacy, txtTerms);
                id = R.id.txtTerms;
            } else {
                id = R.id.txtPrivacy;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ZmGdprLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called directly.
     */
    public static ZmGdprLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_gdpr_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
