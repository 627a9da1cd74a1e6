/*
 * Holds typed references to the views of one inflated row layout: a LinearLayout root containing
 * an ImageView and a ZMCommonTextView. A caller either calls inflate, which inflates the layout
 * and hands its root to bind, or calls bind directly on a view that was already inflated. bind
 * looks up each child by id and fails fast if any child is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemInvitePhoneAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ZMCommonTextView txtScreenName;

    private ZmItemInvitePhoneAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView,
            @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.txtScreenName = txtScreenName;
    }

    @NonNull
    public static ZmItemInvitePhoneAddressBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the exception at the end names the first child
        // that was not found. For example, if avatarView exists but txtScreenName does not, id
        // holds R.id.txtScreenName when the throw runs.
        int id = R.id.avatarView;
        ImageView avatarView = (ImageView)ViewBindings.findChildViewById(view, id);
        if(avatarView != null) {
            id = R.id.txtScreenName;
            ZMCommonTextView txtScreenName = (ZMCommonTextView)ViewBindings.findChildViewById(view, id);
            if(txtScreenName != null) {
                return new ZmItemInvitePhoneAddressBinding(((LinearLayout)view), avatarView, txtScreenName);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmItemInvitePhoneAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmItemInvitePhoneAddressBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemInvitePhoneAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without attaching the row. Attaching happens only through addView below, so
        // parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.zm_item_invite_phone_address, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ZmItemInvitePhoneAddressBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
