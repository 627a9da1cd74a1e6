package us.zoom.zmsg.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.view.ZMEditText;

/**
 * Chat compose box. While isUpdating is set the text is being rewritten by code (e.g. a prediction being applied),
 * not typed by the user.
 */
public class CommandEditText extends ZMEditText {
    /** What a send from this box is: a plain message or a slash command. */
    public enum SendMsgType {
        MESSAGE,
        SLASH_COMMAND
    }

    private boolean updating;

    public CommandEditText(Context context) {
        super(context);
    }

    public CommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
}
