/*
 * Lays out up to two children: the first at the top left, the second either on the same row
 * against the right edge or stacked under the first, separated by dividerHeight. onMeasure
 * measures the second child first to decide its placement, stores that choice in secondAtEnd, then
 * measures the first child with the width left beside the second. onLayout reads secondAtEnd and
 * the measured sizes, so it relies on a measure pass having run. Children after the second are
 * neither measured nor placed. A per-child fullWidth flag in LayoutParams forces the second child
 * onto the first row.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalTemplateSectionViewGroup extends ViewGroup {

    /**
     * Vertical gap in pixels between the two children, used only when they are stacked.
     */
    private int dividerHeight = 0;
    /**
     * Set during onMeasure and read by onLayout; true puts the second child on the first row.
     */
    private boolean secondAtEnd = true;

    public HorizontalTemplateSectionViewGroup(Context context) {
        super(context);
    }

    public HorizontalTemplateSectionViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void placeChild(View view, int left, int top) {
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are accepted; other params passed to addView are
        // converted through generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        final int width = getMeasuredWidth();
        int firstHeight = 0;
        if (childCount >= 1) {
            View first = getChildAt(0);
            int firstLeft = getPaddingLeft();
            firstHeight = first.getMeasuredHeight();
            placeChild(first, firstLeft, getPaddingTop());
        }

        if (childCount >= 2) {
            View second = getChildAt(1);
            // Left edge that puts the second child flush with the right padding; e.g. width 400,
            // right padding 10 and child width 150 give 240.
            int secondBaseline = width - getPaddingRight() - second.getMeasuredWidth();
            int secondLeft = getPaddingLeft();
            if (secondAtEnd) {
                // Same row as the first child, aligned to the right edge
                placeChild(second, secondBaseline, getPaddingTop());
            } else {
                // Stacked below the first child, with the divider gap between them.
                placeChild(second, secondLeft, getPaddingTop() + firstHeight + dividerHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measuredWidth and measuredHeight hold the spec modes, not sizes; maxWidth and maxHeight
        // hold the sizes.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childSpecWidth = widthMeasureSpec;
        int childSpecHeight = heightMeasureSpec;
        final int childCount = getChildCount();
        int secondMeasuredWidth = 0;
        int secondMeasuredHeight = 0;
        if (childCount >= 2) {
            final View second = getChildAt(1);
            // A first measure with the parent's own specs gives the second child's natural width
            // for the placement decision.
            measureChild(second, widthMeasureSpec, heightMeasureSpec);
            final LayoutParams lp = resolveLayoutParams(second);
            // The second child may use at most half the width less the right padding; e.g. width
            // 400 and padding 10 give 190.
            int maxSecondWidth = maxWidth / 2 - getPaddingRight();
            if (lp.fullWidth) {
                secondAtEnd = true;
            } else {
                // A second child wider than that limit, e.g. 250 against 190, is moved under the
                // first child.
                if (second.getMeasuredWidth() > maxSecondWidth) {
                    secondAtEnd = false;
                }
            }

            if (measuredWidth != MeasureSpec.UNSPECIFIED) {
                if (secondAtEnd) {
                    // measureChild subtracts both paddings from the spec, so adding them back
                    // leaves the child exactly maxSecondWidth; e.g. 10 + 10 + 190 gives a spec of
                    // 210 and 190 for the child.
                    measureChild(second, MeasureSpec.makeMeasureSpec(getPaddingLeft() + getPaddingRight() + maxSecondWidth, MeasureSpec.AT_MOST), childSpecHeight);
                } else {
                    measureChild(second, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), childSpecHeight);
                }
            }

            secondMeasuredWidth = second.getMeasuredWidth();
            secondMeasuredHeight = second.getMeasuredHeight();
        }

        int firstMeasuredWidth = 0;
        int firstMeasuredHeight = 0;
        if (childCount >= 1) {
            final View first = getChildAt(0);
            if (secondAtEnd) {
                if (measuredWidth != MeasureSpec.UNSPECIFIED) {
                    // The first child gets at least half the width, or all that is left beside the
                    // second child if that is more.
                    final int maxFirstWidth = Math.max(0, maxWidth / 2 - getPaddingLeft());
                    final int secondRightEdge = maxWidth - getPaddingLeft() - secondMeasuredWidth - getPaddingRight();
                    // E.g. width 400, paddings 10 and second width 150: maxFirstWidth 190,
                    // secondRightEdge 230, so the spec is 250 and, after measureChild removes the
                    // paddings, the first child may use 230.
                    measureChild(first, MeasureSpec.makeMeasureSpec(Math.max(maxFirstWidth, secondRightEdge) + getPaddingLeft() + getPaddingRight(), MeasureSpec.AT_MOST), childSpecHeight);
                } else {
                    measureChild(first, childSpecWidth, childSpecHeight);
                }
            } else {
                measureChild(first, childSpecWidth, childSpecHeight);
            }

            firstMeasuredWidth = first.getMeasuredWidth();
            firstMeasuredHeight = first.getMeasuredHeight();
        }
        int measuredWidthValue;

        if (secondAtEnd) {
            // Side by side the widths add up; stacked, the wider child sets the width.
            measuredWidthValue = getPaddingLeft() + firstMeasuredWidth + secondMeasuredWidth + getPaddingRight();
        } else {
            measuredWidthValue = getPaddingLeft() + Math.max(firstMeasuredWidth, secondMeasuredWidth) + getPaddingRight();
        }

        int width = maxWidth;

        // EXACTLY keeps maxWidth; AT_MOST caps the content width at maxWidth; UNSPECIFIED takes
        // the content width as is.
        switch (measuredWidth) {
            case MeasureSpec.AT_MOST:
                width = Math.min(maxWidth, measuredWidthValue);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = measuredWidthValue;
                break;
        }
        int measuredHeightValue = 0;
        if (secondAtEnd) {
            // On one row the taller child sets the height; stacked, both heights and the divider
            // add up.
            measuredHeightValue = getPaddingTop() + Math.max(firstMeasuredHeight, secondMeasuredHeight) + getPaddingBottom();
        } else {
            measuredHeightValue = getPaddingTop() + firstMeasuredHeight + dividerHeight + secondMeasuredHeight + getPaddingBottom();
        }
        int height = maxHeight;
        switch (measuredHeight) {
            case MeasureSpec.AT_MOST:
                height = Math.min(maxHeight, measuredHeightValue);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = measuredHeightValue;
                break;
        }
        // getDefaultSize with an EXACTLY spec returns the given size unchanged, so the suggested
        // minimums have no effect here.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)), getDefaultSize(getSuggestedMinimumHeight(), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)));
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    private LayoutParams resolveLayoutParams(View view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params of this class are used directly; missing params get wrap-content defaults and
        // other params are converted, with fullWidth false.
        return params instanceof LayoutParams ? (LayoutParams) params : params == null ? generateDefaultLayoutParams() : generateLayoutParams(params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * When true, the second child stays on the first row regardless of its width.
         */
        private boolean fullWidth = false;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
        }
    }

    public HorizontalTemplateSectionViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
