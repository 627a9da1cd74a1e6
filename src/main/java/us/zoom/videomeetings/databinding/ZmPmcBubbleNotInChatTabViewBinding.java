/*
 * Holds typed references to a LinearLayout root and two Button children of one layout resource.
 * Either inflate overload builds the tree and delegates to bind. bind resolves btnGoToChat and
 * then btnGot by id and throws on the first absent one, so a returned instance has no null fields.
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

public final class ZmPmcBubbleNotInChatTabViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGoToChat;

    @NonNull
    public final Button btnGot;

    private ZmPmcBubbleNotInChatTabViewBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnGoToChat, @NonNull Button btnGot) {
        this.rootView = rootView;
        this.btnGoToChat = btnGoToChat;
        this.btnGot = btnGot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmcBubbleNotInChatTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPmcBubbleNotInChatTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately lets the root take parent-derived
        // layout params even when it is not attached. attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.zm_pmc_bubble_not_in_chat_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPmcBubbleNotInChatTabViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides the error: with both buttons missing, only btnGoToChat is reported,
        // because the first break skips the second lookup.
        missingId: {
            id = R.id.btnGoToChat;
            Button btnGoToChat = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToChat == null) {
                break missingId;
            }

            id = R.id.btnGot;
            Button btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ZmPmcBubbleNotInChatTabViewBinding((LinearLayout) rootView, btnGoToChat,
                    btnGot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
