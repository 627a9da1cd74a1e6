/*
 * Collects a sheet layout's cancel button, subtitle text and view-request button into final
 * fields. inflate builds the tree and always calls bind. bind checks the three IDs in order,
 * returns a fully filled binding when all are present, and otherwise throws an exception naming
 * the first missing ID. The root is kept separately and returned by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmPendingContactSheetBinding implements ViewBinding {
    /**
     * The LinearLayout root of the sheet, exposed only through getRoot.
     */
    private final LinearLayout rootView;
    public final Button cancelBtn;
    public final TextView subTitleTxt;
    public final Button viewRequestBtn;

    private ZmMmPendingContactSheetBinding(LinearLayout rootView, Button cancelBtn, TextView subTitleTxt,
            Button viewRequestBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.subTitleTxt = subTitleTxt;
        this.viewRequestBtn = viewRequestBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMmPendingContactSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then optionally calls addView, so the parent is used for layout
     * parameters even when attachToParent is false. The one-argument overload passes a null parent
     * and false, which avoids addView on null.
     */
    public static ZmMmPendingContactSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_pending_contact_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmPendingContactSheetBinding bind(View rootView) {
        // Writing id before every lookup lets the throw below report the exact missing view after
        // a break.
        int id;
        missingId: {
            id = R.id.cancelBtn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.subTitleTxt;
            TextView subTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTxt == null) {
                break missingId;
            }

            id = R.id.viewRequestBtn;
            Button viewRequestBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewRequestBtn == null) {
                break missingId;
            }

            // All three lookups succeeded, so only the cast of the root to LinearLayout can still
            // fail here.
            return new ZmMmPendingContactSheetBinding((LinearLayout) rootView, cancelBtn, subTitleTxt, viewRequestBtn);
        }
        // getResourceName converts the integer ID into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
