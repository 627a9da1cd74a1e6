/*
 * Static helpers that build or show dialogs: header and list views, a progress dialog, Material
 * dialogs with zero background insets whose window is then sized through TabletUtils, a
 * three-button vertical action dialog, and alert or confirm dialogs. The show helpers first check
 * isActivityAlive and do nothing for a null or finishing activity. They pass a
 * WindowManager.BadTokenException thrown by show() to ThrowUtils.rethrowRuntime. The list views
 * and the inset dialog are built by DialogUtils2.
 */
package us.zoom.uicommon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public class DialogUtils {

    /**
     * Only null and isFinishing() count as dead; no other lifecycle state is checked.
     */
    public static boolean isActivityAlive(ZMActivity activity) {
        return !(activity == null || activity.isFinishing());
    }

    private static final String TAG = "DialogUtils";

    public static View createHeaderView(Context context, CharSequence title) {
        // Returns null rather than an empty header for a null context or a null or empty title, so
        // callers must handle a missing header.
        if (context == null || TextUtils.isEmpty(title)) {
            return null;
        }

        View headerView = View.inflate(context, R.layout.zm_avatar_dialog_header, null);

        TextView txtName = (TextView) headerView.findViewById(R.id.txtName);
        txtName.setText(title);

        AvatarView avatarView = (AvatarView) headerView.findViewById(R.id.avatarView);
        // The header layout has an avatar slot; it is hidden so only the title shows.
        avatarView.setVisibility(View.GONE);

        return headerView;
    }

    public static View createListDialogView(Context context, List<String> itemParams, String headerTitle) {
        return DialogUtils2.createListHeaderView(context, itemParams, headerTitle);
    }

    /**
     * The overload with bottomPadding goes to a different DialogUtils2 builder,
     * createListHeaderViewWithLines, not to the same one with extra padding.
     */
    public static View createListDialogView(Context context, List<String> itemParams, String headerTitle, int bottomPadding) {
        return DialogUtils2.createListHeaderViewWithLines(context, itemParams, headerTitle, bottomPadding);
    }

    /**
     * Shows a progress dialog with the message of msgResId; the caller dismisses it.
     */
    public static ProgressDialog createProgressDialogById(Activity activity, int msgResId) {
        // No liveness check here: a null activity fails with a NullPointerException, and a
        // finishing one reaches show() unguarded.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(msgResId));
        dialog.show();
        return dialog;
    }

    public static Dialog createDialog(Context context, float inset) {
        return DialogUtils2.createInsetDialog(context, inset);
    }

    public static Dialog createSizedDialog(Context context, float maxWidthDp, float maxHeightDp) {
        // All four background insets are zeroed so the Material background fills the window that
        // applyTabletWindowSize then sizes from dp values; createPixelSizedDialog below passes
        // pixel sizes straight through instead.
        Dialog dlg = new MaterialAlertDialogBuilder(context)
                .setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0)
                .create();
        TabletUtils.applyTabletWindowSize(dlg.getWindow(), context, maxWidthDp, maxHeightDp);
        return dlg;
    }

    public static Dialog createPixelSizedDialog(Context context, int maxWidthPx, int maxHeightPx) {
        Dialog dlg = new MaterialAlertDialogBuilder(context)
                .setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0)
                .create();
        TabletUtils.applyWindowSize(dlg.getWindow(), context, maxWidthPx, maxHeightPx);
        return dlg;
    }

    public static ZmDialog createVerticalActionDialog(Activity activity,
            String title,
            String message,
            String positiveText,
            View.OnClickListener positiveAction,
            String neutralText,
            View.OnClickListener neutralAction,
            String negativeText,
            View.OnClickListener negativeAction) {
        // The dialog is only created, not shown; each button gets exactly the text and click
        // listener passed in, and a null listener clears that button's listener.
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.zm_vertical_action_dialog, null);
        ((TextView) dialogView.findViewById(R.id.title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.msg)).setText(message);
        TextView btnPositive = (TextView) dialogView.findViewById(R.id.btnPositive);
        btnPositive.setText(positiveText);
        btnPositive.setOnClickListener(positiveAction);
        TextView btnNeutral = (TextView) dialogView.findViewById(R.id.btnNeutral);
        btnNeutral.setText(neutralText);
        btnNeutral.setOnClickListener(neutralAction);
        TextView btnNegative = (TextView) dialogView.findViewById(R.id.btnNegative);
        btnNegative.setText(negativeText);
        btnNegative.setOnClickListener(negativeAction);

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
        builder.setView(dialogView);
        return builder.create();
    }

    public static ZmDialog showAlertDialog(ZMActivity activity, String title, String message, String btnLabel) {
        if (!isActivityAlive(activity)) {
            return null;
        }

        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btnLabel, (dialog1, which) -> {

                })
                .create();
        try {
            dialog.show();
            return dialog;
        } catch (WindowManager.BadTokenException e) {
            // If rethrowRuntime returns instead of throwing, execution falls through to return
            // null, so callers see null both for a dead activity and for a failed show.
            ThrowUtils.rethrowRuntime(new RuntimeException(e + "showAlertDialog"));
        }
        return null;
    }

    public static void showConfirmDialog(ZMActivity activity, String title, String msg,
                                         int okLabelResId, int cancelLabelResId, boolean cancelable,
                                         DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        if (!isActivityAlive(activity)) {
            return;
        }

        ZmDialog dlg = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okLabelResId, okListener)
                .setNegativeButton(cancelLabelResId, cancelListener)
                .setCancelable(cancelable)
                .create();
        // Nothing is returned, so callers cannot dismiss this dialog themselves; a
        // BadTokenException is handled as in showAlertDialog.
        try {
            dlg.show();
        } catch (WindowManager.BadTokenException e) {
            ThrowUtils.rethrowRuntime(new RuntimeException(e + "showAlertDialog"));
        }
    }

}
