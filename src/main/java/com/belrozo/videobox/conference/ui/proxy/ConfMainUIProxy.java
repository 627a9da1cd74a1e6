/*
 * Top-level proxy for the main meeting screen. It owns a fixed set of child proxies, built in the
 * constructor, and passes the lifecycle on to them. attach attaches itself, then every child in
 * list order, then subscribes to user-event and chat-message live data for accessibility
 * announcements. detach detaches the children before its own base cleanup. Scene changes are
 * forwarded only to the dialog proxy child.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.LabelInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ListInfo;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ConfMainUIProxy extends BaseConfUIProxy {

    /**
     * attach and detach both walk this list front to back.
     */
    private List<BaseConfUIProxy> childProxies = new ArrayList<>();

    /**
     * Also held in childProxies. This extra reference lets onSceneChanged reach the dialog proxy,
     * and detach clears it.
     */
    private ConfDialogProxy sceneProxy = null;

    public ConfMainUIProxy() {
        // 加入
        childProxies.add(new ZmJoinConfirmUIProxy());
        // 主场景弹窗代理
        sceneProxy = new ConfDialogProxy();
        childProxies.add(sceneProxy);
        // 主场景信息代理
        childProxies.add(new ConfStatusUIProxy());
        childProxies.add(new ConfDialogUIProxy());
        // 状态代理
        childProxies.add(new ConfStateUIProxy());
        childProxies.add(new UserUiProxy());
        //可访问性相关代理
        childProxies.add(new ConfAccessibilityUIProxy());
    }

    /**
     * 嵌套场景变化
     */
    public void onSceneChanged(PrincipleScene principleScene, InsideScene insideScene) {
        // Scene changes after detach are ignored because sceneProxy is null by then.
        if (sceneProxy != null) {
            sceneProxy.onSwitchScene(principleScene, insideScene);
        }
    }

    @Override
    protected String getTag() {
        return "ZmConfMainUIProxy";
    }

    @CallSuper
    @Override
    public void attach(ZMActivity activity) {
        super.attach(activity);

        for (BaseConfUIProxy uiProxy : childProxies) {
            uiProxy.attach(activity);
        }

        // When the view model is missing, it is reported and the two accessibility observers are
        // not added, while the children stay attached.
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null) {
            ThrowUtils.throwNullPointer("attach");
            return;
        }
        MutableState2 liveData =
                viewModel.getMutableLiveData(ZmConfLiveDataType.ON_USER_EVENTS_AX);
        if (liveData != null) {
            liveDataObservers.addObserver(liveData, liveData.wrapObserver(mUserEventsObserver));
        } else {
            ThrowUtils.throwNullPointer("attach");
        }
        // 设置消息监听观察者
        MutableState2 liveDataChatMsgReceived =
                viewModel.getMutableLiveData(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED_AX);
        if (liveDataChatMsgReceived != null) {
            liveDataObservers.addObserver(liveDataChatMsgReceived, liveDataChatMsgReceived.wrapObserver(mChatmessageReceivedObserver));
        } else {
            ThrowUtils.throwNullPointer("attach");
        }
    }

    @CallSuper
    @Override
    public void detach() {
        // Children detach before the base detach, while this proxy still holds its activity
        // reference. The list is then emptied, so this instance holds no children afterwards.
        for (BaseConfUIProxy uiProxy : childProxies) {
            uiProxy.detach();
        }
        sceneProxy = null;
        childProxies.clear();
        super.detach();
    }

    private Observer<LabelInfo> mUserEventsObserver = new Observer<LabelInfo>() {
        @Override
        public void onChanged(LabelInfo labelInfo) {
            if (labelInfo == null) {
                ThrowUtils.throwNullPointer("mUserEventsObserver");
                return;
            }

            showWaitingRoomToast(labelInfo);
        }
    };

    private Observer<ListInfo> mChatmessageReceivedObserver = new Observer<ListInfo>() {
        @Override
        public void onChanged(ListInfo listInfo) {
            ZMActivity activity = getActivity();
            // Nothing is announced when the list info is null or the activity is gone, and both
            // cases are reported the same way.
            if (listInfo == null || activity == null) {
                ThrowUtils.throwNullPointer("mChatmessageReceivedObserver");
                return;
            }

            // 收到新消息，可访问性播报消息内容
            for (ChatMessage msg : listInfo.getList()) {
                // Accessibility is checked for each message, and each message in list order gets
                // its own announcement text built by ConfLayoutHelper.
                if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
                    CharSequence text = ConfLayoutHelper.getAccessibilityText(activity, msg);
                    AccessibilityUtils.announceForAccessibility(activity, text, true);
                }
            }
        }
    };

    private void showWaitingRoomToast(LabelInfo labelInfo) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!AccessibilityUtils.isAccessibilityEnabled(activity)) {
            return;
        }

        // Starts empty, so no announcement is made when neither branch below fills it.
        String announcement = "";
        String label = labelInfo.getLabel();
        // A non-null label wins even if the count is above 1. With no label, a count of 3 gives
        // the multiple-user text with 3, while a count of 0 or 1 leaves the text empty.
        if (label != null) {
            // one user are blocked to wating room, show his/her name
            announcement = activity.getString(R.string.zm_waiting_room_one_entered_msg_153844, label);
        } else if (labelInfo.getColor() > 1) { // use color as number of blocked user
            // multi user blocked to wating room
            announcement = activity.getString(R.string.zm_waiting_room_multiple_entered_msg_153844, labelInfo.getColor());
        }
        // The announcement is anchored to the activity window's decor view, so without a window
        // nothing is spoken.
        if (!StringUtils.isEmptyOrNull(announcement)) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            AccessibilityUtils.announceForAccessibility(window.getDecorView(), (CharSequence) announcement);
        }
    }
}
