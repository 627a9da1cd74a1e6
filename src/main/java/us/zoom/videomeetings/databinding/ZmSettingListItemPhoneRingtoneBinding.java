/*
 * Binds the phone ringtone list-item layout, whose linear-layout root contains a content container
 * and three text views for name, number and ringtone. inflate feeds the freshly built root to
 * bind. bind resolves the four required children in declaration order and builds the holder only
 * when all of them are present; otherwise it throws with the missing id's resource name.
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

public final class ZmSettingListItemPhoneRingtoneBinding implements ViewBinding {
    /**
     * Private, and typed as the layout's root class; getRoot returns it with this narrower type as
     * a covariant override of the ViewBinding method.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismLinearLayout linearContent;

    @NonNull
    public final ZMPrismTextView tvName;

    @NonNull
    public final ZMPrismTextView tvNumber;

    @NonNull
    public final ZMPrismTextView tvRingtone;

    /**
     * Private: only bind calls it, and only with views it has already checked for null.
     */
    private ZmSettingListItemPhoneRingtoneBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismLinearLayout linearContent, @NonNull ZMPrismTextView tvName, @NonNull ZMPrismTextView tvNumber, @NonNull ZMPrismTextView tvRingtone) {
        this.rootView = rootView;
        this.linearContent = linearContent;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvRingtone = tvRingtone;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingListItemPhoneRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingListItemPhoneRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_setting_list_item_phone_ringtone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingListItemPhoneRingtoneBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.linearContent;
            // findChildViewById searches the root's descendants, not the root itself, so these ids
            // must sit on child views in the layout.
            ZMPrismLinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
            if (linearContent == null) {
                break missingId;
            }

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

            id = R.id.tvRingtone;
            ZMPrismTextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
            if (tvRingtone == null) {
                break missingId;
            }

            return new ZmSettingListItemPhoneRingtoneBinding((ZMPrismLinearLayout) rootView, linearContent, tvName,
                    tvNumber, tvRingtone);
        }
        // Reached only by a break. If tvRingtone alone is missing, the three views already found
        // are dropped and the message names the tvRingtone id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
