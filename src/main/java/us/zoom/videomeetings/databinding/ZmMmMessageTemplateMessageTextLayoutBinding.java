/*
 * Binds the message text layout, which is inflated straight into a caller-supplied parent. The
 * parent itself becomes the binding's root, and bind finds the RoundedSpanBgTextView message and
 * the showMore TextView beneath it. There is no detached inflate form here, so a parent is always
 * required.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public final class ZmMmMessageTemplateMessageTextLayoutBinding implements ViewBinding {
    @NonNull
    public final RoundedSpanBgTextView message;
    @NonNull
    public final TextView showMore;
    /**
     * Typed as a plain View because the root is whatever parent the caller supplied, not a fixed
     * layout class.
     */
    @NonNull
    private final View rootView;

    private ZmMmMessageTemplateMessageTextLayoutBinding(@NonNull View rootView,
            @NonNull RoundedSpanBgTextView message, @NonNull TextView showMore) {
        this.rootView = rootView;
        this.message = message;
        this.showMore = showMore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateMessageTextLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly, so a null parent fails with the name "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent and returns parent
        // itself. That is why bind is given parent rather than a separate root.
        inflater.inflate(R.layout.zm_mm_message_template_message_text_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmMmMessageTemplateMessageTextLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.message;
            RoundedSpanBgTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // showMore is looked up only after message was found, so when both are missing only
            // message is reported.
            id = R.id.showMore;
            TextView showMore = ViewBindings.findChildViewById(rootView, id);
            if (showMore == null) {
                break missingId;
            }

            // No cast here: the root is stored exactly as the view passed in.
            return new ZmMmMessageTemplateMessageTextLayoutBinding(rootView, message, showMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
