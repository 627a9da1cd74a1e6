package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveMsgInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;
import com.belrozo.videobox.view.panel.LeaveMeetingUIInfo;

/**
 * The leave-meeting tip layer of one conference state screen. While active it is registered with
 * LeaveContainerMgr, which makes the active container of the highest priority the one the leave
 * UI goes to.
 */
public class ZmLeaveContainer {

    /** Rank among the registered containers; a lower ordinal sorts first. */
    public enum Priority {
        HIGH
    }

    @Nullable
    private ViewGroup tipLayer;
    @Nullable
    private LeaveMeetingType leaveMeetingType;
    @Nullable
    private Priority priority;
    @NonNull
    private String mTag = "";
    private boolean active;

    /** Binds the container to the tip layer tipLayerId inside root. */
    public void setup(@NonNull ViewGroup root, @NonNull LeaveMeetingType type, @NonNull Priority priority,
            @NonNull String tag, int tipLayerId) {
        this.tipLayer = root.findViewById(tipLayerId);
        this.leaveMeetingType = type;
        this.priority = priority;
        this.mTag = tag;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            LeaveContainerMgr.getInstance().addContainer(this, mTag);
        } else {
            LeaveContainerMgr.getInstance().removeContainer(this, mTag);
        }
    }

    public void uninit() {
        if (active) {
            setActive(false);
        }
        tipLayer = null;
    }

    /** Shows the leave UI in the tip layer. */
    public void showLeaveMeetingUI(@NonNull LeaveMeetingUIInfo info) {
        if (tipLayer != null) {
            tipLayer.setVisibility(View.VISIBLE);
        }
    }

    /** The screen's own leave button: opens the leave UI in this container's tip layer. */
    public void onClickLeave() {
        showLeaveMeetingUI(new LeaveMeetingUIInfo());
    }

    public void hideLeaveMeeting() {
        if (tipLayer != null) {
            tipLayer.setVisibility(View.GONE);
        }
    }

    public void updateLeaveTip(@NonNull LeaveMsgInfo info) {
        if (info.isLeaveTipDissmiss()) {
            hideLeaveMeeting();
        }
    }

    public boolean hasPriority() {
        return priority != null;
    }

    @NonNull
    public Priority getLevel() {
        return priority == null ? Priority.HIGH : priority;
    }

    @NonNull
    public String getmTag() {
        return mTag;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmLeaveContainer{tag=" + mTag + ", type=" + leaveMeetingType + ", priority=" + priority + ", active=" + active + '}';
    }
}
