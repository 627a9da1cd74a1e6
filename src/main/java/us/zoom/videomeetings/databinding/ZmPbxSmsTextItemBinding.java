/*
 * Binds an SMS text list item whose root is a LinearLayout. It exposes a status icon, a
 * new-message label, a progress bar, emoji-capable message and screen-name views, and nested
 * layout panels. Both inflate overloads route to bind, which resolves the children in a fixed
 * order and throws on the first one it cannot find. panelMsgLayout is not looked up by id; it is
 * the root itself, so panelMsgLayout and getRoot() return the same object.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPbxSmsTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final TextView newMessage;

    /**
     * Holds the same object as rootView, not a separate child; bind assigns it from the root.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;

    @NonNull
    public final LinearLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final CommonEmojiTextView txtMessage;

    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;

    @NonNull
    public final LinearLayout zmMessageListItemTitleLinear;

    private ZmPbxSmsTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus, @NonNull TextView newMessage, @NonNull LinearLayout panelMsgLayout, @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1, @NonNull CommonEmojiTextView txtMessage, @NonNull ZMSimpleEmojiTextView txtScreenName, @NonNull LinearLayout zmMessageListItemTitleLinear) {
        this.rootView = rootView;
        this.imgStatus = imgStatus;
        this.newMessage = newMessage;
        this.panelMsgLayout = panelMsgLayout;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.txtMessage = txtMessage;
        this.txtScreenName = txtScreenName;
        this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching give a root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; the addView below handles it, so the same root
        // object reaches bind either way.
        View root = inflater.inflate(R.layout.zm_pbx_sms_text_item, parent, false);
        // A true flag with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsTextItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Lookups run as imgStatus, newMessage, panel_textMessage, progressBar1, txtMessage,
        // txtScreenName, zm_message_list_item_title_linear, and the first null ends the block with
        // id set to that entry.
        missingId: {
            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.newMessage;
            TextView newMessage = ViewBindings.findChildViewById(rootView, id);
            if (newMessage == null) {
                break missingId;
            }

            // The root is cast here, before the remaining children are checked. A root that is not
            // a LinearLayout therefore throws ClassCastException even if a later child such as
            // txtMessage is also missing.
            LinearLayout panelMsgLayout = (LinearLayout) rootView;

            id = R.id.panel_textMessage;
            LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelTextMessage == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtScreenName;
            ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            id = R.id.zm_message_list_item_title_linear;
            LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
            if (zmMessageListItemTitleLinear == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as panelMsgLayout, so changes
            // through either field affect the same view.
            return new ZmPbxSmsTextItemBinding((LinearLayout) rootView, imgStatus, newMessage, panelMsgLayout,
                    panelTextMessage, progressBar1, txtMessage, txtScreenName, zmMessageListItemTitleLinear);
        }
        // For example, if every child but txtScreenName is present, id was last set to
        // R.id.txtScreenName, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
