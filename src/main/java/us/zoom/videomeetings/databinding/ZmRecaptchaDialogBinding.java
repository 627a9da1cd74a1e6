/*
 * Gives typed access to eleven named views of the zm_recaptcha_dialog layout, held under a
 * NestedScrollView root. inflate creates the layout and forwards it to bind. bind resolves each
 * child by id in a fixed order and calls the private constructor only when all eleven are found.
 * All fields are final, so the references stay the ones found at bind time even if the tree
 * changes later.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmRecaptchaDialogBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageButton audio;

    @NonNull
    public final Button cancel;

    @NonNull
    public final ConstraintLayout captcha;

    @NonNull
    public final ZMCommonTextView errorMsg;

    @NonNull
    public final EditText input;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ImageView recaptcha;

    @NonNull
    public final ImageButton refresh;

    @NonNull
    public final Button submit;

    @NonNull
    public final ZMCommonTextView textView2;

    @NonNull
    public final ConstraintLayout title;

    /**
     * Takes the root followed by the eleven children in the order bind finds them. Same-typed
     * pairs such as audio and refresh, or cancel and submit, would still compile if swapped, so
     * this argument order alone decides which view lands in which field.
     */
    private ZmRecaptchaDialogBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton audio,
            @NonNull Button cancel, @NonNull ConstraintLayout captcha,
            @NonNull ZMCommonTextView errorMsg, @NonNull EditText input,
            @NonNull ProgressBar loading, @NonNull ImageView recaptcha,
            @NonNull ImageButton refresh, @NonNull Button submit,
            @NonNull ZMCommonTextView textView2, @NonNull ConstraintLayout title) {
        this.rootView = rootView;
        this.audio = audio;
        this.cancel = cancel;
        this.captcha = captcha;
        this.errorMsg = errorMsg;
        this.input = input;
        this.loading = loading;
        this.recaptcha = recaptcha;
        this.refresh = refresh;
        this.submit = submit;
        this.textView2 = textView2;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRecaptchaDialogBinding bind(@NonNull View view) {
        // Lookups run audio, cancel, captcha, errorMsg, input, loading, recaptcha, refresh,
        // submit, textView2, title. id is set before each one so that it always names the lookup
        // in progress.
        int id = R.id.audio;
        // findChildViewById searches the descendants of the root, so a matching id anywhere
        // beneath it counts, not only on a direct child.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.cancel;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.captcha;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.errorMsg;
                    ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                    if (commonTextView != null) {
                        id = R.id.input;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                        if (editText != null) {
                            id = R.id.loading;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = R.id.recaptcha;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.refresh;
                                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, id);
                                    if (imageButton2 != null) {
                                        id = R.id.submit;
                                        Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                                        if (button2 != null) {
                                            id = R.id.textView2;
                                            ZMCommonTextView commonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                            if (commonTextView2 != null) {
                                                id = R.id.title;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (constraintLayout2 != null) {
                                                    // The root is cast to NestedScrollView only after
                                                    // all eleven lookups succeed, so a wrong root class
                                                    // surfaces as ClassCastException only when no child
                                                    // is missing.
                                                    return new ZmRecaptchaDialogBinding((NestedScrollView) view, imageButton, button, constraintLayout, commonTextView, editText, progressBar, imageView, imageButton2, button2, commonTextView2, constraintLayout2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached at the first null lookup. For example, a layout with audio, cancel and captcha
        // but no errorMsg leaves id at R.id.errorMsg, and the exception names that resource rather
        // than any later one that is also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmRecaptchaDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRecaptchaDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflater returns the layout's own root, which bind
        // requires; passing viewGroup only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.zm_recaptcha_dialog, viewGroup, false);
        if (z) {
            // When z is true viewGroup must be non-null, and the view is appended after
            // viewGroup's existing children.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
