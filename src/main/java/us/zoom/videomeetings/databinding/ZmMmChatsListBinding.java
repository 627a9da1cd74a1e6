/*
 * Binds the chat-list screen layout, whose ZmTrackLinearLayout root holds a title bar with left
 * and right panels, search, new-chat and plus buttons, the user's avatar and presence views, a
 * connection alert panel, the chat list itself and three view stubs. inflate produces the root
 * from the layout resource and passes it to bind, which resolves fourteen children in a fixed
 * order through nested null checks and throws at the first missing one. An instance therefore
 * exists only when all fourteen are present, and each field then holds a non-null reference for
 * the life of the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.ZmTrackLinearLayout;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.MMChatListRecyclerView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmMmChatsListBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView btnAicPlus;

    @NonNull
    public final ImageButton btnNewChat;

    @NonNull
    public final ImageButton btnSearch;

    @NonNull
    public final MMChatListRecyclerView chatsListView;

    /**
     * A ViewStub, not the alert it may inflate; once the stub is inflated it is removed from the
     * hierarchy, yet this final field still refers to the stub, so the inflated view must be
     * reached through inflate's return value or its own ID.
     */
    @NonNull
    public final ViewStub diskFullAlertViewStub;

    @NonNull
    public final IMMMConnectAlertView panelConnectionAlert;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ConstraintLayout panelTitleLeft;

    @NonNull
    public final LinearLayout panelTitleRight;

    /**
     * Same stub rule as diskFullAlertViewStub: a ViewStub can be inflated only once, and the field
     * never switches to the inflated view.
     */
    @NonNull
    public final ViewStub personalNoteViewStub;

    /**
     * Likewise a stub, bound in its uninflated form.
     */
    @NonNull
    public final ViewStub startNewChatViewStub;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final AvatarView userAvatarView;

    @NonNull
    public final IMPresenceStateView userImgPresence;

    /**
     * Typed as ZmTrackLinearLayout so getRoot returns that type without a cast; bind's cast throws
     * ClassCastException when the root is any other type.
     */
    @NonNull
    private final ZmTrackLinearLayout rootView;

    /**
     * The argument order in bind's constructor call must match this list; several parameters share
     * a type, such as two ImageButtons and three ViewStubs, so a mismatch compiles yet binds the
     * wrong view.
     */
    private ZmMmChatsListBinding(@NonNull ZmTrackLinearLayout rootView, @NonNull AppCompatImageView btnAicPlus, @NonNull ImageButton btnNewChat, @NonNull ImageButton btnSearch, @NonNull MMChatListRecyclerView chatsListView, @NonNull ViewStub diskFullAlertViewStub, @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ConstraintLayout panelTitleLeft, @NonNull LinearLayout panelTitleRight, @NonNull ViewStub personalNoteViewStub, @NonNull ViewStub startNewChatViewStub, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull AvatarView userAvatarView, @NonNull IMPresenceStateView userImgPresence) {
        this.rootView = rootView;
        this.btnAicPlus = btnAicPlus;
        this.btnNewChat = btnNewChat;
        this.btnSearch = btnSearch;
        this.chatsListView = chatsListView;
        this.diskFullAlertViewStub = diskFullAlertViewStub;
        this.panelConnectionAlert = panelConnectionAlert;
        this.panelTitleBar = panelTitleBar;
        this.panelTitleLeft = panelTitleLeft;
        this.panelTitleRight = panelTitleRight;
        this.personalNoteViewStub = personalNoteViewStub;
        this.startNewChatViewStub = startNewChatViewStub;
        this.txtTitle = txtTitle;
        this.userAvatarView = userAvatarView;
        this.userImgPresence = userImgPresence;
    }

    @NonNull
    public static ZmMmChatsListBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress; if the first ten lookups succeed and
        // startNewChatViewStub is missing, id is R.id.startNewChatViewStub at the throw and the
        // message names it. Lookup order therefore decides which ID is reported when several are
        // missing: only the first in this order appears.
        int id = R.id.btnAicPlus;
        AppCompatImageView btnAicPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnAicPlus != null) {
            id = R.id.btnNewChat;
            ImageButton btnNewChat = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNewChat != null) {
                id = R.id.btnSearch;
                ImageButton btnSearch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (btnSearch != null) {
                    id = R.id.chatsListView;
                    // Each cast throws ClassCastException if the view with this ID is of another
                    // class, rather than yielding null.
                    MMChatListRecyclerView chatsListView = (MMChatListRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (chatsListView != null) {
                        id = R.id.diskFullAlertViewStub;
                        ViewStub diskFullAlertViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                        if (diskFullAlertViewStub != null) {
                            id = R.id.panelConnectionAlert;
                            IMMMConnectAlertView panelConnectionAlert = (IMMMConnectAlertView) ViewBindings.findChildViewById(rootView, id);
                            if (panelConnectionAlert != null) {
                                id = R.id.panelTitleBar;
                                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
                                if (panelTitleBar != null) {
                                    id = R.id.panelTitleLeft;
                                    ConstraintLayout panelTitleLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (panelTitleLeft != null) {
                                        id = R.id.panelTitleRight;
                                        LinearLayout panelTitleRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (panelTitleRight != null) {
                                            id = R.id.personalNoteViewStub;
                                            ViewStub personalNoteViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                            if (personalNoteViewStub != null) {
                                                id = R.id.startNewChatViewStub;
                                                ViewStub startNewChatViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                                if (startNewChatViewStub != null) {
                                                    id = R.id.txtTitle;
                                                    ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (txtTitle != null) {
                                                        id = R.id.userAvatarView;
                                                        AvatarView userAvatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
                                                        if (userAvatarView != null) {
                                                            id = R.id.userImgPresence;
                                                            IMPresenceStateView userImgPresence = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
                                                            if (userImgPresence != null) {
                                                                return new ZmMmChatsListBinding((ZmTrackLinearLayout) rootView, btnAicPlus, btnNewChat, btnSearch, chatsListView, diskFullAlertViewStub, panelConnectionAlert, panelTitleBar, panelTitleLeft, panelTitleRight, personalNoteViewStub, startNewChatViewStub, txtTitle, userAvatarView, userImgPresence);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the int id to its "package:type/name" form, so the message
        // carries a readable ID rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmMmChatsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false even when attaching, so LayoutInflater uses
        // parent only for layout params and returns the inflated root; it is then added to parent
        // by hand.
        View rootView = inflater.inflate(R.layout.zm_mm_chats_list, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true; parent must then be non-null.
            parent.addView(rootView);
        }
        // bind runs after attaching, but its lookups start at the inflated root, so attaching
        // first does not change what they find.
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZmTrackLinearLayout getRoot() {
        // Returns the root passed to bind, not any parent it was attached to.
        return this.rootView;
    }
}
