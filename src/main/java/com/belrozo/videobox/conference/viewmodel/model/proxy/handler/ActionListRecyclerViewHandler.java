/*
 * Keeps a participant action sheet shown in a RecyclerView up to date while conference state
 * changes. A caller attaches the view, sets the filter parameters that pick the target user and
 * menu, then registers three groups of observers through one ConfLiveDataRegistry. Each event that
 * concerns the target user, or affects the menu as a whole, calls refreshActionItems. That method
 * rebuilds the items with ZmVideoMenuFragment.buildMenuItems and pushes them into the adapter.
 * unregisterObservers removes everything the registry added, and detachView drops the view so
 * later events do nothing.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ListInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.model.ParticipantActionItem;

public class ActionListRecyclerViewHandler {

    private static final String TAG = "ZmPlistActionRecyclerViewHandler";

    /**
     * These are passed unchanged to buildMenuItems, and actionType and userNodeId are also what
     * isSameUser compares each event's user against. All four start at 0, the same values
     * resetFilterParams restores.
     */
    private int actionType = 0;
    private long userNodeId = 0;
    private long extraId = 0;
    private int actionFlags = 0;

    /**
     * This registry holds every observer this handler registers, so the single removeAllObservers
     * call in unregisterObservers undoes all three observe methods.
     */
    private ConfLiveDataRegistry liveDataImpl = new ConfLiveDataRegistry();

    /**
     * The reference is weak so the handler never keeps a view alive. It is null before the first
     * attachView and holds a cleared referent after detachView.
     */
    private WeakReference<RecyclerView> recyclerViewRef;

    /**
     * Rebuilds the menu from the current filter parameters and hands it to the adapter. It does
     * nothing when no view was attached, when the view was detached or collected, or when the
     * adapter is not a ZmBaseMenuActionSheetAdapter.
     */
    private void refreshActionItems() {
        if (recyclerViewRef == null) {
            return;
        }
        RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView == null) {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ZmBaseMenuActionSheetAdapter)) {
            return;
        }

        ArrayList<ParticipantActionItem> items = ZmVideoMenuFragment.buildMenuItems(actionType, userNodeId, extraId, actionFlags);
        // An empty rebuild leaves the adapter's previous items in place rather than clearing the
        // sheet.
        if (items.size() == 0) {
            return;
        }
        ((ZmBaseMenuActionSheetAdapter) adapter).setData(items);
    }

    /**
     * The old weak reference is cleared first, so only the newest view receives refreshes.
     */
    public void attachView(RecyclerView view) {
        if (recyclerViewRef != null) {
            recyclerViewRef.clear();
        }
        recyclerViewRef = new WeakReference<>(view);
        Logger2.info(TAG, "attachView view=" + view);
    }

    public void detachView() {
        Logger2.info(TAG, "dettachView");
        // The reference object itself is kept, but get() now returns null, which makes
        // refreshActionItems return early.
        if (recyclerViewRef != null) {
            recyclerViewRef.clear();
        }
    }

    /**
     * Registers all three observer groups into the shared registry, and unregisterObservers
     * removes them together.
     */
    public void registerObservers(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        observeConfLiveData(activity, lifecycleOwner);
        observeCommandLiveData(activity, lifecycleOwner);
        observePrivilegeLiveData(activity, lifecycleOwner);
    }

    public void unregisterObservers() {
        liveDataImpl.removeAllObservers();
    }


    private void observeConfLiveData(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfLiveDataType, Observer> liveDataEventMap = new HashMap<>();
        liveDataEventMap.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // Every observer in this class returns after reporting a null payload, so a null
                // never triggers a refresh.
                if (type == null) {
                    ThrowUtils.throwNullPointer("ON_IDP_VERIFY_RESULT");
                    return;
                }
                refreshActionItems();
            }
        });
        liveDataEventMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(ConfViewState confViewState) {
                if (confViewState == null) {
                    ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                // Only a state whose getRows() is 2 is handled. Its columns value is used as the
                // user type, and its ids are used as the node ids checked by refreshForUsers.
                if (confViewState.getRows() == 2) {
                    refreshForUsers(confViewState.getColumns(), confViewState.getIds());
                }
            }
        });
        liveDataEventMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ListInfo>() {
            @Override
            public void onChanged(ListInfo listInfo) {
                if (listInfo == null) {
                    ThrowUtils.throwNullPointer("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                // A batch of exactly 100 messages is still scanned one by one, while 101 messages
                // skip the scan and refresh straight away.
                LinkedList<ChatMessage> msgList = listInfo.getList();
                // Large batches refresh without checking each message
                if (msgList.size() > 100) {
                    refreshActionItems();
                    return;
                }

                int sessionType = listInfo.getType();
                // Each message is matched against the target user on its receiver first, then on
                // its sender, using the list's session type for both checks. The first match
                // refreshes once and ends the loop, and no match means no refresh.
                for (ChatMessage item : msgList) {
                    long nodeId = item.getReceiverId();
                    if (ConfHelper2.isSameUser(sessionType, nodeId, actionType, userNodeId)) {
                        refreshActionItems();
                        return;
                    }
                    nodeId = item.getSenderId();
                    if (ConfHelper2.isSameUser(sessionType, nodeId, actionType, userNodeId)) {
                        refreshActionItems();
                        return;
                    }
                }

            }
        });
        liveDataImpl.addConfLiveDataObservers(activity, lifecycleOwner, liveDataEventMap);
    }

    /**
     * Observers read these fields when they run, so set them before events arrive. Changing them
     * does not itself refresh the sheet.
     */
    public void setFilterParams(int actionType, long userNodeId, long extraId, int actionFlags) {
        this.actionType = actionType;
        this.userNodeId = userNodeId;
        this.extraId = extraId;
        this.actionFlags = actionFlags;
    }

    public void resetFilterParams() {
        this.actionType = 0;
        this.userNodeId = 0;
        this.extraId = 0;
        this.actionFlags = 0;
    }

    /**
     * Refreshes at most once per call, because the first id that matches the target user wins. An
     * empty list causes no refresh, and more than 100 ids refresh without any matching.
     */
    private void refreshForUsers(int userType, List<Long> userIds) {
        // Large batches refresh without checking each user
        if (userIds.size() > 100) {
            refreshActionItems();
            return;
        }
        for (Long nodeId : userIds) {
            if (ConfHelper2.isSameUser(userType, nodeId, actionType, userNodeId)) {
                refreshActionItems();
                return;
            }
        }
    }

    /**
     * Works like refreshForUsers for a single id, but has no batch cutoff.
     */
    private void refreshForUser(int userType, long nodeId) {
        if (ConfHelper2.isSameUser(userType, nodeId, actionType, userNodeId)) {
            refreshActionItems();
        }
    }

    private void observeCommandLiveData(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        // The observers fall into three kinds. Key 1 refreshes on any non-null event. Keys 53, 54
        // and 29 refresh only when isMyself accepts the event's user. The rest refresh only when
        // the event's user or users match the target user.
        SparseArray<Observer> liveDataEventMap = new SparseArray<>();
        liveDataEventMap.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                    return;
                }

                refreshActionItems();
            }
        });
        liveDataEventMap.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                // This compares the event with isMyself rather than with the target user, so a
                // matching event refreshes the sheet whichever user it shows.
                if (ConfHelper2.isMyself(result.getInstType(), result.getUserId())) {
                    refreshActionItems();
                }
            }
        });
        liveDataEventMap.put(54, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_REVOKECOHOST");
                    return;
                }
                if (ConfHelper2.isMyself(result.getInstType(), result.getUserId())) {
                    refreshActionItems();
                }
            }
        });
        liveDataEventMap.put(29, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                if (ConfHelper2.isMyself(result.getInstType(), result.getUserId())) {
                    refreshActionItems();
                }
            }
        });
        liveDataEventMap.put(97, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_IDP_IDENTITY_CHANGED");
                    return;
                }

                refreshForUser(result.getInstType(), result.getUserId());
            }
        });
        liveDataEventMap.put(30, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_CC_PRIVILEGE_CHANGED");
                    return;
                }

                refreshForUser(result.getInstType(), result.getUserId());
            }
        });
        // Events carrying UserInstTypeInfos go through refreshForUsers, so they share its 100-id
        // cutoff.
        liveDataEventMap.put(5, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(UserInstTypeInfos userInfo) {
                if (userInfo == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_STATUS");
                    return;
                }

                refreshForUsers(userInfo.getInstType(), userInfo.getUserIds());
            }
        });
        liveDataEventMap.put(11, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(UserInstTypeInfos userInfo) {
                if (userInfo == null) {
                    ThrowUtils.throwNullPointer("CMD_AUDIO_STATUS");
                    return;
                }

                refreshForUsers(userInfo.getInstType(), userInfo.getUserIds());
            }
        });
        liveDataEventMap.put(43, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_RAISE_HAND");
                    return;
                }
                refreshForUser(result.getInstType(), result.getUserId());
            }
        });
        liveDataEventMap.put(44, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_LOWER_HAND");
                    return;
                }
                refreshForUser(result.getInstType(), result.getUserId());
            }
        });
        liveDataImpl.addUserCmdObservers(activity, lifecycleOwner, liveDataEventMap);
    }

    private void observePrivilegeLiveData(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        // Keys 29 and 30 also appear in the command map, but the two maps go to different registry
        // methods, so neither replaces the other.
        SparseArray<Observer> liveDataEventMap = new SparseArray<>();
        // Each of these observers refreshes on any non-null Boolean, whether it is true or false.
        liveDataEventMap.put(170, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_PARTICIPANT_RENAME_STATUS_CHANGED");
                    return;
                }
                refreshActionItems();
            }
        });
        liveDataEventMap.put(29, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_MEETING_CHAT_PRIVILEGE_STATUS_CHANGED");
                    return;
                }
                refreshActionItems();
            }
        });
        liveDataEventMap.put(30, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_MEETING_PANELIST_CHAT_PRIVILEGE_STATUS_CHANGED");
                    return;
                }
                refreshActionItems();
            }
        });
        liveDataImpl.addConfCmdObservers(activity, lifecycleOwner, liveDataEventMap);
    }
}
