/*
 * Binds a chat message row layout whose views are merged straight into a caller-supplied parent,
 * and exposes eight required child views as public fields. Callers use inflate, which adds the
 * layout's views to the parent and then passes that parent to bind. bind looks up every child by
 * ID and builds the binding only if all of them are found. The root kept afterwards is whatever
 * view was passed to bind, so after inflate it is the parent itself, not a separate layout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageMailSendViewBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is the caller's container, not a view this layout
     * creates.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final LinearLayout panelMailView;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final CommonEmojiTextView subtxtMessage;

    @NonNull
    public final TextView txtMessageEditTime;

    @NonNull
    public final ImageView zmMmStarred;

    private ZmMessageMailSendViewBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
            @NonNull ImageView imgStatus, @NonNull LinearLayout panelMailView,
            @NonNull ProgressBar progressBar1, @NonNull CommMsgMetaInfoView subMsgMetaView,
            @NonNull CommonEmojiTextView subtxtMessage, @NonNull TextView txtMessageEditTime,
            @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.panelMailView = panelMailView;
        this.progressBar1 = progressBar1;
        this.subMsgMetaView = subMsgMetaView;
        this.subtxtMessage = subtxtMessage;
        this.txtMessageEditTime = txtMessageEditTime;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given to bind; after inflate that is the parent that was passed to
        // inflate.
        return rootView;
    }

    @NonNull
    public static ZmMessageMailSendViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that after a break out of the labelled block
        // the error message can name exactly the view that was missing.
        int id;
        // Lookups run in a fixed order and stop at the first miss. For example, if avatarView and
        // imgStatus are found but panelMailView is not, id still holds R.id.panelMailView and the
        // later five views are never searched.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.panelMailView;
            LinearLayout panelMailView = ViewBindings.findChildViewById(rootView, id);
            if (panelMailView == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.subMsgMetaView;
            CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
            if (subMsgMetaView == null) {
                break missingId;
            }

            id = R.id.subtxtMessage;
            CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
            if (subtxtMessage == null) {
                break missingId;
            }

            id = R.id.txtMessage_edit_time;
            TextView txtMessageEditTime = ViewBindings.findChildViewById(rootView, id);
            if (txtMessageEditTime == null) {
                break missingId;
            }

            id = R.id.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view, so every NonNull field is
            // filled.
            return new ZmMessageMailSendViewBinding(rootView, avatarView, imgStatus, panelMailView,
                    progressBar1, subMsgMetaView, subtxtMessage, txtMessageEditTime, zmMmStarred);
        }
        // getResourceName turns the numeric ID into its resource name for the message. The
        // NullPointerException here means the layout under rootView lacks a required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMessageMailSendViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // NonNull is only an annotation and is not enforced at runtime, so a null parent is
        // rejected here with a NullPointerException whose message is "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, which is why parent,
        // rather than the returned view, is what gets bound.
        inflater.inflate(R.layout.zm_message_mail_send_view, parent);
        return bind(parent);
    }
}
