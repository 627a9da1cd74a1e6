/*
 * Bottom action sheet that keeps its items current by watching conference events while its view
 * exists. When the view is created, five observe methods each build a map from event key to
 * Observer and hand it to one of two registries: conference commands, conference live data, UI
 * commands and user commands go to one, and annotation status goes to the other. Most observers
 * call the inherited updateActionSheet or refreshRecordItems, while some only report a null
 * payload through ThrowUtils. onDestroyView empties both registries, so every view lifetime pairs
 * one registration with one removal.
 */
package com.belrozo.videobox.conference.ui.record;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ListInfo;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;

import java.util.HashMap;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.data.model.PollingStatusData;

public class ZmScrollRecordActionSheet extends ZmBaseNewRecordActionSheet {

    /**
     * Reports whether a fragment with this sheet's tag is already attached; a null manager counts
     * as not shown.
     */
    public static boolean isShown(FragmentManager fragmentManager) {
        return fragmentManager != null && fragmentManager.findFragmentByTag(TAG) != null;
    }

    /**
     * Creation is gated by the inherited shouldShowDialog check with no extra arguments; showNow
     * commits the transaction immediately, so isShown already returns true once a successful show
     * returns.
     */
    public static void show(FragmentManager fragmentManager) {
        if (shouldShowDialog(fragmentManager, TAG, null)) {
            new ZmScrollRecordActionSheet().showNow(fragmentManager, TAG);
        }
    }

    /**
     * The same constant is used to add the sheet and to find it in isShown, so both stay in step
     * only while they share it.
     */
    private static final String TAG = "ZmScrollMoreActionSheet";
    /**
     * Holds the conference command, live data, UI command and user command observers added by the
     * observe methods until onDestroyView removes them.
     */
    private final ConfLiveDataRegistry confLiveDataObservers = new ConfLiveDataRegistry();
    /**
     * Separate registry for annotation observers; onDestroyView releases it rather than calling
     * removeAllObservers on it.
     */
    protected AnnotationLiveDataRegistry annotationLiveDataObservers = new AnnotationLiveDataRegistry();

    @Override
    public void onDestroyView() {
        // Both registries are emptied each time the view is destroyed; because onViewCreated
        // registers everything again, a recreated view starts with one fresh set of observers
        // instead of duplicates.
        confLiveDataObservers.removeAllObservers();
        annotationLiveDataObservers.release();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Registration runs after super.onViewCreated, so the inherited view setup is done before
        // any observer can call updateActionSheet or refreshRecordItems.
        this.observeConfStatus();
        this.observePollingAndChat();
        this.observeChatAndViewOnly();
        this.observeHostEvents();
        this.observeAnnotationStatus();
    }

    /**
     * Empty override, so permission results delivered to this sheet trigger no action here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void observeConfStatus() {
        // keyed by conference command id
        SparseArray<Observer> observerMap = new SparseArray<>();
        // Observers for 120, 59 and 34 only flag a null value through ThrowUtils and never refresh
        // the sheet; only 95 and 177 lead to updateActionSheet.
        observerMap.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                }
            }
        });
        observerMap.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                updateActionSheet();
            }
        });
        // Refreshes only when the value is non-null and MeetingStateUtils reports live
        // transcription on; a change while transcription is off leaves the sheet as it is.
        observerMap.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                } else if (!MeetingStateUtils.isLiveTranscriptionOn()) {
                    return;
                }
                updateActionSheet();
            }
        });
        observerMap.put(59, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                }
            }
        });
        observerMap.put(34, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                }
            }
        });
        // Registration is tied to the activity and the fragment's lifecycle owner, and the
        // registry keeps the map so onDestroyView can remove these observers.
        confLiveDataObservers.addConfCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerMap);
    }

    private void observePollingAndChat() {
        HashMap<ZmConfLiveDataType, Observer> liveDataTypeObserverHashMap = new HashMap<>();
        liveDataTypeObserverHashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(PollingStatusData pollingStatusData) {
                if (pollingStatusData == null) {
                    ThrowUtils.throwNullPointer("ON_POLLING_STATUS_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        liveDataTypeObserverHashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ListInfo>() {
            @Override
            public void onChanged(ListInfo messagesInfo) {
                if (messagesInfo == null) {
                    ThrowUtils.throwNullPointer("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                updateActionSheet();
            }
        });
        // Unlike the other entries this one ignores its value, so even a null emission calls
        // refreshRecordItems instead of updateActionSheet.
        liveDataTypeObserverHashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshRecordItems();
            }
        });
        confLiveDataObservers.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataTypeObserverHashMap);
    }

    private void observeChatAndViewOnly() {
        HashMap<ZmConfUICmdType, Observer> confUICmdTypeObserverHashMap = new HashMap<>();
        // Both UI command observers ignore their payload, so any emission, null included, causes a
        // refresh: record items for the view-only change, the whole sheet for a deleted chat
        // message.
        confUICmdTypeObserverHashMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>(){
            @Override
            public void onChanged(Integer integer) {
                refreshRecordItems();
            }
        });

        confUICmdTypeObserverHashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>(){
            @Override
            public void onChanged(Boolean aBoolean) {
                updateActionSheet();
            }
        });

        confLiveDataObservers.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), confUICmdTypeObserverHashMap);
    }

    private void observeHostEvents() {
        // keyed by user command id
        SparseArray<Observer> observerMap = new SparseArray<>();
        // User commands 1, 29 and 53 refresh the sheet on non-null data; 43, 44 and 48 only report
        // a null payload and change nothing.
        observerMap.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        observerMap.put(29, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        observerMap.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                updateActionSheet();
            }
        });
        observerMap.put(43, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_RAISE_HAND");
                }
            }
        });
        observerMap.put(44, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_LOWER_HAND");
                }
            }
        });
        observerMap.put(48, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_FEEDBACK_CHANGED");
                }
            }
        });
        // These go through addUserCmdObservers, a separate path from the conference command
        // observers in observeConfStatus even though both maps are keyed by int.
        confLiveDataObservers.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerMap);
    }

    private void observeAnnotationStatus() {
        HashMap<ZmAnnotationLiveDataType, Observer> liveDataTypeObserverHashMap = new HashMap<>();
        liveDataTypeObserverHashMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled == null) {
                    ThrowUtils.throwNullPointer("ANNOTATE_STATUS_CHANGED");
                    return;
                }
                updateActionSheet();
            }
        });
        // Added to the annotation registry, which onDestroyView releases, not to the conference
        // registry.
        annotationLiveDataObservers.addObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataTypeObserverHashMap);
    }

}
