/*
 * Paints a colored banner whose bottom edge bows upward, with optional rounded top corners, and
 * two translucent bands in the foreground color stacked just above its bottom. Every constructor
 * calls init, which reads the band sizes from dimension resources and the colors and corner radius
 * from XML attributes. onDraw then rebuilds all paths from the current width and height on each
 * draw.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

public class SipEmergencyTopView extends View {
    private int arcHeight = 0;
    private int arcSpaceHeight = 0;

    private int backgroundAlpha = 200;
    private int foregroundAlpha = 244;

    private int backgroundColor = Color.RED;
    private int foregroundColor = Color.WHITE;
    private int cornerRadius = 0;

    public SipEmergencyTopView(Context context) {
        super(context);
        init(context, null);
    }

    public SipEmergencyTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SipEmergencyTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        arcHeight = getResources().getDimensionPixelSize(R.dimen.zm_sip_emergency_top_arc_height);
        arcSpaceHeight =
                getResources().getDimensionPixelSize(R.dimen.zm_sip_emergency_top_arc_space_height);

        // Alpha is on a 0 to 255 scale, so 191 is about 75% opaque and 239 about 94%; because
        // every constructor reaches init, these values replace the field initializers.
        backgroundAlpha = 191;
        foregroundAlpha = 239;
        // With no attributes, as in the code-only constructor, the colors stay red and white and
        // the radius stays 0, which skips corner rounding in onDraw.
        if (attrs != null) {
            TypedArray ta =
                    context.obtainStyledAttributes(attrs, R.styleable.ZMSipEmergencyView);
            backgroundColor = ta.getColor(R.styleable.ZMSipEmergencyView_backgroundColor, Color.RED);
            foregroundColor = ta.getColor(R.styleable.ZMSipEmergencyView_foregroundColor, Color.WHITE);
            cornerRadius =
                    ta.getDimensionPixelSize(R.styleable.ZMSipEmergencyView_cornerRadius, 0);
            // The TypedArray goes back to the system pool here and must not be read afterwards.
            ta.recycle();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        // filled background whose bottom edge curves upwards
        Paint solidPaint = new Paint();
        Path solidPath = new Path();
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setAntiAlias(true);
        solidPaint.setColor(backgroundColor);
        // With no moveTo the path starts at the origin, so it traces the top edge, then the right
        // edge, then curves back to the bottom-left. For h=100, arcHeight=10 and arcSpaceHeight=5
        // the control point is at y=84, so the curve's middle lies at (99+2*84+99)/4 = 91.5.
        solidPath.lineTo(w, 0);
        solidPath.lineTo(w, h - 1);
        solidPath.quadTo(w / 2, h - arcHeight - arcSpaceHeight - 1, 0, h - 1);
        solidPath.lineTo(0, h - 1);
        solidPath.close();
        if (cornerRadius > 0) {
            // round only the top corners
            Path radiusPath = new Path();
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the first four entries round only the two top corners.
            float[] cornerRadii = new float[8];
            cornerRadii[0] = cornerRadius;
            cornerRadii[1] = cornerRadius;
            cornerRadii[2] = cornerRadius;
            cornerRadii[3] = cornerRadius;
            cornerRadii[4] = 0;
            cornerRadii[5] = 0;
            cornerRadii[6] = 0;
            cornerRadii[7] = 0;
            radiusPath.addRoundRect(
                    0, 0, w, h - 1, cornerRadii, Path.Direction.CCW);
            // Intersecting keeps the curved bottom edge while trimming the top corners to the
            // rounded rectangle.
            solidPath.op(radiusPath, Path.Op.INTERSECT);
        }
        canvas.drawPath(solidPath, solidPaint);

        // Both bands use the foreground color: the lower one starts one arcHeight above the bottom
        // with foregroundAlpha, the upper one two arcHeights up with backgroundAlpha; for h=100
        // and arcHeight=10 they start at y=90 and y=80.
        drawArc(canvas, h - arcHeight, foregroundAlpha);
        drawArc(canvas, h - arcHeight * 2, backgroundAlpha);
    }

    /**
     * Fills a curved band whose top curve runs from (0, startY) to (w, startY) and whose bottom
     * curve returns along endY, both bowed upward by the same offset arcHeight + arcSpaceHeight,
     * so the band is arcHeight thick at every x.
     */
    private void drawArc(@NonNull Canvas canvas, int startY, int alpha) {
        int w = getWidth();
        int endY = startY + arcHeight;
        Paint solidPaint = new Paint();
        solidPaint.setAntiAlias(true);
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setColor(foregroundColor);
        // setColor also sets the alpha from the color, so setAlpha must come after it to take
        // effect.
        solidPaint.setAlpha(alpha);
        Path path = new Path();
        path.moveTo(0, startY);
        path.quadTo(w / 2, startY - arcHeight - arcSpaceHeight, w, startY);
        path.lineTo(w, endY);
        path.quadTo(w / 2, endY - arcHeight - arcSpaceHeight, 0, endY);
        path.close();
        canvas.drawPath(path, solidPaint);
    }
}
