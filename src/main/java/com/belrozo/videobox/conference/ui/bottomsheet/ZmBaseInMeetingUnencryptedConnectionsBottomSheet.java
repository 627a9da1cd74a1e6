/*
 * Builds a multi-line text that lists the meeting's unencrypted connections and shows it in a
 * scrollable bottom sheet. The static getUnencryptedExceptionString reads the default conference
 * context, status and instance from ConfInstMgr. It adds a live stream line, then summary lines
 * for telephone users when the exception count is above 10, then per-person lines from
 * buildUnencryptedLines, which looks up names through getParticipantName. The fragment wires its
 * back button to the subclass's onBackClick and fills the text once the view is created and again
 * on every resume.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseInMeetingUnencryptedConnectionsBottomSheet extends ZMBaseBottomSheetFragment {
    /**
     * Has the same value as the literal 10 that the count checks below compare against; those
     * checks do not read this field.
     */
    public static final int MAX_LISTED_EXCEPTIONS = 10;
    private TextView backView;
    /**
     * Assigned in onViewCreated; refreshText skips the update while this is still null.
     */
    private TextView txtVerifyHint;

    protected abstract void onBackClick();

    /**
     * Returns an empty string when the conference context or status is missing or the
     * unencrypted-data prompt is off. Otherwise each line starts with the shared separator and
     * ends with a newline. The lines come in this order: live stream, telephone summaries (only
     * above 10 exceptions), meeting users, then webinar attendees.
     */
    public static String getUnencryptedExceptionString() {
        StringBuilder sb = new StringBuilder();
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return "";
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return "";
        }
        if (!confContext.isUnencryptedDataPromptEnabled()) {
            return "";
        }
        long unencryptedExceptionCount = ConfInstMgr.getInstance().getDefaultConfInst().getUnencryptedExceptionCount();
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        String separator = resources.getString(R.string.zm_encryption_separator_211920);
        if (confStatus.isLiveUnencrypted()) {
            sb.append(separator);
            sb.append(resources.getString(R.string.zm_encryption_live_stream_211920));
            sb.append("\n");
        }
        // The native calls below fill these lists, split into telephone, other and leading ids;
        // any list they leave untouched stays empty.
        ArrayList<Long> phoneUserIds = new ArrayList<>();
        ArrayList<Long> otherUserIds = new ArrayList<>();
        ArrayList<Long> leadingUserIds = new ArrayList<>();
        ArrayList<Long> phoneAttendeeIds = new ArrayList<>();
        ArrayList<Long> otherAttendeeIds = new ArrayList<>();
        ArrayList<Long> leadingAttendeeIds = new ArrayList<>();
        boolean isWebinar = confContext.isWebinar();
        boolean unencryptedUsers = ConfInstMgr.getInstance().getDefaultConfInst().getUnencryptedUsers(phoneUserIds, otherUserIds, leadingUserIds);
        // Attendees are only queried in webinars, so in a regular meeting their lists stay empty
        // and no attendee lines are built.
        boolean unencryptedAttendees = isWebinar ? ConfInstMgr.getInstance().getDefaultConfInst().getUnencryptedAttendees(phoneAttendeeIds, otherAttendeeIds, leadingAttendeeIds) : false;
        // Example: with 12 exceptions in a regular meeting and 3 telephone users, a single plural
        // line for 3 stands in for the three named lines, which buildUnencryptedLines then skips
        // because the count is above 10.
        if (unencryptedExceptionCount > 10) {
            int size = phoneUserIds.size();
            if (!isWebinar) {
                if (size > 0) {
                    sb.append(separator);
                    sb.append(resources.getQuantityString(R.plurals.zm_exception_telephone_participant_211920, size, Integer.valueOf(size)));
                    sb.append("\n");
                }
            } else {
                int size2 = phoneAttendeeIds.size();
                // When both panelist and attendee telephone counts are positive, they share one
                // line: the panelist phrase followed by the attendee tail, each with its own
                // plural form.
                if (size > 0 && size2 > 0) {
                    sb.append(separator);
                    sb.append(resources.getQuantityString(R.plurals.zm_exception_telephone_panelist_211920, size, Integer.valueOf(size)));
                    sb.append(resources.getQuantityString(R.plurals.zm_exception_telephone_panelist_attendee_tail_211920, size2, Integer.valueOf(size2)));
                    sb.append("\n");
                } else if (size > 0) {
                    sb.append(separator);
                    sb.append(resources.getQuantityString(R.plurals.zm_exception_telephone_panelist_211920, size, Integer.valueOf(size)));
                    sb.append("\n");
                } else if (size2 > 0) {
                    sb.append(separator);
                    sb.append(resources.getQuantityString(R.plurals.zm_exception_telephone_attendee_211920, size2, Integer.valueOf(size2)));
                    sb.append("\n");
                }
            }
        }
        // Depends only on what the native call reported, not on the count check above, so leading
        // and other users are named at any exception count.
        if (unencryptedUsers) {
            sb.append(buildUnencryptedLines(phoneUserIds, otherUserIds, leadingUserIds, unencryptedExceptionCount, false));
        }
        if (unencryptedAttendees) {
            sb.append(buildUnencryptedLines(phoneAttendeeIds, otherAttendeeIds, leadingAttendeeIds, unencryptedExceptionCount, true));
        }
        Logger2.log("zm", "getUnencryptedExceptionString, result = " + sb.toString());
        return sb.toString();
    }

    // Telephone users are listed one by one only while the exception count stays within the limit.
    private static String buildUnencryptedLines(ArrayList<Long> phoneIds, ArrayList<Long> otherIds, ArrayList<Long> leadingIds, long exceptionCount, boolean isAttendee) {
        StringBuilder sb = new StringBuilder();
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        String separator = resources.getString(R.string.zm_encryption_separator_211920);
        // Leading ids come first, then other ids. Each one becomes a separator line even when
        // getParticipantName returns an empty name for an id it cannot find.
        for (int i = 0; i < leadingIds.size(); i++) {
            sb.append(separator);
            sb.append(getParticipantName(leadingIds.get(i).longValue(), isAttendee));
            sb.append("\n");
        }
        for (int i = 0; i < otherIds.size(); i++) {
            sb.append(separator);
            sb.append(getParticipantName(otherIds.get(i).longValue(), isAttendee));
            sb.append("\n");
        }
        if (exceptionCount <= 10) {
            for (int i = 0; i < phoneIds.size(); i++) {
                if (!isAttendee) {
                    // A telephone id whose user or buddy can no longer be found is left out,
                    // rather than written as an empty name.
                    if (ConfInstMgr.getInstance().getUserList().getUserById(phoneIds.get(i).longValue()) != null) {
                        sb.append(separator);
                        sb.append(getParticipantName(phoneIds.get(i).longValue(), false));
                        sb.append("\n");
                    }
                } else if (ConfHelper2.getBuddyByNodeId(phoneIds.get(i).longValue()) != null) {
                    sb.append(separator);
                    sb.append(getParticipantName(phoneIds.get(i).longValue(), true));
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Regular participants are looked up in the conference user list and attendees as Q&A buddies
     * by node id; if the lookup finds nothing, the result is an empty string.
     */
    private static String getParticipantName(long userId, boolean isAttendee) {
        if (!isAttendee) {
            CmmUser userById = ConfInstMgr.getInstance().getUserList().getUserById(userId);
            if (userById == null) {
                return "";
            }
            return ConfLayoutHelper.getUserDisplayName(userById);
        }
        ZoomQABuddy buddy = ConfHelper2.getBuddyByNodeId(userId);
        if (buddy == null) {
            return "";
        }
        return ConfLayoutHelper.getBuddyDisplayName(buddy);
    }

    /**
     * Recomputes the whole string on every call; nothing is cached between refreshes.
     */
    protected void refreshText() {
        Logger2.log("zm", "refresh");
        TextView textView = this.txtVerifyHint;
        if (textView != null) {
            textView.setText(getUnencryptedExceptionString());
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_in_meeting_info_unencrypted_connections, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the text each time the sheet resumes, in addition to the first fill at the end
        // of onViewCreated.
        refreshText();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.back);
        this.backView = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZmBaseInMeetingUnencryptedConnectionsBottomSheet.this.onBackClick();
            }
        });
        TextView textView2 = (TextView) view.findViewById(R.id.txtVerifyHint);
        this.txtVerifyHint = textView2;
        // The movement method lets the hint scroll within its own bounds; the touch listener below
        // decides whether the parent may intercept.
        textView2.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While the text is long enough to scroll, keep the parent from taking over the touch.
        this.txtVerifyHint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Example: if the configured maximum is 8 and the text lays out to 5 lines,
                // nothing needs scrolling, so the parent may intercept and the event is not
                // consumed.
                if (ZmBaseInMeetingUnencryptedConnectionsBottomSheet.this.txtVerifyHint.getLayout().getLineCount() <= ZmBaseInMeetingUnencryptedConnectionsBottomSheet.this.getResources().getInteger(R.integer.zm_unencrypted_connections_show_max_lines)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                // Down and move keep the parent from intercepting, and up releases it. Returning
                // false lets the movement method still scroll the text.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                return false;
            }
        });
        refreshText();
    }
}
