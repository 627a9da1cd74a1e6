/*
 * Shows and handles a non-cancelable privacy disclaimer dialog built on PrivacyDisclaimerFragment.
 * showDisclaimer creates it under its class-name tag, and updateDisclaimer looks up that same tag
 * to retarget an instance already on screen. onClick sends the user's choice to agreeDisclaimer or
 * declineDisclaimer and then finishes the host activity. The CustomizeInfo passed in decides which
 * disclaimer is answered: type 1 is the login disclaimer and type 2 the join-meeting disclaimer.
 */
package us.zoom.internal.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.PrivacyDisclaimerFragment;
import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.internal.impl.ZoomSDKImpl;
import us.zoom.internal.jni.helper.PTMSdkService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SDKPrivacyDisclaimerFragment extends PrivacyDisclaimerFragment {

    /**
     * The listener goes into the arguments under the key "Listener". If
     * ZMDialogFragment.shouldShow rejects this tag and bundle, nothing is shown. The class name
     * serves as the fragment tag, and updateDisclaimer depends on that.
     */
    public static void showDisclaimer(ZMActivity activity, CustomizeInfo listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Listener", listener);
        FragmentManager fm = activity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(fm, SDKPrivacyDisclaimerFragment.class.getName(),
                bundle)) {
            return;
        }

        SDKPrivacyDisclaimerFragment fragment = new SDKPrivacyDisclaimerFragment();
        fragment.setArguments(bundle);
        // setCancelable(false) stops the user from dismissing the dialog without picking agree or
        // cancel. showNow commits immediately, so a findFragmentByTag right after this call can
        // find the dialog.
        fragment.setCancelable(false);
        fragment.showNow(fm, SDKPrivacyDisclaimerFragment.class.getName());
    }

    /**
     * Returns true only when a fragment of this class is already attached under its tag. That
     * instance takes the new CustomizeInfo and has disclaimerHandled reset to false. Otherwise
     * returns false and changes nothing.
     */
    public static boolean updateDisclaimer(ZMActivity activity, CustomizeInfo listener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(SDKPrivacyDisclaimerFragment.class.getName());
        if (fragment instanceof SDKPrivacyDisclaimerFragment) {
            SDKPrivacyDisclaimerFragment disclaimerFragment = (SDKPrivacyDisclaimerFragment) fragment;
            disclaimerFragment.disclaimerHandled = false;
            disclaimerFragment.customizeInfo = listener;
            return true;
        } else {
            return false;
        }
    }

    /**
     * With no customizeInfo, or a type other than 1 or 2, agreeing does nothing. For the login
     * disclaimer, agreement is reported to PTMSdkService and the confirm flag on PTUI is cleared.
     */
    private void agreeDisclaimer() {
        if (customizeInfo != null) {
            switch (customizeInfo.type) {
                // login disclaimer
                case 1:
                    PTMSdkService.agreeLoginDisclaimer(true);
                    PTUI.getInstance().ClearLoginDisclaimerConfirmFlag();
                    break;
                // join-meeting disclaimer
                case 2:
                    ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(true);
            }
        }
    }

    /**
     * Declining the login disclaimer also dispatches login result 11 through ZoomSDKImpl.
     * Declining the join-meeting disclaimer reports the refusal and then leaves the conference.
     */
    private void declineDisclaimer() {
        if (customizeInfo != null) {
            switch (customizeInfo.type) {
                // login disclaimer
                case 1:
                    PTMSdkService.agreeLoginDisclaimer(false);
                    ZoomSDKImpl.getInstance().dispatchLoginResult(11L);
                    break;
                // join-meeting disclaimer
                case 2:
                    ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(false);
                    ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
            }
        }
    }

    /**
     * Each button reports the choice first and then finishes the whole hosting activity, not just
     * this dialog. Clicks on other views are ignored. The activity is null-checked because the
     * fragment may no longer be attached.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        Activity activity = getActivity();
        if (id == R.id.btnCancel) {
            declineDisclaimer();
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.btnAgree) {
            agreeDisclaimer();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
