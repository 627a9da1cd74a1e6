/*
 * Carries every parameter of one tip and, when run, hands it to the front activity's event queue.
 * If there is no front activity, or it has no event task manager, the tip is dropped. Otherwise it
 * posts a TipEventAction wrapping this object, and that action reads these package-visible fields
 * when the activity runs it.
 */
package us.zoom.zphone.server;

import android.graphics.drawable.Drawable;
import android.view.View;

import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.activity.ZMActivity;

class TipRunnable implements Runnable
{
    final String actionText;
    final View.OnClickListener actionListener;
    private final CmmSIPCallManager callManager;
    final int duration;
    final int gravity;
    final Drawable icon;
    final boolean isError;
    final CharSequence message;
    final int style;
    final int tabletValue;
    final int yOffset;
    
    /**
     * The parameter order differs from the field order: yOffset and gravity come first and style
     * comes last, so positional calls must follow this list.
     */
    TipRunnable(final CmmSIPCallManager callManager, final int yOffset, final int gravity, final Drawable icon, final boolean isError, final CharSequence message, final int duration, final int tabletValue, final String actionText, final View.OnClickListener actionListener, final int style) {
        super();
        this.callManager = callManager;
        this.yOffset = yOffset;
        this.gravity = gravity;
        this.icon = icon;
        this.isError = isError;
        this.message = message;
        this.duration = duration;
        this.tabletValue = tabletValue;
        this.actionText = actionText;
        this.actionListener = actionListener;
        this.style = style;
    }
    
    public void run() {
        final ZMActivity frontActivity = ZMActivity.getFrontActivity();
        if (frontActivity == null) {
            return;
        }
        final EventTaskManager eventTaskManager = frontActivity.getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.postAction(new TipEventAction(this));
        }
    }
}
