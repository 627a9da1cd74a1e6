/*
 * An AppCompatEditText that adds no state or behaviour of its own; each of its three constructors
 * passes its arguments unchanged to the superclass.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/** Multi-line text input of a template message field. */
public class ZMTextAreaEditText extends AppCompatEditText {

    public ZMTextAreaEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor with the XML attributes.
     */
    public ZMTextAreaEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTextAreaEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
