/*
 * Binds a LinearLayout with three TextViews and an ImageView, using the same ids as the image item
 * binding minus its rounded image and inner container. The inflate overloads funnel into bind,
 * which resolves the four ids in order and throws naming the first absent one. A returned binding
 * therefore always carries all four views.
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

public final class ZmMmMessageTemplateAttachmentsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView attachmentsFileDescription;

    @NonNull
    public final TextView attachmentsFileName;

    @NonNull
    public final TextView attachmentsFileSub;

    @NonNull
    public final ImageView img;

    private ZmMmMessageTemplateAttachmentsItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView attachmentsFileDescription, @NonNull TextView attachmentsFileName,
            @NonNull TextView attachmentsFileSub, @NonNull ImageView img) {
        this.rootView = rootView;
        this.attachmentsFileDescription = attachmentsFileDescription;
        this.attachmentsFileName = attachmentsFileName;
        this.attachmentsFileSub = attachmentsFileSub;
        this.img = img;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload creates a detached root without parent layout params. Use the
        // three-argument overload when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_message_template_attachments_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsItemBinding bind(@NonNull View rootView) {
        int id;
        // Because id is reassigned just before each lookup, the value left in it when a break
        // fires is exactly the id that failed. For example, if attachments_file_sub is absent, the
        // first two checks pass and the message names attachments_file_sub.
        missingId: {
            id = R.id.attachments_file_description;
            TextView attachmentsFileDescription = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsFileDescription == null) {
                break missingId;
            }

            id = R.id.attachments_file_name;
            TextView attachmentsFileName = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsFileName == null) {
                break missingId;
            }

            id = R.id.attachments_file_sub;
            TextView attachmentsFileSub = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsFileSub == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // Only the root is cast here; the children already have their declared types from the
            // generic lookup.
            return new ZmMmMessageTemplateAttachmentsItemBinding((LinearLayout) rootView,
                    attachmentsFileDescription, attachmentsFileName, attachmentsFileSub, img);
        }
        // The resulting message reads "Missing required view with ID:" followed by the
        // package-qualified name of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
