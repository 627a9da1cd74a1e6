/*
 * Wraps a layout whose root is itself the disk-full alert view, a ZMAlertView; no child is looked
 * up by ID, so the binding's only content is the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

public final class ZmMmChatsListDiskFullAlertViewBinding implements ViewBinding {

    @NonNull
    private final ZMAlertView rootView;

    private ZmMmChatsListDiskFullAlertViewBinding(@NonNull ZMAlertView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ZmMmChatsListDiskFullAlertViewBinding bind(@NonNull View rootView) {
        // bind checks only that the root is non-null, throwing NullPointerException with the
        // message "rootView" otherwise; the cast then throws ClassCastException for any root that
        // is not a ZMAlertView.
        if (rootView != null) {
            return new ZmMmChatsListDiskFullAlertViewBinding((ZMAlertView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmMmChatsListDiskFullAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListDiskFullAlertViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens by hand below and needs a non-null
        // parent.
        View rootView = inflater.inflate(R.layout.zm_mm_chats_list_disk_full_alert_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMAlertView getRoot() {
        return this.rootView;
    }
}
