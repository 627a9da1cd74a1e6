/*
 * Shows the AI companion notice for the voice recorder in a bottom sheet, reusing the parent
 * sheet's fields, adapter and helper lookup but with its own layout and text handling.
 * refreshNotice builds the notice from the default conference status. It splits the description on
 * a "<br><br>%@" marker into body text and a learn-more line whose leading link text is styled as
 * a link and opens the helper's URL when tapped. The item list goes to the parent's adapter, and
 * the turn-off button is always hidden.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.AICompanionNoticeHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public class ZmVoiceRecorderAICNoticeBottomSheet extends ZmAICompanionNoticeBottomSheet {

    private static final String SHEET_TAG = "ZmVoiceRecorderAICNoticeBottomSheet";

    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, SHEET_TAG, null)) {
            ZmVoiceRecorderAICNoticeBottomSheet dialogFragment = new ZmVoiceRecorderAICNoticeBottomSheet();
            dialogFragment.showNow(fragmentManager, SHEET_TAG);
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_voice_recorder_ai_companion_notice_bottom_sheet,
                container, false);
    }


    @Override
    public void refreshNotice() {
        // Does nothing until the parent has created both the list and its adapter.
        if (recyclerView == null || adapter == null) {
            return;
        }
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        noticeHelper = getAICompanionNoticeItemHelpers(status);
        String noticeText = noticeHelper.getDescription();
        // An empty or null description closes the sheet, and the items are not loaded.
        if (StringUtils.isEmptyOrNull(noticeText)) {
            dismiss();
            return;
        }
        if (this.descText != null && this.learnMoreText != null) {
            SpannableString spannableString = null;
            if (noticeText.contains("<br><br>%@")) {

                // split drops trailing empty parts: "Body<br><br>%@" gives just ["Body"], which
                // hides the learn-more line, while "Body<br><br>%@ tail" gives ["Body", " tail"].
                String [] splits = noticeText.split("<br><br>%@");
                if (splits.length >= 1) {
                    this.descText.setText(splits[0]);
                }

                if (splits.length >= 2) {
                    // The movement method is needed for the ClickableSpan styling to be applied
                    // and tracked on touches.
                    this.learnMoreText.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                    spannableString = buildClickableNotice(splits, noticeHelper);
                    this.learnMoreText.setText(spannableString);

                    // The URL opens from a click on the whole learn-more view, not from the span,
                    // whose own onClick is empty.
                    this.learnMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (noticeHelper != null) {
                                UiUtils.openUrl(getContext(), noticeHelper.getLinkUrl());
                            }
                        }
                    });
                } else  {
                    this.learnMoreText.setVisibility(View.GONE);
                }
            } else {
                this.descText.setText(noticeText);
            }
        }
        // Items are loaded even when descText or learnMoreText is missing.
        items = noticeHelper.getItems();

        adapter.setData(items);
        if (this.turnOffButton != null) {
            turnOffButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initConfUICmdLiveData() {
    }

    private SpannableString buildClickableNotice(String[] splits,
                                                 @NonNull AICompanionNoticeHelper noticeHelper) {
        StringBuffer stringBuffer = new StringBuffer();
        // safeString keeps a null link text from breaking the append and the span length below.
        String fakeBtnText = StringUtils.safeString(noticeHelper.getLinkText());
        stringBuffer.append(fakeBtnText);
        // Only the second split part follows the link text; any later parts from extra markers are
        // dropped.
        stringBuffer.append(splits[1]);

        SpannableString spannableString = new SpannableString(stringBuffer);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ds.setColor(ContextCompat.getColor(activity, R.color.zm_template_link));
                    ds.setUnderlineText(false);
                }
            }
        }, 0, fakeBtnText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
