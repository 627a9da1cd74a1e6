/*
 * A FrameLayout subclass with pass-through constructors only; children overlap at the top-left
 * unless their layout gravity or margins say otherwise, as in any FrameLayout.
 */
package us.zoom.unite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Root of the unite web page layout. */
public class ZmUniteWebLayout extends FrameLayout {
    public ZmUniteWebLayout(@NonNull Context context) {
        super(context);
    }

    public ZmUniteWebLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmUniteWebLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
