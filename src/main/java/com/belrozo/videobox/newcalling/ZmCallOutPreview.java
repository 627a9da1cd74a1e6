package com.belrozo.videobox.newcalling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

/**
 * The preview of the call-out screen: the avatar of the one being called, from the screen name and avatar path
 * the screen hands in.
 */
public class ZmCallOutPreview extends FrameLayout {

    @NonNull
    private final AvatarView avatarView;

    public ZmCallOutPreview(@NonNull Context context) {
        this(context, null);
    }

    public ZmCallOutPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        avatarView = new AvatarView(context);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the avatar of {@code screenName}: the image at {@code avatarPath} when there is one, else the name. */
    public void update(@Nullable String screenName, @Nullable String avatarPath) {
        avatarView.show(new AvatarView.AvatarInfo(0, true).setNameAndPath(screenName, avatarPath));
    }

    /** Drops the avatar shown. */
    public void release() {
        avatarView.show(null);
    }
}
