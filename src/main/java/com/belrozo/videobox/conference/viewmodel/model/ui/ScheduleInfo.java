/*
 * Data for scheduling a meeting: topic, password, a selected flag and an optional reminder option.
 * The reminder is fixed at construction, while the topic, password and selected flag can be
 * changed.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;

public class ScheduleInfo {
    String topic;
    String password;
    boolean selected;
    /**
     * May be null; hasReminder reports whether one was given.
     */
    private final ReminderOption reminder;

    public ScheduleInfo(String topic, String password, boolean selected, ReminderOption reminder) {
        this.topic = topic;
        this.password = password;
        this.selected = selected;
        this.reminder = reminder;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * True only when a reminder was passed to the constructor.
     */
    public boolean hasReminder() {
        return reminder != null;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPassword() {
        return password;
    }

    public ReminderOption getReminder() {
        return reminder;
    }
}
