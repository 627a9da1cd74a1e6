/*
 * Gives typed access to the eight child views of the zm_message_deeplink_join_request layout: an
 * avatar, approve and decline buttons, three linear layouts, a template meta-info header and an
 * emoji text view. A caller either passes an existing hierarchy to bind, or calls inflate, which
 * adds the layout to a parent and then binds that parent. bind finds each child by id in a fixed
 * order and throws at the first one missing, so an instance exists only when every field is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.TemplateMsgMetaInfoView;

public final class ZmMessageDeeplinkJoinRequestBinding implements ViewBinding {
    /**
     * The view passed to bind and returned by getRoot; after inflate this is the parent container,
     * not a newly created view.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnDecline;
    @NonNull
    public final LinearLayout messageBody;
    @NonNull
    public final LinearLayout panelButton;
    @NonNull
    public final LinearLayout panelMessage;
    @NonNull
    public final TemplateMsgMetaInfoView subTemplateMsgMetaInfoView;
    @NonNull
    public final CommonEmojiTextView subtxtMessage;

    /**
     * Private, so instances come only from bind, after all eight children have been found.
     */
    private ZmMessageDeeplinkJoinRequestBinding(@NonNull View rootView, @NonNull AvatarView avatarView, @NonNull Button btnApprove, @NonNull Button btnDecline, @NonNull LinearLayout messageBody, @NonNull LinearLayout panelButton, @NonNull LinearLayout panelMessage, @NonNull TemplateMsgMetaInfoView subTemplateMsgMetaInfoView, @NonNull CommonEmojiTextView subtxtMessage) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnApprove = btnApprove;
        this.btnDecline = btnDecline;
        this.messageBody = messageBody;
        this.panelButton = panelButton;
        this.panelMessage = panelMessage;
        this.subTemplateMsgMetaInfoView = subTemplateMsgMetaInfoView;
        this.subtxtMessage = subtxtMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmMessageDeeplinkJoinRequestBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when one returns null and control falls out of the
        // nested ifs, id still holds the failing id. If btnDecline is absent, for example, id is
        // R.id.btnDecline and the five later views are never searched.
        int id = R.id.avatarView;
        // A child with this id but of another type makes the cast throw ClassCastException instead
        // of the exception at the end.
        AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            id = R.id.btnApprove;
            Button btnApprove = (Button)ViewBindings.findChildViewById(view, id);
            if (btnApprove != null) {
                id = R.id.btnDecline;
                Button btnDecline = (Button)ViewBindings.findChildViewById(view, id);
                if (btnDecline != null) {
                    id = R.id.message_body;
                    LinearLayout messageBody = (LinearLayout)ViewBindings.findChildViewById(view, id);
                    if (messageBody != null) {
                        id = R.id.panelButton;
                        LinearLayout panelButton = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (panelButton != null) {
                            id = R.id.panelMessage;
                            LinearLayout panelMessage = (LinearLayout)ViewBindings.findChildViewById(view, id);
                            if (panelMessage != null) {
                                id = R.id.subTemplateMsgMetaInfoView;
                                TemplateMsgMetaInfoView subTemplateMsgMetaInfoView = (TemplateMsgMetaInfoView)ViewBindings.findChildViewById(view, id);
                                if (subTemplateMsgMetaInfoView != null) {
                                    id = R.id.subtxtMessage;
                                    CommonEmojiTextView subtxtMessage = (CommonEmojiTextView)ViewBindings.findChildViewById(view, id);
                                    if (subtxtMessage != null) {
                                        return new ZmMessageDeeplinkJoinRequestBinding(view, avatarView, btnApprove, btnDecline, messageBody, panelButton, panelMessage, subTemplateMsgMetaInfoView, subtxtMessage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the message carries that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmMessageDeeplinkJoinRequestBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, which is why parent, rather
        // than a returned view, is what gets bound.
        inflater.inflate(R.layout.zm_message_deeplink_join_request, parent);
        return bind(parent);
    }
}
