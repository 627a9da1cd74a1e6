/*
 * Transparent texture view for the annotation animation layer. It paints the base bitmap only
 * while animationDelegate reports its layer visible, and showing the view starts the delegate's
 * rendering.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import us.zoom.feature.annotate.core.viewdelegate.AnimationViewDelegate;

public class AnnoAnimationView extends AnnoTextureViewBase {

    protected AnimationViewDelegate animationDelegate;

    public AnnoAnimationView(Context context) {
        this(context, null);
    }

    public AnnoAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // With no animationDelegate, nothing is drawn and the canvas is left as handed in.
        if (animationDelegate != null && animationDelegate.isLayerVisible2()) {
            super.drawContent(canvas);
        }
    }

    @Override
    public void show() {
        super.show();

        // The view is not opaque, so the layers beneath it show through.
        setOpaque(false);

        if (animationDelegate != null) {
            animationDelegate.startRender();
        }

    }
}
