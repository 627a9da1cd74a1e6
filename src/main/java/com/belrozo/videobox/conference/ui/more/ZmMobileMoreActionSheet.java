/*
 * Bottom sheet that holds the in-meeting more menu on phones. It is shown through showIfAllowed
 * and closed through dismissIfShown, and both find it by the same TAG. Most of its work is keeping
 * the menu current. Each observe method first calls its base version, then registers extra
 * observers on the shared conference and annotation live data, passing this fragment's lifecycle
 * owner from UiUtils. Most observers call the inherited updateIfExists, while two go through
 * refreshMenu. refreshMenu dismisses the sheet once the meeting is disconnected or the own user or
 * conference status is missing; otherwise it rebuilds the menu data through setData.
 */
package com.belrozo.videobox.conference.ui.more;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseMoreActionSheet;
import com.belrozo.videobox.conference.ui.dialog.ZmNewBOEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewEndAllBORoomsDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ListInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.HashMap;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.R;

/**
 * 底部弹出的会议更多菜单，手机端使用。
 */
public class ZmMobileMoreActionSheet extends ZmBaseMoreActionSheet {

    /**
     * Serves as the fragment tag for showing and dismissing and also as the log tag, so
     * showIfAllowed and dismissIfShown find the same instance.
     */
    private static final String TAG = "ZmMobileMoreActionSheet";

    /**
     * 如果显示中则关闭更多菜单，否则什么也不做
     *
     * @return <code>true</code> 更多菜单是显示的，现被关闭；<code>false</code> 更多菜单未显示
     */
    public static boolean dismissIfShown(FragmentManager fragmentManager) {
       // Delegates to the base dismiss with TAG, so only a sheet shown by showIfAllowed is closed.
       return dismiss(fragmentManager, TAG);
    }

    /**
     * 显示更多菜单，如果不必要则不显示
     */
    public static void showIfAllowed(FragmentManager fragmentManager) {
        final String tag = TAG;
        // A new sheet is built only when the base shouldShow allows it for this tag, with no extra
        // arguments. showNow commits the fragment transaction at once, so the sheet can be found
        // by tag right after this returns.
        if (shouldShow(fragmentManager, tag, null)) {
            new ZmMobileMoreActionSheet().showNow(fragmentManager, tag);
        }
    }

    @Override
    protected boolean shouldShowPanel() {
        // Returns true unconditionally for the phone sheet.
        return true;
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_scroll_more_action_sheet;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void endAllBreakoutRooms() {
        // BO能力优化版
        if (ConfHelper2.isNewBOEnabled()) {
            // Both dialogs are shown on the manager that hosts this sheet, not on the sheet's
            // child manager.
            ZmNewBOEndAllBORoomsDialog.show(getParentFragmentManager());
        } else {
            // 传统BO能力
            ZmNewEndAllBORoomsDialog.show(getParentFragmentManager());
        }
    }

    /**
     * 监听 {@link ZmAnnotationLiveDataType} 的变化
     */
    @Override
    protected void observeAnnotationLiveData() {
        super.observeAnnotationLiveData();

        // The base observers are already registered by the call above. This map adds only the
        // annotation on/off observer and is handed to annotationLiveData together with the
        // activity and the fragment lifecycle owner.
        HashMap<ZmAnnotationLiveDataType, Observer> liveDataMap = new HashMap<>();
        // 标注开启或关闭状态改变
        liveDataMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean enabled) {
                        // A null value is reported through ThrowUtils, and the return keeps the
                        // menu from refreshing if that call comes back.
                        if (enabled == null) {
                        ThrowUtils.throwNullPointer("ANNOTATE_STATUS_CHANGED");
                        return;
                        }

                        updateIfExists();
                    }
                });
        // 设置监听和观察者
        annotationLiveData.addObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }

    /**
     * 监听会议命令的变化
     */
    @Override
    protected void observeConfUiCommands() {
        super.observeConfUiCommands();

        // Observers here are keyed by integer command ids rather than enum types, and the array is
        // registered through addConfCmdObservers.
        SparseArray<Observer> observerSparseArray = new SparseArray<>();

        // 实时字幕关闭和打开状态
        observerSparseArray.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean msgId) {
                if (msgId == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }

                // 看下实时字幕是否开启
                if (!MeetingUtils2.isLiveTranscriptionEnabled()) {
                    // Changes under key 177 refresh the menu only while MeetingUtils2 reports live
                    // transcription as enabled; otherwise the change is ignored.
                    return;
                }
                updateIfExists();
            }
        });
        // Key 262 refreshes the menu on any non-null value, with no further check.
        observerSparseArray.put(262, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean msgId) {
                if (msgId == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_MEETING_QA_STATUS_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });

        // 设置监听和观察者
        confLiveData.addConfCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerSparseArray);
    }

    /**
     * 监听 {@link ZmConfLiveDataType} 的变化
     */
    @Override
    protected void observeConfLiveData() {
        super.observeConfLiveData();

        // Polling status and received chat messages each trigger updateIfExists after a null
        // check. Every entry in this map goes to addConfLiveDataObservers.
        HashMap<ZmConfLiveDataType, Observer> liveDataMap = new HashMap<>();
        // ON 投票状态变化
        liveDataMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED,
                new Observer<PollingStatusData>() {
                    @Override
                    public void onChanged(PollingStatusData pollingStatusData) {
                        if (pollingStatusData == null) {
                        ThrowUtils.throwNullPointer("ON_POLLING_STATUS_CHANGED");
                        return;
                        }

                        updateIfExists();
                    }
                });
        // 设置消息监听观察者
        liveDataMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED,
                new Observer<ListInfo>() {
                    @Override
                    public void onChanged(ListInfo requests) {
                        if (requests == null) {
                            ThrowUtils.throwNullPointer("CHAT_MESSAGES_RECEIVED");
                            return;
                        }

                        updateIfExists();
                    }
                });
        // There is no null check here: any value, null included, goes to refreshMenu, which may
        // dismiss the sheet instead of refreshing it.
        liveDataMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hide) {
                refreshMenu();
            }
        });
        // 设置监听和观察者
        confLiveData.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }

    /**
     * 监听 {@link ZmConfUICmdType} 的变化
     */
    @Override
    protected void observeLiveUrl() {
        super.observeLiveUrl();

        // Registered with addConfUICmdObservers. Neither observer below checks its value for null.
        HashMap<ZmConfUICmdType, Observer> liveDataMap = new HashMap<>();
        // A view-only talk change goes through refreshMenu, so it can also close the sheet.
        liveDataMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer users) {
                        refreshMenu();
                    }
                });

        // A deleted chat message only triggers updateIfExists.
        liveDataMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean hasDeleted) {
                        updateIfExists();
                    }
                });

        // 设置监听和观察者
        confLiveData.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);
    }

    @Override
    protected void observeConfStatus() {
        super.observeConfStatus();
        // 设置监听和观察者
        SparseArray<Observer> observerSparseArray = new SparseArray<>();

        // Keys 1, 29 and 53 are handled the same way: null is reported, and any other value
        // refreshes the menu. The array goes to addUserCmdObservers.
        observerSparseArray.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });

        observerSparseArray.put(29, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                updateIfExists();
            }
        });

        observerSparseArray.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                updateIfExists();
            }
        });
        confLiveData.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerSparseArray);
    }

    /**
     * Validates meeting state before rebuilding, in this order. It dismisses when the default
     * conference instance is not connected, when the own user from the scene user settings is
     * null, or when the default conference status is null.
     */
    private void refreshMenu() {
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            //会议未连接时，需要dismiss掉
            dismiss();
            return;
        }
        final CmmUser user = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (user == null) {
            dismiss();
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            dismiss();
            return;
        }
        Context context = getContext();
        // The rebuild is skipped without dismissing when the fragment has no context or the base
        // menu adapter is not set yet.
        if (context != null && mMenuAdapter != null) {
            setData(context);
        }
    }

    @Override
    public int getExtraHeight() {
        // Adds no extra height to the sheet.
        return 0;
    }
}
