package com.belrozo.videobox.fragment.schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Picker of the users allowed to join (meeting authentication). The phone form (own activity) and the tablet
 * form (dialog answering to its result target) open the domain list and hand back the chosen item their own way;
 * each hook below is overridden by the form that uses it.
 */
public abstract class ZmBaseScheduleChooseUserTypeFragment extends ZMDialogFragment {

    protected void showDomainList(String domain, boolean isDomainEditable, String authName) {
    }

    protected void openDomainList(@Nullable String specifiedDomains, boolean isLock, @Nullable String userId) {
    }

    protected void returnUserAuth(LoginMeetingAuthItem userAuthItem) {
    }

    protected void onLoginAuthSelected(@NonNull LoginMeetingAuthItem authItem) {
    }

    /** Back key of the page (the tablet dialog routes its back key here); the picker's content is not present here. */
    protected void onBackPressed() {
    }
}
