/*
 * Floats emoji images up an overlay. addEmoji sizes an ImageView to 40 dp, adds it hidden and
 * records it in emojiViews, then posts startFloating so that it runs after pending layout, when
 * the overlay's width and height are known. startFloating places the view at a random x and runs a
 * linear 3-second rise-and-fade set, which stays in animators until it ends. pauseAnimation and
 * stopAnimation act only on animators, and clearEmojis acts only on emojiViews. A posted start
 * still runs only while its view is in emojiViews.
 */
package us.zoom.zmsg.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Full-screen overlay on which each added emoji floats from the bottom edge to the top and fades
 * out, starting as soon as it is added. FloatingEmojisHelper adds, pauses, stops and clears them.
 */
public class FloatingEmojisView extends FrameLayout {
    private static final long FLOAT_DURATION_MS = 3000L;
    private static final int EMOJI_SIZE_DP = 40;

    private final List<ImageView> emojiViews = new ArrayList<>();
    private final List<Animator> animators = new ArrayList<>();
    private final Random random = new Random();

    public FloatingEmojisView(@NonNull Context context) {
        super(context);
    }

    /** Adds one emoji and starts its float once the overlay has been laid out. */
    public void addEmoji(Drawable drawable) {
        // Dp to pixels: on a density of 2.75 this is 40 × 2.75 = 110 px.
        final int size = (int) (EMOJI_SIZE_DP * getResources().getDisplayMetrics().density);
        final ImageView emojiView = new ImageView(getContext());
        emojiView.setImageDrawable(drawable);
        // Kept hidden until startFloating positions it, so it never shows at the frame's top-left
        // corner.
        emojiView.setVisibility(View.INVISIBLE);
        addView(emojiView, new LayoutParams(size, size));
        emojiViews.add(emojiView);
        post(new Runnable() {
            @Override
            public void run() {
                startFloating(emojiView, size);
            }
        });
    }

    private void startFloating(final ImageView emojiView, int size) {
        // If clearEmojis ran between the add and this posted call, the view is gone from the list
        // and no float starts.
        if (!emojiViews.contains(emojiView)) {
            return;
        }
        // Keeps the whole emoji inside the overlay. For example, a width of 1080 and a size of 110
        // give an x from 0 to 969. The floor of 1 keeps nextInt's bound positive when the overlay
        // is narrower than the emoji.
        int width = Math.max(getWidth() - size, 1);
        emojiView.setTranslationX(random.nextInt(width));
        emojiView.setVisibility(View.VISIBLE);
        // Starts just below the bottom edge (y = height) and ends fully above the top (y = −size).
        ObjectAnimator rise = ObjectAnimator.ofFloat(emojiView, View.TRANSLATION_Y, getHeight(), -size);
        ObjectAnimator fade = ObjectAnimator.ofFloat(emojiView, View.ALPHA, 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rise, fade);
        set.setDuration(FLOAT_DURATION_MS);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // An animator's cancel also ends it, so both finished and cancelled sets leave the
                // list here.
                animators.remove(animation);
                emojiView.setVisibility(View.INVISIBLE);
            }
        });
        animators.add(set);
        set.start();
    }

    public void pauseAnimation() {
        for (Animator animator : animators) {
            animator.pause();
        }
    }

    /** Ends every running float; the emoji views stay until clearEmojis. */
    public void stopAnimation() {
        // Iterates over a copy because each cancel reaches the end listener, which removes the set
        // from animators during the loop.
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
    }

    public void clearEmojis() {
        for (ImageView emojiView : emojiViews) {
            removeView(emojiView);
        }
        emojiViews.clear();
    }
}
