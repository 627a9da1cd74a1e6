package us.zoom.zmsg.view.floatingtext;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A short text (such as "+1") floating up from a view and fading out, overlaid on the activity's
 * content view like FloatingEmojisHelper's emojis. Instances come from Builder.
 */
public class FloatingText {
    @Nullable
    private final Activity activity;
    @Nullable
    private final String text;
    /** How far the text floats up from the view it is attached to, in pixels. */
    private final int offset;
    @Nullable
    private TextView textView;

    private FloatingText(Builder builder) {
        this.activity = builder.activity;
        this.text = builder.text;
        this.offset = builder.offset;
    }

    /** Adds the text, not yet placed, to the content view; without an activity nothing shows. */
    public void show() {
        if (activity == null || textView != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        textView = new TextView(activity);
        textView.setText(text);
        textView.setVisibility(View.INVISIBLE);
        content.addView(textView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Places the shown text over view and floats it up by the offset while it fades; then it is removed. */
    public void attachTo(View view) {
        final TextView floating = textView;
        if (floating == null || view == null || !(floating.getParent() instanceof View)) {
            return;
        }
        int[] viewLocation = new int[2];
        int[] contentLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        ((View) floating.getParent()).getLocationInWindow(contentLocation);
        floating.setX(viewLocation[0] - contentLocation[0]);
        floating.setY(viewLocation[1] - contentLocation[1]);
        floating.setVisibility(View.VISIBLE);
        floating.animate()
                .translationYBy(-offset)
                .alpha(0f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (textView == floating) {
                            dismiss();
                        }
                    }
                });
    }

    /** Stops the float and removes the text; a second call does nothing. */
    public void dismiss() {
        TextView floating = textView;
        textView = null;
        if (floating == null) {
            return;
        }
        floating.animate().cancel();
        if (floating.getParent() instanceof ViewGroup) {
            ((ViewGroup) floating.getParent()).removeView(floating);
        }
    }

    public static class Builder {
        @Nullable
        private final Activity activity;
        @Nullable
        private String text;
        private int offset;

        public Builder(@Nullable Activity activity) {
            this.activity = activity;
        }

        public Builder setText(@Nullable String text) {
            this.text = text;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public FloatingText build() {
            return new FloatingText(this);
        }
    }
}
