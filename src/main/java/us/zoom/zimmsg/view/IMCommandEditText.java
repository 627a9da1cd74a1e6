package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zmsg.view.CommandEditText;

/** Compose box of team chat; commands and mentions come from the base. */
public class IMCommandEditText extends CommandEditText {
    public IMCommandEditText(Context context) {
        super(context);
    }

    public IMCommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCommandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
