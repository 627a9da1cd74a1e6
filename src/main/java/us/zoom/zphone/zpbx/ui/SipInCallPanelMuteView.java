/*
 * Shows the in-call mute button with the same item layout and can pulse its icon by animating the
 * drawable's image level. The first setLooping call builds one ValueAnimator. Its updates set the
 * icon's level, and its end posts cycleAnimation again while looping stays true. cycleAnimation
 * reads the current level, picks the next target and restarts the animator, so a pulse is a chain
 * of rise and fall legs between MIN_LEVEL and MAX_LEVEL. Detaching cancels the animator and any
 * queued run.
 */
package us.zoom.zphone.zpbx.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class SipInCallPanelMuteView extends FrameLayout {

    /**
     * Image levels the pulse moves between; Drawable levels run from 0 to 10000.
     */
    private static final int MIN_LEVEL = 4500;
    private static final int MAX_LEVEL = 9500;

    private ValueAnimator animator;
    private ImageView iconView;
    private TextView labelText;
    /**
     * Whether the pulse should continue; both cycleAnimation and the end listener read it to
     * decide whether another leg follows.
     */
    private boolean looping;

    public SipInCallPanelMuteView(Context context) {
        super(context);
        initViews();
    }

    public SipInCallPanelMuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SipInCallPanelMuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SipInCallPanelMuteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zm_sip_in_call_panel_item_view, this);
        iconView = findViewById(R.id.panelImage);
        labelText = findViewById(R.id.panelText);
    }

    /**
     * Stops the animator and drops a queued cycleAnimation, so no run touches the icon after the
     * view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        removeCallbacks(cycleAnimation);
    }

    public void setDisableStatus(SipInCallPanelView.PanelItem panelItem) {
        if (panelItem == null) {
            return;
        }
        iconView.setImageDrawable(panelItem.getIcon());
        iconView.setEnabled(false);
        iconView.setSelected(false);
        if (!StringUtils.isEmptyOrNull(panelItem.getLabel())) {
            iconView.setContentDescription(getResources().getString(R.string.zm_accessibility_sip_call_keypad_44057, panelItem.getLabel()));
        }
        labelText.setSelected(false);
        labelText.setEnabled(false);
        labelText.setText(panelItem.getLabel());
    }

    public void setPanelItem(SipInCallPanelView.PanelItem panelItem) {
        if (panelItem == null) {
            return;
        }
        iconView.setImageDrawable(panelItem.getIcon());
        iconView.setEnabled(!panelItem.isDisabled());
        iconView.setSelected(panelItem.isSelected());
        if (!StringUtils.isEmptyOrNull(panelItem.getLabel())) {
            iconView.setContentDescription(getResources().getString(R.string.zm_accessibility_sip_call_keypad_44057, panelItem.getLabel()));
        }
        labelText.setSelected(panelItem.isSelected());
        labelText.setEnabled(!panelItem.isDisabled());
        labelText.setText(panelItem.getLabel());
    }

    // Moves the icon's image level between MIN_LEVEL and MAX_LEVEL; rises while looping, falls back otherwise.
    private Runnable cycleAnimation = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued post of this runnable, so only this run decides the next leg.
            removeCallbacks(cycleAnimation);
            Integer animatedValue = (Integer) animator.getAnimatedValue();
            // Before the animator has been given values its animated value is null, so the first
            // run starts from MIN_LEVEL; values outside the range are clamped to the nearer bound.
            if (animatedValue == null || animatedValue < MIN_LEVEL) {
                animatedValue = MIN_LEVEL;
            }
            if (animatedValue > MAX_LEVEL) {
                animatedValue = MAX_LEVEL;
            }
            animator.cancel();
            // Rises to MAX_LEVEL only while looping and not already at the top; otherwise it falls
            // to MIN_LEVEL, which is also how switching looping off brings the icon back to rest.
            int targetValue = (animatedValue != MAX_LEVEL && looping) ? MAX_LEVEL : MIN_LEVEL;
            animator.setIntValues(animatedValue, targetValue);
            // Duration in milliseconds is the distance in levels divided by 20. For example,
            // rising from 4500 gives 5000/20 = 250 ms, and falling from 7000 gives 2500/20 = 125
            // ms.
            animator.setDuration((targetValue == MAX_LEVEL ?
                    (MAX_LEVEL - animatedValue) :
                    (animatedValue - MIN_LEVEL)) / 20);
            animator.start();
        }
    };

    public void setLooping(boolean looping) {
        if (this.looping == looping) {
            return;
        }
        this.looping = looping;
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (iconView != null) {
                        iconView.setImageLevel((Integer) animation.getAnimatedValue());
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (SipInCallPanelMuteView.this.looping) {
                        post(cycleAnimation);
                    }
                }
            });
        }
        // Posted whether looping was switched on or off. Switching off still runs one leg back
        // down to MIN_LEVEL, and after that leg the end listener posts nothing more.
        postDelayed(cycleAnimation, 100);
    }

}
