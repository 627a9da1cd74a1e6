/*
 * Binds one row of the chat list: a LinearLayout root with an avatar, a session title view, four
 * text views, three image views, a shared_space_layer layout, a plain unreadBubble view and two
 * view stubs. inflate turns the layout resource into a root and passes it to bind, which looks up
 * thirteen children in a fixed order and throws at the first absent one, naming its ID. Only when
 * all thirteen are found does the private constructor run, so every field on an instance is
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

public final class ZmMmChatsListItemBinding implements ViewBinding {

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imgBell;

    @NonNull
    public final ImageView imgE2EFlag;

    @NonNull
    public final ImageView imgErrorMessage;

    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

    @NonNull
    public final TextView sharedSpace;

    @NonNull
    public final LinearLayout sharedSpaceLayer;

    /**
     * A ViewStub left uninflated at bind time; once inflated it leaves the hierarchy, but this
     * final field keeps pointing at the stub, so the inflated view must be taken from inflate's
     * return value.
     */
    @NonNull
    public final ViewStub subPresenceStateView;

    /**
     * The same rule as subPresenceStateView applies, and a stub can be inflated only once.
     */
    @NonNull
    public final ViewStub subtxtMessage;

    @NonNull
    public final TextView txtAt;

    @NonNull
    public final TextView txtNoteBubble;

    @NonNull
    public final TextView txtTime;

    /**
     * Typed as plain View because bind looks it up without a cast, so any view class with this ID
     * is accepted.
     */
    @NonNull
    public final View unreadBubble;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Arguments in bind's constructor call must follow this order; with three ImageViews, four
     * TextViews and two ViewStubs sharing types, a swap would still compile and bind the wrong
     * views.
     */
    private ZmMmChatsListItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView, @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage, @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView, @NonNull TextView sharedSpace, @NonNull LinearLayout sharedSpaceLayer, @NonNull ViewStub subPresenceStateView, @NonNull ViewStub subtxtMessage, @NonNull TextView txtAt, @NonNull TextView txtNoteBubble, @NonNull TextView txtTime, @NonNull View unreadBubble) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgBell = imgBell;
        this.imgE2EFlag = imgE2EFlag;
        this.imgErrorMessage = imgErrorMessage;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.sharedSpace = sharedSpace;
        this.sharedSpaceLayer = sharedSpaceLayer;
        this.subPresenceStateView = subPresenceStateView;
        this.subtxtMessage = subtxtMessage;
        this.txtAt = txtAt;
        this.txtNoteBubble = txtNoteBubble;
        this.txtTime = txtTime;
        this.unreadBubble = unreadBubble;
    }

    @NonNull
    public static ZmMmChatsListItemBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup, so a null at any depth falls out of the
        // nesting to the throw with that step's ID; for example, with imgBell missing, the eleven
        // later lookups never run and the message names imgBell.
        int id = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.imgBell;
            ImageView imgBell = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBell != null) {
                id = R.id.imgE2EFlag;
                ImageView imgE2EFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgE2EFlag != null) {
                    id = R.id.imgErrorMessage;
                    ImageView imgErrorMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgErrorMessage != null) {
                        id = R.id.sessionListItemTitleView;
                        ZmSessionBriefInfoTitleView sessionListItemTitleView = (ZmSessionBriefInfoTitleView) ViewBindings.findChildViewById(rootView, id);
                        if (sessionListItemTitleView != null) {
                            id = R.id.shared_space;
                            TextView sharedSpace = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (sharedSpace != null) {
                                id = R.id.shared_space_layer;
                                LinearLayout sharedSpaceLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (sharedSpaceLayer != null) {
                                    id = R.id.subPresenceStateView;
                                    ViewStub subPresenceStateView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                    if (subPresenceStateView != null) {
                                        id = R.id.subtxtMessage;
                                        ViewStub subtxtMessage = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                        if (subtxtMessage != null) {
                                            id = R.id.txtAt;
                                            TextView txtAt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (txtAt != null) {
                                                id = R.id.txtNoteBubble;
                                                TextView txtNoteBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (txtNoteBubble != null) {
                                                    id = R.id.txtTime;
                                                    TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (txtTime != null) {
                                                        id = R.id.unreadBubble;
                                                        // Unlike the other lookups there is no cast here, so
                                                        // this one cannot fail on view type.
                                                        View unreadBubble = ViewBindings.findChildViewById(rootView, id);
                                                        if (unreadBubble != null) {
                                                            // The root cast throws ClassCastException when the
                                                            // row root is not a LinearLayout; it runs only after
                                                            // every child is found.
                                                            return new ZmMmChatsListItemBinding((LinearLayout) rootView, avatarView, imgBell, imgE2EFlag, imgErrorMessage, sessionListItemTitleView, sharedSpace, sharedSpaceLayer, subPresenceStateView, subtxtMessage, txtAt, txtNoteBubble, txtTime, unreadBubble);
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
        // getResourceName converts id into "package:type/name", so a failure reads as a resource
        // name, such as one ending in id/txtTime.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmMmChatsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the inflater still applies parent's layout params while returning
        // the row root itself; attaching is done by hand below and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.zm_mm_chats_list_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind sees the same subtree whether or not the row was attached, since its lookups start
        // at the row root.
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the row root, never the parent it may have been added to.
        return this.rootView;
    }
}
