package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;

import java.io.Serializable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Details of one scheduled meeting. The meeting comes in the "meetingItem" argument and is replaced when the
 * schedule editor hands back the edited item; the forms give the layout and open the editor and the delete
 * confirmation their own way.
 */
public abstract class ZmBaseMeetingInfoFragment extends ZMDialogFragment {

    @Nullable
    protected ScheduledMeetingItem currentMeeting;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void showScheduleEditor(ScheduledMeetingItem mCurrentMeeting, boolean isEditing);

    protected abstract void onDeleteMeeting();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (savedInstanceState != null) {
            currentMeeting = (ScheduledMeetingItem) savedInstanceState.getSerializable("meetingItem");
        } else if (args != null) {
            currentMeeting = (ScheduledMeetingItem) args.getSerializable("meetingItem");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void updateMeetingItem(@Nullable ScheduledMeetingItem item) {
        currentMeeting = item;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("meetingItem", (Serializable) currentMeeting);
    }
}
