/*
 * Binds a user row layout whose LinearLayout root holds an ImageView named iconTick, an AvatarView
 * and a TextView. inflate inflates zm_item_multi_share_user and passes the result to bind, which
 * fetches the three children by id in order. bind returns a binding only when all three are found
 * and throws otherwise, so callers can use each public field without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmItemMultiShareUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconTick;

    @NonNull
    public final AvatarView userAvatar;

    @NonNull
    public final TextView userName;

    private ZmItemMultiShareUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTick,
            @NonNull AvatarView userAvatar, @NonNull TextView userName) {
        this.rootView = rootView;
        this.iconTick = iconTick;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @NonNull
    public static ZmItemMultiShareUserBinding bind(@NonNull View view) {
        // The lookup order is icon_tick, user_avatar, user_name. id is overwritten before each
        // step, so a failure reports the first missing child; if user_avatar is absent, user_name
        // is never searched for.
        int id = R.id.icon_tick;
        ImageView iconTick = (ImageView)ViewBindings.findChildViewById(view, id);
        if(iconTick != null) {
            id = R.id.user_avatar;
            AvatarView userAvatar = (AvatarView)ViewBindings.findChildViewById(view, id);
            if(userAvatar != null) {
                id = R.id.user_name;
                TextView userName = (TextView)ViewBindings.findChildViewById(view, id);
                if(userName != null) {
                    // The LinearLayout cast happens only after all three children exist. A root of
                    // another type surfaces here as ClassCastException rather than as the
                    // missing-view error.
                    return new ZmItemMultiShareUserBinding(((LinearLayout)view), iconTick, userAvatar, userName);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmItemMultiShareUserBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmItemMultiShareUserBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemMultiShareUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate never lets the inflater attach the view itself, so it always gets back the row
        // root to bind. attachToParent true then calls addView, which requires a non-null parent.
        View view = inflater.inflate(R.layout.zm_item_multi_share_user, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ZmItemMultiShareUserBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
