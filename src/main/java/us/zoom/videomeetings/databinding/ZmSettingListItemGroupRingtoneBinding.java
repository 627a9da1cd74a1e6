/*
 * Inflates the group ringtone list-item layout and holds its linear-layout root plus six required
 * child views in one object with final fields. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and either passes them all to the private constructor or
 * throws a NullPointerException naming the first id it could not find, so a holder never exists
 * with a missing view.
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

public final class ZmSettingListItemGroupRingtoneBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismLinearLayout linearCallbackRingtone;

    @NonNull
    public final ZMPrismLinearLayout linearGroupName;

    @NonNull
    public final ZMPrismLinearLayout linearRingtone;

    @NonNull
    public final ZMPrismTextView tvCallbackRingtone;

    @NonNull
    public final ZMPrismTextView tvGroupInfo;

    @NonNull
    public final ZMPrismTextView tvRingtone;

    private ZmSettingListItemGroupRingtoneBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismLinearLayout linearCallbackRingtone, @NonNull ZMPrismLinearLayout linearGroupName, @NonNull ZMPrismLinearLayout linearRingtone, @NonNull ZMPrismTextView tvCallbackRingtone, @NonNull ZMPrismTextView tvGroupInfo, @NonNull ZMPrismTextView tvRingtone) {
        this.rootView = rootView;
        this.linearCallbackRingtone = linearCallbackRingtone;
        this.linearGroupName = linearGroupName;
        this.linearRingtone = linearRingtone;
        this.tvCallbackRingtone = tvCallbackRingtone;
        this.tvGroupInfo = tvGroupInfo;
        this.tvRingtone = tvRingtone;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingListItemGroupRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingListItemGroupRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, even when a parent is given: the parent only lends
        // layout params. Attaching is done by hand below because an attaching inflate returns the
        // parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.zm_setting_list_item_group_ringtone, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingListItemGroupRingtoneBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // A null lookup breaks out of this labeled block to the error path after it and skips the
        // later lookups; the return inside is the only way out on success.
        missingId: {
            id = R.id.linearCallbackRingtone;
            ZMPrismLinearLayout linearCallbackRingtone = ViewBindings.findChildViewById(rootView, id);
            if (linearCallbackRingtone == null) {
                break missingId;
            }

            id = R.id.linearGroupName;
            ZMPrismLinearLayout linearGroupName = ViewBindings.findChildViewById(rootView, id);
            if (linearGroupName == null) {
                break missingId;
            }

            id = R.id.linearRingtone;
            ZMPrismLinearLayout linearRingtone = ViewBindings.findChildViewById(rootView, id);
            if (linearRingtone == null) {
                break missingId;
            }

            id = R.id.tvCallbackRingtone;
            ZMPrismTextView tvCallbackRingtone = ViewBindings.findChildViewById(rootView, id);
            if (tvCallbackRingtone == null) {
                break missingId;
            }

            id = R.id.tvGroupInfo;
            ZMPrismTextView tvGroupInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupInfo == null) {
                break missingId;
            }

            id = R.id.tvRingtone;
            ZMPrismTextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
            if (tvRingtone == null) {
                break missingId;
            }

            return new ZmSettingListItemGroupRingtoneBinding((ZMPrismLinearLayout) rootView, linearCallbackRingtone,
                    linearGroupName, linearRingtone, tvCallbackRingtone, tvGroupInfo, tvRingtone);
        }
        // Example: if linearCallbackRingtone and linearGroupName exist but linearRingtone does
        // not, id was last set to R.id.linearRingtone. The message then ends with its full
        // resource name, of the form package:id/linearRingtone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
