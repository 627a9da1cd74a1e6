/*
 * Shows a non-cancelable AI companion disclaimer that the user must accept, or answer with the
 * dialog's second button. onCreateDialog builds the dialog from the conference context's
 * query-disclaimer info, falling back to resource strings. It caches whether the user is host or
 * co-host at build time, which decides whether the second button stops the AI companion or leaves
 * the meeting. Observers registered in onCreateView call updateButton when user commands arrive,
 * swapping that button's label and action if the role has changed. onDestroyView removes those
 * observers and clears the dialog reference, which turns later button updates into no-ops.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;

import us.zoom.aicplus.conf.utils.AiCompanionController;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmAIDisclaimerDialog extends ZMDialogFragment {
    private static final String TAG = "ZmAIDisclaimerDialog";
    private String disclaimerText = null;
    @Nullable
    private ZmDialog dialog;
    /**
     * Holds the observers added in registerObservers; onDestroyView removes them all, so they live
     * only as long as the fragment's view.
     */
    protected ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();
    /**
     * Role cached when the dialog was built; updateButton compares the current role against it to
     * decide whether the second button must be rebuilt.
     */
    private boolean isHostCoHost = false;

    /**
     * Keeps the fragment from being dismissed by cancel, so the user has to pick one of the
     * buttons.
     */
    public ZmAIDisclaimerDialog() {
        setCancelable(false);
    }

    public static ZmAIDisclaimerDialog newInstance() {
        return new ZmAIDisclaimerDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs once per view creation and pairs with removeAllObservers in onDestroyView, so
        // observers are not stacked across view recreations.
        registerObservers();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void registerObservers() {
        SparseArray<Observer> observers = new SparseArray<>();
        FragmentActivity activity = getActivity();
        // Without a ZMActivity no observers are added, and the second button keeps whatever it was
        // given when the dialog was built.
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        // Both command observers run the same refresh; updateButton itself filters out events that
        // do not change the user's role.
        observers.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                updateButton();
            }
        });

        observers.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                updateButton();
            }
        });

        observerHelper.addUserCmdObservers(activity, activity, observers);
    }

    private void leaveConference() {
        // Declines the disclaimer before leaving; the call is left only when the host activity is
        // a ConfActivity, but the dialog is dismissed either way.
        ConfInstMgr.getInstance().getDefaultConfStatus().agreeQueryDisclaimer(false);
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivity) {
            MeetingHelper2.leaveCall((ConfActivity) activity);
        }
        dismiss();
    }

    private boolean canStopAiCompanion() {
        // Both conditions are required: a host or co-host whose stop permission is not granted
        // still gets the leave action.
        return isHostCoHost && ConfHelper2.isStopAiCompanionAllowed();
    }

    private void stopAiCompanion() {
        // Declines the disclaimer and turns the AI companion off instead of leaving, then
        // dismisses the dialog.
        ConfInstMgr.getInstance().getDefaultConfStatus().agreeQueryDisclaimer(false);
        AiCompanionController.setEnabled(false);
        dismiss();
    }

    private void updateButton() {
        // The dialog is null before onCreateDialog has built it and after onDestroyView has
        // cleared it.
        if (dialog == null) {
            return;
        }
        boolean isHostCoHost = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost();
        // Example: built as an attendee (field false), then promoted, so the fresh value is true;
        // the two differ, the field becomes true, and the button is rebuilt. A second event with
        // the same role returns here.
        if (this.isHostCoHost == isHostCoHost) {
            return;
        }
        this.isHostCoHost = isHostCoHost;
        // The new View listener replaces the button's existing click handling, so stopAiCompanion
        // and leaveConference must each dismiss the dialog themselves, which they do.
        Button btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btn == null) {
            return;
        }
        if (canStopAiCompanion()) {
            btn.setText(R.string.zm_ai_companion_stop_647125);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopAiCompanion();
                }
            });
        } else {
            btn.setText(R.string.zm_btn_leave_conference);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leaveConference();
                }
            });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
        Logger2.error(TAG, "onCreateDialog, customizeInfo.isEmpty() ");
        //标题描述内容刷新
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return createEmptyDialog();
        }

        refreshTitleAndContent(activity, defaultConfContext, builder);

        // Must be set before canStopAiCompanion is called below, because that check reads this
        // field to pick the second button.
        this.isHostCoHost = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost();
        builder.setVerticalButtons(true).setMessageScrollable(true);
        // Accepting is the only path that reports agreement as true; both alternatives report
        // false.
        builder.setCancelable(false).setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfInstMgr.getInstance().getDefaultConfStatus().agreeQueryDisclaimer(true);
            }
        });
        if (canStopAiCompanion()) {
            builder.setNegativeButton(R.string.zm_ai_companion_stop_647125, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stopAiCompanion();
                }
            });
        } else {
            builder.setNegativeButton(R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    leaveConference();
                }
            });
        }


        dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);
        // Consumes the back key so the dialog cannot be closed without choosing a button; other
        // keys fall through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // disclaimerText was filled by refreshTitleAndContent above, so the registered content
        // matches the text shown, whether custom or fallback.
        SDKDimensionMgr.getInstance().registerContent(disclaimerText, 9);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SDKDimensionMgr.getInstance().registerDialog(ZmAIDisclaimerDialog.this, 9);
            }
        });
        dialog.show();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        observerHelper.removeAllObservers();
        super.onDestroyView();
        // Clearing the reference after the view is gone makes any late updateButton call return
        // early.
        dialog = null;
    }

    private void refreshTitleAndContent(FragmentActivity activity, IDefaultConfContext defaultConfContext,
            ZmDialog.ZmAlertDialogBuilder builder) {
        String title = getResources()
                .getString(R.string.zm_ai_companion_disclaimer_title_647125);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ConfAppProtos.RecordingReminderInfo customizeInfo = defaultConfContext.getQueryDisclaimerInfo();
        // A non-empty custom title replaces the default even when the custom description is empty
        // and the fallback text is used.
        if (customizeInfo != null) {
            Logger2.error(TAG, " refreshTitleAndStrContent queryDisclaimerInfo==" + customizeInfo.toString());
            String customizeTitle = customizeInfo.getTitle();
            if (!StringUtils.isEmptyOrNull(customizeTitle)) {
                title = customizeTitle;
            }

            String customizeDesc = customizeInfo.getDescription();
            // A non-empty custom description is rendered as HTML and ends the method, so the
            // resource-string fallback below is skipped.
            if (!StringUtils.isEmptyOrNull(customizeDesc)) {
                builder.setMessage(Html.fromHtml(customizeDesc));
                disclaimerText = customizeDesc;
                builder.setTitle(title);
                return;
            }

        }

        // Fallback body: three resource strings separated by blank lines.
        ssb.append(getResources().getString(R.string.zm_query_disclaimer_desc1_576027)).
                append("\n\n").
                append(getResources().getString(R.string.zm_query_disclaimer_desc2_576027)).
                append("\n\n").
                append(getResources().getString(R.string.zm_ai_summary_msg3_576027));

        // Plain-string copy of the same fallback text, kept for content registration in
        // onCreateDialog.
        disclaimerText =
                getResources().getString(R.string.zm_query_disclaimer_desc1_576027) + "\n\n" + getResources().getString(R.string.zm_query_disclaimer_desc2_576027) + "\n\n" + getResources().getString(R.string.zm_ai_summary_msg3_576027);

        builder.setMessage(ssb);
        builder.setTitle(title);

    }

}
