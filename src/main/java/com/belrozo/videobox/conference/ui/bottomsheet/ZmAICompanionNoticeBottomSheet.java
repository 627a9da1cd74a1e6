/*
 * Bottom sheet that lists the AI companion features active in the meeting, with a description, an
 * optional learn-more link and a button to turn the features off or to ask a host to.
 * onViewCreated connects the RecyclerView to an ItemAdapter, builds the content with
 * refreshNotice, and subscribes to notice changes so that each change rebuilds the sheet. The
 * observers are removed again in onDestroyView. refreshNotice copies the conference notice into an
 * AICompanionNoticeHelper, splits the description into body and link text, and feeds the items to
 * the adapter. It then sets the button's visibility and label, and dismisses the sheet when the
 * description is empty.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.AICompanionNoticeHelper;
import com.belrozo.videobox.conference.helper.AICompanionNoticeHelper.AICompanionItemHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public class ZmAICompanionNoticeBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    public static final String TAG = "ZmAICompanionNoticeBottomSheet";

    /**
     * Rebuilt on every refreshNotice. The learn-more click listener reads its URL from the latest
     * copy at click time.
     */
    protected AICompanionNoticeHelper noticeHelper;

    /**
     * Replaced by the helper's list on each refresh rather than changed in place.
     */
    List<AICompanionItemHelper> items = new ArrayList<>();

    /**
     * Created in onViewCreated only when the RecyclerView exists. refreshNotice and
     * isCanShowTurnOffBtn treat null as nothing to show.
     */
    protected ItemAdapter adapter;

    protected RecyclerView recyclerView;
    protected ZMCommonTextView descText;
    protected ZMCommonTextView learnMoreText;
    protected ZMCommonTextView turnOffButton;
    /**
     * Tracks the live-data observers added in initConfUICmdLiveData, so onDestroyView can remove
     * them all at once.
     */
    private final ConfLiveDataRegistry liveDataBinder = new ConfLiveDataRegistry();

    private final int displayMode = 1;

    private boolean isCanShowTurnOffBtn() {
        Logger2.info(TAG, "isCanShowTurnOffBtn, ZmConfHelper.isSupportTurnOffAI() = "
                + ConfHelper2.isSupportTurnOffAI() + ",ZmMeetingUtils.isInRecordingOnCloud()="
                + MeetingUtils2.isInRecordingOnCloud() + ",!ZmConfHelper.isAutoCMRForbidManualStop()="
                + !ConfHelper2.isAutoCMRForbidManualStop());
        // The button needs at least one listed item plus both feature checks. With a null adapter
        // or zero items it stays hidden regardless of the other checks.
        return adapter != null && adapter.getItemCount() > 0 && ConfHelper2.isSupportTurnOffAI() && MeetingUtils2.isCanStopAi();
    }

    private boolean canAskHostCohost() {

        // True only for a user who is not a host or co-host while some host or co-host is in the
        // meeting, that is, a user who has to ask rather than act.
        if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
            return false;
        }

        if (ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()) {
            return true;
        }

        return false;
    }

    private void onClickTurnOff() {
        Logger2.info(TAG, ",onClickTurnOff begin");
        // A user who must ask gets the ask-host dialog. Otherwise, a user allowed to control the
        // AI companion gets the self turn-off dialog, and anyone else gets no dialog.
        if (canAskHostCohost()) {
            Logger2.info(TAG, ",onClickTurnOff canAskHostCohost");
            FragmentActivity activity = getActivity();
            // The ask-host path needs a ZMActivity host and returns early without one, skipping
            // the tracking call and dismiss below. The other branches always reach them.
            if (!(activity instanceof ZMActivity)) {
                return;
            }
            AicDialogManager.getInstance().showAskHostTurnOffTurnOn(activity.getSupportFragmentManager(), 1);
        } else if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isSupportControlAICompanion()) {
            Logger2.info(TAG, ",onClickTurnOff isSupportControlAICompanion");
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AicDialogManager.getInstance().showSelfClickTurnOff(activity.getSupportFragmentManager());
            }
        }
        // Tracked and dismissed even when no dialog was shown, for example when the activity is
        // null in the second branch.
        TrackingHelper.trackEvent(87, 420, 205);
        dismiss();
    }

    public static void show(FragmentManager fm) {
        // showNow runs only when shouldShow allows it for this tag.
        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            new ZmAICompanionNoticeBottomSheet().showNow(fm, TAG);
        }
    }

    protected AICompanionNoticeHelper getAICompanionNoticeItemHelpers(IDefaultConfStatus confStatus) {
        Logger2.info(TAG, "getConfAppItemHelpers, start");
        AICompanionNoticeHelper companionNoticeHelper = new AICompanionNoticeHelper();
        // With no notice, the helper is returned without any fields copied from it.
        ConfAppProtos.AICompanionNotice aiCompanionNotice = confStatus.getAICompanionNotice();
        if (aiCompanionNotice != null) {
            companionNoticeHelper.setDescription(aiCompanionNotice.getDescription());
            companionNoticeHelper.setLinkText(aiCompanionNotice.getLinkText());
            companionNoticeHelper.setLinkUrl(aiCompanionNotice.getLinkUrl());
            List<AICompanionItemHelper> helpers = new ArrayList<>();

            Logger2.info(TAG, "getConfAppItemHelpers, aiCompanionNotice==" + aiCompanionNotice.toString());
            for (int i = 0; i < aiCompanionNotice.getAICompanionItemsList().size(); ++i) {
                ConfAppProtos.AICompanionItem aiCompanionItem = aiCompanionNotice.getAICompanionItemsList().get(i);
                // Null entries are skipped, so the item count can be lower than the size of the
                // notice's list.
                if (aiCompanionItem != null) {
                    AICompanionItemHelper item = new AICompanionItemHelper();
                    Logger2.info(TAG, "getConfAppItemHelpers, aiCompanionItem.getId() = " + aiCompanionItem.getId());
                    item.setId(aiCompanionItem.getId());
                    item.setTitle(aiCompanionItem.getTitle());
                    item.setLearnMoreUrl(aiCompanionItem.getLearnMoreUrl());
                    // A new ArrayList, so the helper does not hold the notice's own list.
                    item.setServices(new ArrayList<>(aiCompanionItem.getServicesList()));
                    helpers.add(item);
                }
            }
            companionNoticeHelper.setItems(helpers);

        }
        Logger2.info(TAG, "getConfAppItemHelpers, end,mAICompanionItemHelpers = " + companionNoticeHelper.toString());
        return companionNoticeHelper;
    }

    protected void initConfUICmdLiveData() {
        Logger2.debug(TAG, "initConfUICmdLiveData: ");
        FragmentActivity activity = getActivity();
        // The observers are bound to the activity's lifecycle. Without a ZMActivity host nothing
        // is subscribed, and the sheet does not refresh on notice changes.
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        HashMap<ZmConfLiveDataType, Observer> liveDataTypeObserverHashMap = new HashMap<ZmConfLiveDataType, Observer>();
        liveDataTypeObserverHashMap.put(ZmConfLiveDataType.CMD_CONF_AI_COMPANION_NOTICE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Every change rebuilds the whole sheet. The Boolean value itself is ignored.
                refreshNotice();
            }
        });
        liveDataBinder.addConfLiveDataObservers(activity, activity, liveDataTypeObserverHashMap);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnTurnOffAI) {
            onClickTurnOff();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are tied to the activity, which outlives this view. If they stayed, a
        // later notice change would run refreshNotice on a sheet whose view is gone.
        liveDataBinder.removeAllObservers();
    }

    // 获取内容View
    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_ai_companion_notice_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerViewAIs);
        descText = view.findViewById(R.id.txtAppsDesc);
        learnMoreText = view.findViewById(R.id.txtAppsLearnMore);
        turnOffButton = view.findViewById(R.id.btnTurnOffAI);
        // Without the list, the adapter is never created, so the first refresh, the live-data
        // subscription and the button's click listener are all skipped.
        if (recyclerView == null) {
            return;
        }
        adapter = new ItemAdapter(getContext());

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        // Content is built once before subscribing. Later notice changes rebuild it through the
        // observer.
        refreshNotice();
        initConfUICmdLiveData();
        if (turnOffButton != null) {
            turnOffButton.setOnClickListener(this);
        }
        SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL, view);
    }

    public void refreshNotice() {
        // Does nothing until onViewCreated has created both the list and its adapter.
        if (recyclerView == null || adapter == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        noticeHelper = getAICompanionNoticeItemHelpers(confStatus);
        String description = noticeHelper.getDescription();
        // A notice with no description closes the sheet instead of showing empty content.
        if (StringUtils.isEmptyOrNull(description)) {
            dismiss();
            return;
        }
        if (descText != null && learnMoreText != null) {
            // The separator "<br><br>%@" marks where the link text goes. The text before it fills
            // descText, and the link text followed by the rest fills learnMoreText. Example:
            // "Body<br><br>%@ to read more" with link text "Learn more" gives descText "Body" and
            // learnMoreText "Learn more to read more", where only "Learn more" is styled as a
            // link.
            if (description.contains("<br><br>" + "%@")) {
                String[] split = description.split("<br><br>" + "%@");
                // String.split drops trailing empty parts. A description that ends at the
                // separator gives one part and hides the link line. A description that is exactly
                // the separator gives zero parts and leaves descText unchanged.
                if (split.length >= 1) {
                    descText.setText(split[0]);
                }
                if (split.length >= 2) {
                    learnMoreText.setVisibility(View.VISIBLE);
                    learnMoreText.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                    StringBuffer buffer = new StringBuffer();
                    // safeString keeps the span range below valid when no link text is set.
                    String subText = StringUtils.safeString(noticeHelper.getLinkText());
                    buffer.append(subText).append(split[1]);
                    SpannableString str = new SpannableString(buffer);

                    ClickableSpan termSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Skips the styling when the fragment has no activity, because the
                            // color lookup needs one.
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            ds.setColor(ContextCompat.getColor(activity, R.color.zm_template_link));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Only the link-text prefix is styled. Clicks go through the TextView listener
                    // below, which covers the whole line.
                    str.setSpan(termSpan, 0, subText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    learnMoreText.setText(str);
                    learnMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads noticeHelper at click time, so it opens the URL from the
                            // latest refresh.
                            UiUtils.openUrl(getContext(), noticeHelper.getLinkUrl());
                        }
                    });
                } else {
                    learnMoreText.setVisibility(View.GONE);
                }
            } else {
                descText.setText(description);
            }
        }

        items = noticeHelper.getItems();
        adapter.setData(items);
        // Must come after setData, because the visibility check reads the adapter's item count.
        updateTurnOffBtn();
    }

    public void refreshNoticeForSDK() {
        refreshNotice();
    }

    void updateTurnOffBtn() {
        if (turnOffButton == null) {
            return;
        }
        if (isCanShowTurnOffBtn()) {
            turnOffButton.setVisibility(View.VISIBLE);
        } else {
            turnOffButton.setVisibility(View.GONE);
        }
        // The label depends on the user's role. A non-host with a host or co-host present gets the
        // ask-host wording, and anyone else gets the host wording. An AI feature restriction hides
        // the button for every non-host in both branches. These rules can only hide a button shown
        // above or relabel it, never show one that isCanShowTurnOffBtn hid.
        if (!ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost() && ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()) {
            if (ConfHelper2.isAiFeatureRestricted()) {
                turnOffButton.setVisibility(View.GONE);
            } else {
                turnOffButton.setText(R.string.zm_aic_plus_ask_host_stop_features_806694);
                turnOffButton.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(R.string.zm_aic_plus_ask_host_stop_features_806694)));
            }
        } else {
            if (ConfHelper2.isAiFeatureRestricted() && !ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
                turnOffButton.setVisibility(View.GONE);
            } else {
                turnOffButton.setText(R.string.zm_aic_plus_host_stop_features_806694);
                turnOffButton.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(R.string.zm_aic_plus_host_stop_features_806694)));
            }
        }
        // Checked last, so a hidden SDK dimension overrides every earlier decision.
        if (SDKDimensionMgr.getInstance().isDimensionHidden()) {
            turnOffButton.setVisibility(View.GONE);
        }
    }

    public static boolean dismiss(FragmentManager fm) {
        return dismiss(fm, TAG);
    }

    public static void checkAndDismiss(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(TAG);
        // Only a visible instance of this class is dismissed. A hidden one, or another fragment
        // under the same tag, is left alone.
        if (fragment != null && fragment.isVisible() && fragment instanceof ZmAICompanionNoticeBottomSheet) {
            ((ZmAICompanionNoticeBottomSheet) fragment).dismiss();
        }
    }

    /**
     * Binds AICompanionItemHelper entries to rows. Being an inner class, it can reach the sheet's
     * TAG for logging.
     */
    public class ItemAdapter extends RecyclerAdapterBase<AICompanionItemHelper> {
        private final Context context;

        public ItemAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The cast below relies on onCreateViewHolder returning an ItemViewHolder.
            Logger2.info(TAG, "Performance, onBindViewHolder " + position);
            ((ItemViewHolder) holder).refresh(position, getItem(position), context);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout is chosen for each new holder, so a voice recorder mode change only
            // affects rows created afterwards.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(ConfHelper2.isVoiceRecorderMode() ? R.layout.zm_voice_recorder_ai_companion_notice_item : R.layout.zm_ai_companion_notice_item , parent, false);
            return new ItemViewHolder(v);
        }
    }

    public class ItemViewHolder extends RecyclerAdapterBase.BaseViewHolder {

        private final AppCompatImageView iconView;
        private final TextView nameView;
        private final TextView serviceView;
        private final ImageButton openUrlButton;
        /**
         * The last bound item. The open-URL listener reads it at click time, so a recycled holder
         * opens the URL of its current row.
         */
        private AICompanionItemHelper item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgAiIcon);
            nameView = itemView.findViewById(R.id.txtAiNoticeName);
            serviceView = itemView.findViewById(R.id.txtAiNoticeService);
            openUrlButton = itemView.findViewById(R.id.imgOpenUrl);
        }

        public void refresh(int index, AICompanionItemHelper item, Context context) {
            Logger2.info(TAG, "Performance, refresh " + index + " start");
            // A missing required view or a null item leaves the row as it was last bound.
            if (iconView == null || nameView == null || serviceView == null) {
                return;
            }
            if (item == null) {
                return;
            }
            this.item = item;
            nameView.setText(item.getTitle());
            serviceView.setText(item.getServiceText());
            if (openUrlButton != null) {
                // An empty or null URL hides the button. Otherwise a new listener is set on every
                // bind.
                if (StringUtils.isEmptyOrNull(this.item.getLearnMoreUrl())) {
                    openUrlButton.setVisibility(View.GONE);
                } else {
                    openUrlButton.setVisibility(View.VISIBLE);
                    openUrlButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the sheet fragment itself, through getOuterSheet, as the host
                            // for opening the page.
                            BrowserUtils.openUrl(getOuterSheet(), ItemViewHolder.this.item.getLearnMoreUrl(), ItemViewHolder.this.item.getTitle());
                        }
                    });
                }
            }
            // The SDK dimension is applied to each row as it is bound, as well as to the sheet in
            // onViewCreated.
            SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL, itemView);
        }

        final ZmAICompanionNoticeBottomSheet getOuterSheet() {
            return ZmAICompanionNoticeBottomSheet.this;
        }
    }
}
