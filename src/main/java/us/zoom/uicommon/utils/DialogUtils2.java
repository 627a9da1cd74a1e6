/*
 * Static helpers that create and show dialogs for an Android screen. They cover plain progress
 * dialogs, WaitingDialog fragments that are shown and later dismissed by tag through a
 * FragmentManager, many ZmDialog alerts built with ZmAlertDialogBuilder, Material dialogs with
 * zero background insets sized for tablets, and a header view for list dialogs. Most alert helpers
 * first reject a null or finishing activity, then build the dialog, call show(), and often catch
 * WindowManager.BadTokenException so it is logged and reported through the CrashReporter from
 * ServiceRegistry rather than thrown. The only shared state is the TAG constant. A waiting dialog
 * must be dismissed with the same tag it was shown with.
 */
package us.zoom.uicommon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;
import java.util.Objects;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.services.CrashReporter;
import us.zoom.libtools.services.ServiceRegistry;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmAppUIUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * All members are static, so the class is used without an instance and keeps no state between
 * calls.
 */
public class DialogUtils2 {
    /**
     * Returns true only for a non-null activity that is not finishing. The ZMActivity-based
     * helpers below call it as their guard and return null or do nothing when it fails.
     */
    public static boolean isActivityValid(FragmentActivity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * There is no null check here, so callers must pass a live Activity. The dialog is shown
     * before it is returned, and the caller owns dismissing it.
     */
    public static ProgressDialog showProgressDialog(Activity context, String message) {
        ProgressDialog progress = new ProgressDialog(context);
        // The no-title feature must be requested before the dialog's content is set, which happens
        // during show(), so this call has to stay ahead of show().
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setMessage(message);
        // Only touches outside the dialog are blocked from closing it. Dialog cancelability is
        // left at its default, so back can still close it.
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        return progress;
    }

    /**
     * Same as showWaitingDialogWithFlag with fullscreen set to false.
     */
    public static void showWaitingDialogById(final FragmentManager fragmentManager, int msg,
                                             String tag) {
        showWaitingDialogWithFlag(fragmentManager, msg, tag, false);
    }

    public static void showWaitingDialogWithFlag(final FragmentManager fragmentManager, int msg,
                                                 String tag, boolean fullscreen) {
        // Nothing is shown if the manager is null, the tag is null or empty, or msg is 0, since 0
        // is never a valid resource id. The caller gets no signal that nothing was shown.
        if (fragmentManager != null && !StringUtils.isEmptyOrNull(tag)
                && msg != 0) {
            WaitingDialog dlg = WaitingDialog.newInstance(msg, fullscreen);
            // Because the dialog is cancelable, the user can close it first. A later
            // dismissDialogByTag then finds no fragment and does nothing.
            dlg.setCancelable(true);
            // The tag is the handle dismissDialogByTag uses. Showing twice with the same tag adds
            // two fragments, and a single dismiss removes only the one findFragmentByTag returns.
            dlg.show(fragmentManager, tag);
        }
    }

    public static void showWaitingDialogWithMessage(final FragmentManager fragmentManager,
                                                    String msg, String tag) {
        // Same as showWaitingDialogWithMessageFlag with fullscreen set to false.
        showWaitingDialogWithMessageFlag(fragmentManager, msg, tag, false);
    }

    public static void showWaitingDialogWithMessageFlag(final FragmentManager fragmentManager,
                                                        String msg, String tag,
                                                        boolean fullscreen) {
        // Unlike the resource-id variant, the message itself is not checked, so a null or empty
        // msg still shows a dialog. Only the manager and the tag are required.
        if (fragmentManager != null && !StringUtils.isEmptyOrNull(tag)) {
            WaitingDialog dlg = WaitingDialog.newInstance(msg, fullscreen);
            dlg.setCancelable(true);
            dlg.show(fragmentManager, tag);
        }
    }

    /**
     * Closes the dialog fragment registered under tag, if there is one. This pairs with the
     * showWaitingDialog helpers above.
     */
    public static void dismissDialogByTag(FragmentManager fragmentManager, String tag) {
        if (fragmentManager != null && !StringUtils.isEmptyOrNull(tag)) {
            Fragment f = fragmentManager.findFragmentByTag(tag);
            // The instanceof test also yields null when no fragment has that tag. A fragment of
            // any other type is left open.
            ZMDialogFragment dlg = f instanceof ZMDialogFragment
                    ? (ZMDialogFragment) f : null;
            if (dlg != null) {
                // dismissAllowingStateLoss does not throw when the host has already saved its
                // state, so this can be called after the screen goes to the background.
                dlg.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Used as the Logger2 tag, and prefixed to the crash-report message with no separator. For
     * example, TAG + "showAlertDialog" gives "ZmDialogUtilsshowAlertDialog".
     */
    private static final String TAG = "ZmDialogUtils";

    /**
     * Returns null only for a null context; a finishing activity is not checked. show() is not
     * wrapped here, so a BadTokenException reaches the caller. The OK listener does nothing on its
     * own.
     */
    public static Dialog showTitledAlertDialog(Activity context, String title, String msg) {
        if (context == null) {
            return null;
        }

        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage(msg).setCancelable(true).setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                }).create();
        alert.show();
        return alert;
    }

    /**
     * Shows a titled alert with a positive and a negative button; a null listener only closes it.
     */
    public static Dialog alertDialogDualButtons(ZMActivity activity, boolean cancelable, String title, String msg,
                                                int positiveRes, OnClickListener positiveListener,
                                                int negativeRes, OnClickListener negativeListener) {
        // An invalid activity returns null before anything is built. show() below is not guarded,
        // so a window-token failure propagates to the caller.
        if (!isActivityValid(activity)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(activity).setTitle(title)
                .setMessage(msg).setCancelable(cancelable).setPositiveButton(positiveRes, positiveListener)
                .setNegativeButton(negativeRes, negativeListener).create();
        alert.show();
        return alert;
    }

    /**
     * Works like alertDialogDualButtons with a third, neutral button added. Each listener is
     * passed to the builder exactly as given.
     */
    public static Dialog alertDialogTriButtons(ZMActivity activity, boolean cancelable, String title, String msg,
                                               int positiveRes, OnClickListener positiveListener,
                                               int neutralRes, OnClickListener neutralListener,
                                               int negativeRes, OnClickListener negativeListener) {
        if (!isActivityValid(activity)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(activity).setTitle(title)
                .setMessage(msg).setCancelable(cancelable).setPositiveButton(positiveRes, positiveListener)
                .setNeutralButton(neutralRes, neutralListener)
                .setNegativeButton(negativeRes, negativeListener).create();
        alert.show();
        return alert;
    }

    /**
     * The message is a CharSequence, so styled text can be passed. It is limited to 3 visible
     * lines and can be selected.
     */
    public static Dialog showSequenceAlertDialog(Activity context, CharSequence msg) {
        if (context == null) {
            return null;
        }

        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setMessage(msg).setCancelable(true)
                .setMessageMaxLines(3).setMessageSelectable(true)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                }).create();
        // The no-title feature is requested before show(), because window features cannot be
        // requested once the content is set.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // If show() throws BadTokenException, the error is reported but the unshown dialog is
        // still returned. A non-null result therefore does not prove the dialog is visible.
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            // CrashReporter may not be registered, so a null lookup skips reporting. The report
            // tag here is "showAlertDialog" without the TAG prefix used by later helpers.
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, "showAlertDialog");
            }
        }
        return alert;
    }

    /**
     * Shows a message with one OK button and no title. A null context returns null, and a
     * BadTokenException from show() is not caught here.
     */
    public static Dialog showMessageAlertDialog(Activity context, String msg) {
        if (context == null) {
            return null;
        }

        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setMessage(msg).setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                }).create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
        return alert;
    }

    /**
     * The titles and message are resource ids. okBtnTextId and okBtnCallback are bound to the
     * negative button, and cancelBtnTextId and cancelBtnCallback to the positive button.
     */
    public static Dialog showResAlertDialogWithButtons(Activity context, int titleId,
                                                       int msgId, int okBtnTextId,
                                                       DialogInterface.OnClickListener okBtnCallback,
                                                       int cancelBtnTextId,
                                                       DialogInterface.OnClickListener cancelBtnCallback) {
        if (context == null) {
            return null;
        }

        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(titleId)
                .setMessage(msgId).setCancelable(true).setNegativeButton(okBtnTextId, okBtnCallback)
                .setPositiveButton(cancelBtnTextId, cancelBtnCallback).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, "showAlertDialog");
            }
        }
        // The dialog is returned even when show() failed and the error was only reported.
        return alert;
    }


    /**
     * Same button mapping as showResAlertDialogWithButtons: the ok pair goes to the negative
     * button and the cancel pair to the positive button. Title and message are plain strings.
     */
    public static Dialog showTitledAlertDialogWithButtons(Activity context, String title, String msg,
                                                          int okBtnTextId,
                                                          DialogInterface.OnClickListener okBtnCallback,
                                                          int cancelBtnTextId,
                                                          DialogInterface.OnClickListener cancelBtnCallback) {
        if (context == null) {
            return null;
        }

        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage(msg).setCancelable(true).setNegativeButton(okBtnTextId, okBtnCallback)
                .setPositiveButton(cancelBtnTextId, cancelBtnCallback).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, "showAlertDialog");
            }
        }
        return alert;
    }

    /**
     * An id of 0 or less means that part is absent. For example, titleId 0 and a valid msgId give
     * a null title and the resolved message, which are passed to showTitledAlertDialog.
     */
    public static Dialog showResAlertDialogById(Activity context, int titleId, int msgId) {
        if (context == null) {
            return null;
        }

        return showTitledAlertDialog(context,
                titleId > 0 ? context.getString(titleId) : null,
                msgId > 0 ? context.getString(msgId) : null);
    }

    /**
     * Despite its name, this shows the dialog, because it delegates to showProgressDialog. msgId 0
     * or less gives an empty message. context must be non-null when msgId is positive, since
     * getString is called on it.
     */
    public static ProgressDialog createProgressDialogById(Activity context, int msgId) {
        return showProgressDialog(context, msgId > 0 ? context.getString(msgId) : "");
    }

    // Dialog without background insets, window sized by the given ratio.
    public static Dialog createInsetDialog(Context context, float percent) {
        // All four background insets are zeroed so the dialog background fills the window that
        // adjustWindowForTabletSquare sizes. The dialog is returned without being shown.
        MaterialAlertDialogBuilder
                dialogBuilder = new MaterialAlertDialogBuilder(context)
                .setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0);
        Dialog dialog = dialogBuilder.create();
        // The window is adjusted after create() so getWindow() refers to this dialog's own window.
        // How percent is applied is decided inside ZmAppUIUtils.
        ZmAppUIUtils.adjustWindowForTabletSquare(dialog.getWindow(), context, percent);
        return dialog;
    }

    // Dialog without background insets, window sized by the given width and height ratios.
    public static Dialog createInsetDialogWithSize(Context context, float width, float height) {
        // Same as createInsetDialog, but separate width and height values are passed on to
        // adjustWindowForTablet. The caller still has to call show().
        MaterialAlertDialogBuilder
                dialogBuilder = new MaterialAlertDialogBuilder(context)
                .setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0);
        Dialog dialog = dialogBuilder.create();
        ZmAppUIUtils.adjustWindowForTablet(dialog.getWindow(), context, width, height);
        return dialog;
    }

    /**
     * title, message and button are resource ids. Cancelability is left at the builder default.
     * The result is null both for an invalid activity and for a failed show(), so callers cannot
     * tell these cases apart.
     */
    public static ZmDialog showResAlertDialog(ZMActivity context, int title, int message, int button) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context ).setTitle(title)
                .setMessage( message).setPositiveButton( button, (dialog, which) -> {
                }).create();
        try {
            alert.show();
            // Returning inside the try means a dialog is handed back only after show() succeeds.
            return alert;
        } catch (WindowManager.BadTokenException e) {
            // The failure is logged first and then reported. Reporting is skipped when no
            // CrashReporter is registered.
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * The string version of showResAlertDialog: the title, message and button label are given
     * directly. The return rules are the same: a dialog only after a successful show(), otherwise
     * null.
     */
    public static ZmDialog showTextAlertDialog(ZMActivity context, String title, String message, String button) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage( message).setPositiveButton( button, (dialog, which) -> {
                }).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * The positive button runs retryListener, and the negative button has a null listener. Title
     * and message are strings, while the two button labels are resource ids.
     */
    public static ZmDialog showTextAlertDialogWithItem(ZMActivity context, String title, String message, int okBtn, int cancelBtn,
                                                       DialogInterface.OnClickListener retryListener) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage( message).setPositiveButton( okBtn, retryListener)
                .setNegativeButton( cancelBtn, null).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * Accepts any FragmentActivity, not only ZMActivity. used decides whether the dialog can be
     * cancelled. Nothing is returned, so the caller cannot dismiss it in code.
     */
    public static void showFragmentAlertDialog(FragmentActivity context, String title, String message,
                                               int btnMsg, boolean used, DialogInterface.OnClickListener listener) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context ).setTitle(title)
                .setMessage(message).setPositiveButton( btnMsg, listener)
                .setCancelable(used).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * The message id becomes the positive button's label. No message body is set, so the dialog
     * shows only the title and that one button.
     */
    public static void showFragmentResAlertDialog(FragmentActivity context, int title, int message) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setPositiveButton(message, (dialog, which) -> {
                }).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * Title-only dialog with one button whose listener does nothing on its own. Returns null for
     * an invalid activity or when show() fails.
     */
    public static ZmDialog showTitleAlertDialog(ZMActivity context, String title, int btnMsg) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setPositiveButton( btnMsg, (dialog, which) -> {
                }).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * The message string becomes the positive button's label, and sureListener runs when it is
     * tapped. No message body is set.
     */
    public static void showTitleMessageAlertDialog(ZMActivity context, String title, String message,
                                                   OnClickListener sureListener) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setPositiveButton( message, sureListener).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * Resource-id version of showTitleMessageAlertDialog: the message id is used as the positive
     * button's label.
     */
    public static void showResAlertDialogSimple(ZMActivity context, int title, int message,
                                                OnClickListener sureListener) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setPositiveButton( message, sureListener).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * The message id labels the positive button, which runs sureListener. The button id labels a
     * negative button with a null listener.
     */
    public static void showResAlertDialogWithButton(ZMActivity context, int title, int message,
                                                    int button,
                                                    OnClickListener sureListener) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle( title)
                .setPositiveButton(message, sureListener)
                .setNegativeButton(button, null).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * Like showResAlertDialogSimple, but used sets whether the dialog can be cancelled.
     */
    public static void showResAlertDialogToggle(ZMActivity context, int title, int message,
                                                boolean used,
                                                OnClickListener sureListener) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle( title)
                .setPositiveButton( message, sureListener).setCancelable( used).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * The message id labels the positive button, which runs sureListener. okButton labels the
     * negative button, which runs okListener. used sets cancelability.
     */
    public static void showResAlertDialogDouble(ZMActivity context, int title, int message,
                                                int okButton, boolean used,
                                                OnClickListener sureListener,
                                                OnClickListener okListener) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setPositiveButton(message, sureListener).setNegativeButton(okButton, okListener)
                .setCancelable(used).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * Here okButton and okListener go to the positive button, cancelButton and cancelListener to
     * the negative one, and used sets cancelability.
     */
    public static void showFragmentAlertDialogDouble(FragmentActivity context, String title, String message,
                                                     int okButton, int cancelButton,
                                                     boolean used,
                                                     OnClickListener okListener,
                                                     OnClickListener cancelListener) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage(message).setPositiveButton(okButton, okListener)
                .setNegativeButton(cancelButton, cancelListener).setCancelable(used).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * Same button mapping as showFragmentAlertDialogDouble, plus a dismiss listener attached
     * through the builder. The dialog is returned only when show() succeeds.
     */
    public static ZmDialog showAlertDialogWithDismiss(ZMActivity context, String title, String message,
                                                      int okButton, int cancelButton,
                                                      boolean used,
                                                      OnClickListener okListener,
                                                      OnClickListener cancelListener,
                                                      DialogInterface.OnDismissListener dismissListener) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage( message).setPositiveButton( okButton,
                        okListener).setNegativeButton( cancelButton, cancelListener)
                .setCancelable( used).setOnDismissListener( dismissListener)
                .create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * Title, message and one positive button labelled by a resource id. Returns null for an
     * invalid activity or when show() fails.
     */
    public static ZmDialog showAlertDialogSingle(ZMActivity context, String title, String message, int buttonId,
                                                 OnClickListener okListener) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage(message).setPositiveButton(buttonId, okListener).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * cancelListener is attached as the builder's cancel callback. Button taps go only to
     * listener.
     */
    public static ZmDialog showAlertDialogWithCancelListener(ZMActivity context, String title, String message, int buttonId,
                                                             OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage(message).setPositiveButton(buttonId, listener)
                .setOnCancelListener( cancelListener).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * An initial choice of -1 leaves no item checked. No buttons are added, so choosing an item
     * and closing the dialog is up to listener or a back press. Nothing is returned.
     */
    public static void showListAlertDialog(ZMActivity context, final String title,
                                           CharSequence[] items, DialogInterface.OnClickListener listener) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setSingleChoiceItems(items, -1, listener).create();
        try {
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * The three flags only recolor buttons; they do not decide which buttons are added. showCancel
     * recolors the neutral button, showNeutral the negative button, and isRedTheme the positive
     * button, all with the destructive color.
     */
    public static ZmDialog showAlertDialogColored(ZMActivity context, boolean alignStart,
                                                  String title, String message,
                                                  String okButton, OnClickListener okListener,
                                                  boolean showCancel, String cancelButton,
                                                  OnClickListener cancelListener,
                                                  boolean showNeutral, String neutralButton,
                                                  OnClickListener messageClickListener,
                                                  boolean isRedTheme) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(context);
        // A null or empty title is not set, so the dialog has no title row rather than an empty
        // one.
        if (!StringUtils.isEmptyOrNull(title)) {
            builder.setTitle(title);
        }
        if (showCancel) {
            // The colors are set on the builder before the buttons are added below. This relies on
            // the builder applying them when it creates the dialog.
            builder.setNeutralButtonTextColor(context.getColor(R.color.zm_v2_txt_desctructive));
        }
        if (showNeutral) {
            builder.setNegativeButtonTextColor(context.getColor(R.color.zm_v2_txt_desctructive));
        }
        if (isRedTheme) {
            builder.setPositiveButtonTextColor(context.getColor(R.color.zm_v2_txt_desctructive));
        }
        // cancelButton is placed on the neutral button and neutralButton on the negative button,
        // with messageClickListener. This matches the color flags above: showCancel for neutral,
        // showNeutral for negative.
        ZmDialog alert = builder.setMessage(message).setAlignStart(alignStart)
                .setPositiveButton( okButton, okListener)
                .setNeutralButton( cancelButton, cancelListener)
                .setNegativeButton( neutralButton, messageClickListener).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * msgAdd is used as the main message and message as the sub-message. customView is added only
     * when non-null. Button placement and color flags work as in showAlertDialogColored.
     */
    public static ZmDialog showAlertDialogWithView(ZMActivity context, boolean isBold, String title, String message, String msgAdd,
                                                   View customView, String okButton, OnClickListener okListener,
                                                   boolean showCancel, String cancelButton,
                                                   OnClickListener cancelListener,
                                                   boolean showNeutral, String neutralButton,
                                                   OnClickListener messageClickListener,
                                                   boolean isRedTheme) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(context);
        if (!StringUtils.isEmptyOrNull(title)) {
            builder.setTitle(title);
        }
        // msgAdd is passed even when null. Only the title and the custom view are skipped when
        // absent.
        builder.setMessage(msgAdd);
        if (customView != null) {
            builder.setView(customView);
        }
        if (showCancel) {
            builder.setNeutralButtonTextColor(context.getColor(R.color.zm_v2_txt_desctructive));
        }
        if (showNeutral) {
            builder.setNegativeButtonTextColor(context.getColor(R.color.zm_v2_txt_desctructive));
        }
        if (isRedTheme) {
            builder.setPositiveButtonTextColor(context.getColor(R.color.zm_v2_txt_desctructive));
        }
        // The cast passes message as a CharSequence to setSubMessage. isBold is handed to setBold.
        ZmDialog alert =
                builder.setSubMessage((CharSequence) message).setBold(isBold).setPositiveButton( okButton, okListener)
                        .setNeutralButton( cancelButton, cancelListener)
                        .setNegativeButton( neutralButton, messageClickListener).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * Here used controls start alignment through setAlignStart, not cancelability.
     */
    public static ZmDialog showAlertDialogDualButtons(ZMActivity context, boolean used,
                                                      String title, String message,
                                                      int okButton, OnClickListener okListener,
                                                      int cancelButton,
                                                      OnClickListener cancelListener) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage( message).setAlignStart( used)
                .setPositiveButton( okButton,
                        okListener).setNegativeButton( cancelButton,
                        cancelListener).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * used sets start alignment. cancelButton goes on the neutral button and midButton on the
     * negative button.
     */
    public static ZmDialog showAlertDialogTriButtons(ZMActivity context, boolean used,
                                                     String title, String message,
                                                     int okButton, OnClickListener okListener,
                                                     int cancelButton, OnClickListener cancelListener,
                                                     int midButton, OnClickListener midListener) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title).setMessage(message)
                .setAlignStart( used).setPositiveButton( okButton, okListener)
                .setNeutralButton( cancelButton, cancelListener)
                .setNegativeButton( midButton, midListener).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    /**
     * color is a color value passed straight to setTextColor, not a resource id. Nothing is
     * returned.
     */
    public static void showAlertDialogWithTextColor(ZMActivity context, String title, String message,
                                                    int okButton, int cancelButton,
                                                    boolean used,
                                                    OnClickListener okListener,
                                                    OnClickListener cancelListener,
                                                    DialogInterface.OnDismissListener dismissListener, int color) {
        if (!isActivityValid(context)) {
            return;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage(message).setPositiveButton(okButton, okListener)
                .setNegativeButton( cancelButton, cancelListener).setCancelable(used)
                .setOnDismissListener( dismissListener)
                .create();
        try {
            // The listener is installed before show() so it runs once the dialog is showing and
            // its buttons exist. If either button is missing, requireNonNull throws
            // NullPointerException, which the BadTokenException catch does not handle.
            alert.setOnShowListener(dialog -> {
                Objects.requireNonNull(alert.getButton(DialogInterface.BUTTON_NEGATIVE)).setTextColor(color);
                Objects.requireNonNull(alert.getButton(DialogInterface.BUTTON_POSITIVE)).setTextColor(color);
            });
            alert.show();
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
    }

    /**
     * One positive button plus a dismiss listener set on the builder. Returns null for an invalid
     * activity or when show() fails.
     */
    public static ZmDialog showAlertDialogWithDismissListener(ZMActivity context, String title, String msg,
                                                              int positiveButton,
                                                              OnClickListener positiveListener,
                                                              DialogInterface.OnDismissListener dismissListener) {
        if (!isActivityValid(context)) {
            return null;
        }
        ZmDialog alert = new ZmDialog.ZmAlertDialogBuilder(context).setTitle(title)
                .setMessage(msg).setPositiveButton(positiveButton, positiveListener)
                .setOnDismissListener(dismissListener).create();
        try {
            alert.show();
            return alert;
        } catch (WindowManager.BadTokenException e) {
            Logger2.error(TAG, e, "showAlertDialog");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                crashReporter.report(Thread.currentThread(), e, TAG + "showAlertDialog");
            }
        }
        return null;
    }

    public static View createListHeaderView(Context context, List<String> listData,
                                            String title) {
        // Delegates with a one-line limit on the title.
        return createListHeaderViewWithLines(context, listData, title, 1);
    }

    /**
     * Returns null when the context is null or the title is empty, so callers must handle a
     * missing header.
     */
    public static View createListHeaderViewWithLines(Context context, List<String> listData,
                                                     String title, int maxLines) {
        View header = null;
        if (context != null && !TextUtils.isEmpty(title)) {
            // A null root means the header is inflated without parent layout params. The list
            // dialog sizes it when it is attached.
            header = View.inflate(context, R.layout.zm_listview_dialog_header, null);
            TextView txtName = header.findViewById(R.id.txtName);
            if (txtName != null) {
                txtName.setMaxLines(maxLines);
                txtName.setText(title);
                // The title is also set as the content description so accessibility services read
                // the same text.
                txtName.setContentDescription(title);
            }
            ListView listLabels = header.findViewById(R.id.headSmallTitles);
            // The labels list gets an adapter only when listData has entries. A null or empty list
            // leaves the ListView with no adapter.
            if (!CollectionUtils.isEmpty(listData)) {
                listLabels.setAdapter(
                        new ArrayAdapter<>(context, R.layout.zm_sip_dialog_title_list_item,
                                listData));
            }
        }

        return header;
    }
}
