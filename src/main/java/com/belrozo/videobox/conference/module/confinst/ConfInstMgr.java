/*
 * Keeps the process-wide registry of conference instances keyed by an int type and tracks which
 * type is current, so callers can reach the context, status and user list of the active instance.
 * getCurrentConfInstType recomputes the type from the GR, BO and PBO helpers, but the stored type
 * only changes when onConfInstTypeChanged runs. The manager also owns a fixed set of status
 * components and a set of releasable listeners. releaseConfResource tears these down together with
 * every registered instance and resets the current type to 1.
 */
package com.belrozo.videobox.conference.module.confinst;

import android.util.SparseArray;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ZmFeatureManager;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmBoMasterConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmGRConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmNewBOConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmPBOConfInst;
import com.belrozo.videobox.conference.module.ConfResourceReleasable;
import com.belrozo.videobox.conference.module.status.AiCompanionStatus;
import com.belrozo.videobox.conference.module.status.ConfInstStatus;
import com.belrozo.videobox.conference.module.status.ConfStatus;
import com.belrozo.videobox.conference.module.status.DataStatus;
import com.belrozo.videobox.conference.module.status.FlagStatus;
import com.belrozo.videobox.conference.module.status.ShareStatus;
import com.belrozo.videobox.conference.module.status.GreenRoomState;
import com.belrozo.videobox.conference.module.status.StatusComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.meeting.IZmMeetingService;

public class ConfInstMgr implements ConfResourceReleasable {

   private static final String TAG = "ZmConfInstMgr";

   /**
    * Created lazily by getInstance; only that method is synchronized, and the other members have
    * no locking of their own.
    */
   private static ConfInstMgr instance;

   /**
    * Instances registered through putConfInst by type. An entry here takes precedence over the
    * built-in singleton that getConfInst would otherwise return for that type. Emptied by
    * releaseConfResource.
    */
   private SparseArray<ZmBaseConfInst> confInstMap = new SparseArray();

   /**
    * Released on every releaseConfResource. Because this is a set, adding the same listener twice
    * registers it once, and iteration order is not fixed.
    */
   private HashSet<ConfResourceReleasable> listeners = new HashSet<>();
   private HashSet<StatusComponent> statusListeners = new HashSet<>();
   /**
    * Only used to subtract from listeners at the end of releaseConfResource; entries here are not
    * released themselves unless they were also added through addListener.
    */
   private List<ConfResourceReleasable> tempListeners = new ArrayList<>();

   /**
    * Only changed through setStarted; releaseConfResource leaves it as it is.
    */
   private boolean started = false;

   //用于标记当前会议实例
   private int currentConfInstType = 1;

   private final ConfStatus confStatus = new ConfStatus();
   private final ConfStatusHelper confStatusHelper = new ConfStatusHelper();
   private final InstStateHelper instStateHelper = new InstStateHelper();
   private final ConfInstStatus confInstStatus = new ConfInstStatus();
   private final DataStatus dataStatus = new DataStatus();
   private final ShareStatus shareStatus = new ShareStatus();
   private final FlagStatus flagStatus = new FlagStatus();
   private final AiCompanionStatus aiCompanionStatus = new AiCompanionStatus();
   private final GreenRoomState greenRoomState = new GreenRoomState();
   private final ZmFeatureManager featureManager = new ZmFeatureManager();

   /**
    * Set through setConfId and, like started, not cleared by releaseConfResource.
    */
   private String confId;


   /**
    * The status components are registered once here and released together in
    * releaseConfResource.
    */
   private ConfInstMgr() {
      statusListeners.add(confStatus);
      statusListeners.add(confInstStatus);
      statusListeners.add(dataStatus);
      statusListeners.add(shareStatus);
      statusListeners.add(flagStatus);
      statusListeners.add(greenRoomState);
   }

   public static synchronized ConfInstMgr getInstance() {
      if (instance == null) {
         instance = new ConfInstMgr();
      }
      return instance;
   }

   public void addListener(ConfResourceReleasable listener) {
      listeners.add(listener);
   }

   /**
    * Marks a listener to be removed from the listeners after the next releaseConfResource call.
    */
   public void addTempListener(ConfResourceReleasable listener) {
      // Null is ignored here, although addListener accepts it; the release loop skips null
      // entries.
      if (listener != null) {
         tempListeners.add(listener);
      }
   }

   /**
    * Returns the same object as getConfState.
    */
   public ConfStatus getConfStatusC() {
      return confStatus;
   }

   /** The conference's state flags (started, audio set up, ending, switch pending): the conference-wide status. */
   public ConfStatus getConfState() {
      return confStatus;
   }

   /**
    * Resolved through getCurrentConfInst on each call, so the result follows the stored type at
    * call time; getConfContext returns the same context typed as CmmConfContext.
    */
   public IConfContext getConfContext2() {
      return getCurrentConfInst().getConfContext();
   }

   public CmmConfContext getConfContext() {
      return getCurrentConfInst().getConfContext();
   }

   /**
    * getConfStatus and getConfStatusObj2 make the same call on the current instance and differ
    * only in declared return type.
    */
   public CmmConfStatus getConfStatusObj() {
      return getCurrentConfInst().getConfStatusObj();
   }

   public CmmConfStatus getConfStatus() {
      return getCurrentConfInst().getConfStatusObj();
   }

   public CmmUserList getUserList() {
      return getCurrentConfInst().getUserList();
   }

   /**
    * Passing 0 resolves to the stored current type inside getConfInst.
    */
   public CmmUserList getUserList(int confInstType) {
      return getConfInst(confInstType).getUserList();
   }

   /**
    * Uses the stored type, which can lag behind getCurrentConfInstType until onConfInstTypeChanged
    * is called.
    */
   public IConfInst getCurrentConfInst() {
      return getConfInst(currentConfInstType);
   }

   public int getCurrentConfInstType() {
      Logger2.debug(TAG,
          "getCurrentConfInstType ZmBOHelper.isInNewBOMeeting()=" + ConfHelper.isInNewBOMeeting());
      // Checks run in priority order: GR first, then new BO. The default check returns 1 before
      // PBO is tried, so 8 comes back only when the default instance is not required. For example,
      // being in GR and a new BO at once gives 4.
      if (GRMgr.getInstance().isInGR()) {
         return 4;
      } else if (ConfHelper.isInNewBOMeeting()) {
         return 5;
      } else if (ConfHelper2.shouldUseDefaultConfInst()) {
         return 1;
      } else if (BoStatusHelper.isInPBOMeeting()) {
         return 8;
      }
      return 1;
   }

   public IConfStatus getConfStatusObj2() {
      return getCurrentConfInst().getConfStatusObj();
   }

   /**
    * Both default getters go straight to ZmDefaultConfInst. They ignore the current type and any
    * instance put into the map for type 1.
    */
   public synchronized IDefaultConfInst getDefaultConfInst() {
      return ZmDefaultConfInst.getDefaultConfInst();
   }

   public synchronized IConfInst getBaseDefaultConfInst() {
      return ZmDefaultConfInst.getBaseDefaultConfInst();
   }

   /**
    * Goes through the base default instance, while getDefaultConfContext goes through
    * getDefaultConfInst; neither depends on the current type.
    */
   public IDefaultConfStatus getDefaultConfStatus() {
      return getBaseDefaultConfInst().getConfStatusObj();
   }

   public IDefaultConfContext getDefaultConfContext() {
      return ZmDefaultConfInst.getDefaultConfInst().getConfContext();
   }

   public ZmFeatureManager getFeatureManager() {
      return featureManager;
   }

   public String getConfId() {
      return confId;
   }

   public ShareStatus getShareStatus() {
      return shareStatus;
   }

   public DataStatus getDataStatus() {
      return dataStatus;
   }

   public ConfStatusHelper getConfStatusHelper() {
      return confStatusHelper;
   }

   public InstStateHelper getInstStateHelper() {
      return instStateHelper;
   }

   /**
    * Unlike isInSpecialMeeting, this includes GR and uses ConfHelper.isInBOMeeting instead of
    * ConfHelper2.isBOStarted.
    */
   public boolean isInAnyConf() {
      boolean isInGr = GRMgr.getInstance().isInGR();
      boolean isIntNormalMeetig = ConfHelper.isInBOMeeting();
      boolean isInBOMasterMeeting = ConfHelper.isInNewBOMeeting();
      boolean isInNewBoMeeting = BoStatusHelper.isInPBOMeeting();
      return isInGr || isIntNormalMeetig || isInBOMasterMeeting || isInNewBoMeeting;
   }

   /**
    * Leaves out GR; the BO part comes from ConfHelper2.isBOStarted.
    */
   public boolean isInSpecialMeeting() {
      boolean isIntNormalMeeting = ConfHelper2.isBOStarted();
      boolean isInBOMasterMeeting = ConfHelper.isInNewBOMeeting();
      boolean isInNewBoMeeting = BoStatusHelper.isInPBOMeeting();
      return isIntNormalMeeting || isInBOMasterMeeting || isInNewBoMeeting;
   }

   @Override
   public void releaseConfResource() {
      // Resetting first means any getConfInst(0) issued by the listeners released below resolves
      // to type 1.
      currentConfInstType = 1;
      // Each registered instance releases its own resources before the map is cleared. Afterwards
      // getConfInst returns only the built-in singletons until putConfInst is called again.
      for (int i = 0; i < confInstMap.size(); i++) {
         confInstMap.valueAt(i).releaseConfResource();
      }
      confInstMap.clear();

      // Listeners run after the instances are released, then the status components; null entries
      // are skipped.
      if (!listeners.isEmpty()) {
         for (ConfResourceReleasable listener : listeners) {
            if (listener != null) {
               listener.releaseConfResource();
            }
         }
      }
      if (!statusListeners.isEmpty()) {
         for (StatusComponent listener : statusListeners) {
            if (listener != null) {
               listener.release();
            }
         }
      }
      // Temporary listeners stay in listeners for exactly this one release and are then dropped,
      // so tempListeners starts empty for the next round.
      listeners.removeAll(tempListeners);
      tempListeners.clear();
   }

   /**
    * GR, new BO or PBO, without the ConfHelper.isInBOMeeting check that isInAnyConf adds.
    */
   public boolean isInGrOrBo() {
      boolean isInGr = GRMgr.getInstance().isInGR();
      boolean isInBOMasterMeeting = ConfHelper.isInNewBOMeeting();
      boolean isInNewBoMeeting = BoStatusHelper.isInPBOMeeting();

      return isInGr || isInBOMasterMeeting || isInNewBoMeeting;
   }

   /**
    * Same as isInAnyConf without the new BO check.
    */
   public boolean isInConfNotBo() {
      boolean isInGr = GRMgr.getInstance().isInGR();
      boolean isIntNormalMeeting = ConfHelper.isInBOMeeting();
      boolean isInNewBoMeeting = BoStatusHelper.isInPBOMeeting();
      return isInGr || isIntNormalMeeting || isInNewBoMeeting;
   }

   public boolean isInGr() {
      return GRMgr.getInstance().isInGR();
   }

   public boolean isStarted() {
      return started;
   }

   /**
    * Call this after the helper state read by getCurrentConfInstType changes. Without it the
    * stored type, and so every getCurrentConfInst lookup, stays on the old instance.
    */
   public void onConfInstTypeChanged() {
      int newConfInstType = getCurrentConfInstType();
      Logger2.debug(TAG, "onConfInstTypeChanged confinstType=%d,newConfInstType=%d", currentConfInstType, newConfInstType);
      if (currentConfInstType == newConfInstType) {
         return;
      }
      IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);

      // The old type is kept before it is overwritten so the meeting service receives both. If the
      // service is not available, the type still switches but no audio reset is requested.
      int oldConfInstType = currentConfInstType;
      currentConfInstType = newConfInstType;
      if (meetingService != null && oldConfInstType != currentConfInstType) {
         meetingService.checkResetAudioState(currentConfInstType, oldConfInstType);
      }
   }

   /**
    * Replaces any earlier entry for the same type.
    */
   public void putConfInst(int confinstType, ZmBaseConfInst confInst) {
      confInstMap.put(confinstType, confInst);
   }

   public IConfStatus getConfStatus(int confInstType) {
      IConfInst inst = getConfInst(confInstType);
      return inst.getConfStatusObj();
   }

   public IConfInst getConfInst(int confInstType) {
      // 0 stands for the current instance type
      if (confInstType == 0) {
         confInstType = currentConfInstType;
      }
      // Example: with current type 5 and no map entry, getConfInst(0) becomes type 5 and returns
      // ZmNewBOConfInst.getInstance().
      ZmBaseConfInst baseConfInst = confInstMap.get(confInstType);
      if (baseConfInst != null) {
         return baseConfInst;
      }

      if (confInstType == 2) {
         return ZmBoMasterConfInst.getInstance();
      } else if (confInstType == 4) {
         return ZmGRConfInst.getInstance();
      } else if (confInstType == 5) {
         return ZmNewBOConfInst.getInstance();
      } else if (confInstType == 8) {
         return ZmPBOConfInst.getInstance();
      }
      // Any other type, including 1 and unmatched values such as 3, falls back to the base default
      // instance.
      return ZmDefaultConfInst.getBaseDefaultConfInst();
   }

   /**
    * Returns the flag status component under a different name.
    */
   public FlagStatus getConfSceneMgr() {
      return flagStatus;
   }

   public ConfInstStatus getConfInstStatus() {
      return confInstStatus;
   }

   public void setConfId(String confId) {
      this.confId = confId;
   }

   public void setStarted(boolean started) {
      this.started = started;
   }

   /** Whether the green room views the meeting's presentation. */
   public GreenRoomState getGreenRoomState() {
      return greenRoomState;
   }

   /** The AI Companion's state in this meeting. */
   public AiCompanionStatus getAiCompanionStatus() {
      return aiCompanionStatus;
   }
}
