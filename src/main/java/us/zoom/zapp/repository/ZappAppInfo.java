package us.zoom.zapp.repository;

import androidx.annotation.Nullable;

import us.zoom.zapp.protos.ZappProtos;

/**
 * This class represents information about an APP.
 * <p>
 * ZappAppInfo 是 APP 的信息存储类
 */
public class ZappAppInfo {

    /**
     * Identity is appId plus runningEnv, as equals shows, and neither can change after
     * construction.
     */
    private final String appId; // appUniqueId
    private final int runningEnv;
    private String webviewId;
    private String appName;
    private int appStatus; // 启动状态 1-opened 2-closed
    private String currentUrl;
    private int approvalState; // 审批状态
    private int launchMode; // 启动模式，1 为 sidebar

    public ZappAppInfo(String appId, String appName, int status, String url, String webviewId,
                int runningEnv, int launchMode, int approvalState) {
        this.appStatus = status;
        this.appId = appId;
        this.appName = appName;
        this.currentUrl = url;
        this.webviewId = webviewId;
        this.runningEnv = runningEnv;
        this.launchMode = launchMode;
        this.approvalState = approvalState;
    }

    /**
     * Get the application's ID.
     *
     * @return The application's ID as a String.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Get the application's name.
     *
     * @return The application's name as a String.
     */
    public String getAppName() {
        return appName;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getApprovalState() {
        return approvalState;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Compare two ZappAppInfo objects for equality.
     * Two ZappAppInfo objects are considered equal if they have the same appId and runningEnv
     *
     * @param obj The object to be compared.
     * @return True if the objects are equal, false otherwise.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // appId must be non-null, since it is dereferenced on the compared object.
        if (obj instanceof ZappAppInfo) {
            ZappAppInfo other = (ZappAppInfo) obj;
            return other.appId.equals(appId) && other.runningEnv == runningEnv;
        }
        return false;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public int getRunningEnv() {
        return runningEnv;
    }

    public String getWebviewId() {
        return webviewId;
    }

    /**
     * Launch mode 1 means sidebar. markAppClosed in the repository sets -1, which clears it.
     */
    public boolean isSidebarMode() {
        return launchMode == 1;
    }

    /**
     * Only appId, status, webviewId, runningEnv and currentUrl go into the proto; name, launch
     * mode and approval state are left out. Protobuf string setters reject null, so a null
     * webviewId or currentUrl is left unset.
     */
    public ZappProtos.AppInfoOnUI toProto() {
        ZappProtos.AppInfoOnUI.Builder builder = ZappProtos.AppInfoOnUI.newBuilder().setAppId(appId)
                .setAppStatus(appStatus).setRunningEnv(runningEnv);
        if (webviewId != null) {
            builder.setWebviewId(webviewId);
        }
        if (currentUrl != null) {
            builder.setCurrentUrl(currentUrl);
        }
        return builder.build();
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public void setApprovalState(int approvalState) {
        this.approvalState = approvalState;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }
}
