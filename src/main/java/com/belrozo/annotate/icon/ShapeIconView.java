/*
 * An image view with no behaviour of its own. The constructors pass straight through to
 * AppCompatImageView, so layouts can inflate it with or without attributes and a default style
 * attribute.
 */
package com.belrozo.annotate.icon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** Shape icon of the old annotation toolbar layouts. */
public class ShapeIconView extends AppCompatImageView {

    public ShapeIconView(@NonNull Context context) {
        super(context);
    }

    public ShapeIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
