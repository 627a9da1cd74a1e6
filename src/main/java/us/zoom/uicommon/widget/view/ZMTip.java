/*
 * Every colour or shadow setter stores its value and calls updateLayout, which rebuilds a rounded
 * GradientDrawable background and the elevation from all stored fields at once. setAnchor only
 * records the anchor and direction; nothing moves until updatePosition reparents the tip into the
 * layer, measures it there and sets its margins.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bubble placed in a ZMTipLayer next to its anchor view. The arrow direction tells on which side
 * of the tip the anchor lies: 0 left, 1 top, 2 right, 3 bottom (the tip then sits above it).
 */
public class ZMTip extends FrameLayout {
    public static final int ARROW_LEFT = 0;
    public static final int ARROW_TOP = 1;
    public static final int ARROW_RIGHT = 2;
    public static final int ARROW_BOTTOM = 3;

    @Nullable private View anchor;
    /**
     * Any value other than 0, 1 or 2 falls to the default branch of updatePosition and is placed
     * as ARROW_BOTTOM.
     */
    private int arrowDirection = ARROW_BOTTOM;
    private int fillColor = 0xFFFFFFFF;
    private int borderColor;
    private float shadowRadius;
    private int shadowColor;

    public ZMTip(@NonNull Context context) {
        super(context);
        updateLayout();
    }

    @Override
    public void setBackgroundColor(int color) {
        fillColor = color;
        updateLayout();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        updateLayout();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updateLayout();
    }

    public void setShadow(float radius, int dx, int dy, int color) {
        shadowRadius = radius;
        shadowColor = color;
        updateLayout();
    }

    public void setAnchor(@Nullable View anchor, int arrowDirection) {
        this.anchor = anchor;
        this.arrowDirection = arrowDirection;
    }

    @Nullable
    public View getAnchor() {
        return anchor;
    }

    /** Applies the colours and the shadow to the bubble. */
    public void updateLayout() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(fillColor);
        bg.setCornerRadius(8 * density);
        // Stroke width is the density truncated, at least 1px: density 2.75 gives 2px, density
        // 0.75 gives 1px; a border colour of 0 draws no stroke.
        if (borderColor != 0) bg.setStroke(Math.max(1, (int) density), borderColor);
        setBackground(bg);
        boolean hasShadow = shadowColor != 0 && shadowRadius > 0;
        // Elevation is shadowRadius in dp, e.g. radius 4 at density 3 gives 12px; it drops to 0
        // when the shadow colour is 0 or the radius is not positive.
        setElevation(hasShadow ? shadowRadius * density : 0);
        if (hasShadow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineAmbientShadowColor(shadowColor);
            setOutlineSpotShadowColor(shadowColor);
        }
        requestLayout();
    }

    /** Places the tip in layer beside its anchor; without an anchor it is centred. */
    public void updatePosition(@NonNull ZMTipLayer layer) {
        if (getParent() != layer) {
            if (getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) getParent()).removeView(this);
            layer.addView(this);
        }
        // AT_MOST with the layer's size lets the tip wrap its content without exceeding the layer;
        // the measured size drives the placement below.
        measure(MeasureSpec.makeMeasureSpec(layer.getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(layer.getHeight(), MeasureSpec.AT_MOST));
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A missing or detached anchor has no usable window position, so the tip is centred
        // instead.
        if (anchor == null || !anchor.isAttachedToWindow()) {
            lp.gravity = android.view.Gravity.CENTER;
            setLayoutParams(lp);
            return;
        }
        int[] layerPos = new int[2];
        int[] anchorPos = new int[2];
        layer.getLocationInWindow(layerPos);
        anchor.getLocationInWindow(anchorPos);
        // Anchor bounds in layer coordinates: a layer at (0,100) and a 100x50 anchor at (200,400)
        // give the rect (200,300)-(300,350).
        Rect a = new Rect(anchorPos[0] - layerPos[0], anchorPos[1] - layerPos[1],
                anchorPos[0] - layerPos[0] + anchor.getWidth(), anchorPos[1] - layerPos[1] + anchor.getHeight());
        int x;
        int y;
        switch (arrowDirection) {
            case ARROW_LEFT: x = a.right; y = a.centerY() - h / 2; break;
            case ARROW_TOP: x = a.centerX() - w / 2; y = a.bottom; break;
            case ARROW_RIGHT: x = a.left - w; y = a.centerY() - h / 2; break;
            // Continuing that example with a 160x60 tip, the default case gives x = 250 - 80 = 170
            // and y = 300 - 60 = 240, just above the anchor.
            default: x = a.centerX() - w / 2; y = a.top - h; break;
        }
        // Clamping keeps the tip inside the layer; a tip wider than the layer gets a negative
        // upper bound, which max turns into 0.
        lp.leftMargin = Math.max(0, Math.min(x, layer.getWidth() - w));
        lp.topMargin = Math.max(0, Math.min(y, layer.getHeight() - h));
        setLayoutParams(lp);
    }
}
