/*
 * Binds the zm_imview_large layout, which is inflated into a parent the caller supplies; that
 * parent becomes the root. bind looks up eight views in a fixed order. For panelLeft it finds the
 * view by ID and then binds it with ZmImviewLeftBinding, so that part is exposed as a nested
 * binding rather than a plain view. The first missing ID ends the lookup with an exception naming
 * it, and the binding is built only after every view is found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmImviewLargeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarView avatarViewRight;

    @NonNull
    public final Button btnReturnToConf2;

    /**
     * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout panelChat;

    @NonNull
    public final LinearLayout panelChatParent;

    /**
     * A nested binding whose root is the view with ID panelLeft, giving typed access to that
     * part's own children.
     */
    @NonNull
    public final ZmImviewLeftBinding panelLeft;

    @NonNull
    public final FrameLayout panelMeeting;

    @NonNull
    public final LinearLayout panelRight;

    private ZmImviewLargeBinding(@NonNull View rootView, @NonNull AvatarView avatarViewRight,
            @NonNull Button btnReturnToConf2, @NonNull View divider,
            @NonNull FrameLayout panelChat, @NonNull LinearLayout panelChatParent,
            @NonNull ZmImviewLeftBinding panelLeft, @NonNull FrameLayout panelMeeting,
            @NonNull LinearLayout panelRight) {
        this.rootView = rootView;
        this.avatarViewRight = avatarViewRight;
        this.btnReturnToConf2 = btnReturnToConf2;
        this.divider = divider;
        this.panelChat = panelChat;
        this.panelChatParent = panelChatParent;
        this.panelLeft = panelLeft;
        this.panelMeeting = panelMeeting;
        this.panelRight = panelRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImviewLargeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The views are added straight into parent, so a null parent is rejected with a named
        // message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The non-null root makes inflate attach the layout to parent, and parent is then bound as
        // the root.
        inflater.inflate(R.layout.zm_imview_large, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmImviewLargeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so the message after the block names the view
        // that failed.
        missingId: {
            id = R.id.avatarViewRight;
            AvatarView avatarViewRight = ViewBindings.findChildViewById(rootView, id);
            if (avatarViewRight == null) {
                break missingId;
            }

            id = R.id.btnReturnToConf2;
            Button btnReturnToConf2 = ViewBindings.findChildViewById(rootView, id);
            if (btnReturnToConf2 == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.panelChat;
            FrameLayout panelChat = ViewBindings.findChildViewById(rootView, id);
            if (panelChat == null) {
                break missingId;
            }

            id = R.id.panelChatParent;
            LinearLayout panelChatParent = ViewBindings.findChildViewById(rootView, id);
            if (panelChatParent == null) {
                break missingId;
            }

            id = R.id.panelLeft;
            // Looked up as a plain View and null-checked here, so a missing panelLeft goes through
            // the same missing-ID message as the other views.
            View panelLeft = ViewBindings.findChildViewById(rootView, id);
            if (panelLeft == null) {
                break missingId;
            }
            // Runs before panelMeeting and panelRight are checked, so any exception from
            // ZmImviewLeftBinding.bind propagates directly instead of producing the message below.
            // If panelMeeting is then missing, this nested binding has already been built and is
            // discarded when the block is left.
            ZmImviewLeftBinding binding_panelLeft = ZmImviewLeftBinding.bind(panelLeft);

            id = R.id.panelMeeting;
            FrameLayout panelMeeting = ViewBindings.findChildViewById(rootView, id);
            if (panelMeeting == null) {
                break missingId;
            }

            id = R.id.panelRight;
            LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
            if (panelRight == null) {
                break missingId;
            }

            // rootView is passed without a cast, so any parent view type works as the root.
            return new ZmImviewLargeBinding(rootView, avatarViewRight, btnReturnToConf2, divider,
                    panelChat, panelChatParent, binding_panelLeft, panelMeeting, panelRight);
        }
        // Reached only through a break; getResourceName gives the readable name of the ID that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
