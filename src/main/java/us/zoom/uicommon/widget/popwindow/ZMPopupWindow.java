package us.zoom.uicommon.widget.popwindow;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * PopupWindow that can be told to close when the user touches outside it.
 */
public class ZMPopupWindow extends PopupWindow {

    public ZMPopupWindow(Context context) {
        super(context);
    }

    public void setCloseOnOutsideTouch(boolean close) {
        setOutsideTouchable(close);
    }
}
