/*
 * Bottom sheet listing conference apps with real-time access: a header row with the description
 * title and summary, then one row per app. onViewCreated loads the items from the conference app
 * manager into appList, passes them to AppsAdapter, and registers a listener whose icon and
 * learn-more callbacks are posted to a main-thread handler. Those callbacks find rows by app id in
 * appList and update them through the adapter, which shifts positions by one for the header. A row
 * whose learn-more link is missing asks the manager for it and shows progress; the later callback
 * clears that state and opens the link. onDestroyView removes the listener and pending posts.
 */
package us.zoom.internal.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.helper.ConfAppsHelper.AppItem;
import com.belrozo.videobox.conference.model.data.AppStatusEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sdk.SDKConfAppListenerMgr;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZmAppUsersBottomSheet;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SharedAudioSubscriptionController;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;

public class SDKZmAppsWithRealTimeAccessBottomSheet extends ZMBaseBottomSheetFragment {

    public static final String TAG = "SDKZmAppsWithRealTimeAccessBottomSheet";

    AppsAdapter adapter;
    /**
     * Holds only app items, with no header entry; an index into this list is the data position
     * passed to adapter.update.
     */
    List<AppItem> appList = new ArrayList<>();

    private RecyclerView recyclerView;
    private SDKConfAppListenerMgr.Listener realTimeListener;
    /**
     * Listener callbacks are reposted here, so row updates run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SDKZmAppsWithRealTimeAccessBottomSheet() {
        adapter = new AppsAdapter(getContext());
    }

    /**
     * Does nothing when the view is gone or the event lacks an app id or icon URL. Every item with
     * a matching id gets the new URL, not just the first. Example: appList is [A, B] and the event
     * is for B, so i is 1, adapter.update(1, B) runs and row 2 is refreshed, since row 0 is the
     * header.
     */
    private void refreshAppIcon(AppStatusEvent event) {
        RecyclerView list = this.recyclerView;
        if (list == null) return;
        String appId = event.getAppId();
        if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(event.getIconUrl())) {
            return;
        }
        int i = 0;
        for(AppItem a: appList) {
            if (a.getAppInfo().getId().equals(appId)) {
                Logger2.info(TAG, "refreshAppIcon, position = " + i);
                a.setIconUrl(event.getIconUrl());
                adapter.update(i, a);
            }
            i++;
        }
    }

    /**
     * Clears the loading flag on the rows that match the app id, then opens the link once per
     * event, even when no row matched.
     */
    private void refreshAppLearnMore(AppStatusEvent event) {
        RecyclerView list = this.recyclerView;
        String link = event.getLearnMoreUrl();
        if (list == null || StringUtils.isEmptyOrNull(link)) {
            return;
        }
        String appId = event.getAppId();
        if (StringUtils.isEmptyOrNull(appId)) {
            return;
        }
        int i = 0;
        for(AppItem a: appList) {
            if (a.getAppInfo().getId().equals(appId)) {
                Logger2.info(TAG, "refreshAppLearnMore, position = " + i);
                a.setLoadingLearnMore(false);
                adapter.update(i, a);
            }
            i++;
        }
        BrowserUtils.openUrl(this, link, "");
    }

    private void postRefreshAppIcon(AppStatusEvent event) {
        // Events that arrive after the fragment has left its activity are dropped before posting.
        if (getActivity() == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshAppIcon(event);
            }
        });
    }

    private void postRefreshAppLearnMore(AppStatusEvent event) {
        if (getActivity() == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshAppLearnMore(event);
            }
        });
    }

    /**
     * Returns the base class result for dismissing the fragment found under TAG.
     */
    public static boolean dismiss(FragmentManager fm) {
        return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
    }

    /**
     * showNow adds the fragment synchronously, so a dismiss(fm) by TAG right after can already
     * find it; shouldShow decides whether a new sheet is needed.
     */
    public static void show(FragmentManager fm) {
        if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        SDKZmAppsWithRealTimeAccessBottomSheet fragment = new SDKZmAppsWithRealTimeAccessBottomSheet();
        fragment.showNow(fm, TAG);
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewApps);

        // If there is no manager or list view, or loadConfApps(true) fails, the sheet stays empty
        // and no listener is registered.
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null || recyclerView == null) {
            return;
        }
        if (!ConfAppsHelper.loadConfApps(true)) {
            return;
        }
        // The same appList is passed to the adapter, and later index lookups in the refresh
        // methods rely on that order.
        appList = ConfAppsHelper.getConfAppItems(confAppMgr, true);
        adapter.setData(appList);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With accessibility on, item animations are turned off and stable ids are requested;
        // setHasStableIds has to come before setAdapter, because RecyclerView rejects it once the
        // adapter has observers.
        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        Logger2.info(TAG, "onViewCreated, end");

        // Registered only after the list is built, so icon and learn-more callbacks always search
        // a filled appList.
        realTimeListener = new SDKConfAppListenerMgr.SimpleListener() {

            @Override
            public void onConfAppIconUpdated(boolean isAppAdded, String appId, String iconURL) {
                // Each callback fills only its own field of AppStatusEvent and passes an empty
                // string for the other; the refresh methods return early when their field is
                // empty.
                postRefreshAppIcon(new AppStatusEvent(isAppAdded, appId, iconURL, ""));
            }

            @Override
            public void onConfAppLearnMoreLinkUpdated(boolean isAppAdded, String appId, String learnMoreURL) {
                postRefreshAppLearnMore(new AppStatusEvent(isAppAdded, appId, "", learnMoreURL));
            }
        };
        SDKConfAppListenerMgr.getInstance().addListener(realTimeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending posts are removed and recyclerView is cleared, so a callback that was already
        // queued finds no list and does nothing.
        SDKConfAppListenerMgr.getInstance().removeListener(realTimeListener);
        handler.removeCallbacksAndMessages(null);
        recyclerView = null;
    }

    /**
     * The header reads its title and summary from the conference app manager on every bind, not
     * from the adapter data.
     */
    private static class HeaderViewHolder extends BaseViewHolder {

        private final TextView descView;
        private final TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtAppsTitle);
            descView = itemView.findViewById(R.id.txtAppsDesc);
        }

        public void bindHeader() {
            CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null || titleView == null || descView == null) {
                return;
            }
            titleView.setText(StringUtils.safeString(confAppMgr.getConfAppDescriptionTitle()));
            // Newlines in the summary become <br>, so its line breaks are kept in the
            // link-rendered text.
            String desc = StringUtils.safeString(confAppMgr.getConfAppDescriptionSummary()).replace("\n", "<br>");
            descView.setText(TextUtil.buildLinkText(
                    descView.getContext(),
                    desc,
                    new TextUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View view, String url, String originUrl) {
                            FragmentActivity activity = UiUtils.getFragmentActivity(descView);
                            if (activity != null) {
                                SharedAudioSubscriptionController.openLink(activity,url,originUrl);
                            }
                        }
                    },
                    R.color.zm_v2_txt_action,
                    false));
            // Needed so the links built into the summary respond to taps.
            descView.setMovementMethod(LinkMovementMethod.getInstance());
            SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, this.itemView);
        }
    }

    /**
     * Adapter position 0 is the header and every other position p maps to mData[p - 1]. The count
     * is the data size plus one, so an empty list still shows the header.
     */
    public static class AppsAdapter extends RecyclerAdapterBase<AppItem> {

        public AppsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + 1;
        }

        @Override
        public AppItem getItem(int position) {
            // Valid only for positions 1 to count - 1; the header and out-of-range positions give
            // null. Example: with 3 apps the count is 4, and position 3 returns mData[2].
            if (mData != null && position <= getItemCount() - 1 && position > 0) {
                return this.mData.get(position - 1);
            }
            return null;
        }

        @Override
        public void update(int position, AppItem item) {
            if (mData != null && position <= mData.size() - 1 && position >= 0) {
                this.mData.set(position, item);
                notifyItemChanged(position + 1);
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // -2 is the header view type returned by getItemViewType for position 0; every other
            // type gets an app row.
            if (viewType == -2) {
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet_header, parent, false);
                return new HeaderViewHolder(headerView);
            }
            View appView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_app_with_real_time_access_item, parent, false);
            return new AppViewHolder(appView);
        }

        @Override
        public int getItemViewType(int position) {
            // the first row is the header
            if (position == 0) {
                return -2;
            } else {
                return 2;
            }
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            Logger2.info(TAG, "Performance, onBindViewHolder " + position);
            if (position == 0) {
                if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder header = (HeaderViewHolder) holder;
                    header.bindHeader();
                }
            } else {
                if (holder instanceof AppViewHolder) {
                    AppViewHolder app = (AppViewHolder) holder;
                    // getItem can return null, and bindAppInfo then leaves the row unchanged.
                    app.bindAppInfo(position, getItem(position));
                }
            }
        }
    }

    /**
     * Keeps the bound item and its adapter position so clicks act on the row that was last bound.
     */
    private static class AppViewHolder extends BaseViewHolder implements View.OnClickListener {

        private AppItem appInfo;
        /**
         * Adapter position, including the header row; it is set on each bind.
         */
        private int position = 0;
        AvatarView avatarView;
        TextView appNameView;
        TextView usedByView;
        View usedByPanel;
        View progressBar;
        View learnMoreView;
        TextView audioIcon;
        TextView videoIcon;
        TextView chatIcon;
        TextView filesIcon;

        public AppViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgAppIcon);
            appNameView = itemView.findViewById(R.id.txtAppName);
            usedByView = itemView.findViewById(R.id.txtUsedBy);
            usedByPanel = itemView.findViewById(R.id.panelUsedBy);
            progressBar = itemView.findViewById(R.id.processbar);
            learnMoreView = itemView.findViewById(R.id.imgOpenUrl);
            audioIcon = itemView.findViewById(R.id.icAudio);
            videoIcon = itemView.findViewById(R.id.icVideo);
            chatIcon = itemView.findViewById(R.id.icChat);
            filesIcon = itemView.findViewById(R.id.icFiles);
        }

        public void bindAppInfo(int position, AppItem appInfo) {
            Logger2.info(TAG, "Performance, refresh " + position + " start");
            // If any view is missing from the inflated layout, the row is not bound and clicks
            // stay unset.
            if (this.avatarView == null
                    || this.appNameView == null
                    || this.usedByView == null
                    || this.usedByPanel == null
                    || this.progressBar == null
                    || this.learnMoreView == null
                    || this.audioIcon == null
                    || this.videoIcon == null
                    || this.chatIcon == null
                    || this.filesIcon == null) {
                return;
            }
            if (appInfo == null) {
                return;
            }
            this.position = position;
            this.appInfo = appInfo;
            CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null || this.appInfo == null) {
                return;
            }
            String name = this.appInfo.getAppInfo().getName();
            // The name and the learn-more accessibility text are set only when the name is
            // non-empty.
            if (!StringUtils.isEmptyOrNull(name)) {
                this.appNameView.setText(name);
                this.learnMoreView.setContentDescription(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_learn_more_133459, name));
            }
            this.avatarView.show(this.appInfo.getAvatarParams());
            this.avatarView.setVisibility(View.VISIBLE);
            this.appNameView.setVisibility(View.VISIBLE);
            this.usedByView.setVisibility(View.VISIBLE);
            this.usedByView.setText(this.appInfo.getUsedByText());
            this.usedByPanel.setOnClickListener(this);
            this.learnMoreView.setOnClickListener(this);
            this.itemView.setOnClickListener(this);

            // The progress bar and the learn-more icon are shown one at a time, based on the
            // item's loading flag, so a rebound row shows the current request state.
            this.progressBar.setVisibility(this.appInfo.isLoadingLearnMore() ? View.VISIBLE : View.GONE);
            this.learnMoreView.setVisibility(this.appInfo.isLoadingLearnMore() ? View.GONE : View.VISIBLE);

            this.audioIcon.setVisibility(this.appInfo.hasAudioAccess() ? View.VISIBLE : View.GONE);
            this.videoIcon.setVisibility(this.appInfo.hasVideoAccess() ? View.VISIBLE : View.GONE);
            this.chatIcon.setVisibility(this.appInfo.hasChatAccess() ? View.VISIBLE : View.GONE);
            this.filesIcon.setVisibility(this.appInfo.hasFilesAccess() ? View.VISIBLE : View.GONE);

            SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, this.itemView);
            Logger2.info(TAG, "Performance, refresh " + position + " end");
        }

        @Override
        public void onClick(View view) {
            if (this.appInfo == null) {
                return;
            }
            CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null) {
                return;
            }

            FragmentActivity activity = UiUtils.getFragmentActivity(view);
            // The instanceof check also rejects a null activity, so nothing opens when the view is
            // not attached to a FragmentActivity.
            if (!(activity instanceof FragmentActivity)) {
                return;
            }
            // Tapping the row or the icon opens learn more; the used-by panel shows users only
            // when the item allows it and otherwise also opens learn more.
            if(view == itemView || view == learnMoreView){
                openLearnMore(activity, confAppMgr);
            } else if(view == usedByPanel){
                if (!this.appInfo.canShowUsers()) {
                    openLearnMore(activity, confAppMgr);
                } else {
                    // the adapter position includes the header row
                    ZmAppUsersBottomSheet.show(activity.getSupportFragmentManager(), position - 1);
                }
            }
        }

        /**
         * When the item already has a link, it is opened directly. Otherwise the link is requested
         * from the manager and progress is shown; the reply comes through
         * onConfAppLearnMoreLinkUpdated, which clears the flag and opens the link.
         */
        public void openLearnMore(Activity hostActivity, CmmConfAppMgr confAppMgr) {
            if (this.appInfo == null) {
                return;
            }
            String learnMoreLink = this.appInfo.getAppInfo().getLearnMoreLink();
            if (StringUtils.isEmptyOrNull(learnMoreLink)) {
                confAppMgr.requestConfAppLearnMoreLink(this.appInfo.getAppInfo().getId());
                showLearnMoreProgress();
            } else {
                SharedAudioSubscriptionController.openLink(hostActivity,learnMoreLink,this.appInfo.getAppInfo().getName());
            }
        }

        /**
         * The flag is set on the item as well as the views, so rebinding keeps the progress
         * visible until refreshAppLearnMore clears it.
         */
        private void showLearnMoreProgress(){
            if (this.appInfo != null) {
                this.appInfo.setLoadingLearnMore(true);
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            if (this.learnMoreView != null) {
                this.learnMoreView.setVisibility(View.GONE);
            }
        }
    }
}
