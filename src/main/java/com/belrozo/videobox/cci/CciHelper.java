/*
 * Static helper that links the app to the CCI service module. It runs asynchronous contact
 * searches against the messenger, passes phone-call start and end and audio changes to the
 * IZCCIService found through ServiceBridge, and decides whether the CCI feature is on. Each search
 * sends a request, returns at once, and later delivers matching jids through a one-shot listener
 * that matches the request id and then removes itself. The enabled state lives in static fields: a
 * sticky off switch and a lazily computed cache. A PT app event of type 1, watched by
 * registerListeners, resets both.
 */
package com.belrozo.videobox.cci;

import androidx.core.util.Consumer;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ZmdbPreferenceStore;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.cci.IZCCIService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;

public class CciHelper {

    private static final String TAG = "CmmCCIHelper";
    /**
     * Sticky switch. Once setCciEnabled(false) clears it, it stays false until the type-1 PT app
     * event sets it back to true.
     */
    private static boolean cciEnabled = true;
    /**
     * Null means not yet computed. isCciEnabled fills it on first use after login, and the PT
     * event handler clears it so that the next call computes it again.
     */
    private static Boolean cciEnabledCache = null;
    private static boolean listenersRegistered = false;

    /**
     * Returns true only when a search request was started. On false the callback is never called:
     * this happens for a null callback, no messenger, a bad connection or an empty request id. On
     * true the callback later gets the found jids, which may be an empty list.
     */
    public static boolean searchBuddies(String keyword, String pageToken, 
        final Consumer<ArrayList<String>> callback) {
        if (callback == null) {
            return false;
        }
        ZoomMessenger zm = MessengerModule.getInstance().getZoomMessenger();
        if (zm == null || !zm.isConnectionGood()) {
            return false;
        }

        // The returned id ties the later asynchronous result to this request. An empty id means no
        // request is in flight.
        final String id = zm.searchBuddyByKeyV2(keyword, pageToken, "ZCCClient_CmmCCIHelper", false);
        if (StringUtils.isEmptyOrNull(id)) {
            return false;
        }
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(new SimpleZoomMessengerUIListener() {
            @Override
            public void onSearchBuddyByKeyV2(String keyword, String cursorId, String outerId, int ret, MessengerInstance messengerInstance) {
                // Results of every search by key reach this listener, so results whose outer id is
                // not this request's id are ignored.
                if (!StringUtils.isSameString(outerId, id)) {
                    return;
                }
                // The listener is removed before the results are read, so it fires once. If the
                // messenger instance has no messenger at this point, the callback is never
                // invoked.
                MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this);
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                // Results come from the messenger's current search data, not from the event
                // arguments. Null buddies and empty jids are skipped: three buddies, one with an
                // empty jid, yield a list of two.
                ZoomBuddySearchData data = zoomMessenger.getBuddySearchData();
                ArrayList<String> jids = new ArrayList<>();
                if (data != null && data.getBuddyCount() > 0) {
                    for (int i = 0; i < data.getBuddyCount(); i++) {
                        ZoomBuddy buddy = data.getBuddyAt(i);
                        if (buddy != null) {
                            String jid = buddy.getJid();
                            if (!StringUtils.isEmptyOrNull(jid)) {
                                jids.add(jid);
                            }
                        }
                    }
                }

                callback.accept(jids);
            }
        });

        return true;
    }

    /**
     * Adds two listeners. The call-service listener reports the phone call state to CCI, and the
     * PT app listener resets the enabled state. Repeat calls do nothing once the flag is set.
     */
    public static void registerListeners() {
        if (listenersRegistered) {
            return;
        }
        ICallServiceListenerUI.getInstance().addListener(new ICallServiceListenerUI.EmptyCallServiceListener() {
            @Override
            public void OnNewCallGenerated(String s, int i) {
                IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
                if (cciService == null) {
                    return;
                }

                // Any newly generated call reports the phone as active.
                cciService.notifyZoomPhoneStateChange(true);
            }

            @Override
            public void OnCallTerminate(String s, int i) {
                IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
                if (cciService == null) {
                    return;
                }
                // Ending one call reports inactive only if the SDK has no SIP calls left. For
                // example, ending one of two calls still reports true.
                if (CmmSIPCallManager.getInstance().hasSipCallsInSdk()) {
                    cciService.notifyZoomPhoneStateChange(true);
                } else {
                    cciService.notifyZoomPhoneStateChange(false);
                }
            }
        });

        PTUI.getInstance().addPTUIListener(new DataNetworkListener() {
            @Override
            public void onDataNetworkStatusChanged(boolean connected) {
            }

            @Override
            public void onPTAppCustomEvent(int eventType, long eventData) {
            }

            @Override
            public void onPTAppEvent(int eventType, long eventData) {
                // Only event type 1 resets the state. All other event types are ignored.
                if (eventType != 1) {
                    return;
                }
                // Clears the cache, lifts any sticky disable and drops the stored preference, so
                // the next isCciEnabled recomputes from the current device and server state.
                cciEnabledCache = null;
                cciEnabled = true;
                ZmdbPreferenceStore.remove("ZM_CCI_FEATURE_IS_ENABLE");
            }
        });
        listenersRegistered = true;
    }

    /**
     * Returns false when the CCI service is unavailable.
     */
    public static boolean isCciUsingAudio() {
        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
        if (cciService == null) {
            return false;
        }

        return cciService.IsCCIUsingAudio();
    }

    /**
     * Returns true only when logged in, not disabled through setCciEnabled, not on a tablet, and
     * enabled by the common app. Login is checked on every call, before the cache, so a logged-out
     * user gets false while the cache stays as it is.
     */
    public static boolean isCciEnabled() {
        // skip call if not logged in
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService == null || !signService.getLoginApp().isWebSignedOn()) {
            return false;
        }

        if (cciEnabledCache == null) {
            // The tablet check and the server flag are evaluated once and then cached. On a
            // tablet, short-circuit evaluation skips the isEnableCCI query.
            boolean feature = !ZmDeviceUtils.isTabletNew();
            cciEnabledCache = feature
                && ZmPTApp.getInstance().getCommonApp().isEnableCCI();
        }

        return cciEnabled && cciEnabledCache;
    }

    /**
     * Same contract as searchBuddies, but it searches local contacts through SearchMgr and returns
     * the ids delivered in the search response.
     */
    public static boolean searchLocalContacts(String keyword, 
    final Consumer<ArrayList<String>> callback) {
        if (callback == null) {
            return false;
        }
        SearchMgr zm = MessengerModule.getInstance().getSearchMgr();
        if (zm == null) {
            return false;
        }

        IMProtos.LocalSearchContactFilter.Builder builder = IMProtos.LocalSearchContactFilter.newBuilder();
        builder.setKeyWord(StringUtils.safeString(keyword));
        // Caps the results at 500 and searches buddies only, with no channels or channel members.
        builder.setMaxCount(500L);
        builder.setNeedSearchBuddy(true);
        builder.setNeedSearchChannel(false);
        builder.setNeedMatchChannelMember(false);
        builder.setMyNoteL10N("");
        final String searchId = zm.localSearchContact(builder.build());
        if (StringUtils.isEmptyOrNull(searchId)) {
            return false;
        }

        IMCallbackSingleton.getInstance().addListener(new IMCallbackUI.SimpleIMCallbackUIListener() {
            @Override
            public void Indicate_LocalSearchContactResponse(String s, List<String> list) {
                // Responses for other searches are ignored, and the listener stays registered
                // until the matching id arrives.
                if (StringUtils.isSameString(s, searchId)) {
                    // Copies the list into a new ArrayList, so the callback gets its own list. The
                    // callback runs before the listener is removed.
                    callback.accept(new ArrayList(list));
                    IMCallbackSingleton.getInstance().removeListener(this);
                }
            }
        });
        return true;
    }

    public static void setCciEnabled(boolean value) {
        // won't turn the feature on if value is true
        if (!value) {
            cciEnabled = false;
        }
    }

    public static void hangupAllCalls() {
        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
        if (cciService == null) {
            return;
        }

        cciService.hangupAllCalls();
    }

    /**
     * Like the other forwarding methods here, it does nothing when the CCI service is unavailable.
     */
    public static void notifyCciAudioChange(boolean audioOn) {
        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
        if (cciService == null) {
            return;
        }

        cciService.NotifyTurnOnOffCCIAudio(audioOn);
    }
}
