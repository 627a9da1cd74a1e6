/*
 * Keeps one LiveDataWrapper per event key for a conference, in five separate tables: four hold
 * keys from the dialog, join-confirm, share and annotation enum types, and one holds integer conf
 * commands. Callers build entries through the getOrCreate methods, read them with the plain
 * getters, which return null on a miss, and drop them with the remove methods; clearAll empties
 * everything at once. Every getter, creator and remover first checks that it runs on the main
 * thread. Dialog and join-confirm wrappers whose isSticky() is true are also put in a shared set,
 * which creation, removal and clearAll keep in step with the tables.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.single;

import android.util.SparseArray;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import java.util.HashMap;
import java.util.HashSet;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;

/**
 * One instance serves all three interfaces, so the getter, creator and remover views share the
 * same tables and sticky set.
 */
public class ConfSingleLiveDataStore implements SingleLiveDataGetter, SingleLiveDataOrCreator,
        SingleLiveDataRemover {
    private static final String TAG = "ZmConfSingleMutableLiveDataImpl";

    /**
     * Hands out the field itself rather than a copy, so the caller sees later additions and
     * removals, and any change the caller makes alters this store's own bookkeeping.
     */
    public HashSet<LiveDataWrapper> getStickyLiveDataSet() {
        return stickyLiveDataSet;
    }

    /**
     * Dialog wrappers are the only ones, besides join-confirm wrappers, that can enter the sticky
     * set, because only their creators read the sticky option.
     */
    private HashMap<ZmConfDialogLiveDataType, LiveDataWrapper> confDialogLiveDataMap = new HashMap<>();
    /**
     * SparseArray maps int keys without boxing; get returns null for a key never stored.
     */
    private SparseArray<LiveDataWrapper> confCmdLiveDataMap = new SparseArray<>();
    private HashMap<ZmJoinConfirmMLiveDataType, LiveDataWrapper> joinConfirmLiveDataMap = new HashMap<>();
    private HashMap<ZmShareLiveDataType, LiveDataWrapper> shareLiveDataMap = new HashMap<>();
    private HashMap<ZmAnnotationLiveDataType, LiveDataWrapper> annotationLiveDataMap = new HashMap<>();
    // live data whose isSticky() is true, kept alongside the maps above
    private HashSet<LiveDataWrapper> stickyLiveDataSet = new HashSet<>();

    /**
     * Clears the tables and the sticky set together, so the set is never left holding wrappers
     * that no table references. Unlike the other accessors it has no main-thread check. Wrappers
     * already handed out stay with their holders, and the next getOrCreate for the same key builds
     * a new instance.
     */
    public void clearAll() {
        Logger2.log(TAG, "onCleared");
        shareLiveDataMap.clear();
        annotationLiveDataMap.clear();
        confDialogLiveDataMap.clear();
        confCmdLiveDataMap.clear();
        joinConfirmLiveDataMap.clear();
        stickyLiveDataSet.clear();
    }

    /**
     * Lookup only: a type never created, or already removed, yields null rather than a new
     * wrapper.
     */
    @Override
    public LiveDataWrapper getSingleMutableLiveData(ZmConfDialogLiveDataType type) {
        // HashMap and SparseArray are not synchronized, so this check keeps every read and write
        // of the tables on one thread.
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getSingleMutableLiveData does not run in main thread");
        }
        return confDialogLiveDataMap.get(type);
    }

    /**
     * Returns nothing, unlike the enum-keyed removers; removing a command that was never stored
     * only logs.
     */
    @Override
    public void removeSingleConfCmdLiveData(int confcmd) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeSingleMutableLiveData does not run in main thread");
        }
        Logger2.log(TAG, "removeConfCmdMutableLiveData start confcmd=" + confcmd);
        // SparseArray.remove gives back nothing, so the wrapper is fetched first to learn whether
        // it must also leave the sticky set.
        LiveDataWrapper wrapper = confCmdLiveDataMap.get(confcmd);
        if (wrapper != null && wrapper.isSticky()) {
            stickyLiveDataSet.remove(wrapper);
            Logger2.log(TAG, "removeConfCmdMutableLiveData remove from cache confcmd=" + confcmd);
        }
        // Runs whether or not a wrapper was found; for an absent key it changes nothing.
        confCmdLiveDataMap.remove(confcmd);
    }

    @Override
    public LiveDataWrapper removeSingleConfDialogLiveData(ZmConfDialogLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeSingleMutableLiveData does not run in main thread");
        }
        // type.name() is evaluated here, so a null type throws NullPointerException before the
        // table is touched.
        Logger2.log(TAG, "removeSingleMutableLiveData start type=%s", type.name());
        LiveDataWrapper wrapper = confDialogLiveDataMap.remove(type);
        // Sticky wrappers are dropped from the set as well; otherwise the set would keep a wrapper
        // that no table holds any more.
        if (wrapper != null && wrapper.isSticky()) {
            stickyLiveDataSet.remove(wrapper);
            Logger2.log(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
        }
        return wrapper;
    }

    @Override
    public LiveDataWrapper removeSingleAnnotationLiveData(ZmAnnotationLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeSingleMutableLiveData does not run in main thread");
        }
        Logger2.log(TAG, "removeSingleMutableLiveData start type=%s", type.name());
        // Annotation wrappers are never added to the sticky set by their creator, but the same
        // check runs so the set stays consistent whatever isSticky() reports.
        LiveDataWrapper wrapper = annotationLiveDataMap.remove(type);
        if (wrapper != null && wrapper.isSticky()) {
            stickyLiveDataSet.remove(wrapper);
            Logger2.log(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
        }
        return wrapper;
    }

    @Override
    public LiveDataWrapper removeSingleJoinConfirmLiveData(ZmJoinConfirmMLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeSingleMutableLiveData does not run in main thread");
        }
        // Same removal as the other enum removers; a type with no entry returns null and leaves
        // the sticky set unchanged.
        LiveDataWrapper wrapper = joinConfirmLiveDataMap.remove(type);
        if (wrapper != null && wrapper.isSticky()) {
            stickyLiveDataSet.remove(wrapper);
            Logger2.log(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
        }
        return wrapper;
    }

    @Override
    public LiveDataWrapper removeSingleShareLiveData(ZmShareLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeSingleMutableLiveData does not run in main thread");
        }
        Logger2.log(TAG, "removeSingleMutableLiveData start type=%s", type.name());
        // Share wrappers follow the annotation pattern: created without arguments and never added
        // to the sticky set on creation.
        LiveDataWrapper wrapper = shareLiveDataMap.remove(type);
        if (wrapper != null && wrapper.isSticky()) {
            stickyLiveDataSet.remove(wrapper);
            Logger2.log(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
        }
        return wrapper;
    }

    @Override
    public LiveDataWrapper getSingleMutableLiveData(ZmShareLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getSingleMutableLiveData does not run in main thread");
        }
        // Returns null until getOrCreateSingleShareLiveData has stored a wrapper for this type.
        return shareLiveDataMap.get(type);
    }

    @Override
    public LiveDataWrapper getSingleMutableLiveData(ZmJoinConfirmMLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getSingleMutableLiveData does not run in main thread");
        }
        return joinConfirmLiveDataMap.get(type);
    }

    @Override
    public LiveDataWrapper getSingleMutableLiveData(ZmAnnotationLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getSingleMutableLiveData does not run in main thread");
        }
        return annotationLiveDataMap.get(type);
    }

    /**
     * Keyed by the raw command number, matching the key used by getOrCreateSingleConfCmdLiveData
     * and removeSingleConfCmdLiveData.
     */
    @Override
    public LiveDataWrapper getSingleConfCmdMutableLiveData(int confcmd) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getSingleMutableLiveData does not run in main thread");
        }
        return confCmdLiveDataMap.get(confcmd);
    }

    /**
     * Creates lazily and caches: the first call for SHOW_WAITING_DIALOG misses the table, builds a
     * wrapper, stores it and, if sticky, adds it to the set; a second call returns that same
     * instance and skips every branch below.
     */
    @Override
    public LiveDataWrapper getOrCreateSingleConfDialogLiveData(ZmConfDialogLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getOrCreateMutableLiveData does not run in main thread");
        }
        LiveDataWrapper result = confDialogLiveDataMap.get(type);
        if (result == null) {
            // The sticky option is read only when a wrapper is built; a wrapper already cached
            // keeps the value it was created with until it is removed or clearAll runs.
            boolean v = ConfInstMgr.getInstance().getConfStatus().isStickyOptionEnabled();
            // Every listed dialog type gets the same constructor arguments; the chain only decides
            // which types are accepted, and any other type falls through to the final else.
            if (type == ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CLOSE_OTHER_MEETING_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CONF_KMS_KEY_NOT_READY_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED_USING_TOAST) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CMR_FULL_STORAGE_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_POLLING_RETRIEVE_DOC_FAILED) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_NORMAL_MESSAGE_TIP) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_TOAST_TIP) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmConfDialogLiveDataType.SHOW_SHARE_MEETING_CHAT_TIP) {
                result = new LiveDataWrapper(true, v);
            } else {
                // If throwNullPointer returns instead of throwing, result stays null, nothing is
                // cached and the caller receives null.
                ThrowUtils.throwNullPointer("getOrCreateMutableLiveData type=" + type.name());
            }
            // Only a real wrapper is stored, so a rejected type leaves no null entry in the table.
            if (result != null) {
                confDialogLiveDataMap.put(type, result);
                // Membership follows the wrapper's own isSticky(), not the type, so which dialog
                // wrappers land in the set depends on the arguments passed above.
                if (result.isSticky()) {
                    stickyLiveDataSet.add(result);
                }
            }
        }
        return result;
    }

    @Override
    public LiveDataWrapper getOrCreateSingleConfCmdLiveData(int confcmd) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getOrCreateSingleConfCmdMutableLiveData does not run in main thread");
        }
        LiveDataWrapper result = confCmdLiveDataMap.get(confcmd);
        if (result == null) {
            // only conf command 19 gets a single live data
            if (confcmd == 19) {
                result = new LiveDataWrapper();
            } else {
                // Any other command number is rejected here; nothing is stored for it.
                ThrowUtils.throwNullPointer("getOrCreateSingleConfCmdMutableLiveData confcmd=" + confcmd);
            }
            // Conf-command wrappers are never added to the sticky set, whatever isSticky()
            // reports, and removeSingleConfCmdLiveData is what checks them.
            if (result != null) {
                confCmdLiveDataMap.put(confcmd, result);
            }
        }
        return result;
    }

    /**
     * All seven accepted annotation types get a wrapper built with no arguments, and none is added
     * to the sticky set here.
     */
    @Override
    public LiveDataWrapper getOrCreateSingleAnnotationLiveData(ZmAnnotationLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getOrCreateSingleMutableLiveData does not run in main thread");
        }
        LiveDataWrapper result = annotationLiveDataMap.get(type);
        if (result == null) {
            if (type == ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED) {
                result = new LiveDataWrapper();
            } else if (type == ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE) {
                result = new LiveDataWrapper();
            } else if (type == ZmAnnotationLiveDataType.CLOSE_ANNOTATION_VIEW) {
                result = new LiveDataWrapper();
            } else if (type == ZmAnnotationLiveDataType.SHARE_ANNOTATION_SUPPORT_CHANGED) {
                result = new LiveDataWrapper();
            } else if (type == ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED) {
                result = new LiveDataWrapper();
            } else if (type == ZmAnnotationLiveDataType.SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT) {
                result = new LiveDataWrapper();
            } else if (type == ZmAnnotationLiveDataType.SHAREVIEW_ONWBPAGECHANGED) {
                result = new LiveDataWrapper();
            } else {
                // An unlisted annotation type leaves result null, so nothing is cached for it.
                ThrowUtils.throwNullPointer("getOrCreateSingleMutableLiveData type=" + type.name());
            }
            if (result != null) {
                annotationLiveDataMap.put(type, result);
            }
        }
        return result;
    }

    /**
     * Mirrors the dialog creator, reading the sticky option once per new wrapper and keeping the
     * sticky set in step.
     */
    @Override
    public LiveDataWrapper getOrCreateSingleJoinConfirmLiveData(ZmJoinConfirmMLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getOrCreateMutableLiveData does not run in main thread");
        }
        LiveDataWrapper result = joinConfirmLiveDataMap.get(type);
        if (result == null) {
            boolean v = ConfInstMgr.getInstance().getConfStatus().isStickyOptionEnabled();
            if (type == ZmJoinConfirmMLiveDataType.SHOW_PRIVACY_DISCLAIMER) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_FRAUD_WARN_DISCLAIMER) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_NET_ERROR_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_JOIN_WEBINAR_DISCLAIMER) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_ON_ZOOM_JOIN_DISCLAIMER) {
                // This type, unlike its neighbours, uses the no-argument constructor, so it does
                // not take the sticky option into account.
                result = new LiveDataWrapper();
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_LOGIN_WHEN_JOIN) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.RESTERT_PROCESS) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_NAME_PASSWORD) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_CDPR_CONFIRM_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_GDPR_CONFIRM_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_PREVIEW_VIDEO_DIALOG) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.SHOW_JOIN_INTERNAL_DISCLAIMER) {
                result = new LiveDataWrapper(true, v);
            } else if (type == ZmJoinConfirmMLiveDataType.START_PREVIEW) {
                // Also built with no arguments, the second of two such types in this chain.
                result = new LiveDataWrapper();
            } else {
                // Reached for any join-confirm type not listed above; the message carries no type
                // name.
                ThrowUtils.throwNullPointer("getOrCreateMutableLiveData");
            }
            if (result != null) {
                joinConfirmLiveDataMap.put(type, result);
                // A wrapper built with no arguments enters the set only if its own isSticky() says
                // so.
                if (result.isSticky()) {
                    stickyLiveDataSet.add(result);
                }
            }
        }
        return result;
    }

    /**
     * Accepts seven share types, each built with no arguments; the table is the only place they
     * are recorded.
     */
    @Override
    public LiveDataWrapper getOrCreateSingleShareLiveData(ZmShareLiveDataType type) {
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("getOrCreateSingleMutableLiveData does not run in main thread");
        }
        LiveDataWrapper result = shareLiveDataMap.get(type);
        if (result == null) {
            if (type == ZmShareLiveDataType.SHARE_VIDEO_PAUSED_MSG) {
                result = new LiveDataWrapper();
            } else if (type == ZmShareLiveDataType.SHAREVIEW_ONROTATIONCHANGE) {
                result = new LiveDataWrapper();
            } else if (type == ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO) {
                result = new LiveDataWrapper();
            } else if (type == ZmShareLiveDataType.STOP_VIEW_PURE_COMPUTER_AUDIO) {
                result = new LiveDataWrapper();
            } else if (type == ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED) {
                result = new LiveDataWrapper();
            } else if (type == ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED) {
                result = new LiveDataWrapper();
            } else if (type == ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM) {
                result = new LiveDataWrapper();
            } else {
                ThrowUtils.throwNullPointer("getOrCreateSingleMutableLiveData type=" + type.name());
            }
            if (result != null) {
                shareLiveDataMap.put(type, result);
            }
        }
        // Returns the cached or new wrapper, or null if the type was rejected and the throw helper
        // returned.
        return result;
    }

}
