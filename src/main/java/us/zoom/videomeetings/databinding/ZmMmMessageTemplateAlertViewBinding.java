/*
 * Binds a LinearLayout that holds a close button, a RoundedSpanBgTextView and an ImageView, and
 * exposes each as a typed field. Both inflate overloads end in bind, which looks up the children
 * by id in a fixed order. It either returns a fully populated binding or throws, so no field is
 * null on a returned instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public final class ZmMmMessageTemplateAlertViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    /**
     * This is not a child: it refers to the root LinearLayout itself, so content and getRoot
     * return the same view.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RoundedSpanBgTextView textView;

    @NonNull
    public final ImageView typeImageView;

    private ZmMmMessageTemplateAlertViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton closeButton, @NonNull LinearLayout content,
            @NonNull RoundedSpanBgTextView textView, @NonNull ImageView typeImageView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.content = content;
        this.textView = textView;
        this.typeImageView = typeImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateAlertViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_message_template_alert_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateAlertViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view that
        // was not found, so the code after the block can name it.
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root is cast rather than looked up, which throws ClassCastException if it is not
            // a LinearLayout.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.text_view;
            RoundedSpanBgTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.type_image_view;
            ImageView typeImageView = ViewBindings.findChildViewById(rootView, id);
            if (typeImageView == null) {
                break missingId;
            }

            return new ZmMmMessageTemplateAlertViewBinding((LinearLayout) rootView, closeButton,
                    content, textView, typeImageView);
        }
        // getResourceName turns the numeric id into its package-qualified resource name. For
        // example, if close_button is absent, the message ends with id/close_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
