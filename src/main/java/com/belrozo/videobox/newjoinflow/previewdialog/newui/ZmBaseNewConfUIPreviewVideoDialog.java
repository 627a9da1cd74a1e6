/*
 * Base for a join preview video dialog that forwards conference and join-confirm LiveData events
 * to the subclass's preview methods. onViewCreated registers three observer groups against the
 * fragment's lifecycle owner. onDestroyView releases both registries before the superclass tears
 * down the view, so each view creation is paired with one removal. On tablets, onStart resizes the
 * dialog window each time the fragment starts. setupPreviewView binds the preview view to the join
 * preview renderer.
 */
package com.belrozo.videobox.newjoinflow.previewdialog.newui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBasePreviewVideoDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;

public abstract class ZmBaseNewConfUIPreviewVideoDialog extends ZmBasePreviewVideoDialog {

    /**
     * Each dialog instance owns its own registries, which onDestroyView releases.
     */
    protected AnnotationLiveDataRegistry joinConfirmLiveData = new AnnotationLiveDataRegistry();
    protected ConfLiveDataRegistry confLiveData = new ConfLiveDataRegistry();

    private void observeConfLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        // A null rotation is reported through throwNullPointer and then skipped, so it is never
        // applied.
        observerMap.put(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer myRotation) {
                if (myRotation == null) {
                    ThrowUtils.throwNullPointer("MY_VIDEO_ROTATION_CHANGED");
                    return;
                }
                applyVideoRotation(myRotation);
            }
        });
        confLiveData.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerMap);
    }

    private void observeConfUICmds() {
        HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
        // The temporary background download status is passed on with its value. The setting status
        // change carries a Boolean that is checked for null and otherwise unused.
        observerMap.put(ZmConfUICmdType.DOWNLOAD_TEMP_VB_STATUS, new Observer<Integer>() {
            @Override
            public void onChanged(Integer event) {
                if (event == null) {
                    ThrowUtils.throwNullPointer("DOWNLOAD_TEMP_VB_STATUS");
                    return;
                }
                onDownLoadTempVBStatus(event);
            }
        });

        observerMap.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isVisible) {
                if (isVisible == null) {
                    ThrowUtils.throwNullPointer("SETTING_STATUS_CHANGED");
                    return;
                }
                onSettingStatusChanged();
            }
        });
        confLiveData.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerMap);
    }

    private void observeJoinConfirm() {
        HashMap<ZmJoinConfirmMLiveDataType, Observer> observerMap = new HashMap<>();
        // Starts the preview on every START_PREVIEW emission, whatever the Boolean holds, null
        // included.
        observerMap.put(ZmJoinConfirmMLiveDataType.START_PREVIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                startPreview();
            }
        });
        joinConfirmLiveData.addJoinConfirmObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerMap);
    }

    /**
     * Any missing piece (context, tablet device, dialog, window) ends the method silently, so
     * phones keep the default window size.
     */
    private void adjustTabletWindow() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (!ZmDeviceUtils.isTabletNew(context)) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        int width = UiUtils.smallestWidthDpToPx(context, 0.9f);
        // Height is 90% of the width: a width of 1000 px gives a 1000 by 900 window, centred, with
        // the background fully dimmed.
        int height = (int) (0.9 * width);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dimAmount of 1.0 takes effect only together with FLAG_DIM_BEHIND, which is added next.
        layoutParams.dimAmount = 1.0f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void setupPreviewView() {
        if (previewVideoView == null) {
            return;
        }
        previewVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.JoinPreview, true);
    }

    @Override
    public void onDestroyView() {
        // Releasing both registries before super.onDestroyView detaches the observers while the
        // view still exists.
        joinConfirmLiveData.release();
        confLiveData.removeAllObservers();
        super.onDestroyView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog and its window exist before their attributes are
        // replaced.
        adjustTabletWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is undone in onDestroyView, so observers never accumulate across view
        // recreations.
        observeJoinConfirm();
        observeConfUICmds();
        observeConfLiveData();
    }
}
