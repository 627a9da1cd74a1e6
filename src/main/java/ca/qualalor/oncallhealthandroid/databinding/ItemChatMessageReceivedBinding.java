/*
 * Binds the received chat message layout: a ConstraintLayout root with seven required children for
 * sender name, time, body and an attachment area holding a file image and file name. Both inflate
 * overloads route through bind, which looks the IDs up in a fixed order and fails on the first
 * missing one. An instance therefore exists only if every child was found, and each field is then
 * final. ItemChatMessageSentBinding looks up the same seven IDs with the same types, so the two
 * layouts must keep matching view IDs and classes for both bindings to succeed.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ItemChatMessageReceivedBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * attachmentContainer is itself a ConstraintLayout, distinct from the root, and is required
     * even when a message has no attachment, since bind has no optional lookups.
     */
    @NonNull
    public final ConstraintLayout attachmentContainer;

    @NonNull
    public final LinearLayout attachmentDetailsContainer;

    @NonNull
    public final ImageView fileImage;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView textMessageBody;

    @NonNull
    public final TextView textMessageName;

    @NonNull
    public final TextView textMessageTime;

    /**
     * Private: only bind builds instances, after all seven lookups succeed. Arguments are
     * positional, and four are TextViews, so bind must keep this exact order or the text fields
     * would be swapped without a compile error.
     */
    private ItemChatMessageReceivedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout attachmentContainer,
            @NonNull LinearLayout attachmentDetailsContainer, @NonNull ImageView fileImage,
            @NonNull TextView fileName, @NonNull TextView textMessageBody,
            @NonNull TextView textMessageName, @NonNull TextView textMessageTime) {
        this.rootView = rootView;
        this.attachmentContainer = attachmentContainer;
        this.attachmentDetailsContainer = attachmentDetailsContainer;
        this.fileImage = fileImage;
        this.fileName = fileName;
        this.textMessageBody = textMessageBody;
        this.textMessageName = textMessageName;
        this.textMessageTime = textMessageTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root receives no parent-generated LayoutParams and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams while false keeps the inflated view as the return value;
        // attachment happens in the next step and requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_chat_message_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageReceivedBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before searching, so a break leaves id pointing at the
        // first missing view; e.g. if file_image is absent, attachment_container and
        // attachment_details_container were found, and the four later lookups never run.
        missingId: {
            id = R.id.attachment_container;
            // The assignment type sets the expected class; a different view class under this ID
            // throws ClassCastException rather than reaching the missing-ID path.
            ConstraintLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (attachmentContainer == null) {
                break missingId;
            }

            id = R.id.attachment_details_container;
            LinearLayout attachmentDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (attachmentDetailsContainer == null) {
                break missingId;
            }

            id = R.id.file_image;
            ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
            if (fileImage == null) {
                break missingId;
            }

            id = R.id.file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.text_message_body;
            TextView textMessageBody = ViewBindings.findChildViewById(rootView, id);
            if (textMessageBody == null) {
                break missingId;
            }

            id = R.id.text_message_name;
            TextView textMessageName = ViewBindings.findChildViewById(rootView, id);
            if (textMessageName == null) {
                break missingId;
            }

            id = R.id.text_message_time;
            TextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
            if (textMessageTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; the children being present does
            // not protect against a wrong root type.
            return new ItemChatMessageReceivedBinding((ConstraintLayout) rootView, attachmentContainer,
                    attachmentDetailsContainer, fileImage, fileName, textMessageBody, textMessageName,
                    textMessageTime);
        }
        // Only reached by a break; the id is resolved to its resource name so the thrown message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
