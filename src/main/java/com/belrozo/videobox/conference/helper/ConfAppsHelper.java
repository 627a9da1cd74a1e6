package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CallingModel;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

/** Lookups of the conference screen's models, and the meeting's apps with real-time access. */
public class ConfAppsHelper {

    /** The apps last read from the conference app manager. */
    private static final List<AppItem> confAppItems = new ArrayList<>();

    /** The calling model of the activity's conference view model; null when it has none. */
    @Nullable
    public static CallingModel getCallingModel(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        return viewModel == null ? null : (CallingModel) viewModel.getModel(CallingModel.class.getName());
    }

    /**
     * Reads the app list of the default conference instance. With useCache, a list already read is
     * kept. False when there is no app manager or no app.
     */
    public static boolean loadConfApps(boolean useCache) {
        if (useCache && !confAppItems.isEmpty()) {
            return true;
        }
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return false;
        }
        readConfApps(confAppMgr);
        return !confAppItems.isEmpty();
    }

    /** The apps read by loadConfApps; read again from confAppMgr without useCache or when none is read yet. */
    @NonNull
    public static List<AppItem> getConfAppItems(@NonNull CmmConfAppMgr confAppMgr, boolean useCache) {
        if (!useCache || confAppItems.isEmpty()) {
            readConfApps(confAppMgr);
        }
        return new ArrayList<>(confAppItems);
    }

    private static void readConfApps(@NonNull CmmConfAppMgr confAppMgr) {
        confAppItems.clear();
        ConfAppProtos.ConfAppItemListProto list = confAppMgr.getConfAppList();
        if (list == null) {
            return;
        }
        for (ConfAppProtos.ConfAppItemProto app : list.getAppItemsList()) {
            confAppItems.add(new AppItem(app));
        }
    }

    /** One app with real-time access, with the row state of the apps sheet (icon and learn-more loading). */
    public static class AppItem {
        @NonNull
        private ConfAppProtos.ConfAppItemProto appInfo;
        @Nullable
        private String iconUrl;
        private boolean loadingLearnMore = false;

        public AppItem(@NonNull ConfAppProtos.ConfAppItemProto appInfo) {
            this.appInfo = appInfo;
            this.iconUrl = appInfo.hasIconUrl() ? appInfo.getIconUrl() : null;
        }

        @NonNull
        public ConfAppProtos.ConfAppItemProto getAppInfo() {
            return appInfo;
        }

        /** Renames the stored item, as an app status event reports it. */
        public void updateName(@NonNull String name) {
            appInfo = appInfo.toBuilder().setName(name).build();
        }

        /** The participants using the app. */
        @NonNull
        public List<ConfAppUser> getUsers() {
            List<ConfAppUser> users = new ArrayList<>();
            for (ConfAppProtos.ConfAppUserProto user : appInfo.getUsersList()) {
                users.add(new ConfAppUser(user));
            }
            return users;
        }

        public void setIconUrl(@Nullable String iconUrl) {
            this.iconUrl = iconUrl;
        }

        /** The app icon, or the initials of the app name while no icon is known. */
        @NonNull
        public AvatarView.AvatarInfo getAvatarParams() {
            return new AvatarView.AvatarInfo(0, false).setName(appInfo.getName(), appInfo.getId()).setUrl(iconUrl);
        }

        /** The names of the participants using the app, comma separated. */
        @NonNull
        public String getUsedByText() {
            StringBuilder text = new StringBuilder();
            for (ConfAppProtos.ConfAppUserProto user : appInfo.getUsersList()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(user.getName());
            }
            return text.toString();
        }

        public boolean canShowUsers() {
            return appInfo.getUsersCount() > 0;
        }

        public boolean hasAudioAccess() {
            return appInfo.getAudioAccess();
        }

        public boolean hasVideoAccess() {
            return appInfo.getVideoAccess();
        }

        public boolean hasChatAccess() {
            return appInfo.getChatAccess();
        }

        public boolean hasFilesAccess() {
            return appInfo.getFilesAccess();
        }

        public boolean isLoadingLearnMore() {
            return loadingLearnMore;
        }

        public void setLoadingLearnMore(boolean loadingLearnMore) {
            this.loadingLearnMore = loadingLearnMore;
        }
    }

    /** A participant using an app: the name and avatar shown in the app's user list. */
    public static class ConfAppUser {
        @NonNull
        private final ConfAppProtos.ConfAppUserProto user;

        public ConfAppUser(@NonNull ConfAppProtos.ConfAppUserProto user) {
            this.user = user;
        }

        public String getName() {
            return user.getName();
        }

        /** The user's avatar picture at the proto's avatar path, or the initials of the name without one. */
        @NonNull
        public AvatarView.AvatarInfo getAvatarPath() {
            return new AvatarView.AvatarInfo(0, true).setNameAndPath(user.getName(), user.getAvatarPath());
        }
    }
}
