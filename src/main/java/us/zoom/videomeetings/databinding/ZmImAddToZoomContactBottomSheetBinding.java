/*
 * Binds a bottom-sheet layout whose root is a NestedScrollView, exposing a send button and three
 * text views for a contact's name, email and a description. inflate creates the tree, and bind
 * requires all four children, throwing a NullPointerException with the resource name of the first
 * missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmImAddToZoomContactBottomSheetBinding implements ViewBinding {
    /**
     * bind casts the passed view to NestedScrollView, so a view of another type fails with
     * ClassCastException.
     */
    private final NestedScrollView rootView;

    public final Button btnSend;

    public final TextView textContactEmail;

    public final TextView textContactName;

    public final TextView textDesc;

    private ZmImAddToZoomContactBottomSheetBinding(NestedScrollView rootView, Button btnSend, TextView textContactEmail, TextView textContactName, TextView textDesc) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.textContactEmail = textContactEmail;
        this.textContactName = textContactName;
        this.textDesc = textDesc;
    }

    /**
     * A missing btnSend falls through to the throw with id still holding its initial value, while
     * each later miss sets id explicitly. Example: btnSend and textContactEmail are found but
     * textContactName is missing, so textDesc is never searched and the message names
     * textContactName.
     */
    public static ZmImAddToZoomContactBottomSheetBinding bind(View view) {
        int id = R.id.btnSend;
        Button btnSend = (Button)ViewBindings.findChildViewById(view, id);
        if (btnSend != null) {
            TextView textContactEmail = (TextView)ViewBindings.findChildViewById(view, R.id.textContactEmail);
            if (textContactEmail != null) {
                TextView textContactName = (TextView)ViewBindings.findChildViewById(view, R.id.textContactName);
                if (textContactName != null) {
                    TextView textDesc = (TextView)ViewBindings.findChildViewById(view, R.id.textDesc);
                    if (textDesc != null)
                        return new ZmImAddToZoomContactBottomSheetBinding((NestedScrollView)view, btnSend, textContactEmail, textContactName, textDesc);
                    id = R.id.textDesc;
                } else {
                    id = R.id.textContactName;
                }
            } else {
                id = R.id.textContactEmail;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ZmImAddToZoomContactBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true calls parent.addView directly, so it needs a non-null parent.
     */
    public static ZmImAddToZoomContactBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_im_add_to_zoom_contact_bottom_sheet, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
