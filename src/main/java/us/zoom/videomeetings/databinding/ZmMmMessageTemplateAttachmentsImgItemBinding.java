/*
 * Binds a LinearLayout item made of three TextViews, a RoundedImageView, an inner LinearLayout and
 * a plain ImageView. Callers get it from either inflate overload, or by calling bind on an
 * existing root. bind resolves six ids one after another and builds the holder only when every one
 * is present. The fields are final and set once in the private constructor, so a binding cannot be
 * pointed at other views later.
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
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmMmMessageTemplateAttachmentsImgItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView attachmentsFileDescription;

    @NonNull
    public final TextView attachmentsFileName;

    @NonNull
    public final TextView attachmentsFileSub;

    @NonNull
    public final RoundedImageView attachmentsImg;

    @NonNull
    public final LinearLayout attachmentsImgContent;

    /**
     * Uses the same id, img, as the field in the other attachment item binding. Each binding looks
     * it up only within its own root.
     */
    @NonNull
    public final ImageView img;

    private ZmMmMessageTemplateAttachmentsImgItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView attachmentsFileDescription, @NonNull TextView attachmentsFileName,
            @NonNull TextView attachmentsFileSub, @NonNull RoundedImageView attachmentsImg,
            @NonNull LinearLayout attachmentsImgContent, @NonNull ImageView img) {
        this.rootView = rootView;
        this.attachmentsFileDescription = attachmentsFileDescription;
        this.attachmentsFileName = attachmentsFileName;
        this.attachmentsFileSub = attachmentsFileSub;
        this.attachmentsImg = attachmentsImg;
        this.attachmentsImgContent = attachmentsImgContent;
        this.img = img;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsImgItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsImgItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the returned root has no parent, and the caller must add it.
        View root = inflater.inflate(R.layout.zm_mm_message_template_attachments_img_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsImgItemBinding bind(@NonNull View rootView) {
        int id;
        // The label is a jump target: any missing view skips past the return straight to the
        // exception, carrying the last id tried. With six lookups, a layout lacking only img
        // passes five checks and reports img.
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

            id = R.id.attachments_img;
            // The view found under this id must be a RoundedImageView or a subclass.
            // findChildViewById's generic return means a view of another class fails with
            // ClassCastException at this assignment.
            RoundedImageView attachmentsImg = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsImg == null) {
                break missingId;
            }

            id = R.id.attachments_img_content;
            LinearLayout attachmentsImgContent = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsImgContent == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            return new ZmMmMessageTemplateAttachmentsImgItemBinding((LinearLayout) rootView,
                    attachmentsFileDescription, attachmentsFileName, attachmentsFileSub,
                    attachmentsImg, attachmentsImgContent, img);
        }
        // This is reached only through a break, so id here is always one of the six looked-up ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
