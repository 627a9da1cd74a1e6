/*
 * Binds zm_prism_empty_state_layout, which has a ZMPrismLinearLayout root holding a confirm
 * button, an image and two text views for title and content. inflate builds the root and delegates
 * to bind. bind checks the four children in order and throws a NullPointerException with the
 * resource name of the first missing id; otherwise it returns a binding whose fields are all
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismEmptyStateLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ZMPrismButton btnConfirm;

    @NonNull
    public final ZMPrismImageView ivImage;

    @NonNull
    public final ZMPrismTextView tvContent;

    @NonNull
    public final ZMPrismTextView tvTitle;

    /**
     * Private, so the only way in is through bind once all four views are found.
     */
    private ZmPrismEmptyStateLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismButton btnConfirm, @NonNull ZMPrismImageView ivImage,
            @NonNull ZMPrismTextView tvContent, @NonNull ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivImage = ivImage;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses false so that the returned view is the layout root bind expects, while parent, if
        // given, supplies layout params.
        View root = inflater.inflate(R.layout.zm_prism_empty_state_layout, parent, false);
        // A true flag with a null parent reaches addView on null, so callers must pass a parent
        // whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPrismEmptyStateLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error message.
        int id;
        // Example: with btnConfirm and ivImage present but tvContent absent, id is R.id.tvContent
        // at the break, and tvTitle is never looked up.
        missingId: {
            id = R.id.btnConfirm;
            ZMPrismButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ZMPrismImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvContent;
            ZMPrismTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ZMPrismLinearLayout; otherwise this cast throws after every
            // lookup has passed.
            return new ZmPrismEmptyStateLayoutBinding((ZMPrismLinearLayout) rootView, btnConfirm,
                    ivImage, tvContent, tvTitle);
        }
        // Converts the numeric id to its package:type/entry name so the exception identifies the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
