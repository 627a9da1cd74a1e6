/*
 * Keeps every AppCompatTextView behaviour and overrides only the accessibility class name,
 * reporting android.widget.Button's name so services give it button semantics. The three
 * constructors forward their arguments unchanged.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that acts as a button; accessibility services announce it as one.
 */
public class ZMAppCompatTextButton extends AppCompatTextView {
    public ZMAppCompatTextButton(Context context) {
        super(context);
    }

    public ZMAppCompatTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMAppCompatTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }
}
