/*
 * Adds no behaviour to ToolbarButton; it passes each of the three standard view constructors
 * straight through, so the button can be built in code or inflated from layout XML with or without
 * a style attribute.
 */
package us.zoom.plist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ToolbarButton;

/** The meeting toolbar button that opens a list panel (participants, chats, more). */
public class PListButton extends ToolbarButton {

    public PListButton(@NonNull Context context) {
        super(context);
    }

    public PListButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PListButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
