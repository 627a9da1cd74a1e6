/*
 * Finds and holds the same five kinds of children as the private chat item binding, an avatar
 * view, a nested LinearLayout and three common text views, but for its own layout resource. The
 * inflate overloads create that tree and pass it to bind. bind resolves each child by ID in order
 * and builds the holder only when none is missing, so its public fields are always non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfChatItemPublicBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtMessage;
    @NonNull
    public final ZMCommonTextView txtScreenName;
    @NonNull
    public final ZMCommonTextView txtTime;

    /**
     * Private; bind is the only path that creates an instance, after all lookups pass.
     */
    private ZmConfChatItemPublicBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView, @NonNull LinearLayout linearLayout2, @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtTime) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.linearLayout2 = linearLayout2;
        this.txtMessage = txtMessage;
        this.txtScreenName = txtScreenName;
        this.txtTime = txtTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmConfChatItemPublicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfChatItemPublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This inflates a different layout resource from the private variant, but the two must
        // share the same child IDs for bind to succeed.
        View root = inflater.inflate(R.layout.zm_conf_chat_item_public, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfChatItemPublicBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first child not found; if
        // avatarView and linearLayout2 are found but txtMessage is not, the message names
        // txtMessage.
        int id = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 != null) {
                id = R.id.txtMessage;
                ZMCommonTextView txtMessage = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                if (txtMessage != null) {
                    id = R.id.txtScreenName;
                    ZMCommonTextView txtScreenName = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtScreenName != null) {
                        id = R.id.txtTime;
                        ZMCommonTextView txtTime = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTime != null) {
                            // Built only once all five children are found; the root cast throws
                            // ClassCastException if the root is not a LinearLayout.
                            return new ZmConfChatItemPublicBinding((LinearLayout) rootView, avatarView, linearLayout2, txtMessage, txtScreenName, txtTime);
                        }
                    }
                }
            }
        }
        // Thrown after the first null lookup, with id resolved to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
