/*
 * Shows and removes the real-name authentication dialog, and while its view exists it routes two
 * conference UI commands into the base dialog. An SMS request result goes to onSmsResult, and a
 * verify-meeting-info result goes to onVerifyResult with its result and code. Showing first
 * dismisses any dialog already attached under the same tag, so each call works with a fresh
 * instance. Observers are registered in onViewCreated against the fragment's lifecycle owner and
 * are all dropped in onDestroyView, so they last only as long as the view.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.VerifyMeetingInfoResult;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.HashMap;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewRealNameAuthDialog extends ZmBaseRealNameAuthDialog {
    private static final String TAG = "ZmNewRealNameAuthDialog";
    /**
     * Holds every observer this dialog registers, so onDestroyView can remove them in one call.
     */
    private ConfLiveDataRegistry liveDataObserver = new ConfLiveDataRegistry();

    public static ZmNewRealNameAuthDialog showRealNameAuthDialog(@NonNull ZMActivity activityHost) {
        FragmentManager fragmentManager = activityHost.getSupportFragmentManager();
        dismissExistingDialog(fragmentManager);
        ZmNewRealNameAuthDialog dialog = new ZmNewRealNameAuthDialog();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the base view teardown runs, so onSmsResult and
        // onVerifyResult are not fed from these registrations while the view goes away.
        liveDataObserver.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configure the live data observers
        HashMap<ZmConfUICmdType, Observer> commands = new HashMap<>();
        commands.put(ZmConfUICmdType.JB_REQUEST_REAL_NAME_AUTH_SMS, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer result) {
                if (result == null) {
                    // A null payload is reported through ThrowUtils instead of being passed on as
                    // a result; the verify observer below does the same.
                    ThrowUtils.throwNullPointer("JB_REQUEST_REAL_NAME_AUTH_SMS");
                } else {
                    onSmsResult(result);
                }
            }
        });
        commands.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO_RESULT, new Observer<VerifyMeetingInfoResult>() {
            @Override
            public void onChanged(@Nullable VerifyMeetingInfoResult result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("JB_CONFIRM_VERIFY_MEETING_INFO_RESULT");
                } else {
                    onVerifyResult(result.getResult(), result.getCode());
                }
            }
        });
        liveDataObserver.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), commands);
    }

    public static void dismissRealNameAuthDialog(@NonNull ZMActivity activityHost, boolean resetOrientation) {
        // The orientation is reset whenever asked, even when no dialog is found afterwards.
        if (resetOrientation) {
            activityHost.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        FragmentManager fragmentManager = activityHost.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The literal tag equals TAG, so this finds the instance shown by showRealNameAuthDialog;
        // when none is attached there is nothing to dismiss.
        ZmNewRealNameAuthDialog dialog = (ZmNewRealNameAuthDialog) fragmentManager
                .findFragmentByTag("ZmNewRealNameAuthDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void dismissExistingDialog(@NonNull FragmentManager fragmentManager) {
        ZmNewRealNameAuthDialog dialog = (ZmNewRealNameAuthDialog) fragmentManager
                .findFragmentByTag("ZmNewRealNameAuthDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
