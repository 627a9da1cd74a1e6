/*
 * Texture view for the annotation content layer. Showing depends on contentDelegate: a delegate
 * that cannot draw hides the view. Otherwise the view becomes visible, is opaque only for the old
 * whiteboard, and rendering starts. Drawing paints the base bitmap and then the name tag bitmap
 * over it, and a layout change while visible asks the delegate to refresh.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;

import us.zoom.feature.annotate.core.viewdelegate.ContentViewDelegate;
import us.zoom.libtools.utils.BitmapUtils;

public class AnnoContentView extends AnnoTextureViewBase {

    protected ContentViewDelegate contentDelegate;

    public AnnoContentView(Context context) {
        this(context, null);
    }

    public AnnoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show() {
        // Without contentDelegate, show does nothing, so visibility stays as it was.
        if (contentDelegate != null) {
            if (!contentDelegate.canDraw()) {
                setVisibility(GONE);
            } else {
                super.show();

                setOpaque(contentDelegate.isOldWhiteboard());

                contentDelegate.startRender();
            }
        }
    }

    private void drawDelegateBitmap(Canvas canvas) {
        if (contentDelegate != null) {
            Bitmap bitmap = contentDelegate.getNameTagBitmap();
            Point pos = contentDelegate.getNameTagPos();
            // The tag is skipped unless the bitmap passes BitmapUtils.isValid and the delegate
            // accepts its position.
            if (BitmapUtils.isValid(bitmap)
                    && pos != null && contentDelegate.isValidPoint(pos)) {
                canvas.drawBitmap(bitmap, pos.x, pos.y, null);
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        // The base bitmap goes first so that the name tag lands on top of it.
        super.drawContent(canvas);

        drawDelegateBitmap(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A refresh happens only when size or position really changed while the view is visible; a
        // hidden view does not refresh here.
        if (changed && getVisibility() == VISIBLE) {
            if (contentDelegate != null) {
                contentDelegate.refreshContent();
            }
        }
    }

}
