/*
 * Presents a small context menu of up to three actions (share, copy link, reload) for one chat
 * message, then carries out the chosen one. openAndShowContextMenu adds a view-less instance whose
 * settings travel in the arguments bundle. onActivityCreated reads them back into fields and posts
 * showContextMenu to the main thread, which builds the dialog from the flags. Copy link copies the
 * URL of one link unfurling, reload posts a ChatAppReloadEvent, and share opens the forward
 * picker. The picker's result returns through onActivityResult, which forwards the message and
 * then removes this fragment.
 */
package us.zoom.zimmsg.chats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.eventbus.ChatAppReloadEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatForwardHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class ZmChatAppContextMenuFragment extends ZMFragment implements ChatContext {
    /**
     * Argument keys shared by openAndShowContextMenu, which writes the bundle, and
     * onActivityCreated, which reads it back.
     */
    private static final String PARAMS_SESSION_ID = "params_sessionId";
    private static final String PARAMS_MESSAGE_ID = "params_messageId";
    private static final String PARAMS_NEED_RELOAD = "params_need_reload";
    private static final String PARAMS_NEED_COPYLINK = "params_need_copylink";
    private static final String PARAMS_NEED_FORWARD = "params_need_forward";
    private static final String PARAMS_TEMPLATE_INDEX = "params_template_index";

    /**
     * Filled only in onActivityCreated and only when arguments exist; the session and message ids
     * default to an empty string when absent, and the flags and index default to false and 0.
     */
    private String mSessionId;
    private String mMessageId;
    private boolean isNeedReload;
    private boolean isNeedCopyLink;
    private boolean isNeedForwardMsg;
    private int templateIndex;

    /**
     * Main-thread handler used to defer showing the menu; onDestroy clears it so a pending post
     * cannot run on a destroyed fragment.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Looks up the session, then the message, and returns quietly if any id is empty or any lookup
     * yields null, so a failed copy shows nothing to the user.
     */
    private void copyText(@NonNull String sessionId, @NonNull String msgId, int templateIndex) {
        if (StringUtils.isEmptyOrNull(sessionId)||StringUtils.isEmptyOrNull(msgId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        ZoomMessage zoomMessage = session.getMessageById(msgId);
        if (zoomMessage == null) {
            return;
        }

        // The message's link unfurlings are ids of further messages in the same session;
        // templateIndex picks one, e.g. index 1 with three ids copies the link URL of the second.
        List<String> msgIds = zoomMessage.getLinkUnfurlings();
        // An index equal to or past the list size copies nothing.
        if (!CollectionUtils.isEmpty((Collection<?>) msgIds) && templateIndex < msgIds.size()) {
            String msgId1 = msgIds.get(templateIndex);
            if (!StringUtils.isEmptyOrNull(msgId1)) {
                ZoomMessage zoomMessage1 = session.getMessageById(msgId1);
                if (zoomMessage1 == null) {
                    return;
                }
                String linkUrl = zoomMessage1.getLinkUrl();

                ZmMimeTypeUtils.copyText(getContext(), (CharSequence) linkUrl);
            }
        }
    }

    /**
     * Replaces any earlier instance that has the same tag in the same transaction, so repeated
     * calls leave one menu host rather than stacking them.
     */
    public static void openAndShowContextMenu(@NonNull Fragment parent, String sessionId, @NonNull String messageId,
                                              int templateIndex, boolean isNeedReload, boolean isNeedForwardMsg, boolean isNeedCopyLink) {
        String tag = ZmChatAppContextMenuFragment.class.getName();
        FragmentManager fragmentManager = parent.getParentFragmentManager();
        // The old instance is found before the transaction runs, so the removal inside the lambda
        // targets the instance that existed at call time.
        Fragment lastFragment = fragmentManager.findFragmentByTag(tag);

        new FragmentOperator(fragmentManager).execute(operator -> {
            operator.setReorderingAllowed(true);
            if (lastFragment != null) {
                operator.remove(lastFragment);
            }

            Fragment fragment = new ZmChatAppContextMenuFragment();
            Bundle bundle = new Bundle();
            bundle.putString(PARAMS_SESSION_ID, sessionId);
            bundle.putString(PARAMS_MESSAGE_ID, messageId);
            bundle.putBoolean(PARAMS_NEED_RELOAD, isNeedReload);
            bundle.putBoolean(PARAMS_NEED_COPYLINK, isNeedCopyLink);
            bundle.putBoolean(PARAMS_NEED_FORWARD, isNeedForwardMsg);
            bundle.putInt(PARAMS_TEMPLATE_INDEX, templateIndex);
            fragment.setArguments(bundle);

            operator.addWithTag(fragment, tag);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionId = bundle.getString(PARAMS_SESSION_ID, "");
            mMessageId = bundle.getString(PARAMS_MESSAGE_ID, "");
            isNeedReload = bundle.getBoolean(PARAMS_NEED_RELOAD);
            isNeedCopyLink = bundle.getBoolean(PARAMS_NEED_COPYLINK);
            isNeedForwardMsg = bundle.getBoolean(PARAMS_NEED_FORWARD);
            templateIndex = bundle.getInt(PARAMS_TEMPLATE_INDEX);

            // Showing is posted instead of run directly, so the dialog is built after the current
            // lifecycle callback returns. No menu appears when the arguments are null.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showContextMenu();
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment under its result target id so results sent to that id reach it.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * Removes only this fragment through the parent manager; the menu dialog is shown separately
     * through getFragmentManager().
     */
    private void dismiss() {
        new FragmentOperator(getParentFragmentManager()).execute(operator -> {
            operator.setReorderingAllowed(true);
            operator.remove(this);
        });
    }

    /**
     * Returns without showing anything if the fragment is detached, because the item labels and
     * the dialog both need a Context.
     */
    private void showContextMenu() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        ContextMenuAdapter<MessageMenuItem> adapter = new ContextMenuAdapter<MessageMenuItem>(context) {
            @Override
            protected String getItemText(@Nullable Object item) {
                return null;
            }
        };

        // Item order is fixed as share, copy link, reload, each present only when its flag is set;
        // with all flags false the dialog opens with an empty list.
        ArrayList<MessageMenuItem> list = new ArrayList<>();

        if (isNeedForwardMsg) {
            list.add(new MessageMenuItem(context.getString(R.string.zm_btn_share), 18));
        }
        if (isNeedCopyLink) {
            list.add(new MessageMenuItem(context.getString(R.string.zm_mm_copy_link_68764), 21));
        }
        if (isNeedReload) {
            list.add(new MessageMenuItem(context.getString(R.string.zm_mm_lbl_reload_848090), 621));
        }
        adapter.addAll(list);

        // The click handler uses the same action codes given to the items above, 18, 21 and 621,
        // to pick a branch; any other code does nothing.
        SimpleContextMenuDialog.builder(context).setAdapter(adapter, (v, which) -> {
            MenuItem2 item = adapter.getItem(which);
            if (item != null) {
                final int action = item.getAction();
                if (action == 18) {
                    showSelectUI();
                } else if (action == 21) {
                    copyText(mSessionId, mMessageId, templateIndex);
                } else if (action==621){
                    EventBus.getInstance().post(new ChatAppReloadEvent());
                }
            }
        }).build().showDialog(getFragmentManager());
    }

    /**
     * Needs an attached fragment, since the forward dialog is launched from this fragment and
     * answers through its onActivityResult.
     */
    private void showSelectUI() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Passes 131, the same value that onActivityResult matches, along with the current session
        // and message ids.
        BuddyMetaInfoHelper.showForwardDialog(this, null, true, false,
                true, zoomMessenger.isForwardMessageEnabled(),
                0, false, 131, false, false, mSessionId, mMessageId,null);
    }

    /**
     * Only code 131 is handled. The fragment is dismissed after any result for it, including a
     * cancel. An early return inside the case skips the dismiss and leaves the fragment attached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 131:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getExtras() == null) {
                        return;
                    }
                    IContactsService service = ServiceBridge.getInstance().getService(IContactsService.class);
                    if (service == null) {
                        return;
                    }
                    // The extra's key comes from the contacts service, so its absence ends
                    // handling early; the list holds the chosen target session ids.
                    ArrayList<String> sessionIds = data.getStringArrayListExtra(service.getSelectedItemsResultArg());
                    if (CollectionUtils.isEmpty(sessionIds)) {
                        return;
                    }
                    IIMChatService imService = ServiceBridge.getInstance().getService(IIMChatService.class);
                    if (imService == null) {
                        return;
                    }

                    if (getActivity() == null) {
                        return;
                    }

                    // Optional text entered in the picker, forwarded alongside the original
                    // message.
                    CharSequence charSequence = BuddyMetaInfoHelper.getForwardMessage(data);

                    // Forwards the single stored message from its source session to every selected
                    // session.
                    if (!StringUtils.isEmptyOrNull(mSessionId) && !StringUtils.isEmptyOrNull(mMessageId)) {
                        ChatForwardHelper.forwardToSession(getActivity(), this, mSessionId, Collections.singletonList(mMessageId), charSequence, sessionIds);
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing null removes every pending callback and message, including the posted
        // showContextMenu.
        mHandler.removeCallbacksAndMessages(null);
    }

    //region platform service
    @Override
    public ChatOption getChatOption() {
        // These three methods satisfy ChatContext by returning the module-wide singletons, so
        // getMessengerInst() here always reaches the same MessengerModule instance.
        return ChatOptionManager.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
    //endregion

}
