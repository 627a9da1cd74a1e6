/*
 * Shows a bottom sheet listing the AI companion items active in the meeting, with a description,
 * an optional learn-more link and a button to stop them. onViewCreated builds a list adapter,
 * calls refreshNotice once, then registers an observer so each notice-changed live data event
 * calls refreshNotice again; onDestroyView removes those observers. refreshNotice reads the
 * default conference status, turns its notice into an AICompanionNoticeHelper, and dismisses the
 * sheet when the description is empty. Otherwise it fills the text views and the adapter, and then
 * updateTurnOffBtn sets the stop button's label and visibility. Clicking that button opens either
 * an ask-host dialog or a direct stop dialog, then closes the sheet.
 */
package com.belrozo.videobox.confapp.clinicalnote.ui;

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
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public class ZmClinicalNoteNoticeBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    public static final String TAG = "ZmClinicalNoteNoticeBottomSheet";
    protected RecyclerView mRecyclerViewAi;
    protected ZMCommonTextView mTxtAppsDesc, mTxtAppsLearnMore;
    protected ZmRecyclerViewAdapter mAdapter;

    protected ZMCommonTextView mTurnOffAI;

    /**
     * Passed unchanged to showAskHostTurnOffTurnOn; what the value means is decided by that dialog
     * manager.
     */
    private final int options = 1;

    /**
     * Collects the observers added in initConfUICmdLiveData so that onDestroyView can remove them
     * all in one call.
     */
    private final ConfLiveDataRegistry mAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

    protected AICompanionNoticeHelper mZmAICompanionNoticeUIHelper;

    /**
     * Starts empty and is replaced by the helper's item list on each refreshNotice; it is the same
     * list the adapter displays.
     */
    List<AICompanionNoticeHelper.AICompanionItemHelper> mDataList = new ArrayList<>();

    public ZmClinicalNoteNoticeBottomSheet() {
    }

    /**
     * True only when the local user is neither host nor co-host and a host or co-host is in the
     * meeting. For example, an attendee with a host present gets true, while a host, or an
     * attendee alone, gets false.
     */
    private boolean canAskHostCohost() {
        if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
            return false;
        }
        if (!ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()) {
            return false;
        }
        return true;
    }

    /**
     * Dismisses only a sheet found under TAG that is currently visible; a null manager, a missing
     * fragment or a hidden one is left alone.
     */
    public static void checkAndDismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null && fragment.isVisible() && fragment instanceof ZmClinicalNoteNoticeBottomSheet) {
            ((ZmClinicalNoteNoticeBottomSheet)fragment).dismiss();
        }
    }

    /**
     * Delegates to the base class's tag-based dismiss and returns its result.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, TAG);
    }

    /**
     * whether can show turn off button
     */
    private boolean isCanShowTurnOffBtn() {
        Logger2.e(TAG, "isCanShowTurnOffBtn, ZmConfHelper.isSupportTurnOffAI() = " + ConfHelper2.isSupportTurnOffAI() + ",ZmMeetingUtils.isInRecordingOnCloud()=" + MeetingUtils2.isInRecordingOnCloud()
                + ",!ZmConfHelper.isAutoCMRForbidManualStop()=" + (!ConfHelper2.isAutoCMRForbidManualStop()));
        // The values logged above are for diagnosis only. The result depends on four conditions:
        // at least one listed item (so an empty list hides the button), platform support, and
        // permission to stop.
        return mAdapter != null && mAdapter.getItemCount() > 0 && ConfHelper2.isSupportTurnOffAI() && MeetingUtils2.isCanStopAi();
    }

    /**
     * The observers are registered against the activity, which can outlive this view hierarchy, so
     * they are removed here; otherwise a later notice change would call refreshNotice on a
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAddOrRemoveConfLiveDataImpl.removeAllObservers();
    }

    /**
     * Applies visibility in stages, each later stage overriding the earlier ones. First
     * isCanShowTurnOffBtn decides visibility, then role rules may hide the button or set an
     * ask-host or a stop label, and last the SDK switch can hide it regardless. The role stage
     * only hides or relabels; it never re-shows a button the first stage hid.
     */
    void updateTurnOffBtn() {
        if (mTurnOffAI == null) {
            return;
        }
        if (isCanShowTurnOffBtn()) {
            mTurnOffAI.setVisibility(View.VISIBLE);
        } else {
            mTurnOffAI.setVisibility(View.GONE);
        }


        // 要询问主持人权限，需要对应的状态
        if (!ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost() && ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()) {
            if (ConfHelper2.isDisallowModifyAICompanion()) {
                // 开启了全局禁止修改AI配置功能，按钮隐藏
                mTurnOffAI.setVisibility(View.GONE);
            } else {
                mTurnOffAI.setText(R.string.zm_aic_plus_ask_host_stop_features_806694);
                mTurnOffAI.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(R.string.zm_aic_plus_ask_host_stop_features_806694)));
            }
        } else if (ConfHelper2.isDisallowModifyAICompanion() && !ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
            // 开启全局禁止配置功能，普通参与者停用AI按钮不得使用
            mTurnOffAI.setVisibility(View.GONE);
        } else {
            mTurnOffAI.setText(R.string.zm_aic_plus_host_stop_features_806694);
            mTurnOffAI.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(R.string.zm_aic_plus_host_stop_features_806694)));
        }

        // Checked last so the SDK setting hides the button whatever the role logic decided.
        if (SDKDimensionMgr.getInstance().isHideTurnOffAIButton()) {
            mTurnOffAI.setVisibility(View.GONE);
        }
    }

    /**
     * turn off AI
     */
    private void onClickTurnOff() {
        // Shows the ask-host dialog when canAskHostCohost is true; otherwise shows the direct stop
        // dialog only if the user may control the feature. A user with neither right gets no
        // dialog, but the click is still tracked and the sheet still dismissed. The early return
        // when the activity is not a ZMActivity skips both tracking and dismissal.
        Logger2.e(TAG, ",onClickTurnOff begin");
        if (canAskHostCohost()) {
            Logger2.e(TAG, ",onClickTurnOff canAskHostCohost");
            final FragmentActivity activity = getActivity();
            if (!(activity instanceof ZMActivity)) {
                return;
            }
            // 询问主持人
            AicDialogManager.getInstance().showAskHostTurnOffTurnOn(activity.getSupportFragmentManager(), options);
        } else if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isSupportControlAICompanion()) { //有直接控制权限
            Logger2.e(TAG, ",onClickTurnOff isSupportControlAICompanion");
            FragmentActivity activity = getActivity();
            if(activity != null) {
                AicDialogManager.getInstance().showSelfClickTurnOff(activity.getSupportFragmentManager());
            }
        }
        TrackingHelper.trackEvent(87, 420, 205);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the turn-off button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.btnTurnOffAI) {
            onClickTurnOff();
        }
    }

    public static void show(FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, TAG, null)) {
            // showNow commits the transaction immediately, so the sheet can be found by TAG as
            // soon as this returns. It is created only when the base class's shouldShow allows it
            // for this tag.
            new ZmClinicalNoteNoticeBottomSheet().showNow(fragmentManager, TAG);
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_ai_companion_notice_bottom_sheet, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Any of these views may be absent from the layout. Only a missing list stops setup; the
        // other views are null-checked where they are used.
        mRecyclerViewAi = view.findViewById(R.id.recyclerViewAIs);
        mTxtAppsDesc = view.findViewById(R.id.txtAppsDesc);
        mTxtAppsLearnMore = view.findViewById(R.id.txtAppsLearnMore);
        mTurnOffAI = view.findViewById(R.id.btnTurnOffAI);
        if (mRecyclerViewAi == null) {
            return;
        }

        mAdapter = new ZmRecyclerViewAdapter(getContext());
        mRecyclerViewAi.setVisibility(View.VISIBLE);
        mRecyclerViewAi.setLayoutManager(new LinearLayoutManager(getContext()));
        // When accessibility is enabled, item animations are removed and stable ids are requested
        // before the adapter is attached.
        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            mRecyclerViewAi.setItemAnimator(null);
            mAdapter.setHasStableIds(true);
        }

        mRecyclerViewAi.setAdapter(mAdapter);
        // Order matters: the adapter must exist before refreshNotice, which fills it, and the
        // observer registered next drives every later refresh.
        refreshNotice();
        initConfUICmdLiveData();

        if (mTurnOffAI != null) {
            mTurnOffAI.setOnClickListener(this);
        }

        SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL, view);
    }

    /**
     * Builds the notice helper from the AI Companion notice of the conference status.
     */
    protected AICompanionNoticeHelper getAICompanionNoticeItemHelpers(IDefaultConfStatus ds) {
        // Always returns a helper; when the status carries no notice, the helper is returned with
        // nothing set, and refreshNotice then dismisses the sheet on its empty description. Null
        // entries in the item list are skipped, and each item's service list is copied into a new
        // ArrayList. The caller must pass a non-null status.
        Logger2.e(TAG, "getConfAppItemHelpers, start");
        AICompanionNoticeHelper mAICompanionItemHelpers = new AICompanionNoticeHelper();

        ConfAppProtos.AICompanionNotice aiCompanionNotice = ds.getAICompanionNotice();
        if (aiCompanionNotice != null) {
            mAICompanionItemHelpers.setDescription(aiCompanionNotice.getDescription());
            mAICompanionItemHelpers.setLinkText(aiCompanionNotice.getLinkText());
            mAICompanionItemHelpers.setLinkUrl(aiCompanionNotice.getLinkUrl());


            List<AICompanionNoticeHelper.AICompanionItemHelper> items = new ArrayList<>();
            Logger2.e(TAG, "getConfAppItemHelpers, aiCompanionNotice==" + aiCompanionNotice.toString());
            for (int i = 0; i < aiCompanionNotice.getAICompanionItemsList().size(); i++) {
                ConfAppProtos.AICompanionItem aiCompanionItem = aiCompanionNotice.getAICompanionItemsList().get(i);
                if (aiCompanionItem != null) {
                    AICompanionNoticeHelper.AICompanionItemHelper aiCompanionItemHelper = new AICompanionNoticeHelper.AICompanionItemHelper();
                    Logger2.e(TAG, "getConfAppItemHelpers, aiCompanionItem.getId() = " + aiCompanionItem.getId());
                    aiCompanionItemHelper.setId(aiCompanionItem.getId());
                    aiCompanionItemHelper.setTitle(aiCompanionItem.getTitle());
                    aiCompanionItemHelper.setLearnMoreUrl(aiCompanionItem.getLearnMoreUrl());
                    aiCompanionItemHelper.setServices(new ArrayList<>(aiCompanionItem.getServicesList()));
                    items.add(aiCompanionItemHelper);
                }
            }

            mAICompanionItemHelpers.setItems(items);
        }

        Logger2.e(TAG, "getConfAppItemHelpers, end,mAICompanionItemHelpers = " + mAICompanionItemHelpers.toString());
        return mAICompanionItemHelpers;
    }

    /**
     * Public entry point that simply runs refreshNotice.
     */
    public void refreshNoticeForSDK() {
        refreshNotice();
    }
    /**
     * Reloads the notice text and the AI Companion list.
     */
    public void refreshNotice() {
        // Does nothing before onViewCreated has set both the list and the adapter, or when there
        // is no default conference status.
        if (mRecyclerViewAi != null && mAdapter != null) {
            IDefaultConfStatus ds = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (ds == null) {
                return;
            }

            mZmAICompanionNoticeUIHelper = getAICompanionNoticeItemHelpers(ds);
            String mAICompanionNoticeDesc = mZmAICompanionNoticeUIHelper.getDescription();
            // A null or empty description means there is nothing to show, so the sheet closes
            // instead of rendering.
            if (StringUtils.isEmptyOrNull(mAICompanionNoticeDesc)) {
                dismiss();
                return;
            }
            if (mTxtAppsDesc != null && mTxtAppsLearnMore != null) {
                // Example: "Intro<br><br>%@ to read more." splits into "Intro" for the description
                // and " to read more." for the second part. With the link text "Learn more", that
                // becomes "Learn more to read more.", with the first 10 characters styled as a
                // link. split drops trailing empty strings, so "Intro<br><br>%@" yields one part
                // and the learn-more view is hidden.
                if (mAICompanionNoticeDesc.contains("<br><br>%@")) {
                    String[] descs = mAICompanionNoticeDesc.split("<br><br>%@");
                    if (descs.length >= 1) {
                        mTxtAppsDesc.setText(descs[0]);
                    }
                    if (descs.length >= 2) {
                        mTxtAppsLearnMore.setVisibility(View.VISIBLE);
                        mTxtAppsLearnMore.setMovementMethod(RoundedSpanBgTextView.SpanMovementMethod.getInstance());
                        StringBuffer linkText = new StringBuffer();
                        String learnMoreName = StringUtils.safeString(mZmAICompanionNoticeUIHelper.getLinkText());
                        linkText.append(learnMoreName).append(descs[1]);
                        SpannableString str = new SpannableString(linkText);
                        // The span's own onClick does nothing; the link only gets its color and
                        // loses its underline here. Taps are handled by the view's click listener
                        // set below. The color is applied only while the fragment is attached to
                        // an activity.
                        ClickableSpan span = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    ds.setColor(ContextCompat.getColor(activity, R.color.zm_template_link));
                                    ds.setUnderlineText(false);
                                }
                            }
                        };
                        // The span length comes from the same string that was appended first, so
                        // it covers exactly the link text and never runs into descs[1].
                        str.setSpan(span, 0, learnMoreName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        mTxtAppsLearnMore.setText(str);
                        mTxtAppsLearnMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the helper field when the click happens, so the URL from
                                // the latest refresh is opened.
                                UiUtils.openUrl(getContext(), mZmAICompanionNoticeUIHelper.getLinkUrl());
                            }
                        });

                    } else {
                        mTxtAppsLearnMore.setVisibility(View.GONE);
                    }
                } else {
                    mTxtAppsDesc.setText(mAICompanionNoticeDesc);
                }
            }

            // The button is updated after setData because its visibility depends on the adapter's
            // item count.
            mDataList = mZmAICompanionNoticeUIHelper.getItems();
            mAdapter.setData(mDataList);
            updateTurnOffBtn();
        }

    }

    /**
     * Registers only when the sheet is hosted in a ZMActivity; otherwise notice changes do not
     * refresh it.
     */
    protected void initConfUICmdLiveData() {
        Logger2.d(TAG, "initConfUICmdLiveData: ");

        final FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.CMD_CONF_AI_COMPANION_NOTICE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                refreshNotice();
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(activity, activity, map);
    }

    public class ZmRecyclerViewAdapter extends RecyclerAdapterBase<AICompanionNoticeHelper.AICompanionItemHelper> {
        private final Context mContext;

        public ZmRecyclerViewAdapter(Context paramContext) {
            super(paramContext);
            mContext = paramContext;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
            // Voice recorder mode uses its own item layout. Both layouts need the ids ViewHolder
            // looks up, or the matching fields stay null and refresh skips binding.
            final int layoutId = ConfHelper2.isVoiceRecorderMode() ? R.layout.zm_voice_recorder_ai_companion_notice_item : R.layout.zm_ai_companion_notice_item;
            View itemView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder paramBaseViewHolder, int paramInt) {
            Logger2.e(TAG, "Performance, onBindViewHolder " + paramInt);
            // The cast relies on every holder coming from onCreateViewHolder above.
            ViewHolder viewHolder = (ViewHolder) paramBaseViewHolder;
            viewHolder.refresh(paramInt, getItem(paramInt), mContext);
        }
    }

    public class ViewHolder extends RecyclerAdapterBase.BaseViewHolder{
        private final AppCompatImageView mAvatarView;
        private final TextView mTxtAiNoticeName;
        private final TextView mTxtAiNoticeService;
        private final ImageButton mOpenUrlBtn;

        /**
         * Holds the item bound last; the click listener reads it at click time, so a recycled
         * holder opens the URL of its current item.
         */
        private AICompanionNoticeHelper.AICompanionItemHelper mCompanionItemHelper;

        public ViewHolder(View paramView) {
            super(paramView);
            this.mAvatarView = paramView.findViewById(R.id.imgAiIcon);
            this.mTxtAiNoticeName = paramView.findViewById(R.id.txtAiNoticeName);
            this.mTxtAiNoticeService = paramView.findViewById(R.id.txtAiNoticeService);
            this.mOpenUrlBtn = paramView.findViewById(R.id.imgOpenUrl);
        }

        public void refresh(final int position, AICompanionNoticeHelper.AICompanionItemHelper item, Context context) {
            Logger2.e(TAG, "Performance, refresh " + position + " start");

            // Binding is skipped when any of the three required views is absent or the item is
            // null, leaving the holder's views as they were.
            if (this.mAvatarView == null || this.mTxtAiNoticeName == null || this.mTxtAiNoticeService == null) {
                return;
            }
            if (item == null) {
                return;
            }

            mCompanionItemHelper = item;

            this.mTxtAiNoticeName.setText(item.getTitle());
            this.mTxtAiNoticeService.setText(item.getServiceText());

            if (this.mOpenUrlBtn != null) {
                // Without a learn-more URL the button is hidden; with one, a new listener is set
                // on each bind.
                if (StringUtils.isEmptyOrNull(item.getLearnMoreUrl())) {
                    this.mOpenUrlBtn.setVisibility(View.GONE);
                } else {
                    this.mOpenUrlBtn.setVisibility(View.VISIBLE);
                    this.mOpenUrlBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BrowserUtils.openUrl(ZmClinicalNoteNoticeBottomSheet.this, mCompanionItemHelper.getLearnMoreUrl(), mCompanionItemHelper.getTitle());
                        }
                    });
                }
            }

            SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL, this.itemView);
        }
    }
}
