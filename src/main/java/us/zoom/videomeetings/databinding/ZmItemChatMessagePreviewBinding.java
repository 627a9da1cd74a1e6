/*
 * Binds the chat message preview layout, a FrameLayout root holding two text views, an image and a
 * delete image view, to typed fields. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass a root inflated elsewhere to bind directly.
 * bind looks up each child by id in a fixed order and throws an exception naming the first id it
 * cannot find, so a returned instance holds all four views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Instances come only from bind through the private constructor, so holding one means every child
 * lookup succeeded.
 */
public final class ZmItemChatMessagePreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView chatMsgDes;

    @NonNull
    public final TextView chatMsgTitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatImageView ivDelete;

    private ZmItemChatMessagePreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView chatMsgDes,
            @NonNull TextView chatMsgTitle, @NonNull ImageView icon,
            @NonNull AppCompatImageView ivDelete) {
        this.rootView = rootView;
        this.chatMsgDes = chatMsgDes;
        this.chatMsgTitle = chatMsgTitle;
        this.icon = icon;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemChatMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemChatMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself; with true it would return the
        // parent, which bind could not use. Attaching is done by the branch below instead.
        View root = inflater.inflate(R.layout.zm_item_chat_message_preview, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmItemChatMessagePreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it still holds the id that
        // failed; if chatMsgTitle is absent, the message names chatMsgTitle and the icon and
        // iv_delete lookups never run.
        missingId: {
            id = R.id.chatMsgDes;
            TextView chatMsgDes = ViewBindings.findChildViewById(rootView, id);
            if (chatMsgDes == null) {
                break missingId;
            }

            id = R.id.chatMsgTitle;
            TextView chatMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatMsgTitle == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new ZmItemChatMessagePreviewBinding((FrameLayout) rootView, chatMsgDes,
                    chatMsgTitle, icon, ivDelete);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
