package us.zoom.zphone.zpbx.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.ui.coverview.ExpandPhase;

/**
 * A cover laid over a list that grows from the selected row to the height of its content, and
 * shrinks back to that row when dismissed smoothly. Subclasses decide the two heights in
 * setDynamicHeight.
 */
public class ListCoverView extends FrameLayout {

    private static final long ANIM_DURATION = 300L;

    /** Lets the cover content ask its cover to close or to measure again. */
    public interface UIController {
        void onDismissRequest();

        void setDynamicHeight(ExpandPhase type);
    }

    /** Told when the content of a cover changed in a way that needs new heights. */
    public interface ExpandCallback {
        void onExpandPhaseChanged(ExpandPhase type, boolean animate);
    }

    public interface ExpandListener {
        void onCoverExpanded();

        void onCoverCollapsed();

        void onCoverExpandStart();

        void onCoverCollapseStart();
    }

    protected boolean mShow = false;
    @Nullable
    protected View mSelectListItemView;
    @Nullable
    protected View mCoverContentView;
    @Nullable
    protected View mListView;
    @Nullable
    protected View mContentContainerView;

    private int collapsedHeight;
    private int expandedHeight;
    private boolean startDuringShow = false;
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private ExpandListener expandListener;

    public ListCoverView(Context context) {
        super(context);
    }

    public ListCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandListener(@Nullable ExpandListener listener) {
        this.expandListener = listener;
    }

    /** The content is added to the cover; the list and its container bound the cover. */
    public void setViews(View coverContentView, View listView, @Nullable View contentContainerView) {
        mCoverContentView = coverContentView;
        mListView = listView;
        mContentContainerView = contentContainerView;
        if (coverContentView.getParent() != this) {
            addView(coverContentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSelectListItemView(@Nullable View selectListItemView) {
        mSelectListItemView = selectListItemView;
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    public void setCollapsedHeight(int height) {
        collapsedHeight = height;
    }

    public int getExpandedHeight() {
        return expandedHeight;
    }

    public void setExpandedHeight(int height) {
        expandedHeight = height;
    }

    /** The next start grows from the current height instead of from the selected row. */
    public void setStartDuringShow() {
        startDuringShow = true;
    }

    public boolean isAnimRunning() {
        return animator != null && animator.isRunning();
    }

    public boolean isExpanded() {
        return mShow && getVisibility() == VISIBLE;
    }

    /** Shows the cover over the selected row and grows it to the expanded height. */
    public void start() {
        int from;
        if (startDuringShow && mShow) {
            from = getHeight();
        } else {
            setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE);
            from = collapsedHeight;
            if (mSelectListItemView != null) {
                setTranslationY(mSelectListItemView.getTop());
            }
        }
        startDuringShow = false;
        mShow = true;
        setVisibility(VISIBLE);
        if (expandListener != null) {
            expandListener.onCoverExpandStart();
        }
        animateHeight(from, expandedHeight);
    }

    /** Hides the cover at once. */
    public void dismiss() {
        cancelAnimation();
        mShow = false;
        setVisibility(GONE);
        if (expandListener != null) {
            expandListener.onCoverCollapsed();
        }
    }

    /** Shrinks the cover back to the selected row, then hides it. */
    public void dismissSmooth() {
        if (!mShow) {
            return;
        }
        mShow = false;
        if (expandListener != null) {
            expandListener.onCoverCollapseStart();
        }
        animateHeight(getHeight(), collapsedHeight);
    }

    /** Measures the content and sets both heights; the base cover keeps the heights it has. */
    protected void setDynamicHeight(ExpandPhase type) {
    }

    /** Called when a grow or shrink animation finishes; mShow tells which one it was. */
    protected void onAnimationEnded() {
        if (mShow) {
            if (expandListener != null) {
                expandListener.onCoverExpanded();
            }
        } else {
            setVisibility(GONE);
            if (expandListener != null) {
                expandListener.onCoverCollapsed();
            }
        }
    }

    private void animateHeight(int from, int to) {
        cancelAnimation();
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setDuration(ANIM_DURATION);
        anim.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = (int) a.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    onAnimationEnded();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
