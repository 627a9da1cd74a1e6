/*
 * Gives typed access to an inflated action menu item whose root is a LinearLayout holding one text
 * view button. The inflate overloads create the root and pass it to bind. bind finds that text
 * view by ID and builds the binding, or throws a NullPointerException naming the ID when it is
 * absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmZrNormalActionMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView openOnDeviceBtn;

    private ZmZrNormalActionMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView openOnDeviceBtn) {
        this.rootView = rootView;
        this.openOnDeviceBtn = openOnDeviceBtn;
    }

    @NonNull
    public static ZmZrNormalActionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmZrNormalActionMenuItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmZrNormalActionMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToParent false only borrows its layout params. The view is
        // added below on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_zr_normal_action_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmZrNormalActionMenuItemBinding.bind(root);
    }

    @NonNull
    public static ZmZrNormalActionMenuItemBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.open_on_device_btn;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            // The cast to LinearLayout runs only once the child is found, so a root of another
            // type fails here with ClassCastException.
            return new ZmZrNormalActionMenuItemBinding((LinearLayout)rootView, textView);
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
