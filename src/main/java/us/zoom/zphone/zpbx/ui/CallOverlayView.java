/*
 * Shows and removes one floating window built from the generated view binding. show adds the root
 * view and sets showing; dismiss removes it and clears the flag, so repeated calls to either one
 * do nothing. The binding is inflated once and reused for every later show.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.databinding.ZmSipFloatWindowBinding;

/**
 * The in-call overlay that CmmSIPCallManager.setCallUiVisible shows while calls are on the stack:
 * the zm_sip_float_window card added as an overlay window. Without the overlay permission nothing
 * is shown.
 */
public class CallOverlayView {
    private ZmSipFloatWindowBinding binding;
    private WindowManager windowManager;
    private boolean showing;

    public void show() {
        if (showing) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null || !Settings.canDrawOverlays(context)) {
            return;
        }
        // Fetched again on each show, and dismiss uses whichever instance the last successful show
        // stored.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        // Inflated only on the first show and kept afterwards, so the same view is added again
        // after a dismiss. Adding it while it is still attached would throw, and the showing flag
        // prevents that.
        if (binding == null) {
            binding = ZmSipFloatWindowBinding.inflate(LayoutInflater.from(context));
        }
        // WRAP_CONTENT sizes the window to the card. FLAG_NOT_FOCUSABLE leaves key input and focus
        // with the window below. TYPE_APPLICATION_OVERLAY is the window type that the permission
        // checked above allows.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(binding.getRoot(), params);
        // Set only after addView returns, so if addView throws, the flag stays false.
        showing = true;
    }

    public void dismiss() {
        // Nothing has been added unless show got as far as addView, and in that case removing the
        // view would throw.
        if (!showing || windowManager == null || binding == null) {
            return;
        }
        windowManager.removeView(binding.getRoot());
        showing = false;
    }
}
