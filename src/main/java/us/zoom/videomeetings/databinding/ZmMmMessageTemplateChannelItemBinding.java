/*
 * Binds a ConstraintLayout holding a RoundedSpanBgTextView, two ImageViews and three TextViews,
 * and exposes each for direct use. Inflation always ends in bind, which checks six ids in
 * declaration order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The root is the ConstraintLayout itself,
 * returned by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public final class ZmMmMessageTemplateChannelItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgErrorMessage;

    @NonNull
    public final RoundedSpanBgTextView message;

    @NonNull
    public final ImageView templateChat;

    @NonNull
    public final TextView txtAt;

    @NonNull
    public final TextView txtDraft;

    @NonNull
    public final TextView txtNoteBubble;

    private ZmMmMessageTemplateChannelItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgErrorMessage, @NonNull RoundedSpanBgTextView message,
            @NonNull ImageView templateChat, @NonNull TextView txtAt, @NonNull TextView txtDraft,
            @NonNull TextView txtNoteBubble) {
        this.rootView = rootView;
        this.imgErrorMessage = imgErrorMessage;
        this.message = message;
        this.templateChat = templateChat;
        this.txtAt = txtAt;
        this.txtDraft = txtDraft;
        this.txtNoteBubble = txtNoteBubble;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateChannelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Given a parent, the inflater sets the root's layout params from it, but only the addView
        // call actually attaches the root.
        View root = inflater.inflate(R.layout.zm_mm_message_template_channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateChannelItemBinding bind(@NonNull View rootView) {
        int id;
        // Checks stop at the first miss. A layout lacking both templateChat and txtDraft reports
        // templateChat, because it is checked third and txtDraft fifth.
        missingId: {
            id = R.id.imgErrorMessage;
            ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgErrorMessage == null) {
                break missingId;
            }

            id = R.id.message;
            // The found view must be a RoundedSpanBgTextView. A view of another class with this id
            // fails the implicit cast on assignment.
            RoundedSpanBgTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.templateChat;
            ImageView templateChat = ViewBindings.findChildViewById(rootView, id);
            if (templateChat == null) {
                break missingId;
            }

            id = R.id.txtAt;
            TextView txtAt = ViewBindings.findChildViewById(rootView, id);
            if (txtAt == null) {
                break missingId;
            }

            id = R.id.txtDraft;
            TextView txtDraft = ViewBindings.findChildViewById(rootView, id);
            if (txtDraft == null) {
                break missingId;
            }

            id = R.id.txtNoteBubble;
            TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteBubble == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs only after all six lookups succeed. A wrong
            // root type therefore surfaces as ClassCastException rather than as a missing-id
            // error.
            return new ZmMmMessageTemplateChannelItemBinding((ConstraintLayout) rootView,
                    imgErrorMessage, message, templateChat, txtAt, txtDraft, txtNoteBubble);
        }
        // This is reachable only by a break, so id holds the failed lookup's id when the name is
        // resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
