/*
 * Shows a bottom sheet that describes the real-time media stream notice for one indicator tab,
 * whose id is passed in the fragment arguments. When the view is created, refreshNotice looks up
 * the indicator info for that tab and turns it into a NoticeHelper through parseNoticeInfo. It
 * then sets the description as linked text and hands the items to the adapter, whose view holders
 * bind each row's icon, name, data options, colored status text and link button. The conference UI
 * observers registered in initConfUICmdLiveData run the same refresh while the view exists. The
 * sheet dismisses itself once the tab has no info or an empty description. A turn-off button,
 * hidden on tablets and for tabs that are not the clinical note indicator, stops the clinical note
 * or requests that it be stopped.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.conference.helper.NoticeHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.utils.meeting.MeetingUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public class ZmRealTimeMediaStreamNoticeBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {

    private static final String TAG = "ZmRealTimeMediaStreamNoticeBottomSheet";
    /**
     * Bundle key for the indicator tab id; updateTurnOffButton and refreshNotice both read it
     * back, and each bails out when it is missing or empty.
     */
    private static final String ARG_TAB_ID = "tab_id";
    protected static ConfAppProtos.CmmIndicatorTab indicatorTab;
    private static final HashSet<ZmConfUICmdType> confUiCmdTypes = new HashSet<>();

    static {
        confUiCmdTypes.add(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED);
    }

    protected RecyclerView recyclerView;
    /**
     * Holds the observers added in initConfUICmdLiveData so that onDestroyView can remove all of
     * them together.
     */
    private ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();
    /**
     * Rows currently given to the adapter; refreshNotice replaces the whole list on every
     * successful refresh.
     */
    List<NoticeHelper.Item> itemHelpers = new ArrayList<>();
    private NoticeHelper noticeHelper;
    private RealTimeMediaStreamNoticeAdapter adapter;
    private ZMCommonTextView descView;
    private ZMCommonTextView turnOffButton;

    /**
     * Builds a new sheet with the tab id in its arguments, but only when the base class's
     * shouldShow check for this tag passes. A sheet that fails that check is not shown a second
     * time.
     */
    public static void show3(String tabId, @NonNull FragmentManager fm) {
        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            Bundle args = new Bundle();
            args.putString(ARG_TAB_ID, tabId);
            ZmRealTimeMediaStreamNoticeBottomSheet fragment = new ZmRealTimeMediaStreamNoticeBottomSheet();
            fragment.setArguments(args);
            fragment.showNow(fm, TAG);
        }

    }

    /**
     * If bottom sheet is visible,dismiss it.
     */
    public static void checkAndDismiss(@Nullable FragmentManager fm) {
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null && fragment.isVisible()
                && fragment instanceof ZmRealTimeMediaStreamNoticeBottomSheet) {
            ZmRealTimeMediaStreamNoticeBottomSheet bottomSheet = (ZmRealTimeMediaStreamNoticeBottomSheet)
                    fragment;
            bottomSheet.dismiss();
        }
    }

    /**
     * The check here matches the label chosen in updateTurnOffButton. When the toolbar entry can
     * be shown, the note is stopped directly. Otherwise a switch request is sent, but only if the
     * conference status allows requests. The sheet closes in every case, including when neither
     * action applies.
     */
    private void turnOffClinicalNote() {
        Logger2.debug(TAG, "onClicnTurnOffCN() called");
        ZmClinicalNoteHelper cnHelper = ZmClinicalNoteHelper.INSTANCE;
        if (cnHelper.canShowToolBarEntry()) {
            cnHelper.stopClinicalNote();
        } else if (ConfInstMgr.getInstance().getConfStatusC().canRequestClinicalNote()) {
            cnHelper.requestToSwitchClinicalNote(3);
        }
        dismiss();
    }

    /**
     * Any missing piece (activity, arguments, tab id or the button view) leaves the button exactly
     * as it was. On tablets the button is always hidden, before the tab id is checked against the
     * clinical note indicator.
     */
    private void updateTurnOffButton() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String tabId = args.getString(ARG_TAB_ID);
        if (StringUtils.isEmptyOrNull(tabId)) {
            return;
        }
        if (turnOffButton == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew()) {
            turnOffButton.setVisibility(View.GONE);
            return;
        }
        ZmClinicalNoteHelper cnHelper = ZmClinicalNoteHelper.INSTANCE;
        if (cnHelper.isClinicalNoteIndicator(tabId)) {
            turnOffButton.setVisibility(View.VISIBLE);
            int strId;
            // The same condition that turnOffClinicalNote tests, so the label always names the
            // action a click will take.
            if (cnHelper.canShowToolBarEntry()) {
                strId = R.string.zm_clinical_note_action_sheet_finish_940523;
            } else {
                strId = R.string.zm_clinical_notes_notice_aks_host_cancel_940523;
            }
            turnOffButton.setText(context.getResources().getString(strId));
            // The accessibility description wraps the same visible label in a button-role format
            // string.
            turnOffButton.setContentDescription(getResources().getString(
                    R.string.zm_accessibility_button_99142, getResources().getString(strId)));
        } else {
            turnOffButton.setVisibility(View.GONE);
        }
    }

    //ConfUI live data start
    private void initConfUICmdLiveData() {
        if (SDKDimensionMgr.getInstance().isInSdkMode()) {
            return;
        }
        HashMap<ZmConfUICmdType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED,
                new Observer<ConfAppProtos.IndicatorTabReceivedProto>() {
                    @Override
                    public void onChanged(ConfAppProtos.IndicatorTabReceivedProto tabInstance) {
                        // A null payload is reported through ThrowUtils; the return still keeps
                        // the refresh from running if that call does not throw.
                        if(tabInstance == null) {
                            ThrowUtils.throwNullPointer("ON_INDICATOR_TAB_RECEIVED");
                            return;
                        }
                        if (tabInstance.getCmmIndicatorTab() != null) {
                            Logger2.info(TAG, "tabInstance = ON_INDICATOR_TAB_RECEIVED" + tabInstance.getCmmIndicatorTab().getTabName());
                            // The payload serves only as a trigger and for logging; refreshNotice
                            // reads the current info for this sheet's own tab id again.
                            refreshNotice();
                        }
                    }
                });
        observerHashMap.put(ZmConfUICmdType.ON_INDICATOR_APP_STATUS_UPDATED,
                new Observer<ConfAppProtos.IndicatorAppStatusUpdatedProto>() {
                    @Override
                    public void onChanged(ConfAppProtos.IndicatorAppStatusUpdatedProto tabInstance) {
                        if(tabInstance == null) {
                            ThrowUtils.throwNullPointer("ON_INDICATOR_APP_STATUS_UPDATED");
                            return;
                        }
                        if (tabInstance.getCmmIndicatorApp() != null) {
                            Logger2.info(TAG, "tabInstance = ON_INDICATOR_APP_STATUS_UPDATED");
                            refreshNotice();
                        }
                    }
                });
        observerHashMap.put(ZmConfUICmdType.ON_COMMON_NOTICE_DELETED, new Observer<ConfAppProtos.CmmNoticeSet>() {
            @Override
            public void onChanged(ConfAppProtos.CmmNoticeSet tabInstance) {
                if(tabInstance == null) {
                    ThrowUtils.throwNullPointer("ON_INDICATOR_APP_STATUS_UPDATED");
                    return;
                }
                // The refresh below runs whether or not the deleted notice carries a tab id; the
                // id only decides whether the event is logged.
                if (tabInstance.getCmmIndicatorTab().getTabId() != null) {
                    Logger2.info(TAG, "tabInstance = ON_COMMON_NOTICE_DELETED");
                }
                refreshNotice();
            }
        });
        observerHashMap.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // A clinical note status change can change the button label or whether the button
                // is visible, but it does not change the notice list, so only the button is
                // updated.
                updateTurnOffButton();
            }
        });
        // The observers are bound to the fragment's lifecycle owner and are also removed
        // explicitly in onDestroyView.
        liveDataHelper.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerHashMap);
    }

    private void refreshNotice() {
        // Both stay null when onViewCreated returned early because a required view was missing, so
        // the refresh does nothing in that case.
        if (recyclerView == null || adapter == null) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String tabId = args.getString(ARG_TAB_ID);
        if (StringUtils.isEmptyOrNull(tabId)){
            return;
        }
        ConfAppProtos.CmmIndicatorInfo info = MeetingUiUtils.getIndicatorInfo(tabId);
        noticeHelper = parseNoticeInfo(info);
        // parseNoticeInfo returns null both when there is no indicator info and when the tab
        // description is empty. In both cases the sheet is closed.
        if (noticeHelper == null) {
            dismiss();
            return;
        }
        // parseNoticeInfo already rejects an empty description, so this check only repeats that
        // guard.
        String description = noticeHelper.getDescription();
        //if notice description is null,close the dialog.
        if (StringUtils.isEmptyOrNull(description)) {
            dismiss();
            return;
        }
        if (descView != null) {
            // LinkMovementMethod is needed so that the clickable spans built below react to taps;
            // without it the links would show but do nothing.
            descView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());

            descView.setText(TextUtil.buildLinkText(getContext(), description, (view, url, text) -> {
                // Links with an empty URL are ignored instead of being opened.
                if (!StringUtils.isEmptyOrNull(url)) {
                    UiUtils.openUrl(getContext(), url);
                }
            }, R.color.zm_v2_txt_action));
        }
        itemHelpers = noticeHelper.getItems();
        if (adapter != null) {
            adapter.setData(itemHelpers);
        }
        // The button runs last, after the list, so that each refresh keeps the button's label and
        // visibility in line with the current clinical note state.
        updateTurnOffButton();
    }

    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onClick(View v) {
        // Only the turn-off button is registered with this listener, in onViewCreated.
        if (v == turnOffButton) {
            turnOffClinicalNote();
        }
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the view is torn down, so no event can reach views that are
        // being destroyed.
        liveDataHelper.removeAllObservers();
        super.onDestroyView();
    }

    @Nullable
    @Override
    protected View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_real_time_media_stream_notoce_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewRTMS);
        descView = view.findViewById(R.id.txtRTMSAppsDesc);
        // Without these two views the adapter is never created; refreshNotice then returns at once
        // and no observers are registered.
        if (recyclerView == null || descView == null) {
            return;
        }
        turnOffButton = view.findViewById(R.id.btnTurnOffCN);
        if (turnOffButton != null) {
            turnOffButton.setOnClickListener(this);
        }
        adapter = new RealTimeMediaStreamNoticeAdapter(getContext());
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With accessibility enabled, list changes are applied without item animations, and the
        // adapter is told its ids are stable.
        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        // The initial refresh runs before the observers are added, so the sheet first shows the
        // current state and then follows later events.
        refreshNotice();
        initConfUICmdLiveData();
        Logger2.info(TAG, "onViewCreated, end");
        SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ZSS_PANEL, view);
    }

    /**
     * Unlike checkAndDismiss, this does not check the fragment's type; any visible fragment under
     * this tag counts.
     */
    public static boolean isShowing(@Nullable FragmentManager fm) {
        if (fm == null) {
            return false;
        }
        Fragment fragment = fm.findFragmentByTag(TAG);
        return fragment != null && fragment.isVisible();
    }

    /**
     * Returns null for missing info or an empty tab description, and refreshNotice treats both as
     * a reason to dismiss. Otherwise it builds one item per non-null app entry. For example, a
     * description plus three app entries gives a helper with that description and three items, and
     * a null entry among them would give two.
     */
    private NoticeHelper parseNoticeInfo(@Nullable ConfAppProtos.CmmIndicatorInfo mTabInfo) {
        Logger2.info(TAG, "getRealTimeMediaStreamNoticeItemHelpers, start");
        if (mTabInfo == null) {
            return null;
        }
        NoticeHelper mRealTimeMediaStreamItemHelpers = new NoticeHelper();

        if (StringUtils.isEmptyOrNull(mTabInfo.getTabInfo().getDescription())){
            return null;
        }
        mRealTimeMediaStreamItemHelpers.setDescription(mTabInfo.getTabInfo().getDescription());
        List<NoticeHelper.Item> items = new ArrayList<>();
        Logger2.info(TAG, "getConfAppItemHelpers, mRealTimeMediaStreamItemHelpers==" + mRealTimeMediaStreamItemHelpers.toString());
        for (int i = 0; i < mTabInfo.getCmmIndicatorAppListList().size(); i++) {
            ConfAppProtos.CmmIndicatorAppItem aiCompanionItem = mTabInfo.getCmmIndicatorAppList(i);
            if (aiCompanionItem != null) {
                NoticeHelper.Item item = new NoticeHelper.Item();
                Logger2.info(TAG, "getConfAppItemHelpers, aiCompanionItem.getId() = " + aiCompanionItem.getTabId());
                item.setName(aiCompanionItem.getName());
                item.setLinkUrl(aiCompanionItem.getLinkUrl());
                item.setLinkText(aiCompanionItem.getLinkText());
                // The data options are copied into a new ArrayList; the status description maps
                // are passed on as they come from the entry.
                item.setDataOptions(new ArrayList<>(aiCompanionItem.getDataOptionsList()));
                item.setFilePath(aiCompanionItem.getFilePath());
                item.setStatus(aiCompanionItem.getStatus());
                item.setCustomizedStatusDescriptionMap(aiCompanionItem.getCustomizedStatusDescriptionMap());
                item.setStatusDescriptionsColorMap(aiCompanionItem.getStatusDescriptionsColorMap());
                items.add(item);
            }
        }
        mRealTimeMediaStreamItemHelpers.setItems(items);
        Logger2.info(TAG, "getConfAppItemHelpers, end,mRealTimeMediaStreamItemHelpers = " + mRealTimeMediaStreamItemHelpers.toString());
        return mRealTimeMediaStreamItemHelpers;
    }

    /**
     * The adapter has a single view type: every holder it creates is a NoticeItemViewHolder, which
     * is what makes the cast in onBindViewHolder hold.
     */
    public class RealTimeMediaStreamNoticeAdapter extends RecyclerAdapterBase<NoticeHelper.Item> {
        private Context context;

        public RealTimeMediaStreamNoticeAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            Logger2.info(TAG, "Performance, onBindViewHolder " + position);
            ((NoticeItemViewHolder) holder).refreshItem(position, getItem(position), context);
        }

        @Override
        public NoticeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_real_time_media_stream_notice_item, parent, false);
            return new NoticeItemViewHolder(view);
        }
    }

    public class NoticeItemViewHolder extends RecyclerAdapterBase.BaseViewHolder {

        private AppCompatImageView iconView;
        private TextView nameView;
        private TextView serviceStatusView;
        private TextView serviceView;
        private ZMTextButton openUrlButton;
        private NoticeHelper.Item item;

        public NoticeItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgRtmsIcon);
            nameView = (TextView) itemView.findViewById(R.id.txtRtmsNoticeName);
            serviceStatusView = (TextView) itemView.findViewById(R.id.txtRtmsNoticeServiceStatus);
            serviceView = (TextView) itemView.findViewById(R.id.txtRtmsNoticeService);

            openUrlButton = (ZMTextButton) itemView.findViewById(R.id.imgOpenUrl);
        }

        /**
         * Each optional field hides its own view when it is empty, so a recycled holder never
         * shows values left over from an earlier row.
         */
        public void refreshItem(int position, NoticeHelper.Item item, Context context) {
            Logger2.info(TAG, "Performance, refresh " + position + " start");
            if (item == null || iconView == null || nameView == null
                    || serviceView == null || serviceStatusView == null || openUrlButton == null) {
                return;
            }
            this.item = item;
            if (StringUtils.isEmptyOrNull(item.getFilePath())) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                // Glide needs a live context. Without one, the rest of this binding is skipped.
                if (ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext() == null){
                    return;
                }
                Glide.with(ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext()).load(item.getFilePath()).into(iconView);
            }
            if (StringUtils.isEmptyOrNull(item.getName())) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(item.getName());
            }
            if (StringUtils.isEmptyOrNull(item.getDataOptionsText())) {
                serviceView.setVisibility(View.GONE);
            } else {
                serviceView.setVisibility(View.VISIBLE);
                serviceView.setText(item.getDataOptionsText());
            }

            Map<Integer, String> customizedStatusDescriptionMap = item.getCustomizedStatusDescriptionMap();
            Map<Integer, String> colorMap = item.getStatusDescriptionsColorMap();
            int status = item.getStatus();
            // Status text needs both maps to be non-empty; if either is missing or empty, the
            // status line is hidden completely.
            if (customizedStatusDescriptionMap==null || customizedStatusDescriptionMap.isEmpty()
                    || colorMap==null || colorMap.isEmpty()) {
                serviceStatusView.setVisibility(View.GONE);
            } else {
                int numberOfNotEmptyDescriptions = 0;
                for (String value : customizedStatusDescriptionMap.values()) {
                    if (!StringUtils.isEmptyOrNull(value)) {
                        numberOfNotEmptyDescriptions++;
                    }
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // With fewer than two non-empty descriptions, only the text for the current status
                // is shown. For example, with {1:"Running", 2:""} and status 1 the row shows
                // "Running" in the color for 1; with status 2 nothing is shown and the view is
                // hidden.
                if (numberOfNotEmptyDescriptions < 2) {
                    String statusText = customizedStatusDescriptionMap.get(status);
                    String statusColorText = colorMap.get(status);
                    if (!StringUtils.isEmptyOrNull(statusText)) {
                        SpannableString spannableString = new SpannableString(statusText);
                        if (!StringUtils.isEmptyOrNull(statusColorText)) {
                            // Color.parseColor accepts formats such as #RRGGBB or #AARRGGBB and
                            // throws IllegalArgumentException on other strings, so values in the
                            // color map must be in that form.
                            int color = Color.parseColor(statusColorText);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            spannableString.setSpan(colorSpan, 0, statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spannableStringBuilder.append(spannableString);
                    }
                } else {
                    // With two or more non-empty descriptions, all of them are shown in the map's
                    // iteration order, each in its own color and followed by a space, whatever the
                    // current status. For example, {1:"Active", 2:"Paused"} gives "Active Paused
                    // ".
                    for (Map.Entry<Integer, String> entry : customizedStatusDescriptionMap.entrySet()) {
                        Integer key = entry.getKey();
                        String value = entry.getValue();
                        if (!StringUtils.isEmptyOrNull(value)) {
                            SpannableString spannableString = new SpannableString(value);
                            String statusColorText = colorMap.get(key);
                            if (!StringUtils.isEmptyOrNull(statusColorText)) {
                                int color = Color.parseColor(statusColorText);
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                                spannableString.setSpan(colorSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            spannableStringBuilder.append(spannableString);
                            spannableStringBuilder.append(" ");
                        }
                    }
                }
                // An empty result, for example when the current status has no description, hides
                // the view instead of showing blank text.
                if (spannableStringBuilder.length() == 0) {
                    serviceStatusView.setVisibility(View.GONE);
                } else {
                    serviceStatusView.setText(spannableStringBuilder);
                    serviceStatusView.setVisibility(View.VISIBLE);
                }
            }

            // The link button is shown only when both the URL and its text are present.
            if (StringUtils.isEmptyOrNull(item.getLinkUrl()) || StringUtils.isEmptyOrNull(item.getLinkText())) {
                openUrlButton.setVisibility(View.GONE);
            } else {
                openUrlButton.setVisibility(View.VISIBLE);
                openUrlButton.setText(item.getLinkText());
                // The listener is set again on each bind, and it opens the URL of the item passed
                // to this call, not of an earlier row.
                openUrlButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiUtils.openUrl(ZmRealTimeMediaStreamNoticeBottomSheet.this.getContext(), item.getLinkUrl());
                    }
                });
            }
            SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ZSS_PANEL, itemView);
        }
    }
}
