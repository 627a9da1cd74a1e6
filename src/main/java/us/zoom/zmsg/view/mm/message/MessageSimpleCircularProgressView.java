/*
 * Adds nothing to ZmCircleProgressbar beyond its own type name. Both constructors pass straight
 * through, and the second is the one XML inflation calls with the layout's attributes.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;

/** The circular upload/download progress shown over a message's file or video. */
public class MessageSimpleCircularProgressView extends ZmCircleProgressbar {
    public MessageSimpleCircularProgressView(@NonNull Context context) {
        super(context);
    }

    public MessageSimpleCircularProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
