/*
 * Plain FrameLayout subclass with only the three standard view constructors. This lets it be
 * created in code or inflated from XML, with or without attributes and a default style attribute.
 */
package us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Root of one whiteboard page item in the multi-page list.
 */
public class RectangleItemLayout extends FrameLayout {

    public RectangleItemLayout(@NonNull Context context) {
        super(context);
    }

    public RectangleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
