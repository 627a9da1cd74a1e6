/*
 * Binds the zm_chat_input_text_menus layout and exposes four image buttons found under its root.
 * inflate adds the layout's views directly to a required parent and then passes that parent to
 * bind, so the parent becomes the binding's root. bind looks up the four ids in a fixed order and
 * throws NullPointerException naming the first one it cannot find, so a returned binding never has
 * a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmChatInputTextMenusBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton emojiPanelBtn;

    @NonNull
    public final ImageButton mentionPanelBtn;

    @NonNull
    public final ImageButton moreMenuBtn;

    @NonNull
    public final ImageButton richTextPanelBtn;

    private ZmChatInputTextMenusBinding(@NonNull View rootView,
            @NonNull ImageButton emojiPanelBtn, @NonNull ImageButton mentionPanelBtn,
            @NonNull ImageButton moreMenuBtn, @NonNull ImageButton richTextPanelBtn) {
        this.rootView = rootView;
        this.emojiPanelBtn = emojiPanelBtn;
        this.mentionPanelBtn = mentionPanelBtn;
        this.moreMenuBtn = moreMenuBtn;
        this.richTextPanelBtn = richTextPanelBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload, and it always attaches, because the binding's root is the
     * parent itself.
     */
    @NonNull
    public static ZmChatInputTextMenusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails early with the argument name instead of failing inside LayoutInflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, inflate attaches the views and returns parent. That return value
        // is not used here because parent is passed straight to bind.
        inflater.inflate(R.layout.zm_chat_input_text_menus, parent);
        return bind(parent);
    }

    /**
     * Works on any view that contains the four ids. rootView is kept without a cast, so its type
     * is not restricted.
     */
    @NonNull
    public static ZmChatInputTextMenusBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the first missing view.
        int id;
        missingId: {
            // Lookups stop at the first missing id. For example, a missing moreMenuBtn means
            // richTextPanelBtn is never looked up.
            id = R.id.emojiPanelBtn;
            ImageButton emojiPanelBtn = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanelBtn == null) {
                break missingId;
            }

            id = R.id.mentionPanelBtn;
            ImageButton mentionPanelBtn = ViewBindings.findChildViewById(rootView, id);
            if (mentionPanelBtn == null) {
                break missingId;
            }

            id = R.id.moreMenuBtn;
            ImageButton moreMenuBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuBtn == null) {
                break missingId;
            }

            id = R.id.richTextPanelBtn;
            ImageButton richTextPanelBtn = ViewBindings.findChildViewById(rootView, id);
            if (richTextPanelBtn == null) {
                break missingId;
            }

            // Reached only after all four buttons are found, so no field of the result is null.
            return new ZmChatInputTextMenusBinding(rootView, emojiPanelBtn, mentionPanelBtn,
                    moreMenuBtn, richTextPanelBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
