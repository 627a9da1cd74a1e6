/*
 * Finds and holds five children of a LinearLayout-rooted layout: an avatar view, a nested
 * LinearLayout and three common text views. inflate builds the tree and calls bind. bind resolves
 * each child by ID in a set order and constructs the holder only when all five exist; otherwise it
 * throws naming the missing ID. The public fields then give callers direct access without further
 * lookups.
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

public final class ZmConfChatItemPrivateBinding implements ViewBinding {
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
     * Private, so a binding exists only after bind has resolved every child.
     */
    private ZmConfChatItemPrivateBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView, @NonNull LinearLayout linearLayout2, @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtTime) {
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
    public static ZmConfChatItemPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfChatItemPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only provides layout params because attach is false; the root is added
        // to parent only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.zm_conf_chat_item_private, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfChatItemPrivateBinding bind(@NonNull View rootView) {
        // Each step assigns id before its lookup, so a failed check leaves id on that view; for
        // example, a missing txtScreenName after txtMessage was found makes the message name
        // txtScreenName.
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
                            // All five children are non-null here. The cast needs the root to be a
                            // LinearLayout, or it throws ClassCastException.
                            return new ZmConfChatItemPrivateBinding((LinearLayout) rootView, avatarView, linearLayout2, txtMessage, txtScreenName, txtTime);
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported, because later lookups are skipped once a check
        // fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
