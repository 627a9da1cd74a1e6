package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Sender and time line above a message body in the message row layouts. */
public class CommMsgMetaInfoView extends LinearLayout {

    public CommMsgMetaInfoView(Context context) {
        super(context);
    }

    public CommMsgMetaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommMsgMetaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
