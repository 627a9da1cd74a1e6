/*
 * Binds a LinearLayout root and four required views found under it: an image, two LinearLayouts
 * and a TextView, each for typed access. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the four ids in order and throws on the first one that is absent, so
 * a returned binding always holds all four views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmMessageTemplateAttachmentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView attachmentArrow;

    @NonNull
    public final LinearLayout attachmentTitle;

    /**
     * Looked up by its own id under the root, rather than being the root.
     */
    @NonNull
    public final LinearLayout attachmentsGroup;

    @NonNull
    public final TextView attachmentsSize;

    private ZmMmMessageTemplateAttachmentsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView attachmentArrow, @NonNull LinearLayout attachmentTitle,
            @NonNull LinearLayout attachmentsGroup, @NonNull TextView attachmentsSize) {
        this.rootView = rootView;
        this.attachmentArrow = attachmentArrow;
        this.attachmentTitle = attachmentTitle;
        this.attachmentsGroup = attachmentsGroup;
        this.attachmentsSize = attachmentsSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent while not attaching keeps the layout params correct. When
        // attachToParent is true, the addView that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_mm_message_template_attachments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order matters only for errors. If both the arrow and the size label are
            // missing, the exception names attachment_arrow, because it is checked first.
            id = R.id.attachment_arrow;
            ImageView attachmentArrow = ViewBindings.findChildViewById(rootView, id);
            if (attachmentArrow == null) {
                break missingId;
            }

            id = R.id.attachment_title;
            LinearLayout attachmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (attachmentTitle == null) {
                break missingId;
            }

            id = R.id.attachments_group;
            LinearLayout attachmentsGroup = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsGroup == null) {
                break missingId;
            }

            id = R.id.attachments_size;
            TextView attachmentsSize = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsSize == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is given a view that is not a
            // LinearLayout, even if all four ids were found.
            return new ZmMmMessageTemplateAttachmentsBinding((LinearLayout) rootView,
                    attachmentArrow, attachmentTitle, attachmentsGroup, attachmentsSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
