/*
 * Wraps the number list-item layout, whose linear-layout root holds a required name text view and
 * a required number text view. inflate builds the view tree and delegates to bind, which checks
 * tvName then tvNumber and either returns the holder or throws for the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingListItemNumberBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismTextView tvName;

    @NonNull
    public final ZMPrismTextView tvNumber;

    private ZmSettingListItemNumberBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismTextView tvName, @NonNull ZMPrismTextView tvNumber) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingListItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params, so whoever adds it
        // to a container later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingListItemNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_setting_list_item_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingListItemNumberBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.tvName;
            ZMPrismTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            ZMPrismTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // The unchecked cast requires the layout's root to be a ZMPrismLinearLayout; another
            // root type throws ClassCastException even though both children were found.
            return new ZmSettingListItemNumberBinding((ZMPrismLinearLayout) rootView, tvName, tvNumber);
        }
        // Example: a layout missing both children reports only tvName, since tvName is checked
        // first and the break skips the tvNumber lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
