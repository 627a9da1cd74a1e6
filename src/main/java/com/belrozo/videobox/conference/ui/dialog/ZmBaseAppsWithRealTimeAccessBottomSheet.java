/*
 * Shows a bottom sheet that lists conference apps with real-time access, below one header row.
 * onViewCreated loads the app items from the conference app manager and hands them to AppsAdapter,
 * which shifts every data index by one to make room for the header. Each row's view holder opens a
 * learn-more link or the users sheet when tapped. When no link is stored, the holder asks the
 * manager for one and shows a progress bar. The protected methods updateAppIcon and
 * clearAppLearnMore take app status events, find rows by app id in appList and redraw them through
 * adapter.update.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.helper.ConfAppsHelper.AppItem;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.model.data.AppStatusEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.ActivityUtils;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;

public abstract class ZmBaseAppsWithRealTimeAccessBottomSheet extends ZMBaseBottomSheetFragment {

    private static final String TAG = "ZmBaseAppsWithRealTimeAccessBottomSheet";
    /**
     * Items shown below the header. Index i here is drawn at adapter position i + 1. onViewCreated
     * replaces this list with the loaded items.
     */
    List<AppItem> appList = new ArrayList<>();
    protected RecyclerView recyclerView;
    AppsAdapter adapter = new AppsAdapter(getContext());

    /*
        update app item icon
     */
    protected void updateAppIcon(AppStatusEvent event) {
        // Until onViewCreated has set recyclerView, the event is ignored.
        if (recyclerView == null) {
            return;
        }
        String appId = event.getAppId();
        String iconPath = event.getIconUrl();
        if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(iconPath)) {
            return;
        }
        // position counts list indexes, not adapter positions, and adapter.update adds one for the
        // header. The loop does not stop at a match, so every entry with this id gets the new icon
        // URL.
        int position = 0;
        for (AppItem app : appList) {
            if (app.getAppInfo().getId().equals(appId)) {
                Logger2.info(TAG, "refreshAppIcon, position = " + position);
                app.setIconUrl(iconPath);
                adapter.update(position, app);
            }
            position++;
        }
    }

    /*
        clear processing status and open the learn-more link
     */
    protected void clearAppLearnMore(AppStatusEvent event) {
        String url = event.getLearnMoreUrl();
        // An event that has no link, or that arrives before the view exists, changes no row and
        // opens nothing.
        if (recyclerView == null || StringUtils.isEmptyOrNull(url)) {
            return;
        }
        String appId = event.getAppId();
        if (StringUtils.isEmptyOrNull(appId)) {
            return;
        }
        // Clearing the loading flag makes the rebound row hide its progress bar and show the open
        // icon again.
        int position = 0;
        for (AppItem app : appList) {
            if (app.getAppInfo().getId().equals(appId)) {
                Logger2.info(TAG, "refreshAppLearnMore, position = " + position);
                app.setLoadingLearnMore(false);
                adapter.update(position, app);
            }
            position++;
        }
        // The link opens once, after the loop, whether or not any row matched the id.
        BrowserUtils.openUrl(this, url, "");
    }

    /**
     * Puts one header row at position 0, ahead of the app items, so adapter positions 1 to n map
     * to data indexes 0 to n-1.
     */
    public static class AppsAdapter extends RecyclerAdapterBase<AppItem> {

        public AppsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Adds one row for the header, so with 3 apps this returns 4.
            return super.getItemCount() + 1;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public int getItemViewType(int position) {
            // position 0 is the header
            if (position == 0) {
                // -2 selects the header layout in onCreateViewHolder. Every other position gets
                // type 2 and an app row layout.
                return -2;
            }
            return 2;
        }

        @Override
        public AppItem getItem(int position) {
            int total = getItemCount();
            // Maps an adapter position to a data index. With 3 apps, total is 4, so positions 1 to
            // 3 return items 0 to 2. Position 0 (the header), negative positions and positions of
            // 4 or more return null.
            if (mData == null || position > total - 1 || position <= 0) {
                return null;
            }
            return mData.get(position - 1);
        }

        @Override
        public void update(int position, AppItem item) {
            // Takes a data index, not an adapter position, and ignores indexes out of range. Index
            // 0 is redrawn at adapter row 1 because the header holds row 0.
            if (mData == null || position > mData.size() - 1 || position < 0) {
                return;
            }
            mData.set(position, item);
            notifyItemChanged(position + 1);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == -2) {
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet_header, parent, false);
                return new ZmBaseAppsWithRealTimeAccessBottomSheet.HeaderViewHolder(headerView);
            }
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_app_with_real_time_access_item, parent, false);
            return new ZmBaseAppsWithRealTimeAccessBottomSheet.AppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            Logger2.info(TAG, "Performance, onBindViewHolder " + position);
            // Row 0 binds the header. Every other row gets its adapter position, which the holder
            // keeps for opening the users sheet.
            if (position == 0) {
                if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindHeader();
                }
                return;
            }
            if (holder instanceof AppViewHolder) {
                ((AppViewHolder) holder).bindAppItem(position, getItem(position));
            }
        }
    }

    /**
     * Fills one app row from an AppItem and handles taps on the whole row, the open icon and the
     * used-by panel.
     */
    private static class AppViewHolder extends BaseViewHolder implements View.OnClickListener {
        AvatarView avatarView;
        TextView nameView;
        TextView usedByView;
        View usedByPanel;
        View processBar;
        View openUrlIcon;
        View audioIcon;
        View videoIcon;
        View chatIcon;
        View filesIcon;

        /**
         * Adapter position of the bound row. onClick subtracts one from it to get the app's list
         * index.
         */
        private int position = 0;
        private AppItem appItem;

        public AppViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgAppIcon);
            nameView = itemView.findViewById(R.id.txtAppName);
            usedByView = itemView.findViewById(R.id.txtUsedBy);
            usedByPanel = itemView.findViewById(R.id.panelUsedBy);
            processBar = itemView.findViewById(R.id.processbar);
            openUrlIcon = itemView.findViewById(R.id.imgOpenUrl);
            audioIcon = itemView.findViewById(R.id.icAudio);
            videoIcon = itemView.findViewById(R.id.icVideo);
            chatIcon = itemView.findViewById(R.id.icChat);
            filesIcon = itemView.findViewById(R.id.icFiles);
        }

        public void bindAppItem(int position, AppItem item) {

            Logger2.info(TAG, "Performance, refresh " + position + " start");
            // If the row layout lacks any of these views, or the item is null, nothing is bound
            // and the views keep what they showed before.
            if (avatarView == null
                    || nameView == null
                    || usedByView == null
                    || usedByPanel == null
                    || processBar == null
                    || openUrlIcon == null
                    || audioIcon == null
                    || videoIcon == null
                    || chatIcon == null
                    || filesIcon == null) {
                return;
            }
            if (item == null) {
                return;
            }
            this.position = position;
            appItem = item;
            // position and appItem are stored before this check. So if the manager is missing, the
            // row keeps its old views but taps act on the new item.
            CmmConfAppMgr appMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
            if (appMgr == null || appItem == null) {
                return;
            }

            // app name
            String name = appItem.getAppInfo().getName();
            // An empty name leaves the name text and the open icon's description as the reused
            // view had them.
            if (!StringUtils.isEmptyOrNull(name)) {
                nameView.setText(name);
                openUrlIcon.setContentDescription(
                        VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_learn_more_133459, name));
            }

            avatarView.show(appItem.getAvatarParams());
            avatarView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            usedByView.setVisibility(View.VISIBLE);
            usedByView.setText(appItem.getUsedByText());

            // All three clickable views send taps to onClick, which tells them apart by identity.
            usedByPanel.setOnClickListener(this);
            openUrlIcon.setOnClickListener(this);
            itemView.setOnClickListener(this);

            // While a learn-more link is being fetched, the progress bar takes the open icon's
            // place. Each access icon shows only if the app has that kind of access.
            processBar.setVisibility(appItem.isLoadingLearnMore() ? View.VISIBLE : View.GONE);
            openUrlIcon.setVisibility(appItem.isLoadingLearnMore() ? View.GONE : View.VISIBLE);
            audioIcon.setVisibility(appItem.hasAudioAccess() ? View.VISIBLE : View.GONE);
            videoIcon.setVisibility(appItem.hasVideoAccess() ? View.VISIBLE : View.GONE);
            chatIcon.setVisibility(appItem.hasChatAccess() ? View.VISIBLE : View.GONE);
            filesIcon.setVisibility(appItem.hasFilesAccess() ? View.VISIBLE : View.GONE);
            Logger2.info(TAG, "Performance, refresh " + position + " end");
        }

        @Override
        public void onClick(View v) {
            if (appItem == null) {
                return;
            }
            CmmConfAppMgr appMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
            if (appMgr == null) {
                return;
            }
            ZMActivity activity = ActivityUtils.getZMActivity(v);
            if (activity == null) {
                return;
            }
            // A row tap and the open icon both open learn-more. The used-by panel shows the users
            // only when canShowUsers allows it, and otherwise opens learn-more as well.
            if (v == itemView || v == openUrlIcon) {
                openLearnMore(activity, appMgr);
            } else if (v == usedByPanel) {
                if (!appItem.canShowUsers()) {
                    openLearnMore(activity, appMgr);
                } else {
                    // position - 1 turns the adapter position into the app's list index, so the
                    // first app, at row 1, is index 0.
                    ZmNewAppUsersBottomSheet.showDialog(activity.getSupportFragmentManager(), position - 1);
                }
            }
        }

        /**
         * A stored link opens in the browser with the app's name. With no link, it asks the app
         * manager for one by app id and shows progress; clearAppLearnMore later clears that state.
         */
        public void openLearnMore(ZMActivity activity, CmmConfAppMgr appMgr) {
            if (appItem == null) {
                return;
            }
            String url = appItem.getAppInfo().getLearnMoreLink();
            if (StringUtils.isEmptyOrNull(url)) {
                appMgr.requestConfAppLearnMoreLink(appItem.getAppInfo().getId());
                showProcessing();
            } else {
                BrowserUtils.openUrl(activity, url, appItem.getAppInfo().getName());
            }
        }

        /**
         * The loading flag is set on the item as well as on the views, so a rebind of this row
         * keeps showing the progress bar.
         */
        private void showProcessing() {
            if (appItem != null) {
                appItem.setLoadingLearnMore(true);
            }
            if (processBar != null) {
                processBar.setVisibility(View.VISIBLE);
            }
            if (openUrlIcon != null) {
                openUrlIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header row that shows the conference app manager's description title and summary.
     */
    private static class HeaderViewHolder extends BaseViewHolder {
        private final TextView titleView;
        private final TextView descView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtAppsTitle);
            descView = itemView.findViewById(R.id.txtAppsDesc);
        }

        public void bindHeader() {
            CmmConfAppMgr appMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
            if (appMgr == null || titleView == null || descView == null) {
                return;
            }
            titleView.setText(StringUtils.safeString(appMgr.getConfAppDescriptionTitle()));
            String summary = StringUtils.safeString(appMgr.getConfAppDescriptionSummary());
            // Newlines become <br> tags before the summary goes to buildLinkText, which turns it
            // into the link text shown in descView.
            summary = summary.replace("\n", "<br>");
            descView.setText(TextUtil.buildLinkText(descView.getContext(), summary, new TextUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(View widget, String link, String linkText) {
                    // A tapped link opens in the browser, titled with its link text, from the
                    // activity that holds descView.
                    ZMActivity activity = ActivityUtils.getZMActivity(descView);
                    if (activity == null) {
                        return;
                    }
                    BrowserUtils.openUrl(activity, link, linkText);
                }
            }, R.color.zm_v2_txt_action, false));
            // LinkMovementMethod makes the TextView pass taps to its link spans; without it the
            // links would not respond.
            descView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.info(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerViewApps);

        CmmConfAppMgr appMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (appMgr == null || recyclerView == null) {
            return;
        }

        // If the apps fail to load, no adapter is attached and the list's visibility is left
        // unchanged.
        if (!ConfAppsHelper.loadConfApps(true)) {
            return;
        }

        appList = ConfAppsHelper.getConfAppItems(appMgr, true);
        // appList and the adapter data are indexed alike, and updateAppIcon and clearAppLearnMore
        // rely on that.
        adapter.setData(appList);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With spoken feedback on, item animations are turned off and stable ids are requested.
        // setHasStableIds has to run before setAdapter, because RecyclerView rejects it once the
        // adapter has observers.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        Logger2.info(TAG, "onViewCreated, end");
    }
}
