package us.zoom.zmsg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import us.zoom.videomeetings.R;

/**
 * RelativeLayout whose width is capped by rl_max_width. A value of 0 or an unset attribute means
 * no cap.
 */
public class MaxWidthRelativeLayout extends RelativeLayout {
    private int maxWidth = 0;

    public MaxWidthRelativeLayout(Context context) {
        this(context, null);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthRelativeLayout, defStyleAttr, 0);
        this.maxWidth = typedArray.getDimensionPixelSize(R.styleable.MaxWidthRelativeLayout_rl_max_width, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: the parent offers 1200px and the max is 800px, so the layout is measured
        // with at most 800px (exactly 800px only if the parent asked for an exact width). If 600px
        // is offered, the original spec is kept. The height spec is never changed.
        if (this.maxWidth > 0 && measureWidth > this.maxWidth) {
            int restrictedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth,
                    MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            super.onMeasure(restrictedWidthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
