/*
 * Shows one call on a shared phone line as a row in a recycler list, and turns the row's buttons
 * into numbered action callbacks. The item keeps only the line id and the line call id, and looks
 * up live call state from SipLineManager and CmmSIPCallManager on every bind, so each bind reads
 * the managers' current state. bindViewHolder hands the item to the holder's bindCall, which takes
 * the locked path (bind) or the unlocked path, then sets the duration, accept/hang-up row, names,
 * colors, divider, encryption icon and monitor banner. The primary binders set callStatusButton
 * and callStatusButton2 first, because the on-join and monitor binders read those buttons'
 * visibility. Clicks reach SharedLineItemListener as onItemClick with a position, or as
 * onActionClick with an ActionInfo or ActionRecord that carries a code.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.SipLineCallItem;
import us.zoom.zphone.zpbx.SipLineInfo;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem;

/**
 * List item that represents a call on a shared line.
 */
public class SharedLineCallItem extends AbstractSharedLineItem {

    /**
     * Line id copied from the call item at construction; isLineActive uses it to look up the
     * line's SipLineInfo each time it is asked.
     */
    private String lineId;

    /**
     * Line call id copied at construction; getCallItem and every method built on it look the call
     * up through this id, so the item holds no call object and an unknown id just makes those
     * lookups return null.
     */
    private String callItemId;

    /**
     * Selection flag set from outside; bindCall shows the bottom divider only while it is true.
     */
    private boolean selected;

    /**
     * Keeps only the two ids and not the passed object, so later reads see the manager's current
     * call; the argument must be non-null because both getters are called on it directly.
     */
    public SharedLineCallItem(SipLineCallItem item) {
        this.lineId = item.getLineId();
        this.callItemId = item.getLineCallId();
    }

    @Override
    public int getViewType() {
        // The ordinal of ITEM_SHARED_LINE_CALL is the view type, so it has to match the type for
        // which the adapter calls createViewHolder for this kind of row.
        return SharedLineItemType.ITEM_SHARED_LINE_CALL.ordinal();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, List<Object> payloads) {
        // Payloads are ignored and a holder of any other class is left untouched, so each bind
        // redraws the whole row.
        if (holder instanceof SharedLineCallViewHolder) {
            SharedLineCallViewHolder viewHolder = (SharedLineCallViewHolder) holder;
            viewHolder.bindCall(this);
        }
    }

    /**
     * False when SipLineManager has no info for the line; otherwise the line's can-pick-up flag
     * decides, and that result gates the pick-up button in both primary binders.
     */
    public boolean isLineActive() {
        SipLineInfo lineInfo = SipLineManager.getInstance().getLineInfo(lineId);

        if (lineInfo == null) {
            return false;
        }

        return lineInfo.isCanPickUpCall();
    }

    @Override
    public String getDescription() {
        // Returns the line call id, which bindMonitorButtons and bind compare with a local call's
        // monitor id to find the call that is monitoring this one.
        return callItemId;
    }

    public String getCallItemId() {
        return callItemId;
    }

    /**
     * Fresh lookup on each call; it can return null once the manager no longer knows the id, and
     * every caller here checks for that.
     */
    public SipLineCallItem getCallItem() {
        return SipLineManager.getInstance().getLineCallItem(callItemId);
    }

    public int getDuration() {
        SipLineCallItem lineCallItem = getCallItem();

        if (lineCallItem == null) {
            return 0;
        }

        return lineCallItem.getStatus();
    }

    public String getLineId() {
        return lineId;
    }

    /**
     * The related local call id links the shared-line call to a call held by CmmSIPCallManager;
     * null when the line call can no longer be found.
     */
    public String getSipCallId() {
        SipLineCallItem lineCallItem = getCallItem();
        if (lineCallItem == null) {
            return null;
        }

        return lineCallItem.getRelatedLocalCallId();
    }

    /**
     * Two lookups: the line call by its id, then the local call by the line call's related local
     * call id; null when the first lookup fails, otherwise the second result is returned as given.
     */
    public SipCallItem getSipCallItem() {
        SipLineCallItem lineCallItem = getCallItem();
        if (lineCallItem == null) {
            return null;
        }
        return CmmSIPCallManager.getInstance().getCallItemById(lineCallItem.getRelatedLocalCallId());
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Takes effect only on the next bind, since bindCall reads the flag when it sets the bottom
     * divider.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires, and passes the listener on to
     * the holder.
     */
    public static BaseViewHolder createViewHolder(ViewGroup parent, SharedLineItemListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_shared_line_call_item, parent, false);
        return new SharedLineCallViewHolder(view, listener);
    }

    /**
     * Holder whose views are found once in the constructor and reset on each bindCall; because
     * holders are recycled, each binder sets visibility, icon, enabled state and click listener in
     * every branch, and clears the listener on buttons it hides.
     */
    public static class SharedLineCallViewHolder extends BaseViewHolder {

        private TextView callerNameView;

        private TextView calleeNameView;

        private TextView dividerView;

        /**
         * Chronometer driven by updateDuration; bindCall stops and hides it again for status 1.
         */
        private Chronometer durationView;

        private View bottomDivider;

        private Button acceptButton;

        private Button hangUpButton;

        /**
         * Main status button; depending on state it shows join-meeting (code 1), merge (code 2),
         * pick-up (code 3) or hold (code 4).
         */
        private ZMPrismButton callStatusButton;

        /**
         * Second status button, used only when meeting calls are ready: hold (code 4) beside the
         * user's own calls, merge (code 2) beside other calls.
         */
        private ZMPrismButton callStatusButton2;

        private ZMPrismButton moreOptionsButton;

        /**
         * Checked for null before use, so a layout without it simply makes bindOnJoinButton report
         * that it was not shown.
         */
        private final Button callOnJoinButton;

        /**
         * action1Button and action2Button are the monitor buttons; bindBargeButtons fills them
         * from the line call's monitor codes and sends ActionRecord clicks.
         */
        private final ZMPrismButton action1Button;

        private final ZMPrismButton action2Button;

        private ImageView e2eeIcon;

        private ImageView lockedIcon;

        private TextView monitorsText;

        /**
         * Group that shows or hides the monitor banner views together with one visibility call.
         */
        private Group monitorsGroup;

        /**
         * May be null; every click handler checks it before forwarding.
         */
        private SharedLineItemListener listener;

        private SharedLineCallItem boundItem;

        public SharedLineCallViewHolder(View itemView, SharedLineItemListener listener) {
            super(itemView);

            this.listener = listener;

            // One listener shared by the row, accept, hang-up and more-options views; it forwards
            // the clicked view and adapter position, so the receiver tells the four apart by view.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            };

            itemView.setOnClickListener(onClickListener);

            callerNameView = itemView.findViewById(R.id.tv_caller_user_name);
            calleeNameView = itemView.findViewById(R.id.tv_callee_user_name);
            dividerView = itemView.findViewById(R.id.tv_divider);
            durationView = itemView.findViewById(R.id.tv_duration);
            acceptButton = itemView.findViewById(R.id.btn_accept);
            acceptButton.setOnClickListener(onClickListener);

            hangUpButton = itemView.findViewById(R.id.btn_hang_up);
            hangUpButton.setOnClickListener(onClickListener);

            callStatusButton = itemView.findViewById(R.id.iv_call_status);
            callStatusButton2 = itemView.findViewById(R.id.iv_call_status_2);

            moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            moreOptionsButton.setOnClickListener(onClickListener);

            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            callOnJoinButton = itemView.findViewById(R.id.iv_call_on_join);
            action1Button = itemView.findViewById(R.id.iv_action1);
            action2Button = itemView.findViewById(R.id.iv_action2);

            e2eeIcon = itemView.findViewById(R.id.iv_e2ee);
            lockedIcon = itemView.findViewById(R.id.iv_call_locked);

            monitorsText = itemView.findViewById(R.id.tv_monitors);
            monitorsGroup = itemView.findViewById(R.id.group_monitors);
        }

        /**
         * Each early return leaves every view exactly as the previous bind set it: no item, no
         * line call, status 0, or a call belonging to this user with no matching local call.
         */
        private void bindCall(SharedLineCallItem item) {
            boundItem = item;

            if (item == null) {
                return;
            }

            SipLineCallItem lineCallItem = item.getCallItem();

            if (lineCallItem == null) {
                return;
            }

            // The local call may be null for a call that is not this user's; later steps check it
            // before use, and the primary binders rely on the return below for the user's own
            // calls.
            SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(lineCallItem.getRelatedLocalCallId());

            int status = lineCallItem.getStatus();

            if (status == 0) {
                return;
            }

            boolean isLocalCall = lineCallItem.isBelongToMe();

            if (isLocalCall && sipCallItem == null) {
                return;
            }

            // The native line call supplies only the lock and self-monitoring flags; when it is
            // null the call counts as unlocked and not self-monitored.
            CmmSIPLineCallItem lineCall = SipLineManager.getInstance()
                    .getCmmLineCallItem(lineCallItem.getLineCallId());

            // Locked calls go through bind, which shows the lock icon and, for calls not belonging
            // to this user, offers only monitor actions; unlocked calls hide the icon and use the
            // normal primary and monitor binders.
            if (lineCall != null && lineCall.isCallLocked()) {
                bind(item, lineCallItem, sipCallItem);
            } else {
                lockedIcon.setVisibility(View.GONE);

                // When meeting calls are ready, the Alt binder spreads actions over both status
                // buttons; otherwise bindPrimaryButton sets only the first.
                if (CmmSIPCallManager.getInstance().isMeetingCallReady()) {
                    bindPrimaryButtonAlt(item, lineCallItem, sipCallItem);
                } else {
                    bindPrimaryButton(item, lineCallItem, sipCallItem);
                }

                // Bound after the primary binders because bindBargeButtons shows monitor buttons
                // only when both status buttons are already hidden.
                bindMonitorButtons(item, lineCallItem);
            }

            // Duration
            updateDuration(lineCallItem);

            // Runs after the primary binders and updateDuration, so for status 1 it overrides
            // both: only accept and hang-up show, and the chronometer is stopped and hidden even
            // though updateDuration made it visible. In the other branch the status buttons keep
            // what the binders set.
            if (status == 1) {
                acceptButton.setVisibility(View.VISIBLE);
                hangUpButton.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
                durationView.stop();
                durationView.setVisibility(View.GONE);
                callStatusButton.setVisibility(View.GONE);
                callStatusButton2.setVisibility(View.GONE);
                moreOptionsButton.setVisibility(View.GONE);
            } else {
                acceptButton.setVisibility(View.GONE);
                hangUpButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.VISIBLE);
                moreOptionsButton.setVisibility(View.VISIBLE);
            }

            String calleeUserName = "";

            // Caller name is the call manager's label when there is a local call, falling back to
            // the peer display name when the label is empty or there is no local call.
            String callerUserName = "";
            if (sipCallItem != null) {
                callerUserName = CmmSIPCallManager.getInstance().getCallLabel(sipCallItem);
            }

            if (TextUtils.isEmpty(callerUserName)) {
                callerUserName = lineCallItem.getPeerDisplayName();
            }

            boolean isSelfMonitaingByOtherGroup = lineCall != null && lineCall.isSelfMonitoringByOtherGroup();
            if (lineCall != null) {
                lineCall.getSelfMonitorWhisperSourceName();
            }

            // Self-monitored calls show the caller name with a fixed callee word chosen by status:
            // the unknown-call text for status 1, the "you" string otherwise. With no application
            // context the caller view keeps its old text and the callee becomes empty.
            if (isSelfMonitaingByOtherGroup) {
                Context context = ZmBaseApplication.getContext();
                if (context != null) {
                    if (status == 1) {
                        callerNameView.setText(callerUserName);
                        calleeUserName = context.getString(R.string.zm_mm_unknow_call_35364);
                    } else {
                        callerNameView.setText(callerUserName);
                        calleeUserName = context.getString(R.string.zm_qa_you);
                    }
                }
            } else {
                // Owner's name from the search helper's cache by owner number, falling back to the
                // owner name stored on the line call.
                calleeUserName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(lineCallItem.getOwnerNumber(), false);
                if (StringUtils.isEmptyOrNull(calleeUserName)) {
                    calleeUserName = lineCallItem.getOwnerName();
                }
                // When the label equals the owner name, for example both "Alice", the caller line
                // would repeat the callee, so the peer display name replaces it.
                if (StringUtils.isSameString(callerUserName, calleeUserName)) {
                    callerUserName = lineCallItem.getPeerDisplayName();
                }
                callerNameView.setText(callerUserName);
            }

            // A server conference on this call whose calls are all held replaces the callee text
            // with the all-on-hold string, or with empty text when there is no application
            // context.
            if (sipCallItem != null && SipConferenceManager.getInstance().isConferenceCall(sipCallItem)
                    && us.zoom.zphone.PBXFeatureUtils.isServerConferenceEnabled()
                    && SipConferenceManager.getInstance().areAllHeld(sipCallItem.getCallId())) {
                if (ZmBaseApplication.getContext() != null) {
                    calleeUserName = ZmBaseApplication.getContext().getString(R.string.zm_sip_server_conf_all_hold_920903);
                } else {
                    calleeUserName = "";
                }
            }

            calleeNameView.setText(calleeUserName);

            // The row uses the action color only when the call is this user's and its local call
            // is the current call; otherwise the names and divider use the primary color and the
            // callee and duration use the secondary color.
            boolean isTheMergeCall = StringUtils.isSameString(lineCallItem.getRelatedLocalCallId(),
                    CmmSIPCallManager.getInstance().getCurrentCallId());
            Context context = itemView.getContext();
            if (isLocalCall && isTheMergeCall) {
                int actionColor = context.getResources().getColor(R.color.zm_v2_txt_action);
                callerNameView.setTextColor(actionColor);
                calleeNameView.setTextColor(actionColor);
                dividerView.setTextColor(actionColor);
                durationView.setTextColor(actionColor);
            } else {
                int defaultColor = context.getResources().getColor(R.color.zm_v2_txt_primary_color);
                int hintColor = context.getResources().getColor(R.color.zm_v2_txt_secondary);
                callerNameView.setTextColor(defaultColor);
                calleeNameView.setTextColor(hintColor);
                dividerView.setTextColor(defaultColor);
                durationView.setTextColor(hintColor);
            }

            // Bottom divider
            bottomDivider.setVisibility(item.selected ? View.VISIBLE : View.GONE);

            // e2ee icon
            e2eeIcon.setVisibility(lineCallItem.isE2eEncrypted() ? View.VISIBLE : View.GONE);

            // Monitor/Whisper banner
            int monitorCount = 0;
            // The banner count is the size of the call-center monitor list, taken only when the
            // monitor manager reports monitors for that info; a count of zero hides the banner.
            if (sipCallItem != null && sipCallItem.getCallCenterInfo() != null
                    && CmmSIPMonitorManager.getInstance().hasMonitors(sipCallItem.getCallCenterInfo())) {
                monitorCount = sipCallItem.getCallCenterInfo().getMonitors().size();
            }

            if (monitorCount > 0) {
                // The plural resource picks its form from the count and formats the same count, so
                // 1 and 3 monitors get different wording.
                monitorsText.setText(context.getResources().getQuantityString(R.plurals.zm_conf_barge_slg_monitors_285616,
                        monitorCount,
                        monitorCount));
                monitorsGroup.setVisibility(View.VISIBLE);
            } else {
                monitorsGroup.setVisibility(View.GONE);
            }
        }

        /**
         * Sets only callStatusButton. Enabled is reset first because the pick-up branch may have
         * disabled it on an earlier bind. The early return for the user's own call without a local
         * call guarantees sipCallItem is non-null wherever it is dereferenced below.
         */
        private void bindPrimaryButton(SharedLineCallItem item, SipLineCallItem lineCallItem, SipCallItem sipCallItem) {
            if (item == null || lineCallItem == null) {
                return;
            }

            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            int status = lineCallItem.getStatus();
            boolean isLocalCall = lineCallItem.isBelongToMe();

            if (isLocalCall && sipCallItem == null) {
                return;
            }

            callStatusButton.setEnabled(true);
            // is call on other device
            boolean isCallCached = callManager.isCallCached(lineCallItem.getRelatedLocalCallId());
            StringUtils.isSameString(lineCallItem.getRelatedLocalCallId(),
                    callManager.getCurrentCallId());

            Context context = itemView.getContext();

            // First branch: the current call is not yet established, this call is the user's, and
            // there are several calls. Tested in order: a linked call gives join-meeting, then
            // status 3 gives hold, then merge if allowed, else the button is hidden.
            if (!callManager.isCallEstablishedState(callManager.getCurrentCallId()) && isLocalCall && callManager.hasMultipleCalls()) {
                callManager.isPeerCallFromStack(sipCallItem);
                boolean hasLinkedCall = callManager.hasCallForId(sipCallItem.getCallId());

                if (hasLinkedCall) {
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(R.drawable.icon_shared_line_join_meeting);
                    callStatusButton.setContentDescription(context.getString(R.string.zm_accessbility_sip_join_meeting_action_53992));
                    callStatusButton.setOnClickListener(view -> {
                        if (listener != null) {
                            ActionInfo info = new ActionInfo(getAdapterPosition(), 1);
                            listener.onActionClick(view, info);
                        }
                    });
                }  else if (status == 3) {
                    int localCallStatus = sipCallItem.getCallStatus();
                    // Hold shows only when the call is not cached and its local status is 9 or 11;
                    // any other local status hides the button.
                    if (!isCallCached && (localCallStatus == 9 || localCallStatus == 11)) {
                        callStatusButton.setVisibility(View.VISIBLE);
                        callStatusButton.setIconResource(R.drawable.icon_shared_line_phone_hold);
                        callStatusButton.setContentDescription(context.getString(R.string.zm_sip_on_hold_61381));
                        callStatusButton.setOnClickListener(view -> {
                            if (listener != null) {
                                ActionInfo info = new ActionInfo(getAdapterPosition(), 4);
                                listener.onActionClick(view, info);
                            }
                        });
                    } else {
                        callStatusButton.setVisibility(View.GONE);
                    }
                } else if (canMerge(lineCallItem)) {
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(R.drawable.icon_shared_line_merge);
                    callStatusButton.setContentDescription(context.getString(R.string.zm_accessbility_btn_merge_call_14480));
                    callStatusButton.setOnClickListener(view -> {
                        if (listener != null) {
                            ActionInfo info = new ActionInfo(getAdapterPosition(), 2);
                            listener.onActionClick(view, info);
                        }
                    });
                } else {
                    callStatusButton.setVisibility(View.GONE);
                }
            } else {
                // Outside the first branch only status 3 gets a button: hold for the user's own
                // call, using the same local-status test, or pick-up for another person's call
                // when it is not cached and the line can pick up.
                if (status == 3) {
                    if (isLocalCall) {
                        int localCallStatus = sipCallItem.getCallStatus();
                        if (!isCallCached && (localCallStatus == 9 || localCallStatus == 11)) {
                            callStatusButton.setVisibility(View.VISIBLE);
                            callStatusButton.setIconResource(R.drawable.icon_shared_line_phone_hold);
                            callStatusButton.setContentDescription(context.getString(R.string.zm_sip_on_hold_61381));
                            callStatusButton.setOnClickListener(view -> {
                                if (listener != null) {
                                    ActionInfo info = new ActionInfo(getAdapterPosition(), 4);
                                    listener.onActionClick(view, info);
                                }
                            });
                        } else {
                            callStatusButton.setVisibility(View.GONE);
                        }
                    } else if (!isCallCached && item.isLineActive()) {
                        callStatusButton.setVisibility(View.VISIBLE);
                        callStatusButton.setIconResource(R.drawable.icon_shared_line_phone_hold);
                        callStatusButton.setContentDescription(context.getString(R.string.zm_sip_sla_accessibility_pick_up_button_82852));
                        // Pick-up stays visible but is disabled for end-to-end encrypted calls.
                        callStatusButton.setEnabled(!lineCallItem.isE2eEncrypted());
                        callStatusButton.setOnClickListener(view -> {
                            if (listener != null) {
                                ActionInfo info = new ActionInfo(getAdapterPosition(), 3);
                                listener.onActionClick(view, info);
                            }
                        });
                    } else {
                        callStatusButton.setVisibility(View.GONE);
                    }
                } else {
                    callStatusButton.setVisibility(View.GONE);
                }
            }

            // Every branch that hid the button also loses its click listener here, so a recycled
            // row cannot fire an action it no longer shows.
            if (callStatusButton.getVisibility() == View.GONE) {
                callStatusButton.setOnClickListener(null);
            }
        }

        /**
         * Used when meeting calls are ready. For the user's own call, callStatusButton offers
         * join-meeting or merge and callStatusButton2 always goes through bindHoldButton; for
         * other calls, callStatusButton offers pick-up and callStatusButton2 always goes through
         * bindMergeButton. The same early return as bindPrimaryButton keeps sipCallItem non-null
         * on the own-call path.
         */
        private void bindPrimaryButtonAlt(SharedLineCallItem item, SipLineCallItem lineCallItem, SipCallItem sipCallItem) {
            if (item == null || lineCallItem == null) {
                return;
            }

            Context context = itemView.getContext();
            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            boolean isCallCached = callManager.isCallCached(lineCallItem.getRelatedLocalCallId());
            int status = lineCallItem.getStatus();
            boolean isLocalCall = lineCallItem.isBelongToMe();

            if (isLocalCall && sipCallItem == null) {
                return;
            }

            callStatusButton.setEnabled(true);
            if (isLocalCall) {
                boolean hasLinkedCall = callManager.hasCallForId(sipCallItem.getCallId());

                if (hasLinkedCall) {
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(R.drawable.icon_shared_line_join_meeting);
                    callStatusButton.setContentDescription(context.getString(R.string.zm_accessbility_sip_join_meeting_action_53992));
                    callStatusButton.setOnClickListener(view -> {
                        if (listener != null) {
                            ActionInfo info = new ActionInfo(getAdapterPosition(), 1);
                            listener.onActionClick(view, info);
                        }
                    });

                    bindHoldButton(status, sipCallItem, isCallCached);
                } else if (canMerge(lineCallItem)) {
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(R.drawable.icon_shared_line_merge);
                    callStatusButton.setContentDescription(context.getString(R.string.zm_accessbility_btn_merge_call_14480));
                    callStatusButton.setOnClickListener(view -> {
                        if (listener != null) {
                            ActionInfo info = new ActionInfo(getAdapterPosition(), 2);
                            listener.onActionClick(view, info);
                        }
                    });

                    bindHoldButton(status, sipCallItem, isCallCached);
                } else {
                    callStatusButton.setVisibility(View.GONE);
                    callStatusButton.setOnClickListener(null);

                    bindHoldButton(status, sipCallItem, isCallCached);
                }
            } else {
                // Another person's call gets pick-up only when shouldShowPickUp agrees; otherwise
                // the on-join button is tried in its place.
                if (shouldShowPickUp(status, item, isCallCached)) {
                    callStatusButton.setVisibility(View.VISIBLE);
                    callStatusButton.setIconResource(R.drawable.icon_shared_line_phone_hold);
                    callStatusButton.setContentDescription(context.getString(R.string.zm_sip_sla_accessibility_pick_up_button_82852));
                    callStatusButton.setEnabled(!lineCallItem.isE2eEncrypted());
                    callStatusButton.setOnClickListener(view -> {
                        if (listener != null) {
                            ActionInfo info = new ActionInfo(getAdapterPosition(), 3);
                            listener.onActionClick(view, info);
                        }
                    });

                    bindMergeButton(lineCallItem);
                } else {
                    boolean onJoinButtonVisible = bindOnJoinButton(lineCallItem);

                    // When the on-join button is shown, the merge button is bound and the method
                    // returns; otherwise both the on-join and status buttons are hidden and the
                    // status button loses its listener.
                    if (onJoinButtonVisible) {
                        bindMergeButton(lineCallItem);

                        return;
                    }

                    if (callOnJoinButton != null) {
                        callOnJoinButton.setVisibility(View.GONE);
                    }

                    callStatusButton.setVisibility(View.GONE);
                    callStatusButton.setOnClickListener(null);

                    bindMergeButton(lineCallItem);
                }
            }
        }

        /**
         * Status 3 stops the chronometer and shows the hold text, status 2 runs it from the call's
         * start time, and any other status leaves its base and text unchanged. Visibility is set
         * here first, and bindCall may hide it again for status 1.
         */
        private void updateDuration(SipLineCallItem lineCallItem) {
            int status = lineCallItem.getStatus();
            Logger2.e("SharedLineCallItem", "[updateCallDuration],status:%d,duration:%d", status, lineCallItem.getStartTime());
            durationView.setVisibility(View.VISIBLE);
            if (status == 3) {
                durationView.stop();
                durationView.setText(R.string.zm_sip_sla_hold_82852);
            } else if (status == 2) {
                // base = elapsedRealtime minus (wall-clock now minus start time), so the
                // chronometer counts from the call start: a call started 90,000 ms ago gets a base
                // 90 s in the past and shows 01:30. getStartTime is thus read as wall-clock
                // milliseconds.
                long base = SystemClock.elapsedRealtime();
                Long diffTime = System.currentTimeMillis() - lineCallItem.getStartTime();
                base = base - diffTime;
                durationView.setBase(base);
                // Start is posted to the view's message queue, so it runs after the current bind
                // has returned.
                durationView.post(() -> durationView.start());
            }
        }

        /**
         * Shows the on-join button only when isLineCallLocal is true and callStatusButton is
         * hidden; the return value tells callers whether it took that slot. Its click goes to
         * onItemClick with the binding adapter position, like a tap on the row.
         */
        private boolean bindOnJoinButton(SipLineCallItem lineCallItem) {
            if (callOnJoinButton == null) {
                return false;
            }

            if (lineCallItem.isLineCallLocal() && callStatusButton.getVisibility() == View.GONE) {
                callOnJoinButton.setVisibility(View.VISIBLE);
                callOnJoinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(view, getBindingAdapterPosition());
                        }
                    }
                });
                return true;
            } else {
                callOnJoinButton.setVisibility(View.GONE);
                return false;
            }
        }

        /**
         * callStatusButton2 shows merge (code 2) whenever canMerge allows it; otherwise it is
         * hidden and its listener cleared.
         */
        private void bindMergeButton(SipLineCallItem lineCallItem) {
            Context context = itemView.getContext();
            if (canMerge(lineCallItem)) {
                callStatusButton2.setVisibility(View.VISIBLE);
                callStatusButton2.setIconResource(R.drawable.icon_shared_line_merge);
                callStatusButton2.setContentDescription(context.getString(R.string.zm_accessbility_btn_merge_call_14480));
                callStatusButton2.setOnClickListener(view -> {
                    if (listener != null) {
                        ActionInfo info = new ActionInfo(getAdapterPosition(), 2);
                        listener.onActionClick(view, info);
                    }
                });
            } else {
                callStatusButton2.setVisibility(View.GONE);
                callStatusButton2.setOnClickListener(null);
            }
        }

        /**
         * True only when every test passes: this is the current call, isPeerCallFromStack is
         * false, merging is not restricted, the call is not cached, the conference manager allows
         * merging it and has no merge in progress, calls exist for the id, and it has child calls.
         * A null line call gives false.
         */
        private boolean canJoinConference(SipLineCallItem lineCallItem) {
            if (lineCallItem == null) {
                return false;
            }

            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            String callId = lineCallItem.getRelatedLocalCallId();
            SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
            boolean isCallCached = callManager.isCallCached(callId);
            boolean isTheMergeCall = StringUtils.isSameString(callId, callManager.getCurrentCallId());
            boolean isValid = callManager.isPeerCallFromStack(sipCallItem);
            boolean childCallsInfoIsEmpty = CollectionUtils.isEmpty(SipConferenceManager.getInstance().getChildCalls(callId));

            return isTheMergeCall
                    && !isValid
                    && !us.zoom.zphone.PBXFeatureUtils.isMergeRestricted()
                    && !isCallCached
                    && SipConferenceManager.getInstance().canMergeConference(callId)
                    && !SipConferenceManager.getInstance().isMergeInProgress()
                    && callManager.hasCallsWithId(callId)
                    && !childCallsInfoIsEmpty;
        }

        /**
         * Three feature-flag cases: with line merge off it falls back to canJoinConference; with
         * line merge and conference merge both on it asks canMergeLine directly; with only line
         * merge on it also requires this to be the current call.
         */
        private boolean canMerge(SipLineCallItem lineCallItem) {
            if (!us.zoom.zphone.PBXFeatureUtils.isLineMergeEnabled()) {
                return canJoinConference(lineCallItem);
            }

            if (us.zoom.zphone.PBXFeatureUtils.isConferenceMergeEnabled()) {
                return SipConferenceManager.getInstance().canMergeLine(lineCallItem);
            }

            if (lineCallItem == null) {
                return false;
            }

            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            boolean isTheMergeCall = StringUtils.isSameString(lineCallItem.getRelatedLocalCallId(), callManager.getCurrentCallId());

            return isTheMergeCall && SipConferenceManager.getInstance().canMergeLine(lineCallItem);
        }

        /**
         * Pick-up test for the Alt path: the call is not cached, its status is 3, and the line can
         * pick up; a null item gives false.
         */
        private boolean shouldShowPickUp(int status, SharedLineCallItem item, boolean isCallCached) {
            if (item == null) {
                return false;
            }

            if (!isCallCached && status == 3 && item.isLineActive()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * For status 3, callStatusButton2 shows hold (code 4) when the call is not cached and its
         * local status is 9 or 11; in every other case it is hidden. sipCallItem is dereferenced
         * for status 3, so it must be non-null; the only caller passes one from the own-call path.
         */
        private void bindHoldButton(int status, SipCallItem sipCallItem, boolean isCallCached) {
            Context context = itemView.getContext();
            if (status == 3) {
                int localCallStatus = sipCallItem.getCallStatus();
                SipLineCallItem releatedLineCallItem = SipLineManager.getInstance().getLineCallItemByLocalCallId(sipCallItem.getCallId());
                if (releatedLineCallItem != null) {
                    Logger2.e("test__", "localCallItemId: " + sipCallItem.getCallId() + ",localCallStatus: " + localCallStatus + ",releatedLineCallId: " + releatedLineCallItem.getLineCallId() + ", peerName:" + releatedLineCallItem.getPeerDisplayName());
                }
                if (!isCallCached && (localCallStatus == 9 || localCallStatus == 11)) {
                    callStatusButton2.setVisibility(View.VISIBLE);
                    callStatusButton2.setIconResource(R.drawable.icon_shared_line_phone_hold);
                    callStatusButton2.setContentDescription(context.getString(R.string.zm_sip_on_hold_61381));
                    callStatusButton2.setOnClickListener(view -> {
                        if (listener != null) {
                            ActionInfo info = new ActionInfo(getAdapterPosition(), 4);
                            listener.onActionClick(view, info);
                        }
                    });
                } else {
                    callStatusButton2.setVisibility(View.GONE);
                    callStatusButton2.setOnClickListener(null);
                }
            } else {
                callStatusButton2.setVisibility(View.GONE);
                callStatusButton2.setOnClickListener(null);
            }
        }

        /**
         * Both action buttons are first hidden with their listeners cleared, so a row that no
         * longer qualifies shows neither. The method returns once the on-join button takes the
         * slot. Monitor buttons appear only when isConnectedWithMonitorBit4 is true and both
         * status buttons are hidden, so status actions take precedence.
         */
        private void bindBargeButtons(SipLineCallItem lineItem, String monitorCallId) {
            action1Button.setVisibility(View.GONE);
            action1Button.setOnClickListener(null);
            action2Button.setVisibility(View.GONE);
            action2Button.setOnClickListener(null);
            if (bindOnJoinButton(lineItem)) {
                return;
            }
            if (lineItem.isConnectedWithMonitorBit4() && callStatusButton.getVisibility() == View.GONE && callStatusButton2.getVisibility() == View.GONE) {
                int[] monitorCodeList = lineItem.getFirstTwoMonitorCodes();
                if (ZmBaseApplication.getContext() == null) return;
                Resources resources = ZmBaseApplication.getContext().getResources();

                // The last code always lands on action2Button and earlier ones on action1Button:
                // with codes {1, 2}, listen goes to action1 and whisper to action2; with a single
                // code it goes to action2 and action1 stays hidden.
                for (int i = 0; i < monitorCodeList.length; i++) {
                    int monitorType = monitorCodeList[i];
                    ZMPrismButton monitorButton = action1Button;
                    if (i == monitorCodeList.length - 1) {
                        monitorButton = action2Button;
                    }
                    monitorButton.setVisibility(View.VISIBLE);
                    monitorButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // Each click sends an ActionRecord holding the monitor code
                                // captured for that iteration, rather than an ActionInfo.
                                ActionRecord actionRecord = new ActionRecord(getAdapterPosition(), monitorType);
                                listener.onActionClick(view, actionRecord);
                            }
                        }
                    });

                    // The enabled state is checked against the monitoring call found by
                    // bindMonitorButtons, or against the line call's own related local call when
                    // none was found.
                    String conditionalMonitorId = monitorCallId;

                    if (StringUtils.isEmptyOrNull(monitorCallId)) {
                        conditionalMonitorId = lineItem.getRelatedLocalCallId();
                    }

                    monitorButton.setEnabled(CmmSIPMonitorManager.getInstance().isMonitorTypeEnabledForCall(conditionalMonitorId, monitorType));

                    // Icon and description follow the code: 1 listen, 2 whisper, 3 and 5 barge, 4
                    // take over; any other code leaves the icon and description unchanged.
                    switch (monitorType) {
                        case 1:
                            monitorButton.setIconResource(R.drawable.zm_ic_sip_shared_line_listen);
                            monitorButton.setContentDescription(resources.getString(R.string.zm_btn_sip_listen_131441));
                            break;
                        case 2:
                            monitorButton.setIconResource(R.drawable.zm_ic_sip_shared_line_whisper);
                            monitorButton.setContentDescription(resources.getString(R.string.zm_sip_whisper_148065));
                            break;
                        case 3:
                        case 5:
                            monitorButton.setIconResource(R.drawable.zm_ic_sip_shared_line_barge);
                            monitorButton.setContentDescription(resources.getString(R.string.zm_sip_barge_131441));
                            break;
                        case 4:
                            monitorButton.setIconResource(R.drawable.zm_ic_sip_shared_line_take_over);
                            monitorButton.setContentDescription(resources.getString(R.string.zm_sip_take_over_148065));
                            break;
                        default:
                            // do nothing
                            break;
                    }
                }
            }
        }

        /**
         * The loop runs over its own copy of the call id stack. It picks the first local call
         * whose monitor id equals this row's line call id and which the monitor manager counts as
         * in a monitor type; that call id, or null when none matches, goes to bindBargeButtons.
         */
        private void bindMonitorButtons(SharedLineCallItem item, SipLineCallItem lineCallItem) {
            List<String> localCallIdList = new ArrayList<>(CmmSIPCallManager.getInstance().getCallIdStack());
            String monitorId = null;
            if (!CollectionUtils.isEmpty(localCallIdList)) {
                for (String itemId : localCallIdList) {
                    SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(itemId);
                    if (sipCallItem == null) {
                        continue;
                    }

                    PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfoProto();
                    if (monitorInfo != null) {
                        String sharedLineCallId = item.getDescription();
                        if (StringUtils.isSameString(sharedLineCallId, monitorInfo.getMonitorId())) {
                            if (CmmSIPMonitorManager.getInstance().isInMonitorType(sipCallItem)) {
                                monitorId = itemId;
                                break;
                            }
                        }
                    }
                }
            }
            bindBargeButtons(lineCallItem, monitorId);
        }

        /**
         * Locked-call binder, called from bindCall. It shows the lock icon and, for the user's own
         * call, binds the same way as the unlocked path. For other calls it offers no status
         * actions and finds the monitoring local call in the same way as bindMonitorButtons, also
         * keeping that call's monitor type.
         */
        public void bind(SharedLineCallItem item, SipLineCallItem lineCallItem, SipCallItem sipCallItem) {
            int monitorType = 0;
            String monitorId = null;
            lockedIcon.setVisibility(View.VISIBLE);

            boolean isLocalCall = lineCallItem.isBelongToMe();

            if (isLocalCall) {
                if (CmmSIPCallManager.getInstance().isMeetingCallReady()) {
                    bindPrimaryButtonAlt(item, lineCallItem, sipCallItem);
                } else {
                    bindPrimaryButton(item, lineCallItem, sipCallItem);
                }

                bindMonitorButtons(item, lineCallItem);
            } else {
                // The loop runs over a copy of the stack, and it stops at the first match, so at
                // most one monitoring call is used.
                List<String> localCallIdList = new ArrayList<>(CmmSIPCallManager.getInstance().getCallIdStack());
                if (!CollectionUtils.isEmpty(localCallIdList)) {
                    for (String itemId : localCallIdList) {
                        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(itemId);
                        if (callItem == null) {
                            continue;
                        }

                        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = callItem.getMonitorInfoProto();
                        if (monitorInfo != null) {
                            String sharedLineCallId = item.getDescription();
                            if (StringUtils.isSameString(sharedLineCallId, monitorInfo.getMonitorId())) {
                                if (CmmSIPMonitorManager.getInstance().isInMonitorType(callItem)) {
                                    monitorType = monitorInfo.getMonitorType();
                                    monitorId = itemId;
                                    break;
                                }
                            }
                        }
                    }
                }

                // The status buttons are hidden first so that bindOnJoinButton and
                // bindBargeButtons see them as hidden.
                callStatusButton.setVisibility(View.GONE);
                callStatusButton2.setVisibility(View.GONE);
                // monitorType stays at its starting value 0 when no monitoring call matched, and
                // then only the on-join button may show; otherwise bindBargeButtons fills the
                // monitor buttons using the found call id.
                if (monitorType == 0) {
                    action1Button.setVisibility(View.GONE);
                    action2Button.setVisibility(View.GONE);
                    bindOnJoinButton(lineCallItem);
                } else {
                    bindBargeButtons(lineCallItem, monitorId);
                }
            }
        }
    }

}
