/*
 * Opens a user-type picker over the activity content, passing the selected type, the
 * repeated-meeting flag and a user id as arguments. It forwards the type the user submits to the
 * host CmcUserTypeActivity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.CmcUserTypeActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmCmcUserTypePickerFragment extends ZmBaseCmcUserTypePickerFragment {
    private static final String TAG = "ZmCmcUserTypePickerFragment";

    /**
     * Replaces whatever is in android.R.id.content, tagged with this class name. State loss is
     * allowed, so the commit also goes through after the activity has saved its state.
     */
    public static void show(ZMActivity zmActivity, boolean isRepeatedMeeting, int type,String userId) {
        ZmCmcUserTypePickerFragment fragment = new ZmCmcUserTypePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_SELECT_CMC_USER_TYPE",type);
        bundle.putBoolean("ARG_IS_REPEATED_MEETING",isRepeatedMeeting);
        Logger2.info(TAG, " isRepeatedMeeting ==" + isRepeatedMeeting);

        // This key is lowercase, unlike the two keys above; any reader must use this exact string.
        bundle.putString("arg_user_id",userId);

        fragment.setArguments(bundle);
        new FragmentOperator(zmActivity.getSupportFragmentManager()).execute((op) -> {
            op.setAllowStateLoss(true);
            op.replaceInContainerWithTag(
                    android.R.id.content,
                    fragment,
                    ZmCmcUserTypePickerFragment.class.getName());
        });
    }

    /**
     * The submitted type is delivered only when the host is a CmcUserTypeActivity; otherwise
     * nothing happens.
     */
    @Override
    protected void submitUserType(int type) {
        Logger2.info(TAG, ",onKeyBackPress ==" + "mAudioOptionParcelItem" + type);
        FragmentActivity activity = getActivity();
        if (activity instanceof CmcUserTypeActivity) {
            ((CmcUserTypeActivity)activity).onOkDone(type);
        }
    }

}
