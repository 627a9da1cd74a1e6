/*
 * Asks the local user whether to start a meeting summary that another participant requested. The
 * request is identified by a request id and the requester's user id. newInstance stores both in
 * the arguments, and onCreateDialog reads them back, builds the message from the requester's
 * screen name and keeps the created ZmDialog. While the view exists, an observer on
 * ON_RECEIVE_REQUEST_TO_START_SUMMARY replaces the stored ids and rewrites the kept dialog's
 * message, so a newer request updates the open dialog. Start enables the summary and replies with
 * the current ids; Decline only replies.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.AIRequestDetailInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmRequestStartSummaryDialog extends ZMDialogFragment {
    private static final String TAG = "ZmRequestStartSummaryDialog";
    // Arguments
    private static final String ARG_REQUEST_ID = "request_id";
    private static final String ARG_REQUEST_USER_ID = "request_user_id";

    /**
     * Together with requestId, starts from the arguments and is overwritten by each observed
     * request, so the buttons reply to the most recent one.
     */
    private long requestUserId; // user id of the user who is requesting to start summary.
    @Nullable
    private String requestId;

    // ZmDialog instance, kept to update its message content.
    @Nullable
    private ZmDialog dialog;

    /**
     * Holds the observers added in registerSummaryObserver; onDestroyView removes all of them.
     */
    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    /**
     * Create a new instance
     */
    @NonNull
    public static ZmRequestStartSummaryDialog newInstance(@NonNull AIRequestDetailInfo detailInfo) {
        // Both ids go into the arguments so onCreateDialog can rebuild the dialog from them.
        Bundle args = new Bundle();
        args.putString(ARG_REQUEST_ID, detailInfo.getReqId());
        args.putLong(ARG_REQUEST_USER_ID, detailInfo.getUserId());

        ZmRequestStartSummaryDialog fragment = new ZmRequestStartSummaryDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public ZmRequestStartSummaryDialog() {
        setCancelable(false);
    }

    private void updateRequestStartSummaryInfo(@NonNull AIRequestDetailInfo detailInfo) {
        Logger2.error(TAG, ", updateRequestStartSummaryInfo data==" + detailInfo.toString());
        // If the dialog was never created or has been cleared in onDestroyView, the update is
        // dropped entirely, ids included.
        if (dialog == null) {
            return;
        }

        requestUserId = detailInfo.getUserId();
        requestId = detailInfo.getReqId();
        String contentText = getStartSummaryContent(requestUserId);
        // When the requester cannot be resolved, the ids are already replaced but the previous
        // message stays on screen.
        if (StringUtils.isEmptyOrNull(contentText)) {
            return;
        }
        dialog.setMessage(contentText);
    }

    private void registerSummaryObserver() {
        FragmentActivity activity = getActivity();
        // Observers are only added when the host is a ZMActivity, because addConfUICmdObservers
        // needs it as that type; under any other host, later requests never reach this dialog.
        if (activity instanceof ZMActivity) {
            HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
            map.put(ZmConfUICmdType.ON_RECEIVE_REQUEST_TO_START_SUMMARY, new Observer<AIRequestDetailInfo>() {
                @Override
                public void onChanged(AIRequestDetailInfo data) {
                    updateRequestStartSummaryInfo(data);
                }
            });
            liveDataHelper.addConfUICmdObservers(activity, (ZMActivity) activity, map);
        }
    }

    @Nullable
    private String getStartSummaryContent(long requestUserId) {
        Context context = getActivity();
        if (context == null) {
            return null;
        }

        CmmUser cmmUser = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMasterUserById(requestUserId);

        if (cmmUser == null) {
            return null;
        }
        return context.getString(R.string.zm_start_summary_content_576027, cmmUser.getScreenName());
    }

    private void onDeclineClicked() {
        // Without a request id there is nothing to reply to, so the decline is silently skipped.
        if (requestId == null) {
            return;
        }
        // This passes true as the last argument, while onStartClicked passes false for the same
        // request.
        ConfHelper2.replyStartSummaryRequest(requestId, requestUserId, true);
    }

    private void onStartClicked() {
        // The summary is enabled even when requestId is null; only the reply is skipped.
        ConfHelper2.enableMeetingSummary(true);
        if (requestId == null) {
            return;
        }

        ConfHelper2.replyStartSummaryRequest(requestId, requestUserId, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }

        // Bundle.getLong returns 0 when the key is missing.
        requestUserId = arguments.getLong(ARG_REQUEST_USER_ID);
        requestId = arguments.getString(ARG_REQUEST_ID);

        // contentText is null when the requester is not found; the message is then only filled in
        // by a later observed update.
        String contentText = getStartSummaryContent(requestUserId);
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setCancelable(true)
                .setTitleResId(R.string.zm_start_summary_title_576027)
                .setMessage(contentText)
                .setPositiveButton(R.string.zm_btn_start, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onStartClicked();
                    }
                })
                .setNegativeButton(R.string.zm_btn_decline, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onDeclineClicked();
                    }
                });

        // The created dialog is kept so updateRequestStartSummaryInfo can call setMessage on it
        // later.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment builds its dialog before onCreateView, so by the time updates arrive the
        // dialog field is already set.
        registerSummaryObserver();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed first and the dialog reference is cleared last, so any late update
        // stops at the null check in updateRequestStartSummaryInfo.
        liveDataHelper.removeAllObservers();
        super.onDestroyView();
        dialog = null;
    }

}
