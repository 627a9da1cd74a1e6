/*
 * A bottom sheet with one poll entry, whose label depends on the current polling status and which
 * opens the poll panel when tapped. show() creates it only when shouldShow allows it for this tag,
 * then shows it synchronously. Once the view exists, bindPollText sets the label and the click
 * action.
 */
package com.belrozo.videobox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmTopIndicatorBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmTopIndicatorBottomSheet";

    public static void show(FragmentManager fm) {
        // The class TAG serves both for the shouldShow check and as the fragment tag.
        if (!shouldShow(fm, TAG, null)) {
            return;
        }
        ZmTopIndicatorBottomSheet fragment = new ZmTopIndicatorBottomSheet();
        fragment.showNow(fm, TAG);
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_top_indicator_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindPollText(view);
    }

    /**
     * With no polling status, the text keeps its layout default and gets no click listener. In
     * quiz mode the label is the quiz share-result string or the quiz sheet string. For a poll it
     * is the poll share-result string when results are shared, and the view-progress default
     * otherwise. Example: isQuiz false with isShareResult false leaves
     * zm_polling_btn_view_poll_progress_159402.
     */
    private void bindPollText(View rootView) {
        TextView pollText = rootView.findViewById(R.id.pollText);
        PollingStatusData pollingStatusData = MeetingUtils2.getPollingStatus();
        if (pollingStatusData == null) {
            return;
        }
        int pollTextId = R.string.zm_polling_btn_view_poll_progress_159402;
        boolean isPollQuizMode = pollingStatusData.isQuiz();
        boolean isShareResult = pollingStatusData.isShareResult();
        if (isPollQuizMode) {
            pollTextId = isShareResult ? R.string.zm_msg_bottom_quiz_share_result_233656 : R.string.zm_msg_bootom_sheet_quiz_233656;
        } else {
            pollTextId = isShareResult ? R.string.zm_msg_bottom_poll_share_result_233656 : pollTextId;
        }
        pollText.setText(pollTextId);
        pollText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingUtils2.showPollPanel();
            }
        });
    }
}
