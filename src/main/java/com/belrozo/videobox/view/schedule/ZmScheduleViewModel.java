package com.belrozo.videobox.view.schedule;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped state of the schedule screen.
 */
public class ZmScheduleViewModel extends ViewModel {

    /** Kinds of schedule option rows; a row and the option-type event carry the kind's ordinal. */
    public enum ScheduleOptionType {
        internal,
        summaryPrivilege,
        queryPrivilege,
        CmcPrivilege
    }
}
