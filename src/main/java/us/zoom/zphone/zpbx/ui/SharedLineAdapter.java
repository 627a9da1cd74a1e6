/*
 * Keeps the rows of a phone lines list: the user's own line with its calls, shared lines, speed
 * dial keys, call park codes, monitored agents with their monitored calls, intercom users and a
 * closing spacer row. The load methods read the singleton managers (SipLineManager,
 * CmmSIPCallManager, CmmSIPMonitorManager, CallParkApi) into one group field per section. Every
 * notifyDataSetChanged on this adapter runs an observer that rebuilds mData by walking those
 * groups in a fixed order, so the group fields hold the real state and mData is a flat copy of
 * them. Event handlers edit the group trees and then send either a full change or a change for one
 * position. A non-blank ownerAgentId puts the adapter in owner mode, where reload fills only the
 * monitor group, from the owner's sub-agents.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.pinned.PinnedHeaderAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.SipLineCallItem;
import us.zoom.zphone.zpbx.SipUserInfo;
import us.zoom.zphone.zpbx.monitor.AgentMonitorItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.MonitorAgent;
import us.zoom.zphone.zpbx.server.CallParkApi;
import us.zoom.zphone.zpbx.server.DeskPhoneKey;

/**
 * RecyclerView adapter over AbstractSharedLineItem rows. Each row reports its own view type, and
 * each row binds its own view holder. The pinned-header hooks are present, but no view type is
 * reported as pinned and refreshPinnedHeader does nothing.
 */
public class SharedLineAdapter extends RecyclerAdapterBase<AbstractSharedLineItem> implements PinnedHeaderAdapter {
   private static final String TAG = "SharedLineAdapter";
   public static final int TYPE_FOOTER = 2;
   public static final int TYPE_HEADER = 0;
   public static final int TYPE_ITEM = 1;
   /**
    * Aimed park code rows and rows for parked calls that have no aimed code. Null when neither
    * exists, so no header row is emitted.
    */
   @Nullable
   private SharedLineCategoryItem callParkGroup;
   @Nullable
   private SharedLineSpaceItem emptyItem;
   /**
    * Intercom users that are not hidden. Rebuilt by loadIntercomCalls after each change to lines
    * or monitor agents.
    */
   @Nullable
   private SharedLineCategoryItem intercomGroup;
   @Nullable
   private AbstractSharedLineItem.SharedLineItemListener itemListener;
   @Nullable
   private SharedLineCategoryItem monitorGroup;
   /**
    * Owner mode is on when this is neither null nor blank (isEmptyOrSpace). Setting it does not
    * reload anything by itself.
    */
   @Nullable
   private String ownerAgentId;
   @Nullable
   private SharedLineUserItem primaryUserItem;
   @Nullable
   private SharedLineCategoryItem sharedLineGroup;
   @Nullable
   private SharedLineCategoryItem speedDialGroup;

   public SharedLineAdapter(Context context, AbstractSharedLineItem.SharedLineItemListener listener) {
      super(context);
      this.itemListener = listener;
      // Every notifyDataSetChanged, from any method here, rebuilds mData synchronously from the
      // group fields. notifyItemChanged does not go through onChanged, so edits to a group only
      // appear in mData after a full change notification.
      this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
         @Override
         public void onChanged() {
            SharedLineAdapter.this.refreshDataSet();
         }
      });
   }

   /**
    * Rebuilds the group from scratch. The group is created when the first visible user is found,
    * so a null list or a list of hidden users leaves it null. The header reuses the monitor
    * group's title string.
    */
   private void loadIntercomCalls() {
      this.intercomGroup = null;
      List<IntercomUserWrapper> users = SipLineManager.getInstance().getIntercomUsers();
      if (users != null) {
         int count = 0;
         for (IntercomUserWrapper user : users) {
            if (!user.isHidden()) {
               if (count == 0) {
                  String title = this.mContext.getString(R.string.zm_sip_monitor_group_210373);
                  this.intercomGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_INTERCOM_CALL_USER.ordinal());
               }

               this.intercomGroup.addChild(new SharedLineUserItem2(user));
               ++count;
            }
         }

      }
   }

   /**
    * Works in two passes. Aimed park codes come first, each one given a can-park flag and, if the
    * manager has one, its parked call. Then every remaining parked call gets its own row. All
    * three flags are false whenever canDismissCall returns false.
    */
   private void loadCallParks() {
      int start = 0;
      this.callParkGroup = null;
      boolean enabled = CmmSIPCallManager.getInstance().canDismissCall();
      boolean canParkDefault = enabled && us.zoom.zphone.PBXFeatureUtils.isCallParkEnabled();
      boolean canParkShared = enabled && CmmSIPCallManager.getInstance().canCallPark(Boolean.FALSE);
      boolean canParkPrivate = enabled && CmmSIPCallManager.getInstance().canCallPark(Boolean.TRUE);

      // Entries matched to an aimed code are removed from this list in the first pass, so the
      // second pass adds only parked calls that have no aimed row. Example: parked codes A and B
      // with aimed code A gives an A row that carries its parked call, followed by a separate B
      // row.
      List<CmmCallParkParamBean> parkParams = SipLineManager.getInstance().getCallParkParams();
      List<PhoneProtos.CmmAimedParkCodeInfoProto> aimedInfos = CallParkApi.Companion.getAimedParkCodes();
      if (!CollectionUtils.isEmpty(aimedInfos)) {
         int size = aimedInfos.size();

         for (int i = 0; i < size; ++i) {
            // The group is created at index 0, before the park code check runs. So the header
            // exists whenever aimedInfos is non-empty, even if every entry is skipped below.
            if (i == 0) {
               String title = this.mContext.getString(R.string.zm_aimed_call_park_lines_title_641902);
               this.callParkGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_CALL_PARK.ordinal());
            }

            CmmAimedParkCodeInfoBean infoBean = new CmmAimedParkCodeInfoBean(aimedInfos.get(i));
            if (!StringUtils.isEmptyOrNull(infoBean.getParkCode())) {
               // Line key type 2 with private group type 2 takes canParkPrivate, and line key type
               // 2 with any other group type takes canParkShared. Every other line key type takes
               // canParkDefault.
               if (infoBean.getLineKeyType() == 2) {
                  infoBean.setCanPark(infoBean.getPrivateGroupType() == 2 ? canParkPrivate : canParkShared);
               } else {
                  infoBean.setCanPark(canParkDefault);
               }

               SharedLineParkCallItem parkItem = new SharedLineParkCallItem(infoBean);
               CmmCallParkParamBean paramBean = SipLineManager.getInstance().getCallParkParam(infoBean.getParkCode());
               if (paramBean != null) {
                  // the parked call is shown on its aimed line, not as a separate entry
                  if (!CollectionUtils.isEmpty(parkParams)) {
                     parkParams.remove(paramBean);
                  }

                  parkItem.setParkParam(paramBean);
               }

               ItemGroup group = this.callParkGroup;
               if (group != null) {
                  group.addChild(parkItem);
               }
            }
         }
      }

      if (!CollectionUtils.isEmpty(parkParams)) {
         int size = parkParams.size();

         for (int i = start; i < size; ++i) {
            // Creates the header only if the aimed pass did not already create it.
            if (this.callParkGroup == null && i == 0) {
               String title = this.mContext.getString(R.string.zm_aimed_call_park_lines_title_641902);
               this.callParkGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_CALL_PARK.ordinal());
            }

            SharedLineParkCallItem parkItem = new SharedLineParkCallItem(parkParams.get(i));
            ItemGroup group = this.callParkGroup;
            if (group != null) {
               group.addChild(parkItem);
            }
         }
      }

   }

   /**
    * Always creates a new spacer. It is the last item added in refreshDataSet, so the flat list
    * ends with it.
    */
   private void loadEmptyItem() {
      this.emptyItem = null;
      this.emptyItem = new SharedLineSpaceItem();
   }

   /**
    * Index 0 becomes the primary row, and the shared header is created only when a second user
    * exists. Example: three users produce the primary row, the shared header and two user rows.
    * Each user row gets that line's calls as children.
    */
   private void loadSharedLines() {
      this.sharedLineGroup = null;
      this.primaryUserItem = null;
      List<SipUserInfo> users = SipLineManager.getInstance().getSharedLineUsers();
      if (!CollectionUtils.isEmpty(users)) {
         for (int i = 0; i < users.size(); ++i) {
            if (i == 1) {
               String title = this.mContext.getString(R.string.zm_sip_sla_shared_82852);
               this.sharedLineGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_SHARED_LINE_USER.ordinal());
            }

            SipUserInfo user = users.get(i);
            SharedLineUserItem userItem;
            if (i == 0) {
               // the first user is the own line, shown above the shared lines
               userItem = new SharedLineUserItem(user, true);
               this.primaryUserItem = userItem;
            } else {
               userItem = new SharedLineUserItem(user, false);
               ItemGroup group = this.sharedLineGroup;
               if (group != null) {
                  group.addChild(userItem);
               }
            }

            // The result is used without a null check, so getLineCalls must return a list,
            // possibly empty. Null calls inside it are skipped.
            List<SipLineCallItem> calls = SipLineManager.getInstance().getLineCalls(user.getUserId());
            if (!calls.isEmpty()) {
               for (SipLineCallItem call : calls) {
                  if (call != null) {
                     userItem.addChild(new SharedLineCallItem(call));
                  }
               }
            }
         }

      }
   }

   /**
    * Notifies first, so mData is rebuilt from the current groups before the scan. The scan finds
    * the first user row for the call's line and then looks for a row with this call id after it.
    * If such a row exists nothing more is done; otherwise addCallToLine inserts the call. An
    * unknown call id changes nothing.
    */
   private void refreshSharedLine(@NonNull String callId) {
      SipLineCallItem call = SipLineManager.getInstance().getLineCallItem(callId);
      if (call != null) {
         String lineId = call.getLineId();
         this.notifyDataSetChanged();
         SharedLineUserItem lineItem = null;

         for (int i = 0; i < this.mData.size(); ++i) {
            AbstractSharedLineItem item = this.mData.get(i);
            if (lineItem == null && item instanceof SharedLineUserItem) {
               SharedLineUserItem userItem = (SharedLineUserItem) item;
               if (StringUtils.isSameString(userItem.getLineId(), lineId)) {
                  lineItem = userItem;
               }
            }

            if (lineItem != null && item instanceof SharedLineCallItem && StringUtils.isSameString(callId, ((SharedLineCallItem) item).getCallItemId())) {
               return;
            }
         }

         this.addCallToLine(callId);
      }
   }

   @Nullable
   public String getOwnerAgentId() {
      return this.ownerAgentId;
   }

   /**
    * In owner mode only the monitor group is loaded, and the other group fields keep whatever they
    * held. The final notify turns the groups into mData.
    */
   public void reload() {
      if (this.isOwnerMode()) {
         this.loadOwnedMonitors();
      } else {
         this.loadSharedLines();
         this.loadSpeedDials();
         this.loadCallParks();
         this.loadMonitorAgents();
         this.loadIntercomCalls();
         this.loadEmptyItem();
      }

      this.notifyDataSetChanged();
   }

   @Override
   public void refreshPinnedHeader() {
   }

   @Override
   public void clear() {
      this.primaryUserItem = null;
      this.sharedLineGroup = null;
      this.speedDialGroup = null;
      this.callParkGroup = null;
      this.monitorGroup = null;
      this.intercomGroup = null;
      this.emptyItem = null;
      List<AbstractSharedLineItem> data = this.mData;
      if (data != null) {
         data.clear();
         this.notifyDataSetChanged();
      }

   }

   /**
    * Removal goes through removeCallItem, which notifies only if it removed something. The other
    * call's line is then refreshed, which may add that call.
    */
   public void removeCallAndRefresh(@NonNull String callId, @NonNull String removedCallId) {
      this.removeCallItem(removedCallId);
      this.refreshSharedLine(callId);
   }

   @Override
   public boolean isPinnedViewType(int viewType) {
      return false;
   }

   /**
    * Wraps a single id for updateItems. A null or empty id is ignored.
    */
   public void addItem(int type, String id) {
      if (!StringUtils.isEmptyOrNull(id)) {
         List<String> ids = new ArrayList<>();
         ids.add(id);
         this.updateItems(type, ids);
      }

   }

   @NonNull
   @Override
   public RecyclerAdapterBase.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // viewType is the ordinal of a SharedLineItemType returned by getItemViewType.
      return AbstractSharedLineItem.createViewHolder(parent, viewType, this.itemListener);
   }

   /**
    * Every agent from getAllAgents gets a row under the monitor header. Only monitor items that
    * pass isVisibleMonitor become call rows, and each call row is tagged with ownerAgentId, which
    * may be null here.
    */
   public void loadMonitorAgents() {
      this.monitorGroup = null;
      CmmSIPMonitorManager monitorManager = CmmSIPMonitorManager.getInstance();
      List<MonitorAgent> agents = monitorManager.getAllAgents();
      if (!CollectionUtils.isEmpty(agents)) {
         int size = agents.size();
         if (size > 0) {
            String title = this.mContext.getString(R.string.zm_sip_monitor_group_210373);
            this.monitorGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_MONITOR_AGENT.ordinal());
         }

         for (int i = 0; i < size; ++i) {
            MonitorAgent agent = agents.get(i);
            SharedLineMonitorAgentItem agentItem = new SharedLineMonitorAgentItem(agent);
            ItemGroup group = this.monitorGroup;
            if (group != null) {
               group.addChild(agentItem);
            }

            List<AgentMonitorItem> monitorItems = monitorManager.getMonitorItems(agent.getAgentId());
            if (!CollectionUtils.isEmpty(monitorItems)) {
               int count = monitorItems.size();

               for (int j = 0; j < count; ++j) {
                  AgentMonitorItem monitorItem = monitorItems.get(j);
                  if (this.isVisibleMonitor(monitorItem)) {
                     SharedLineMonitorCallItem callItem = new SharedLineMonitorCallItem(monitorItem);
                     callItem.setOwnerAgentId(this.ownerAgentId);
                     agentItem.addChild(callItem);
                  }
               }
            }
         }

      }
   }

   @Override
   public int getItemViewType(int position) {
      AbstractSharedLineItem item = this.getItem(position);
      // A position with no item falls back to the shared-line call view type.
      return item != null ? item.getViewType() : AbstractSharedLineItem.SharedLineItemType.ITEM_SHARED_LINE_CALL.ordinal();
   }

   /**
    * Does nothing while speed dial is disabled, leaving the group null. Keys are added in the
    * order the manager returns them, and the header is created with the first key.
    */
   public void loadSpeedDials() {
      Logger2.debug("SharedLineAdapter", "loadSpeedDials");
      this.speedDialGroup = null;
      SipLineManager lineManager = SipLineManager.getInstance();
      if (lineManager.isSpeedDialEnabled()) {
         List<DeskPhoneKey> keys = lineManager.getSpeedDialKeys();
         if (!CollectionUtils.isEmpty(keys)) {
            for (int i = 0; i < keys.size(); ++i) {
               if (i == 0) {
                  String title = this.mContext.getString(R.string.zm_pbx_lines_speed_dial_title_811000);
                  this.speedDialGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_SPEED_DIAL.ordinal());
               }

               DeskPhoneKey key = keys.get(i);
               Logger2.debug("SharedLineAdapter", "key number = " + key.getIndex() + ", alias = " + key.getAlias());
               SpeedDialItem speedDialItem = new SpeedDialItem(key);
               this.speedDialGroup.addChild(speedDialItem);
            }

         }
      }
   }

   /**
    * Notifies every row whose buddy jid matches. mData is not rebuilt, because only single
    * positions are notified.
    */
   public void notifyBuddyChanged(String jid) {
      List<AbstractSharedLineItem> data = this.mData;
      if (data != null && data.size() > 0 && !StringUtils.isEmptyOrNull(jid)) {
         for (int i = 0; i < this.mData.size(); ++i) {
            AbstractSharedLineItem item = this.mData.get(i);
            if (item instanceof AbstractSharedLineItem.BuddyProvider
                    && StringUtils.isSameString(jid, ((AbstractSharedLineItem.BuddyProvider) item).getBuddyJid())) {
               this.notifyItemChanged(i);
            }
         }
      }

   }

   /**
    * A row matches when its SIP call id equals callId, or when its call item id equals the monitor
    * id from the call's monitor info. Only the first matching row is notified.
    */
   public void notifyCallChanged(String callId) {
      SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
      String monitorId = null;
      if (callItem != null) {
         PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = callItem.getMonitorInfo();
         if (monitorInfo != null) {
            monitorId = monitorInfo.getMonitorId();
         }
      }

      for (int i = 0; i < this.mData.size(); ++i) {
         AbstractSharedLineItem item = this.mData.get(i);
         if (item instanceof SharedLineCallItem) {
            SharedLineCallItem callLineItem = (SharedLineCallItem) item;
            if (StringUtils.isSameString(callLineItem.getSipCallId(), callId) || StringUtils.isSameString(monitorId, callLineItem.getCallItemId())) {
               this.notifyItemChanged(i);
               return;
            }
         }
      }

   }

   /**
    * Position 0 is the primary user row whenever that row exists.
    */
   public void notifyFirstItemChanged() {
      if (!this.mData.isEmpty()) {
         this.notifyItemChanged(0);
      }

   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerAdapterBase.BaseViewHolder holder, int position) {
      this.bindViewHolderAt(holder, position, null);
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerAdapterBase.BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
      if (payloads.isEmpty()) {
         this.onBindViewHolder(holder, position);
      } else {
         this.bindViewHolderAt(holder, position, payloads);
      }

   }

   private void bindViewHolderAt(RecyclerAdapterBase.BaseViewHolder holder, int position, List<Object> payloads) {
      AbstractSharedLineItem item = this.getItem(position);
      if (item != null) {
         item.bindViewHolder(holder, payloads);
      }
   }

   /**
    * Only stores the id. A caller has to reload for the change of mode to affect the rows.
    */
   public void setOwnerAgentId(@Nullable String agentId) {
      this.ownerAgentId = agentId;
   }

   /**
    * A full reload of parks. The notify rebuilds mData from the new group.
    */
   public void reloadCallParks() {
      this.loadCallParks();
      this.notifyDataSetChanged();
   }

   @SuppressWarnings("unchecked")
   public void refreshCallParkStates() {
      ItemGroup group = this.callParkGroup;
      if (group != null) {
         List items = group.children;
         if (!CollectionUtils.isEmpty(items)) {
            boolean enabled = CmmSIPCallManager.getInstance().canDismissCall();
            boolean canParkDefault = enabled && us.zoom.zphone.PBXFeatureUtils.isCallParkEnabled();
            boolean canParkShared = enabled && CmmSIPCallManager.getInstance().canCallPark(Boolean.FALSE);
            boolean canParkPrivate = enabled && CmmSIPCallManager.getInstance().canCallPark(Boolean.TRUE);

            for (AbstractSharedLineItem item : (List<AbstractSharedLineItem>) items) {
               if (item instanceof SharedLineParkCallItem) {
                  CmmAimedParkCodeInfoBean infoBean = ((SharedLineParkCallItem) item).getParkCodeInfo();
                  if (infoBean == null) {
                     continue;
                  }

                  if (infoBean.getLineKeyType() == 2) {
                     infoBean.setCanPark(infoBean.getPrivateGroupType() == 2 ? canParkPrivate : canParkShared);
                     continue;
                  }

                  infoBean.setCanPark(canParkDefault);
               }
            }
         }
      }

   }

   // Flattens all groups into mData; the intercom users are listed without their own header when the monitor header exists.
   private void refreshDataSet() {
      Logger2.debug("SharedLineAdapter", "refreshDataSet");
      this.mData.clear();
      this.addItemRecursive(this.primaryUserItem);
      this.addItemRecursive(this.sharedLineGroup);
      this.addItemRecursive(this.speedDialGroup);
      this.addItemRecursive(this.callParkGroup);
      this.addItemRecursive(this.monitorGroup);
      this.addItemInternal(this.intercomGroup, this.monitorGroup != null);
      this.addItemRecursive(this.emptyItem);
   }

   /**
    * Type 0 adds lines, type 1 refreshes line rows and type 2 removes lines. The call is ignored
    * in owner mode. While mData is empty a full reload is done instead, whatever the type.
    */
   public void updateItems(int type, List<String> lineIds) {
      if (!CollectionUtils.isEmpty(lineIds)) {
         if (this.isOwnerMode()) {
            return;
         }

         if (this.mData.isEmpty()) {
            this.reload();
         } else if (type == 0) {
            for (int i = 0; i < lineIds.size(); ++i) {
               String lineId = lineIds.get(i);
               SipUserInfo user = SipLineManager.getInstance().getUserInfo(lineId);
               // The first line id without user info ends the whole call, so later ids and the
               // final notify are skipped.
               if (user == null) {
                  return;
               }

               // The first line added while there is no primary row becomes the primary row
               // instead of joining the shared group.
               boolean isPrimary = this.primaryUserItem == null;

               if (this.sharedLineGroup == null) {
                  String title = this.mContext.getString(R.string.zm_sip_sla_shared_82852);
                  this.sharedLineGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_SHARED_LINE_USER.ordinal());
               }

               SharedLineUserItem userItem = new SharedLineUserItem(user, isPrimary);
               if (isPrimary) {
                  this.primaryUserItem = userItem;
               } else if (this.sharedLineGroup != null) {
                  // Insert position comes from the manager's index and is one less for a line that
                  // is not shared. Example: index 3 for an unshared line inserts the row at child
                  // position 2.
                  int index = SipLineManager.getInstance().getSharedLineUserIndex(lineId);
                  if (!user.isShared()) {
                     index--;
                  }

                  ItemGroup group = this.sharedLineGroup;
                  if (group != null) {
                     group.addChild(index, userItem);
                  }
               }
            }

            // The intercom group is rebuilt before the full notify, so the flat list picks it up.
            this.reloadIntercomCalls();
            this.notifyDataSetChanged();
         } else if (type == 1) {
            for (int i = 0; i < lineIds.size(); ++i) {
               String lineId = lineIds.get(i);

               for (int position = 0; position < this.mData.size(); ++position) {
                  AbstractSharedLineItem item = this.mData.get(position);
                  if (item instanceof SharedLineUserItem && StringUtils.isSameString(lineId, ((SharedLineUserItem) item).getLineId())) {
                     // Each matching user row is notified, and the full notify after the loop
                     // rebuilds mData anyway.
                     this.notifyItemChanged(position);
                     break;
                  }
               }
            }

            this.notifyDataSetChanged();
         } else if (type == 2) {
            for (int i = 0; i < lineIds.size(); ++i) {
               String lineId = lineIds.get(i);
               ItemGroup group = this.sharedLineGroup;
               if (group == null) {
                  return;
               }

               // Rows are found by line id. Emptying the group sets it to null so its header goes
               // away, and a missing group ends the loop without notifying.
               int index = group.indexOfChild(lineId);
               if (index >= 0) {
                  this.sharedLineGroup.removeChild(index);
               }

               if (this.sharedLineGroup.isEmpty()) {
                  this.sharedLineGroup = null;
               }
            }

            this.reloadIntercomCalls();
            this.notifyDataSetChanged();
         }

      }
   }

   public boolean isOwnerMode() {
      // Blank or whitespace-only ids count as no owner.
      return !StringUtils.isEmptyOrSpace(this.ownerAgentId);
   }

   /**
    * Intercom users are reloaded only outside owner mode; the notify rebuilds mData in both modes.
    */
   public void refreshAll() {
      if (!this.isOwnerMode()) {
         this.reloadIntercomCalls();
      }

      this.notifyDataSetChanged();
   }

   /**
    * Type 0 adds or updates a parked call and type 2 clears or removes it. The call is ignored for
    * an empty code or in owner mode, and an empty mData causes a full reload instead.
    */
   public void updateCallPark(int type, String parkCode) {
      if (!StringUtils.isEmptyOrNull(parkCode)) {
         if (this.isOwnerMode()) {
            return;
         }

         if (this.mData.isEmpty()) {
            this.reload();
         } else {
            AbstractSharedLineItem existing = null;
            if (type == 0) {
               ItemGroup group = this.callParkGroup;
               if (group != null) {
                  existing = group.findChild(parkCode);
               }

               CmmCallParkParamBean paramBean = SipLineManager.getInstance().getCallParkParam(parkCode);
               // With no park param for this code in the manager nothing changes, and no header is
               // created.
               if (paramBean == null) {
                  return;
               }

               if (this.callParkGroup == null) {
                  String title = this.mContext.getString(R.string.zm_aimed_call_park_lines_title_641902);
                  this.callParkGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_CALL_PARK.ordinal());
               }

               // An existing row, aimed or not, takes the new param in place. Otherwise a new
               // parked-call row is added to the group.
               if (existing instanceof SharedLineParkCallItem) {
                  ((SharedLineParkCallItem) existing).setParkParam(paramBean);
               } else {
                  SharedLineParkCallItem parkItem = new SharedLineParkCallItem(paramBean);
                  this.callParkGroup.addChild(parkItem);
               }

               this.notifyDataSetChanged();
            } else if (type == 2) {
               ItemGroup group = this.callParkGroup;
               if (group == null) {
                  return;
               }

               existing = group.findChild(parkCode);
               if (existing == null) {
                  return;
               }

               // The cast relies on every child of the park group being a SharedLineParkCallItem.
               SharedLineParkCallItem parkItem = (SharedLineParkCallItem) existing;
               if (parkItem.getParkCodeInfo() != null) {
                  // an aimed park line stays; only the parked call is cleared
                  parkItem.setParkParam((CmmCallParkParamBean) null);
               } else {
                  // A plain parked-call row is removed outright, and the group is set to null once
                  // it is empty.
                  int index = this.callParkGroup.indexOfChild(parkCode);
                  if (index >= 0) {
                     this.callParkGroup.removeChild(index);
                  }

                  if (this.callParkGroup.isEmpty()) {
                     this.callParkGroup = null;
                  }
               }

               this.notifyDataSetChanged();
            }

         }
      }
   }

   /**
    * Type 0 adds agent rows, type 1 refreshes them and type 2 removes them. Unlike updateItems,
    * this also runs in owner mode. Type 1 notifies single positions only, so mData is not rebuilt
    * for it.
    */
   public void updateItemsByType(int type, List<String> agentIds) {
      if (!CollectionUtils.isEmpty(agentIds)) {
         if (this.mData.isEmpty()) {
            this.reload();
         } else {
            int i = 0;
            int size;
            if (type == 0) {
               for (size = agentIds.size(); i < size; ++i) {
                  this.addMonitorItem(agentIds.get(i));
               }

               // Intercom users are not shown in owner mode, so they are reloaded only outside it.
               if (!this.isOwnerMode()) {
                  this.reloadIntercomCalls();
               }

               this.notifyDataSetChanged();
            } else if (type == 1) {
               for (size = agentIds.size(); i < size; ++i) {
                  this.updateMonitorAgent(agentIds.get(i));
               }
            } else if (type == 2) {
               for (size = agentIds.size(); i < size; ++i) {
                  this.removeMonitorAgent(agentIds.get(i));
               }

               if (!this.isOwnerMode()) {
                  this.reloadIntercomCalls();
               }

               this.notifyDataSetChanged();
            }

         }
      }
   }

   /**
    * Ignored while mData is empty or callId is null. Type 0 adds the call, type 1 refreshes its
    * line and type 2 removes it.
    */
   public void handleCallEvent(int type, String callId) {
      if (this.mData.size() != 0) {
         if (callId != null) {
            if (type == 0) {
               this.addCallToLine(callId);
            } else if (type == 1) {
               this.refreshSharedLine(callId);
            } else if (type == 2) {
               this.removeCallItem(callId);
            }

         }
      }
   }

   public void handleAgentStatus(int type, @Nullable PhoneProtos.CmmSIPAgentStatusItemProto proto) {
      if (this.mData != null) {
         if (proto != null) {
            // In owner mode, a status for a different owner only refreshes that agent's buddy row.
            if (this.isOwnerMode() && !StringUtils.isSameString(this.ownerAgentId, proto.getOwnerAgentId())) {
               this.refreshBuddy(proto.getAgentId());
            } else {
               String monitorId = proto.getMonitorId();
               if (this.mData.isEmpty()) {
                  this.reload();
               } else if (type == 0) {
                  this.updateMonitorState(monitorId);
               } else if (type == 1) {
                  this.updateMonitorItem(monitorId);
               } else if (type == 2) {
                  this.updateMonitorAgentStatus(proto);
               }

            }
         }
      }
   }

   /**
    * Agents the monitor manager does not know are ignored.
    */
   private void refreshBuddy(String agentId) {
      MonitorAgent agent = CmmSIPMonitorManager.getInstance().getAgent(agentId);
      if (agent != null) {
         this.notifyBuddyChanged(agent.getAgentJid());
      }

   }

   public void refreshMonitor(String monitorId) {
      this.updateMonitorItem(monitorId);
   }

   public void notifyBuddiesChanged(List<String> jids) {
      List<AbstractSharedLineItem> data = this.mData;
      if (data != null && data.size() > 0 && !CollectionUtils.isEmpty(jids)) {
         for (int i = 0; i < this.mData.size(); ++i) {
            AbstractSharedLineItem item = this.mData.get(i);
            if (item instanceof AbstractSharedLineItem.BuddyProvider) {
               String buddyJid = ((AbstractSharedLineItem.BuddyProvider) item).getBuddyJid();
               if (buddyJid != null && jids.contains(buddyJid)) {
                  this.notifyItemChanged(i);
               }
            }
         }
      }

   }

   /**
    * Refreshes the owner agent's row first, then replaces the data of the first call row with this
    * monitor id and notifies that position. If no row exists yet, updateMonitorState may add one.
    */
   private void updateMonitorItem(String monitorId) {
      if (!StringUtils.isEmptyOrSpace(monitorId)) {
         AgentMonitorItem monitorItem = CmmSIPMonitorManager.getInstance().getMonitorItemById(monitorId);
         if (monitorItem != null) {
            this.refreshMonitorGroup(monitorItem.getOwnerAgentId());
            int size = this.mData.size();

            for (int i = 0; i < size; ++i) {
               AbstractSharedLineItem item = this.mData.get(i);
               if (item instanceof SharedLineMonitorCallItem) {
                  SharedLineMonitorCallItem callItem = (SharedLineMonitorCallItem) item;
                  if (callItem.getMonitorCall() != null && StringUtils.isSameString(monitorId, callItem.getMonitorCall().getMonitorId())) {
                     callItem.setMonitorCall(monitorItem);
                     this.notifyItemChanged(i);
                     return;
                  }
               }
            }

            this.updateMonitorState(monitorId);
         }
      }
   }

   /**
    * For each row holding a monitor call, the monitor item for callId is looked up, and the first
    * row with the same monitor id is notified.
    */
   public void notifyMonitorItemChanged(String callId) {
      for (int i = 0; i < this.mData.size(); ++i) {
         AbstractSharedLineItem item = this.mData.get(i);
         if (item instanceof SharedLineMonitorCallItem) {
            SharedLineMonitorCallItem callItem = (SharedLineMonitorCallItem) item;
            if (callItem.getMonitorCall() != null) {
               AgentMonitorItem monitorItem = CmmSIPMonitorManager.getInstance().getMonitorItemForCall(callId);
               if (monitorItem != null) {
                  String monitorId = monitorItem.getMonitorId();
                  AgentMonitorItem current = callItem.getMonitorCall();
                  if (current != null && StringUtils.isSameString(monitorId, current.getMonitorId())) {
                     this.notifyItemChanged(i);
                     return;
                  }
               }
            }
         }
      }

   }

   /**
    * Unlike notifyCallChanged, every row with this SIP call id is notified, not just the first.
    */
   public void notifyCallStatusChanged(String callId) {
      if (this.mData.size() != 0) {
         if (!StringUtils.isEmptyOrNull(callId)) {
            for (int i = 0; i < this.mData.size(); ++i) {
               AbstractSharedLineItem item = this.mData.get(i);
               if (item instanceof SharedLineCallItem && StringUtils.isSameString(callId, ((SharedLineCallItem) item).getSipCallId())) {
                  this.notifyItemChanged(i);
               }
            }

         }
      }
   }

   public void reloadIntercomCalls() {
      this.loadIntercomCalls();
   }

   /**
    * Ignored for a blank id and in owner mode. Only an agent the manager reports as active has its
    * row refreshed.
    */
   private void refreshMonitorGroup(String ownerAgentId) {
      if (!StringUtils.isEmptyOrSpace(ownerAgentId)) {
         if (this.isOwnerMode()) {
            return;
         }

         MonitorAgent agent = CmmSIPMonitorManager.getInstance().getAgent(ownerAgentId);
         if (agent != null && agent.isActive()) {
            this.updateMonitorAgent(agent.getAgentId());
         }
      }

   }

   /**
    * The primary line is searched first, then each shared user, and the search stops at the first
    * removal. The shared group is set to null if it is empty afterwards. A full notify is sent
    * only when something was removed.
    */
   private void removeCallItem(String callId) {
      ItemGroup primary = this.primaryUserItem;
      boolean removed = false;
      int index;
      if (primary != null && (index = primary.indexOfChild(callId)) >= 0) {
         this.primaryUserItem.removeChild(index);
         removed = true;
      }

      if (!removed) {
         ItemGroup group = this.sharedLineGroup;
         if (group != null) {
            List children = group.getChildren();
            if (children != null) {
               for (int i = 0; i < children.size(); ++i) {
                  AbstractSharedLineItem item = (AbstractSharedLineItem) children.get(i);
                  if (item instanceof SharedLineUserItem) {
                     SharedLineUserItem userItem = (SharedLineUserItem) item;
                     int callIndex = userItem.indexOfChild(callId);
                     if (callIndex >= 0) {
                        userItem.removeChild(callIndex);
                        removed = true;
                     }
                  }

                  if (removed) {
                     break;
                  }
               }
            }

            if (removed && this.sharedLineGroup.isEmpty()) {
               this.sharedLineGroup = null;
            }
         }
      }

      if (removed) {
         this.notifyDataSetChanged();
      }

   }

   /**
    * No notify here; updateItemsByType sends one after all removals.
    */
   private void removeMonitorAgent(String agentId) {
      if (!StringUtils.isEmptyOrNull(agentId)) {
         ItemGroup group = this.monitorGroup;
         if (group != null) {
            int index = group.indexOfChild(agentId);
            if (index >= 0) {
               this.monitorGroup.removeChild(index);
            }

            if (this.monitorGroup.isEmpty()) {
               this.monitorGroup = null;
            }

         }
      }
   }

   /**
    * Replaces the first matching agent row's data with a fresh lookup and notifies that position.
    * mData must already match the groups.
    */
   private void updateMonitorAgent(String agentId) {
      if (!StringUtils.isEmptyOrNull(agentId)) {
         int size = this.mData.size();

         for (int i = 0; i < size; ++i) {
            AbstractSharedLineItem item = this.mData.get(i);
            if (item instanceof SharedLineMonitorAgentItem) {
               SharedLineMonitorAgentItem agentItem = (SharedLineMonitorAgentItem) item;
               if (agentItem.getMonitorUser() != null && StringUtils.isSameString(agentId, agentItem.getMonitorUser().getAgentId())) {
                  agentItem.setMonitorUser(CmmSIPMonitorManager.getInstance().getAgent(agentId));
                  this.notifyItemChanged(i);
                  return;
               }
            }
         }
      }

   }

   /**
    * Refreshes the owner's row and the agent's buddy row. Then it removes the first call row with
    * this monitor id, searching agent by agent, and sends a full notify only if a row was removed.
    */
   private void updateMonitorAgentStatus(@Nullable PhoneProtos.CmmSIPAgentStatusItemProto proto) {
      if (proto != null) {
         this.refreshMonitorGroup(proto.getOwnerAgentId());
         this.refreshBuddy(proto.getAgentId());
         String monitorId = proto.getMonitorId();
         ItemGroup group = this.monitorGroup;
         if (group != null) {
            List children = group.getChildren();
            if (children != null) {
               boolean removed = false;

               for (int i = 0; i < children.size(); ++i) {
                  AbstractSharedLineItem item = (AbstractSharedLineItem) children.get(i);
                  if (item instanceof SharedLineMonitorAgentItem) {
                     SharedLineMonitorAgentItem agentItem = (SharedLineMonitorAgentItem) item;
                     int index = agentItem.indexOfChild(monitorId);
                     if (index >= 0) {
                        agentItem.removeChild(index);
                        removed = true;
                     }
                  }

                  if (removed) {
                     break;
                  }
               }

               if (removed) {
                  this.notifyDataSetChanged();
               }

            }
         }
      }
   }

   private void updateMonitorState(String monitorId) {
      if (TextUtils.isEmpty(monitorId)) {
         return;
      }

      AgentMonitorItem monitorItem = CmmSIPMonitorManager.getInstance().getMonitorItemById(monitorId);
      if (monitorItem == null) {
         return;
      }

      // A monitor item whose getBlfStatus() is not 3 never becomes a call row here; only the
      // agent's buddy row is refreshed.
      if (monitorItem.getBlfStatus() != 3) {
         this.refreshBuddy(monitorItem.getAgentId());
         return;
      }

      this.refreshMonitorGroup(monitorItem.getOwnerAgentId());
      String agentId = monitorItem.getAgentId();
      if (TextUtils.isEmpty(agentId)) {
         return;
      }

      ItemGroup group = this.monitorGroup;
      if (group == null) {
         return;
      }

      List children = group.getChildren();
      if (children == null) {
         return;
      }

      // Items that fail the visibility rules are neither updated nor added.
      if (!this.isVisibleMonitor(monitorItem)) {
         return;
      }

      boolean updated = false;

      // Only the first agent row whose agent id matches is handled: its existing call row is
      // updated, or else a new one is appended. With no matching agent row nothing changes and no
      // notify is sent.
      for (int i = 0; i < children.size(); ++i) {
         AbstractSharedLineItem item = (AbstractSharedLineItem) children.get(i);
         if (item instanceof SharedLineMonitorAgentItem) {
            SharedLineMonitorAgentItem agentItem = (SharedLineMonitorAgentItem) item;
            if (agentItem.getMonitorUser() != null && StringUtils.isSameString(agentItem.getMonitorUser().getAgentId(), agentId)) {
               List<SharedLineMonitorCallItem> callItems = agentItem.getChildren();
               if (callItems != null) {
                  for (int j = 0; j < callItems.size(); ++j) {
                     SharedLineMonitorCallItem callItem = callItems.get(j);
                     if (callItem.getMonitorCall() != null && StringUtils.isSameString(callItem.getMonitorCall().getMonitorId(), monitorId)) {
                        callItem.setMonitorCall(monitorItem);
                        updated = true;
                        break;
                     }
                  }
               }

               // not shown yet under this agent: add it and refresh
               if (!updated) {
                  SharedLineMonitorCallItem callItem = new SharedLineMonitorCallItem(monitorItem);
                  callItem.setOwnerAgentId(this.ownerAgentId);
                  agentItem.addChild(callItem);
                  updated = true;
                  break;
               }
            }
         }
      }

      if (!updated) {
         return;
      }

      this.notifyDataSetChanged();
   }

   /**
    * Visible needs getBlfStatus() equal to 3. Outside owner mode, category 2 is hidden if the
    * manager knows the owner agent or the begin time is 0. Categories 3 and 4 are hidden if a line
    * call with this monitor id exists or the begin time is 0. Example: in owner mode a category 2
    * item with status 3 is visible, because it reaches neither hidden branch.
    */
   private boolean isVisibleMonitor(AgentMonitorItem monitorItem) {
      if (monitorItem.getBlfStatus() != 3) {
         return false;
      } else {
         if (monitorItem.getCallCategory() == 2 && !this.isOwnerMode()) {
            if (CmmSIPMonitorManager.getInstance().getAgent(monitorItem.getOwnerAgentId()) != null || monitorItem.getCallBeginTime() == 0L) {
               return false;
            }
         } else if ((monitorItem.getCallCategory() == 3 || monitorItem.getCallCategory() == 4)
                 && (SipLineManager.getInstance().hasLineCall(monitorItem.getMonitorId()) || monitorItem.getCallBeginTime() == 0L)) {
            return false;
         }

         return true;
      }
   }

   /**
    * Unknown calls and local line calls are ignored. Status 0 removes the call from SipLineManager
    * and leaves the rows as they are. An empty mData causes a full reload. Otherwise the call is
    * appended to the primary row if the line ids match, or else to the first shared user with that
    * line. If no row matches, nothing changes.
    */
   private void addCallToLine(@NonNull String callId) {
      SipLineCallItem call = SipLineManager.getInstance().getLineCallItem(callId);
      if (call != null && !call.isLineCallLocal()) {
         if (call.getStatus() == 0) {
            SipLineManager.getInstance().removeLineCall(callId);
         } else {
            if (this.mData.isEmpty()) {
               this.reload();
               return;
            }

            String lineId = call.getLineId();
            SharedLineCallItem callItem = new SharedLineCallItem(call);
            SharedLineUserItem primary = this.primaryUserItem;
            if (primary != null && StringUtils.isSameString(lineId, primary.getLineId())) {
               this.primaryUserItem.addChild(callItem);
               this.notifyDataSetChanged();
            } else {
               ItemGroup group = this.sharedLineGroup;
               if (group != null) {
                  List children = group.getChildren();
                  if (children != null) {
                     for (int i = 0; i < children.size(); ++i) {
                        AbstractSharedLineItem item = (AbstractSharedLineItem) children.get(i);
                        if (item instanceof SharedLineUserItem) {
                           SharedLineUserItem userItem = (SharedLineUserItem) item;
                           if (StringUtils.isSameString(lineId, userItem.getLineId())) {
                              userItem.addChild(callItem);
                              this.notifyDataSetChanged();
                              return;
                           }
                        }
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * Lists only the owner's sub-agents, under a header with a null title. A call row is added only
    * if it passes isVisibleMonitor and its owner agent id equals ownerAgentId.
    */
   private void loadOwnedMonitors() {
      this.monitorGroup = null;
      CmmSIPMonitorManager monitorManager = CmmSIPMonitorManager.getInstance();
      List<MonitorAgent> agents = monitorManager.getSubAgents(this.ownerAgentId);
      if (!CollectionUtils.isEmpty(agents)) {
         int size = agents.size();
         if (size > 0) {
            this.monitorGroup = new SharedLineCategoryItem((String) null, AbstractSharedLineItem.SharedLineItemType.ITEM_MONITOR_AGENT.ordinal());
         }

         for (int i = 0; i < size; ++i) {
            MonitorAgent agent = agents.get(i);
            SharedLineMonitorAgentItem agentItem = new SharedLineMonitorAgentItem(agent);
            agentItem.setOwnerAgentId(this.ownerAgentId);
            ItemGroup group = this.monitorGroup;
            if (group != null) {
               group.addChild(agentItem);
            }

            List<AgentMonitorItem> monitorItems = monitorManager.getMonitorItems(agent.getAgentId());
            if (!CollectionUtils.isEmpty(monitorItems)) {
               int count = monitorItems.size();

               for (int j = 0; j < count; ++j) {
                  AgentMonitorItem monitorItem = monitorItems.get(j);
                  if (this.isVisibleMonitor(monitorItem) && StringUtils.isSameString(this.ownerAgentId, monitorItem.getOwnerAgentId())) {
                     SharedLineMonitorCallItem callItem = new SharedLineMonitorCallItem(monitorItem);
                     callItem.setOwnerAgentId(this.ownerAgentId);
                     agentItem.addChild(callItem);
                  }
               }
            }
         }

      }
   }

   /**
    * Unknown agents are ignored. The new row has no call children. Its position comes from the
    * manager: the sub-agent index under the owner in owner mode, otherwise the global agent index.
    * The title is null in owner mode, as in loadOwnedMonitors.
    */
   private void addMonitorItem(String agentId) {
      MonitorAgent agent = CmmSIPMonitorManager.getInstance().getAgent(agentId);
      if (agent != null) {
         SharedLineMonitorAgentItem agentItem = new SharedLineMonitorAgentItem(agent);
         agentItem.setOwnerAgentId(this.ownerAgentId);
         if (this.monitorGroup == null) {
            String title = this.isOwnerMode() ? null : this.mContext.getString(R.string.zm_sip_monitor_group_210373);
            this.monitorGroup = new SharedLineCategoryItem(title, AbstractSharedLineItem.SharedLineItemType.ITEM_MONITOR_AGENT.ordinal());
         }

         int index = this.isOwnerMode()
                 ? CmmSIPMonitorManager.getInstance().getSubAgentIndex(this.ownerAgentId, agentId)
                 : CmmSIPMonitorManager.getInstance().getAgentIndex(agentId);

         ItemGroup group = this.monitorGroup;
         if (group != null) {
            group.addChild(index, agentItem);
         }

      }
   }

   /**
    * Adds the item and then all of its descendants, so the order is depth-first with each parent
    * before its children.
    */
   private void addItemRecursive(@Nullable AbstractSharedLineItem item) {
      this.addItemInternal(item, false);
   }

   @SuppressWarnings("unchecked")
   private void addItemInternal(@Nullable AbstractSharedLineItem item, boolean skipSelf) {
      if (item != null) {
         if (!skipSelf) {
            this.mData.add(item);
         }

         if (item instanceof ItemGroup) {
            List children = ((ItemGroup) item).getChildren();
            if (children != null) {
               for (AbstractSharedLineItem child : (List<AbstractSharedLineItem>) children) {
                  this.addItemRecursive(child);
               }

            }
         }
      }
   }
}
