/*
 * Bottom sheet that lists the users of one conference app, with the app itself shown as a header
 * row above them. On view creation, loadAppInfo picks the app at the POSITION_ARG index of the
 * conference app list and gives the app and its users to the adapter; then the recycler view and
 * back button are wired up. The adapter keeps one data list offset by one: adapter position 0 is
 * the header, and user i sits at adapter position i + 1, a mapping that getItem, update and
 * getItemViewType share. Subclasses handle back presses and can call updateUserName and
 * refreshHeader when an app's status changes.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.helper.ConfAppsHelper.AppItem;
import com.belrozo.videobox.conference.helper.ConfAppsHelper.ConfAppUser;
import com.belrozo.videobox.conference.model.data.AppStatusEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.sdk.SDKDimensionUIType;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;

public abstract class ZmBaseAppUsersBottomSheet extends ZMBaseBottomSheetFragment {

    private static final String TAG = "ZmBaseAppUsersBottomSheet";

    /**
     * Argument key for the app's index in the list that ConfAppsHelper.getConfAppItems returns
     * when its second argument is true.
     */
    public static final String POSITION_ARG = "postion";
    @Nullable
    private RecyclerView usersRecyclerView;
    @Nullable
    private View backButton;
    @NonNull
    List<ConfAppUser> userList = new ArrayList<>();
    @NonNull
    AppUsersAdapter usersAdapter = new AppUsersAdapter(getContext());
    /**
     * Null until loadAppInfo finds a valid app; updateUserName ignores every event while it is
     * null.
     */
    private AppItem selectedAppItem;

    private void loadAppInfo() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // getInt returns 0 when the key is absent, which selects the first app.
        int position = arguments.getInt(POSITION_ARG);
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }
        List<ConfAppsHelper.AppItem> appItems = ConfAppsHelper.getConfAppItems(confAppMgr, true);
        // An out-of-range index, such as 3 when there are three apps, returns before the adapter
        // gets app info or users.
        if (position < 0 || position >= appItems.size()) {
            return;
        }
        selectedAppItem = appItems.get(position);
        if (selectedAppItem == null) {
            return;
        }
        userList = selectedAppItem.getUsers();
        usersAdapter.setAppInfo(selectedAppItem);
        usersAdapter.setData(userList);
    }

    protected void updateUserName(AppStatusEvent event) {
        // Only an event for the selected app's id with a non-empty name updates it; the header is
        // redrawn only when refreshHeader is called.
        if (selectedAppItem == null || !selectedAppItem.getAppInfo().getId().equals(event.getAppId())) {
            return;
        }
        String name = event.getName();
        if (StringUtils.isEmptyOrNull(name)) {
            return;
        }
        selectedAppItem.updateName(name);
    }

    protected void refreshHeader() {
        // The header is adapter item 0, so this rebinds only the app name and icon row.
        usersAdapter.notifyItemChanged(0);
    }

    @Nullable
    @Override
    protected View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_app_users_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Data is loaded before the adapter is attached below, so the first layout already has the
        // app and its users.
        loadAppInfo();

        usersRecyclerView = view.findViewById(R.id.recyclerViewUsers);
        if (usersRecyclerView != null) {
            usersRecyclerView.setVisibility(View.VISIBLE);
            usersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // With accessibility on, item animations are turned off and stable ids are requested.
            if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                usersRecyclerView.setItemAnimator(null);
                usersAdapter.setHasStableIds(true);
            }
            usersRecyclerView.setAdapter(usersAdapter);
        }

        backButton = view.findViewById(R.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked();
                }
            });
        }
        TextView backText = (TextView) backButton;
        SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, view);
    }

    protected abstract void onBackClicked();

    /**
     * Adapter whose position 0 is a header bound to appInfo, with users taken from mData shifted
     * by one.
     */
    public static class AppUsersAdapter extends RecyclerAdapterBase<ConfAppUser> {

        private AppItem appInfo;
        public AppUsersAdapter(Context context) {
            super(context);
        }

        public void setAppInfo(AppItem appInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public int getItemCount() {
            // One extra item for the header; three users give four items.
            return super.getItemCount() + 1;
        }

        @Override
        public ConfAppUser getItem(int position) {
            // Position 0, the header, and positions past the end return null; with three users,
            // position 3 maps to mData index 2 and position 4 returns null.
            if (mData == null || position > getItemCount() - 1 || position <= 0) {
                return null;
            }
            // skip the first header
            return mData.get(position -1);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            Logger2.v(TAG, "Performance, onBindViewHolder " + position);
            // The header cast depends on getItemViewType giving the header type only to position
            // 0.
            if (position == 0) {
                ((AppHeaderViewHolder)holder).bindAppInfo(appInfo);
                return;
            }
            if (holder instanceof UserViewHolder) {
                ((UserViewHolder)holder).bindUser(getItem(position));
            }
        }
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v;
            // -2: header view type
            if (viewType == -2) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_app_users_bottom_sheet_header, parent, false);
                return new AppHeaderViewHolder(v);
            }
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_app_with_real_time_access_people_item, parent, false);
            return new UserViewHolder(v);
        }

        @Override
        public void update(int position, ConfAppUser value) {
            // Takes an index into the data list, not an adapter position; index 0 replaces the
            // first user and notifies adapter position 1.
            if (mData == null || position > mData.size() - 1 || position < 0) {
                return;
            }
            mData.set(position, value);
            // So we should plus 1 since we have header now
            notifyItemChanged(position + 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                // -2 matches the header check in onCreateViewHolder; every other position uses
                // user row type 2.
                return -2;
            }
            return 2;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }
    }


    private static class UserViewHolder extends BaseViewHolder {

        @Nullable
        AvatarView avatarView;

        @Nullable
        TextView nameView;
        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgUserIcon);
            nameView = itemView.findViewById(R.id.txtUserName);
        }

        /**
         * A null or empty name clears the name view's text. The avatar is always
         * set.
         */
        public void bindUser(ConfAppUser user) {
            // When the user or either view is missing, the row is left unchanged.
            if (user == null || nameView == null || avatarView == null) {
                return;
            }
            if (!StringUtils.isEmptyOrNull(user.getName())) {
                nameView.setText(user.getName());
            } else {
                nameView.setText("");
            }
            avatarView.setAvatar(user.getAvatarPath());
            // Applied on each bind so that reused rows also get the SDK dimension settings.
            SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, itemView);
        }
    }

    private static class AppHeaderViewHolder extends BaseViewHolder {

        private final AvatarView iconView;
        private final TextView infoView;
        public AppHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgAppIcon);
            infoView = itemView.findViewById(R.id.txtAppInfo);
        }

        public void bindAppInfo(AppItem appItem) {
            if (appItem == null || iconView == null || infoView == null) {
                return;
            }
            // The header text formats the app's name into a string resource fetched through the
            // application instance.
            infoView.setText(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_list_people_top_133459, appItem.getAppInfo().getName()));
            iconView.setAvatar(appItem.getAvatarParams());
            SDKDimensionMgr.getInstance().applyDimension(SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL, itemView);
        }
    }
}
