/*
 * Drives fuzzy search for the dial keyboard fragment, using either a directory search list view or
 * a local SIP phone list view, chosen once in the constructor from CmmSIPCallManager. Delayed
 * runnables on a main-thread Handler read the current EditText text and start searches; in
 * directory mode, messenger callbacks such as search results, starred-session updates, view-model
 * updates and presence changes feed back as delayed, coalesced list refreshes. registerListeners
 * and removeBuddyListeners add and remove the buddy-sync and contact-search listeners, the
 * messenger UI listener is added by the constructor in directory mode and removed by
 * unregisterUiListener, and cancelPendingCallbacks clears all three runnables.
 */
package us.zoom.zphone;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.viewmodel.MessengerStateViewModel;
import us.zoom.zmsg.viewmodel.factory.MessengerViewModelFactory;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.ZoomSipPhoneListView;

/**
 * 封装 SipDialKeyboardFragment 中的模糊搜索相关逻辑
 */
public class PhoneFuzzySearchHelper implements SipCallListener, ZMBuddySyncInstance.ZMBuddyListListener {

    private static final String TAG = "ZmPhoneFuzzySearchHelper";

    public static final long SEARCH_DELAY_MS = 300;

    /**
     * Target of the forwarded call and buddy callbacks; its isAdded state guards callbacks that
     * may arrive after it detaches.
     */
    private final SipDialKeyboardFragment fragment;
    /**
     * The constructor sets exactly one of these two views; the other stays null, and every use
     * checks for null.
     */
    private PBXDirectorySearchListView pbxListView;
    private ZoomSipPhoneListView sipListView;

    private final EditText searchText;

    private MessengerStateViewModel viewModel;

    /**
     * Every runnable is posted here, so they run on the UI thread and removeCallbacks can cancel
     * them by identity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * IZoomMessengerUIListener
     */
    private final IZoomMessengerUIListener uiListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void notifyStarSessionDataUpdate() {
            Logger2.e(TAG, "notifyStarSessionDataUpdate");
            PhoneFuzzySearchHelper.this.scheduleRefresh();
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(final String jid) {
            Logger2.e(TAG, "onIndicateInfoUpdatedWithJID：jid：%s", jid);
            // The JID reaches the fragment through its EventTaskManager rather than by a direct
            // call; with no manager the update is dropped.
            EventTaskManager eventTaskManager = fragment.getEventTaskManager();
            if (eventTaskManager != null) {
                eventTaskManager.post(new EventTask("SipDialKeyboardFragment") {
                    @Override
                    public void run(EventTarget eventTarget) {
                        if (!(eventTarget instanceof SipDialKeyboardFragment)) {
                            return;
                        }
                        SipDialKeyboardFragment target = (SipDialKeyboardFragment) eventTarget;
                        target.onIndicateInfoUpdatedWithJID(jid);
                    }
                });
            }
        }

        @Override
        public void onSearchBuddyByKey(String key, int result) {
            Logger2.e(TAG, "onSearchBuddyBy,key：%s,result:%s",key,result);
            if (searchText != null && searchText.getText() != null) {
                // A result applies only when it succeeded and its key equals the current trimmed
                // text, normalized as the search sends it. This way, replies for earlier
                // keystrokes cannot overwrite newer input.
                if (result == 0 && StringUtils.isSameString(toSearchKey(searchText.getText()), key)) {
                    if (pbxListView != null) {
                        pbxListView.onSearchBuddyByKey();
                    }
                    scheduleRefresh();
                }
            }
        }

        @Override
        public void onSearchBuddyByKeyV2(String key, String fromKey, String jid, int result,
                                         MessengerInstance instance) {
            Logger2.e(TAG, "onSearchBuddyByKeyV2：key：%s,result:%s",key,result);
            // Successful replies are forwarded unchecked: unlike onSearchBuddyByKey there is no
            // comparison with the current text and no refresh is scheduled.
            if (result == 0) {
                if (pbxListView != null) {
                    pbxListView.onSearchBuddyByKeyV2(key, fromKey, jid, result, instance);
                }
            }
        }
    };
    /**
     * Reads the text when it runs, not when posted; hasSearched lets the list view skip a key it
     * already searched, so repeated posts for unchanged text send nothing new.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (searchText.getText() == null) {
                return;
            }

            String searchString = toSearchKey(searchText.getText());
            if (pbxListView != null) {
                if (!pbxListView.hasSearched(searchString)) {
                    pbxListView.search(searchString);
                }
            }
        }
    };
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (pbxListView != null) {
                pbxListView.refresh();
            }
        }
    };

    /**
     * Trims only and keeps non-digits, unlike toSearchKey: " 123-45 " is searched as "123-45".
     */
    private final Runnable localSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (searchText.getText() == null) {
                return;
            }
            String dialString = searchText.getText().toString().trim();
            if (sipListView != null) {
                sipListView.search(dialString);
            }
        }
    };

    /**
     * IIMCallbackUIListener
     */
    private final IMCallbackUI.IIMCallbackUIListener contactSearchListener =
            new IMCallbackUI.SimpleIMCallbackUIListener() {

                @Override
                public void Indicate_LocalSearchContactResponse(String searchKey, List<String> commonItemList) {
                    // Results arriving after the fragment has detached are ignored.
                    if (fragment.isAdded()) {
                        showContactSearchResult(searchKey, commonItemList);
                    }
                }
            };

    // -------------------------------- methods --------------------------------------
    public PhoneFuzzySearchHelper(SipDialKeyboardFragment fragment, EditText searchText) {
        this.fragment = fragment;
        this.searchText = searchText;

        // 注册搜索监听
        if (CmmSIPCallManager.getInstance().isPbxSearchEnabled()) {
            // requireContext throws if the fragment is not attached, so the helper must be built
            // after attach.
            pbxListView = new PBXDirectorySearchListView(fragment.requireContext());
            pbxListView.setFromCallForward(false);
            pbxListView.setUiListener(this);
            pbxListView.init();
            MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(uiListener);
            Logger2.e(TAG, "register ZoomMessengerUIListener");
        } else {
            sipListView = new ZoomSipPhoneListView(fragment.requireContext());
            sipListView.setUiListener(this);
        }
    }

    /**
     * The trimmed text as the search sends it. When isPhoneNumber accepts the text, every non-digit
     * is removed. For example, "(555) 123-4567" becomes "5551234567".
     */
    private static String toSearchKey(CharSequence text) {
        String key = text.toString().trim();
        if (PbxUtils.isPhoneNumber(key)) {
            key = key.replaceAll("\\D", "");
        }
        return key;
    }

    /**
     * This cancels any pending refresh, but leaves a pending search to run. A burst of calls
     * collapses into one refresh 300 ms after the last call.
     */
    private void scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 300);
    }

    public void observeViewModel() {
        MessengerViewModelFactory factory = new MessengerViewModelFactory();
        // Scoped to the activity, so the view model is shared with other users in the same
        // activity; each call adds another observer tied to the fragment's lifecycle.
        viewModel = new ViewModelProvider(fragment.requireActivity(), factory).get(MessengerStateViewModel.class);

        viewModel.getUpdateLiveData().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean granted) {
                if (!fragment.isAdded()) {
                    return;
                }
                if (pbxListView != null) {
                    // Data is reloaded at once, while the redraw waits for the coalesced refresh.
                    pbxListView.reloadData();
                }
                scheduleRefresh();
            }
        });
    }

    // SipCallListener 回调方法
    @Override
    public void onCallStatusChanged(int status) {
        fragment.onCallStatusChanged(status);
    }

    @Override
    public void onCallTypeChanged(int callType) {
        fragment.onCallTypeChanged(callType);
    }

    /**
     * Pairs with the registration done in directory mode by the constructor.
     */
    public void unregisterUiListener() {
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(uiListener);
        Logger2.e(TAG, "unregister ZoomMessengerUIListener");
    }

    /**
     * Undoes registerListeners; the two should be called as a pair.
     */
    public void removeBuddyListeners() {
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(this);
        IMCallbackSingleton.getInstance().removeListener(contactSearchListener);
    }

    @Override
    public void onBuddyMetaInfoChanged(List<ZmBuddyMetaInfo> list) {
        fragment.onBuddyMetaInfoChanged(list);
    }

    @Override
    public void onBuddyInfoUpdate(List<String> addedList, List<String> removedList) {
        // Buddy changes matter only to the directory view, so in local mode they are dropped.
        if (pbxListView != null) {
            pbxListView.onBuddyInfoUpdate(addedList, removedList);
        }
    }

    @Override
    public void onBuddyListUpdate() {
        if (pbxListView != null) {
            pbxListView.onBuddyListUpdate();
        }
    }

    /**
     * A JID found among buddies or contacts resets the pending refresh to 500 ms, replacing any
     * 300 ms one from scheduleRefresh; JIDs in neither set, or a detached fragment, change
     * nothing.
     */
    public void onIndicateInfoUpdatedWithJID(String jid) {
        if (fragment.isAdded() && pbxListView != null) {
            if (pbxListView.hasBuddyJid(jid)) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 500);
            } else if (pbxListView.hasContactJid(jid)) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 500);
            }
        }
    }

    private void showContactSearchResult(String searchKey, List<String> commonItemList) {
        if (pbxListView != null) {
            pbxListView.updateLocalSearchResult(searchKey, commonItemList);
        }
    }

    /**
     * Clears only queued work; listeners stay registered until their own removal methods run.
     */
    public void cancelPendingCallbacks() {
        handler.removeCallbacks(searchRunnable);
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(localSearchRunnable);
    }

    /**
     * Earlier posts are not removed, so calls at 0 and 100 ms with a 300 ms delay run at 300 and
     * 400 ms, both reading the text then current; in directory mode the second is skipped when
     * hasSearched reports its key.
     */
    public void searchWithDelay(long delay) {
        if (CmmSIPCallManager.getInstance().isPbxSearchEnabled()) {
            handler.postDelayed(searchRunnable, delay);
        } else {
            handler.postDelayed(localSearchRunnable, delay);
        }
    }

    /**
     * Adds this helper as buddy-sync listener and the contact-search listener;
     * removeBuddyListeners removes both.
     */
    public void registerListeners() {
        MessengerModule.getInstance().getBuddySyncInstance().addListener(this);
        IMCallbackSingleton.getInstance().addListener(contactSearchListener);
    }
}
