package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Banner above the chat input that tells of the messages scheduled in this chat. */
public class ZMScheduledMessageBannerView extends LinearLayout {

    public ZMScheduledMessageBannerView(Context context) {
        super(context);
    }

    public ZMScheduledMessageBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMScheduledMessageBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
