/*
 * Shows animated emoji overlays over an activity's content. The Builder collects drawables and
 * checks that there is an activity and at least one drawable. show attaches a new
 * FloatingEmojisView inside a shared wrapper frame at the front of the content view, and hide
 * stops that view, clears it and removes it, dropping the wrapper once it is empty. Each helper
 * tracks only its own emoji view, and show always hides the previous one first.
 */
package us.zoom.zmsg.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class FloatingEmojisHelper {
    private final Builder builder;
    private FrameLayout wrapperView;
    private FloatingEmojisView emojisView;

    public FloatingEmojisHelper(Builder builder) {
        this.builder = builder;
    }

    public FloatingEmojisView show() {
        hide();
        ViewGroup viewGroup =
                builder.getActivity().findViewById(android.R.id.content);

        // The wrapper is reused by id, so helpers showing at the same time add their emoji views
        // to the same wrapper instead of creating a second one.
        wrapperView = builder.getActivity().findViewById(R.id.floatingEmojisViewWrapper);
        if (wrapperView == null) {
            wrapperView = new FrameLayout(builder.getActivity());
            wrapperView.setId(R.id.floatingEmojisViewWrapper);
            viewGroup.addView(wrapperView);
        }

        emojisView = new FloatingEmojisView(builder.getActivity());
        // Raises the wrapper above any content views added after it was created.
        wrapperView.bringToFront();
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        wrapperView.addView(emojisView, layoutParams);
        for (Drawable drawable : builder.getDrawables()) {
            emojisView.addEmoji(drawable);
        }
        return emojisView;
    }

    /**
     * A second call does nothing, because both fields are cleared at the end.
     */
    public void hide() {
        if (emojisView == null) {
            return;
        }
        emojisView.stopAnimation();
        emojisView.clearEmojis();

        Activity activity = builder.getActivity();
        if (activity != null) {
            ViewGroup viewGroup =
                    activity.findViewById(android.R.id.content);
            wrapperView.removeView(emojisView);
            // The wrapper is removed only when no other helper's emoji view is still inside it.
            if (wrapperView.getChildCount() == 0) {
                viewGroup.removeView(wrapperView);
            }
        }
        wrapperView = null;
        emojisView = null;
    }

    public void pause() {
        if (emojisView != null) {
            emojisView.pauseAnimation();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<Drawable> drawables = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addDrawable(int drawableRes) {
            if (activity != null) {
                drawables.add(ContextCompat.getDrawable(activity, drawableRes));
            }
            return this;
        }

        public Activity getActivity() {
            return activity;
        }

        /**
         * Returns the live list, not a copy. show reads it each time it runs, so drawables added
         * after build also appear.
         */
        public List<Drawable> getDrawables() {
            return drawables;
        }

        public Builder addDrawable(Drawable drawable) {
            drawables.add(drawable);
            return this;
        }

        /**
         * Both checks throw RuntimeException, so a built helper has an activity and at least one
         * drawable entry.
         */
        public FloatingEmojisHelper build() {
            if (activity == null) {
                throw new RuntimeException("activity is null!");
            }

            if (drawables.isEmpty()) {
                throw new RuntimeException("no emojis!");
            }

            return new FloatingEmojisHelper(this);
        }
    }
}
