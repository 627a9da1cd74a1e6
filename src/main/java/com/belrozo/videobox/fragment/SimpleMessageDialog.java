/*
 * Builds an alert dialog either from argument-bundle values or from a Params object. The int and
 * String newInstance overloads store the message, the title, an optional positive-button resource
 * and a cancel flag in the arguments. The Params overload also keeps the Params on the instance
 * for its button texts and listeners. onCreateDialog uses the Params when present and otherwise
 * reads the arguments, where a nonzero resource id wins over plain text for the same role. Builder
 * collects resource ids or texts and resolves them into Params against a Context.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A message with an optional title and up to two buttons (OK by default).
 */
public class SimpleMessageDialog extends ZMDialogFragment {

    /**
     * Keys read back by onCreateDialog's bundle path; ARG_TITLE and ARG_MESSAGE may hold a String
     * or a CharSequence, since both are read with getCharSequence.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE_RES = "messageRes";
    private static final String ARG_TITLE_RES = "titleRes";
    private static final String ARG_POSITIVE_RES = "positiveRes";
    private static final String ARG_CANCELABLE = "cancelable";

    /** Texts and buttons of one dialog; the listeners stay with the instance they were given to. */
    public static class Params {
        @Nullable CharSequence title;
        @Nullable CharSequence message;
        @Nullable CharSequence positiveText;
        @Nullable CharSequence negativeText;
        @Nullable DialogInterface.OnClickListener positiveListener;
        @Nullable DialogInterface.OnClickListener negativeListener;

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Params.builder() returns this subclass, so it has every setter of
         * SimpleMessageDialog.Builder, and build still returns Params.
         */
        public static class Builder extends SimpleMessageDialog.Builder {
        }
    }

    public static class Builder {
        /**
         * Zero means unset: build then falls back to the text fields for title and message, and to
         * no text for the buttons.
         */
        @StringRes private int titleRes;
        @StringRes private int messageRes;
        @StringRes private int positiveRes;
        @StringRes private int negativeRes;
        @Nullable private CharSequence title;
        @Nullable private CharSequence message;
        @Nullable private DialogInterface.OnClickListener positiveListener;
        @Nullable private DialogInterface.OnClickListener negativeListener;

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitle(@StringRes int resId) { titleRes = resId; return this; }
        public Builder setTitle(@Nullable CharSequence text) { title = text; return this; }
        public Builder setMessage(@StringRes int resId) { messageRes = resId; return this; }
        public Builder setMessage(@Nullable CharSequence text) { message = text; return this; }
        public Builder setPositiveButton(@StringRes int resId) { return setPositiveButton(resId, null); }

        public Builder setPositiveButton(@StringRes int resId, @Nullable DialogInterface.OnClickListener listener) {
            positiveRes = resId;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int resId) { return setNegativeButton(resId, null); }

        public Builder setNegativeButton(@StringRes int resId, @Nullable DialogInterface.OnClickListener listener) {
            negativeRes = resId;
            negativeListener = listener;
            return this;
        }

        public Params build(@NonNull Context context) {
            Params p = new Params();
            // A resource id beats text: setTitle(R.string.x) followed by setTitle("y") still shows
            // x.
            p.title = titleRes != 0 ? context.getText(titleRes) : title;
            p.message = messageRes != 0 ? context.getText(messageRes) : message;
            // An unset positive text becomes OK later in onCreateDialog, while an unset negative
            // text means no negative button.
            p.positiveText = positiveRes != 0 ? context.getText(positiveRes) : null;
            p.negativeText = negativeRes != 0 ? context.getText(negativeRes) : null;
            p.positiveListener = positiveListener;
            p.negativeListener = negativeListener;
            return p;
        }
    }

    @Nullable private Params mParams;

    private static SimpleMessageDialog create(Bundle args) {
        SimpleMessageDialog dialog = new SimpleMessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static SimpleMessageDialog newInstance(@StringRes int messageRes) {
        return newInstance(messageRes, 0);
    }

    public static SimpleMessageDialog newInstance(@StringRes int messageRes, @StringRes int titleRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES, messageRes);
        args.putInt(ARG_TITLE_RES, titleRes);
        return create(args);
    }

    public static SimpleMessageDialog newInstance(@StringRes int messageRes, boolean cancelable) {
        // getArguments is non-null here because newInstance has just set it.
        SimpleMessageDialog dialog = newInstance(messageRes, 0);
        dialog.getArguments().putBoolean(ARG_CANCELABLE, cancelable);
        return dialog;
    }

    public static SimpleMessageDialog newInstance(@Nullable String message) {
        return newInstance(message, (String) null);
    }

    public static SimpleMessageDialog newInstance(@Nullable String message, @Nullable String title) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        return create(args);
    }

    public static SimpleMessageDialog newInstance(@Nullable String message, boolean cancelable) {
        SimpleMessageDialog dialog = newInstance(message, (String) null);
        dialog.getArguments().putBoolean(ARG_CANCELABLE, cancelable);
        return dialog;
    }

    public static SimpleMessageDialog newInstance(@NonNull Params params) {
        Bundle args = new Bundle();
        // Title and message also go into the arguments, so the bundle path in onCreateDialog can
        // show them whenever mParams is null.
        args.putCharSequence(ARG_TITLE, params.title);
        args.putCharSequence(ARG_MESSAGE, params.message);
        SimpleMessageDialog dialog = create(args);
        // Params is held in a field rather than in the bundle, because its click listeners cannot
        // be stored in a Bundle.
        dialog.mParams = params;
        return dialog;
    }

    public static SimpleMessageDialog newInstanceWithTitle(@StringRes int titleRes) {
        // A message id of 0 means the dialog shows only a title.
        return newInstance(0, titleRes);
    }

    public void setPositiveButton(@StringRes int resId) {
        Bundle args = getArguments();
        // Only takes effect before the dialog is created; an instance without arguments is left
        // unchanged.
        if (args != null) args.putInt(ARG_POSITIVE_RES, resId);
    }

    public SimpleMessageDialog setButtonText(@StringRes int resId) {
        setPositiveButton(resId);
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // The empty fallback keeps the reads below working when no arguments were set, and every
        // getInt then returns 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context);
        if (mParams != null) {
            if (mParams.title != null) builder.setTitle(mParams.title);
            if (mParams.message != null) builder.setMessage(mParams.message);
            // The positive button is always added, showing OK unless the Params supplied text.
            builder.setPositiveButton(mParams.positiveText != null ? mParams.positiveText : context.getText(R.string.zm_btn_ok), mParams.positiveListener);
            if (mParams.negativeText != null) builder.setNegativeButton(mParams.negativeText, mParams.negativeListener);
        } else {
            int titleRes = args.getInt(ARG_TITLE_RES);
            int messageRes = args.getInt(ARG_MESSAGE_RES);
            // Example: newInstance(R.string.a, 0) stores titleRes 0, so the title is read from
            // ARG_TITLE, which is absent here, and the dialog has no title.
            CharSequence title = titleRes != 0 ? context.getText(titleRes) : args.getCharSequence(ARG_TITLE);
            CharSequence message = messageRes != 0 ? context.getText(messageRes) : args.getCharSequence(ARG_MESSAGE);
            if (title != null) builder.setTitle(title);
            if (message != null) builder.setMessage(message);
            // Falls back to OK when setPositiveButton never ran; this path attaches no listener to
            // the button.
            int positiveRes = args.getInt(ARG_POSITIVE_RES, R.string.zm_btn_ok);
            builder.setPositiveButton(positiveRes, null);
        }
        // Only the overloads with a cancelable flag set this key; without it the fragment's
        // default cancelability stays.
        if (args.containsKey(ARG_CANCELABLE)) setCancelable(args.getBoolean(ARG_CANCELABLE));
        return builder.create();
    }
}
