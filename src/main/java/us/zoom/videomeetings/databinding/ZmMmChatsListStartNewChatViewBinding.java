/*
 * Binds the start-new-chat layout: a LinearLayout root with one required Button that is looked up
 * by id. inflate builds the tree, optionally adds it to a parent, and then delegates to bind. bind
 * either returns a binding holding both references or throws a NullPointerException that names the
 * missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmChatsListStartNewChatViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnStartNewChat;

    private ZmMmChatsListStartNewChatViewBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnStartNewChat) {
        this.rootView = rootView;
        this.btnStartNewChat = btnStartNewChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmChatsListStartNewChatViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListStartNewChatViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root that bind needs, not the parent. The
        // parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.zm_mm_chats_list_start_new_chat_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmChatsListStartNewChatViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single failure exit. id keeps the value last looked up, so
        // after the break the message names the view that was not found.
        missingId: {
            id = R.id.btn_start_new_chat;
            Button btnStartNewChat = ViewBindings.findChildViewById(rootView, id);
            if (btnStartNewChat == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException rather than
            // with the missing-view error, and only after the button was found.
            return new ZmMmChatsListStartNewChatViewBinding((LinearLayout) rootView,
                    btnStartNewChat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
