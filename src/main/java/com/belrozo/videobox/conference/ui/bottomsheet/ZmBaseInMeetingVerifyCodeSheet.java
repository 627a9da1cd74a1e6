/*
 * Inflates the verify-code layout and points its back button at onBackClick. It gathers the code
 * views in reading order and fills them through refresh, which reads the code from the SDK
 * encryption helper on each call. showInfoSheet does nothing here, so going back has an effect
 * only where a subclass overrides it.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.jni.helper.ZoomMeetingSDKEncryptionHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * Bottom sheet that shows the meeting's end-to-end encryption security code over eight text views,
 * two rows of four, five characters per view; back leads to the meeting info sheet.
 */
public abstract class ZmBaseInMeetingVerifyCodeSheet extends ZMBaseBottomSheetFragment {

    @Nullable
    private List<TextView> codeViews;

    /** Back button; by default returns to the info sheet. */
    protected void onBackClick() {
        showInfoSheet();
    }

    protected void showInfoSheet() {
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_in_meeting_info_verify_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZmBaseInMeetingVerifyCodeSheet.this.onBackClick();
            }
        });
        // The order here decides each view's slice: the view at index i shows characters 5i up to
        // 5i+5, first row then second.
        codeViews = new ArrayList<>();
        codeViews.add((TextView) view.findViewById(R.id.num11));
        codeViews.add((TextView) view.findViewById(R.id.num12));
        codeViews.add((TextView) view.findViewById(R.id.num13));
        codeViews.add((TextView) view.findViewById(R.id.num14));
        codeViews.add((TextView) view.findViewById(R.id.num21));
        codeViews.add((TextView) view.findViewById(R.id.num22));
        codeViews.add((TextView) view.findViewById(R.id.num23));
        codeViews.add((TextView) view.findViewById(R.id.num24));
        // Fills the views at once, now that they exist.
        refresh();
    }

    /** Shows the current security code; does nothing before the views exist. */
    public void refresh() {
        if (codeViews == null) {
            return;
        }
        String code = ZoomMeetingSDKEncryptionHelper.getInstance().getE2EEMeetingSecurityCode();
        // A missing code blanks every view.
        if (code == null) {
            code = "";
        }
        for (int i = 0; i < codeViews.size(); i++) {
            // Both ends are clamped to the code's length so substring never goes out of range.
            // With a 12-character code, view 2 shows characters 10 to 12, and views 3 to 7 get
            // start = end = 12, an empty string. Characters past the 40th are not shown.
            int startIndex = Math.min(i * 5, code.length());
            int endIndex = Math.min(startIndex + 5, code.length());
            codeViews.get(i).setText(code.substring(startIndex, endIndex));
        }
    }
}
