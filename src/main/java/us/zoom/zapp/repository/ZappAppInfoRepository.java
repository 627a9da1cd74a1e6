package us.zoom.zapp.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.zapp.protos.ZappProtos;

/**
 * A repository for storing ZappAppInfo entities.
 * <p>
 * ZappAppInfoRepository 是缓存信息的类。
 */
public final class ZappAppInfoRepository {

    private static final String TAG = "ZAppInfoRepository";
    
    /**
     * Stored app infos, newest first
     */
    private final LinkedList<ZappAppInfo> appInfos = new LinkedList<>();
    
    /**
     * @return The ZappAppInfo object with the given appId, or null if not found
     */
    @Nullable
    public ZappAppInfo findAppInfo(@NonNull String appId) {
        // Matches on appId alone and ignores runningEnv. The first match in newest-first order is
        // returned.
        for (ZappAppInfo appInfo : appInfos) {
            if (TextUtils.equals(appInfo.getAppId(), appId)) {
                return appInfo;
            }
        }
        return null;
    }
    
    /**
     * Keeps the entry so a later addOpenedAppInfo reuses it. Status 2 is closed, and launch mode
     * -1 drops it from the sidebar list. Returns false when appId is unknown.
     */
    public boolean markAppClosed(@NonNull String appId) {
        ZappAppInfo appInfo = findAppInfo(appId);
        if (appInfo != null) {
            appInfo.setAppStatus(2);
            appInfo.setLaunchMode(-1);
            return true;
        }
        return false;
    }

    /**
     * Retrieve a list of ZappAppInfo objects that are currently opened.
     *
     * @return A list of opened ZappAppInfo objects.
     */
    @NonNull
    public List<ZappAppInfo> getOpenedAppInfos() {
        // Builds a fresh list on each call, so callers may modify it without touching the
        // repository.
        List<ZappAppInfo> list = new ArrayList<>();
        for (ZappAppInfo appInfo : appInfos) {
            if (appInfo.getAppStatus() == 1) {
                list.add(appInfo);
            }
        }
        return list;
    }

    /**
     * Retrieve a list of ZappAppInfo objects that are currently opened as sidebar mode.
     *
     * @return A list of opened ZappAppInfo objects.
     */
    @NonNull
    public List<ZappAppInfo> getOpenedSidebarAppInfos() {
        List<ZappAppInfo> list = new ArrayList<>();
        for (ZappAppInfo appInfo : appInfos) {
            if (appInfo.isSidebarMode() && appInfo.getAppStatus() == 1) {
                list.add(appInfo);
            }
        }
        return list;
    }

    /**
     * Serializes every stored entry, newest first, and logs the whole proto text.
     */
    @NonNull
    public byte[] getOpenedAppInfoBytes() {
        ZappProtos.AppInfoOnUIList.Builder buffer = ZappProtos.AppInfoOnUIList.newBuilder();
        for (ZappAppInfo appInfo : appInfos) {
            buffer.addAppInfoList(appInfo.toProto());
        }
        Logger2.info(TAG, "getOpenedAppInfo" + buffer.toString());
        return buffer.build().toByteArray();
    }

    /**
     * Save the information of an opened application.
     */
    public void addOpenedAppInfo(@NonNull String appId, @NonNull String appName,
                 @Nullable String webviewId, int runningEnv, @Nullable String currentUrl,
                 int launchMode, int approvalState) {
        Logger2.info(TAG, "addOpenedAppInfo." + appName + ",launchMode=" + launchMode + "，approvalState=" + approvalState);
        // A reopened app keeps its original name, URL, webview id and running environment. Only
        // status, launch mode and approval state are refreshed.
        ZappAppInfo hit = findAppInfo(appId);
        if (hit != null) {
            hit.setAppStatus(1);
            hit.setLaunchMode(launchMode);
            hit.setApprovalState(approvalState);
        } else {
            ZappAppInfo appInfo = new ZappAppInfo(appId, appName, 1,
                    currentUrl, webviewId, runningEnv, launchMode, approvalState);
            // Head insertion keeps the list newest first, which drainAppIds relies on.
            appInfos.addFirst(appInfo);
        }
    }

    /**
     * Drains the app repository, passing each app ID to the given callback method in the order
     * from newest to oldest.
     *
     * @param callback the callback method to be invoked for each app ID
     */
    public void drainAppIds(@NonNull AppIdCallback callback) {
        // Removes exactly as many head entries as the list held at the start; an empty repository
        // calls nothing. Entries the callback adds at the head are removed in place of older ones.
        int index = 1;
        int size = appInfos.size();
        while(index < size+1) {
            ZappAppInfo item = appInfos.remove();
            if (item != null) {
                callback.onAppId(item.getAppId());
            }
            index++;
        }
    }

    public interface AppIdCallback {

        /**
         * Called when an app ID is retrieved from the app repository.
         *
         * @param appId the app ID retrieved from the app repository
         */
        void onAppId(@NonNull String appId);
    }
}
