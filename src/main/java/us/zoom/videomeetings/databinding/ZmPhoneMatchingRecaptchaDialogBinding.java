/*
 * Binds a recaptcha dialog layout: a ConstraintLayout root with twelve children bound by ID,
 * namely two nested ConstraintLayouts, a ZMGifView, two ImageButtons, two Buttons, an EditText, a
 * ProgressBar and three TextViews. inflate builds the tree and always defers to bind. bind
 * resolves the children in field order and builds the binding only if every one is found,
 * otherwise it throws with the name of the first absent ID. All thirteen fields are final and
 * non-null once construction succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;

public final class ZmPhoneMatchingRecaptchaDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton audio;

    @NonNull
    public final Button cancel;

    @NonNull
    public final ConstraintLayout captcha;

    @NonNull
    public final TextView errorMsg;

    @NonNull
    public final TextView hint;

    @NonNull
    public final EditText input;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ZMGifView recaptcha;

    @NonNull
    public final ImageButton refresh;

    @NonNull
    public final Button submit;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ConstraintLayout title;

    private ZmPhoneMatchingRecaptchaDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton audio,
            @NonNull Button cancel, @NonNull ConstraintLayout captcha, @NonNull TextView errorMsg,
            @NonNull TextView hint, @NonNull EditText input, @NonNull ProgressBar loading,
            @NonNull ZMGifView recaptcha, @NonNull ImageButton refresh, @NonNull Button submit,
            @NonNull TextView textView2, @NonNull ConstraintLayout title) {
        this.rootView = rootView;
        this.audio = audio;
        this.cancel = cancel;
        this.captcha = captcha;
        this.errorMsg = errorMsg;
        this.hint = hint;
        this.input = input;
        this.loading = loading;
        this.recaptcha = recaptcha;
        this.refresh = refresh;
        this.submit = submit;
        this.textView2 = textView2;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPhoneMatchingRecaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPhoneMatchingRecaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; the view is added below when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.zm_phone_matching_recaptcha_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPhoneMatchingRecaptchaDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // Twelve lookups follow the same pattern of setting id, searching, and breaking on
            // null. With, for example, the first seven found and recaptcha missing, the block
            // exits at the eighth and refresh, submit, textView2 and title are never searched.
            id = R.id.audio;
            ImageButton audio = ViewBindings.findChildViewById(rootView, id);
            if (audio == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.captcha;
            // captcha is a nested ConstraintLayout found by ID, unlike the root, which is cast
            // only at construction.
            ConstraintLayout captcha = ViewBindings.findChildViewById(rootView, id);
            if (captcha == null) {
                break missingId;
            }

            id = R.id.errorMsg;
            TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.input;
            // input is typed EditText; the generic result of findChildViewById is cast to it, so a
            // view of another class with this ID throws ClassCastException instead of breaking
            // out.
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.recaptcha;
            // The declared type is ZMGifView, so a view with this ID must be that class or a
            // subclass, or the cast fails.
            ZMGifView recaptcha = ViewBindings.findChildViewById(rootView, id);
            if (recaptcha == null) {
                break missingId;
            }

            id = R.id.refresh;
            ImageButton refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.title;
            ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only here, after all twelve children are found; a root of another
            // class fails at this point.
            return new ZmPhoneMatchingRecaptchaDialogBinding((ConstraintLayout) rootView, audio, cancel, captcha,
                    errorMsg, hint, input, loading, recaptcha, refresh, submit, textView2, title);
        }
        // The resource name makes the failure name one of the twelve IDs, the last one assigned
        // before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
