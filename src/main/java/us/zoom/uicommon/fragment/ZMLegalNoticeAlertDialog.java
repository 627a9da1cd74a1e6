/*
 * Shows a one-button alert for a notice type from 1 to 7, with at most one dialog per type because
 * each type maps to its own fragment tag. The two static show methods check the type and message,
 * then pack the title and message into the arguments, either as strings or as resource ids with a
 * flag saying which. They show the fragment only when shouldShow agrees. onCreateDialog reads
 * those arguments back to build a ZmDialog. findByType, updateDialog and dismissByType locate the
 * open dialog through the same tag.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public class ZMLegalNoticeAlertDialog extends ZMDialogFragment {
    private static final String TAG = "ZMLegalNoticeAlertDialog";
    /**
     * The show methods accept only these seven values. Types 1 and 4 get a continue button, and
     * every other type gets OK.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    /**
     * The methods below write the same literal strings rather than these constants, so changing a
     * constant alone does not change the keys in use.
     */
    public static final String MESSAGE_KEY = "message";
    public static final String TITLE_KEY = "title";
    public static final String TYPE_KEY = "type";
    public static final String MESSAGE_STR_KEY = "message_str";
    public static final String TITLE_STR_KEY = "title_str";
    public static final String SHOW_WAY_KEY = "show_way_str";
    private int messageRes;
    private int titleRes;
    private int type;
    /**
     * True when the title and message come from strings, false when they come from resource ids.
     * onCreateDialog reloads it from the arguments.
     */
    private boolean showWayStr = false;
    private String messageStr;
    private String titleStr;

    public ZMLegalNoticeAlertDialog() {
        // The back key can close the dialog, while touches outside are turned off in
        // onCreateDialog.
        this.setCancelable(true);
    }

    private static String tagForType(int type) {
        // Gives one tag per type; for example, type 3 gives
        // "us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog_type_3".
        return ZMLegalNoticeAlertDialog.class.getName() + "_type_" + type;
    }

    public static void showByString(FragmentManager fm, int type, String titleStr, String messageStr) {
        Logger2.info("ZMLegalNoticeAlertDialog", "type=%d", type);
        // An out-of-range type or an empty message is only logged, and no dialog is shown. A null
        // or empty title is allowed and simply leaves the dialog without a title.
        if (type != 1 && type != 2 && type != 3 && type != 4 && type != 5 && type != 6 && type != 7) {
            Logger2.info("ZMLegalNoticeAlertDialog", "type error");
        } else if (StringUtils.isEmptyOrNull(messageStr)) {
            Logger2.info("ZMLegalNoticeAlertDialog", "messageStringRes error");
        } else {
            String tag = tagForType(type);
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putString("title_str", titleStr);
            args.putString("message_str", messageStr);
            args.putBoolean("show_way_str", true);
            ZMLegalNoticeAlertDialog dialog = new ZMLegalNoticeAlertDialog();
            // Arguments are attached only when the dialog will be shown. showNow commits at once,
            // so findByType can find the dialog right after this returns.
            if (shouldShow(fm, tag, args)) {
                dialog.setArguments(args);
                dialog.showNow(fm, tag);
            }
        }
    }

    public static void showByRes(FragmentManager fm, int type, int titleStringRes, int messageStringRes) {
        Logger2.info("ZMLegalNoticeAlertDialog", "type=%d", type);
        if (type != 1 && type != 2 && type != 3 && type != 4 && type != 5 && type != 6 && type != 7) {
            Logger2.info("ZMLegalNoticeAlertDialog", "type error");
        } else if (messageStringRes == 0) {
            Logger2.info("ZMLegalNoticeAlertDialog", "messageStringRes error");
        } else {
            String tag = tagForType(type);
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putInt("title", titleStringRes);
            args.putInt("message", messageStringRes);
            args.putBoolean("show_way_str", false);
            ZMLegalNoticeAlertDialog dialog = new ZMLegalNoticeAlertDialog();
            if (shouldShow(fm, tag, args)) {
                dialog.setArguments(args);
                dialog.showNow(fm, tag);
            }
        }
    }

    @Nullable
    public static ZMLegalNoticeAlertDialog findByType(FragmentManager fragmentManager, int type) {
        // Returns null for a null manager; otherwise the fragment tagged for this type is cast to
        // this class.
        return fragmentManager == null ? null : (ZMLegalNoticeAlertDialog) fragmentManager.findFragmentByTag(tagForType(type));
    }

    /**
     * Gives an open dialog of the type new title and message resources, as showByRes would show
     * them; the arguments are updated too, so a recreated dialog keeps them. Nothing happens when
     * no dialog of the type is open or the message resource is 0.
     */
    public static void updateDialog(FragmentManager fragmentManager, int type, int titleStringRes, int messageStringRes) {
        ZMLegalNoticeAlertDialog dlg = findByType(fragmentManager, type);
        if (dlg == null || messageStringRes == 0) {
            return;
        }
        Bundle args = dlg.getArguments();
        if (args != null) {
            args.putInt("title", titleStringRes);
            args.putInt("message", messageStringRes);
            args.putBoolean("show_way_str", false);
        }
        // The instance fields are changed along with the arguments, although onCreateDialog
        // reloads them from the arguments anyway.
        dlg.titleRes = titleStringRes;
        dlg.messageRes = messageStringRes;
        dlg.showWayStr = false;
        Dialog dialog = dlg.getDialog();
        // Only a live ZmDialog has its text changed, and a zero title id sets an empty title.
        if (dialog instanceof ZmDialog && dlg.getContext() != null) {
            ((ZmDialog) dialog).setTitleText(titleStringRes != 0 ? dlg.getContext().getString(titleStringRes) : "");
            ((ZmDialog) dialog).setMessageText(dlg.getContext().getString(messageStringRes));
        }
    }

    /**
     * Returns true only when a dialog of this type was found and dismissed.
     */
    public static boolean dismissByType(FragmentManager fragmentManager, int type) {
        ZMDialogFragment dlg = findByType(fragmentManager, type);
        if (dlg == null) {
            return false;
        } else {
            dlg.dismiss();
            return true;
        }
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        FragmentActivity activity = this.getActivity();
        // Without arguments or an activity, the base class's empty dialog is returned.
        if (args != null && activity != null) {
            this.messageRes = args.getInt("message");
            this.titleRes = args.getInt("title");
            this.type = args.getInt("type");
            this.showWayStr = args.getBoolean("show_way_str");
            ZmDialog.ZmAlertDialogBuilder dialogBuilder = new ZmDialog.ZmAlertDialogBuilder(activity);
            if (!this.showWayStr) {
                // A missing key reads as 0, so a missing message or type falls through to the
                // empty dialog.
                if (this.messageRes != 0 && this.type != 0) {
                    if (this.titleRes != 0) {
                        dialogBuilder.setTitleRes(this.titleRes);
                    }

                    dialogBuilder.setMessageRes(this.messageRes);
                } else {
                    Logger2.info("ZMLegalNoticeAlertDialog", "message or type error");
                    return this.createEmptyDialog();
                }
            } else {
                this.messageStr = args.getString("message_str");
                this.titleStr = args.getString("title_str");
                if (!StringUtils.isEmptyOrNull(this.messageStr) && this.type != 0) {
                    if (!StringUtils.isEmptyOrNull(this.titleStr)) {
                        dialogBuilder.setTitleText(this.titleStr);
                    }

                    dialogBuilder.setMessageText(this.messageStr);
                } else {
                    Logger2.info("ZMLegalNoticeAlertDialog", "message or type error");
                    return this.createEmptyDialog();
                }
            }

            // For example, type 4 shows zm_btn_continue and type 2 shows zm_btn_ok.
            dialogBuilder.setPositiveButton(this.type != TYPE_1 && this.type != TYPE_4 ? R.string.zm_btn_ok : R.string.zm_btn_continue, null);
            Dialog dialog = dialogBuilder.create();
            // Only the button or the back key can close it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        } else {
            return this.createEmptyDialog();
        }
    }
}
