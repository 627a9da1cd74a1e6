/*
 * Live-stream bottom sheet that stays current through LiveData observers rather than a registered
 * handler. onResume builds three observer maps, for user commands, user UI events and conference
 * commands, and adds them to one ConfLiveDataRegistry. onPause removes them all, so updates reach
 * the sheet only while it is resumed. Each observer passes a null value to
 * ThrowUtils.throwNullPointer and otherwise calls refreshContent. The codes match those filtered
 * by ZmLiveStreamBottomSheetDialog: user commands 105, 53, 54 and 1, user UI rows equal to 1, and
 * conference command 54.
 */
package com.belrozo.videobox.dialog.conf;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewLiveStreamBottomSheetDialog extends ZmBaseLiveStreamBottomSheetDialog {
    private static final String TAG = "ZmNewLiveStreamBottomSheetDialog";
    @NonNull
    protected ConfLiveDataRegistry liveDataManager = new ConfLiveDataRegistry();

    @Nullable
    public static ZmNewLiveStreamBottomSheetDialog showDialog(FragmentManager fragmentManager) {
        // When shouldShow refuses a sheet under TAG, the caller gets null and must handle it.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return null;
        }
        ZmNewLiveStreamBottomSheetDialog zmNewLiveStreamBottomSheetDialog = new ZmNewLiveStreamBottomSheetDialog();
        zmNewLiveStreamBottomSheetDialog.showNow(fragmentManager, TAG);
        return zmNewLiveStreamBottomSheetDialog;
    }

    private void observeUserUiEvents(FragmentActivity fragmentActivity) {
        // The raw Observer type lets observers with different value types share one map keyed by
        // live-data type.
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(ConfViewState confViewState) {
                // Only a state whose getRows() is 1 refreshes the sheet. Any other row count, such
                // as 2, is ignored.
                if (confViewState == null) {
                    ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
                } else if (confViewState.getRows() != 1) {
                } else {
                    ZmNewLiveStreamBottomSheetDialog.this.refreshContent();
                }
            }
        });
        this.liveDataManager.addConfLiveDataObservers(fragmentActivity, fragmentActivity, hashMap);
    }

    private void observeUserCmds(FragmentActivity fragmentActivity) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // Keys are user command codes passed to addUserCmdObservers. Each observer refreshes the
        // sheet once its value is non-null.
        sparseArray.put(105, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_AUDIO_STATUS");
                    // The return keeps a null value away from the log and refresh below.
                    return;
                }
                // getTag() is wrapped because a fragment's tag can be null.
                Logger2.debug(StringUtils.safeString(ZmNewLiveStreamBottomSheetDialog.this.getTag()), "CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED start");
                ZmNewLiveStreamBottomSheetDialog.this.refreshContent();
            }
        });
        sparseArray.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                } else {
                    ZmNewLiveStreamBottomSheetDialog.this.refreshContent();
                }
            }
        });
        sparseArray.put(54, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_REVOKECOHOST");
                } else {
                    ZmNewLiveStreamBottomSheetDialog.this.refreshContent();
                }
            }
        });
        sparseArray.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                } else {
                    ZmNewLiveStreamBottomSheetDialog.this.refreshContent();
                }
            }
        });
        this.liveDataManager.addUserCmdObservers(fragmentActivity, fragmentActivity, sparseArray);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.liveDataManager.removeAllObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an activity no observers are added, and the next onPause's removeAllObservers
        // has nothing from this resume to remove.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Each of these calls builds a new map and new observer objects on every resume.
        observeUserCmds(activity);
        observeUserUiEvents(activity);
        observeLiveStreamStatus(activity);
    }

    private void observeLiveStreamStatus(FragmentActivity fragmentActivity) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // This 54 is a conference command passed to addConfCmdObservers. It is separate from the
        // user command 54 registered in observeUserCmds.
        sparseArray.put(54, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                } else {
                    ZmNewLiveStreamBottomSheetDialog.this.refreshContent();
                }
            }
        });
        this.liveDataManager.addConfCmdObservers(fragmentActivity, fragmentActivity, sparseArray);
    }
}
