/*
 * Decides whether to show a locally stored marketing prompt page to users who are not signed in on
 * the web, and fetches, unpacks and launches that page. requestMarketPrompt records the hid and
 * asks the main service for a prompt. The resulting notice arrives through pushMarketPromptNotice,
 * which stores its data and, when needed, starts a zip download; the download-completed callback
 * then unpacks the zip into a directory named after the notice id. shouldShowMarketPrompt advances
 * a persisted display counter and checks that the unpacked HTML exists, and launchMarketPrompt
 * opens it. Notice data, notice id and request id live in the single shared instance, and
 * releaseAllData clears them together with the stored preferences and files.
 */
package com.belrozo.videobox.fragment.marketprompt;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ZMMarketCommonActivity;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeData;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeDataList;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeMgr;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.util.LogFileUtil;

import java.io.File;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.IDownloadFileByUrlListener;
import com.belrozo.videobox.util.ActivityStateHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.core.TaskRunner;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;

public class MarketPromptManager implements IDownloadFileByUrlListener {
    private static final String TAG = "MarketPromptMgr";
    private static MarketPromptManager sInstance;

    /**
     * Id returned by downloadFileByUrl for the current zip download; OnDownloadCompleted ignores
     * callbacks carrying any other id.
     */
    private String mRequestId;
    /**
     * Set by requestMarketPrompt; pushMarketPromptNotice ignores notices while it is empty and
     * appends it to the download URL.
     */
    private String mHid;
    private String mLocale;
    /**
     * Deadline copied from the latest notice; -1 before any notice arrives and after
     * releaseAllData.
     */
    private long mDeadlineTimeMillis = -1;
    public static final String MARKET_PROMPT_DIR = "marketprompt";
    private static final String ZIP_FILE_NAME = MARKET_PROMPT_DIR + ".zip";
    private static final String DIR_PREFIX = MARKET_PROMPT_DIR;
    private static final int MAX_START_TIMES = 5;
    private static final long INVALID_TIME = -1;
    public static final String KEY_DEADLINE_TIME = MARKET_PROMPT_DIR + "_deadline_time";
    public static final String KEY_NOTICE_ID = MARKET_PROMPT_DIR + "_notice_id";
    public static final String KEY_DISPLAY_TIME = MARKET_PROMPT_DIR + "_display_time";
    /**
     * Id of the notice whose files are on disk; it names both the zip file and the unpack
     * directory, and isNoticeHtmlExist restores it from KEY_NOTICE_ID when empty.
     */
    private String mNoticeId;
    private MarketNoticeData mData;

    /**
     * Creates the instance on first call, with no locking; every caller then shares it, so the
     * notice id, data and request id are global to the process.
     */
    public static MarketPromptManager getInstance() {
        if (sInstance == null) {
            sInstance = new MarketPromptManager();
        }
        return sInstance;
    }

    /**
     * Treats -1 as over the limit, which is what incrementDisplayTimes returns on the very first
     * count; otherwise 5 or more passes.
     */
    private boolean isOverMaxStartTimes(int times) {
        Logger2.log(TAG, "MarketPromptMgr isOverMaxStartMeetingTimesOrFirstMeeting times=" + times);
        return times == -1 || times >= MAX_START_TIMES;
    }

    private void saveDisplayTime(final int times) {
        // The write is deferred about one second on the TaskRunner, so a read of KEY_DISPLAY_TIME
        // within that window still sees the previous value.
        TaskRunner.executeDelayed(1000, new Runnable() {
            @Override
            public void run() {
                PreferenceUtil.saveIntValue(KEY_DISPLAY_TIME, times);
                Logger2.log(TAG, "MarketPromptMgr saveIntValue time="
                        + PreferenceUtil.readIntValue(KEY_DISPLAY_TIME, -1) + " Thread=" + Thread.currentThread());
            }
        });
    }

    /**
     * True only when notice data with at least one entry is held and the HTML file for the first
     * entry's display location exists under the notice directory.
     */
    private boolean isNoticeHtmlExist() {
        Logger2.log(TAG, "MarketPromptMgr isNoticeHtmlExist mData=" + mData);
        if (mData == null || mData.getDataList().isEmpty()) {
            return false;
        }
        // The id is needed to build the directory path, so when the field is empty it is taken
        // from preferences.
        if (StringUtils.isEmptyOrNull(mNoticeId)) {
            mNoticeId = PreferenceUtil.readStringValue(KEY_NOTICE_ID, "");
        }
        List<MarketNoticeDataList> dataList = mData.getDataList();
        MarketNoticeDataList item = dataList.get(0);
        if (item != null) {
            String url = getOfflineHtmlUrl(item.getDisplayLocation());
            Logger2.log(TAG, "MarketPromptMgr offlineHtmlUrl=" + url);
            return !TextUtils.isEmpty(url) && new File(url).exists();
        }
        return false;
    }

    /**
     * Returns the count for this display and stores the next one. Trace: stored -1 returns -1 and
     * stores 1; stored 1, 2 and 3 return 2, 3 and 4; stored 4 returns 5 and stores 1 again.
     * Together with isOverMaxStartTimes, this makes the first call pass and then every fourth call
     * after it.
     */
    private int incrementDisplayTimes() {
        int times = PreferenceUtil.readIntValue(KEY_DISPLAY_TIME, -1);
        Logger2.log(TAG, "MarketPromptMgr read times=" + times + " Thread=" + Thread.currentThread());

        if (times == -1) {
            saveDisplayTime(1);
            return times;
        }
        // Once the stored count reaches 4 the cycle restarts at 1, while this call still returns
        // 5.
        if (times >= MAX_START_TIMES - 1) {
            saveDisplayTime(1);
        } else {
            saveDisplayTime(times + 1);
        }
        return times + 1;
    }

    /**
     * Completions for other requests are ignored, and one with no local path is not unpacked. The
     * listener is removed before unpacking so later unrelated downloads do not reach this instance.
     */
    @Override
    public void OnDownloadCompleted(String requestId, String localFilePath, int result) {
        Logger2.log(TAG, "MarketPromptMgr OnDownloadCompleted requestId=" + requestId + " mRequestId=" + mRequestId
                + " localFilePath =" + localFilePath + " result=" + result);
        if (TextUtils.equals(requestId, mRequestId)) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.removeDownloadFileByUrlListener(MarketPromptManager.this);
                if (!StringUtils.isEmptyOrNull(localFilePath)) {
                    // Unpacks the file at getZipPath, the target given to downloadFileByUrl, using
                    // mNoticeId as it stands now; localFilePath only decides whether this step
                    // runs.
                    unzipAndLoad(service.getGlobalContext());
                    Logger2.log(TAG, "MarketPromptMgr OnDownloadCompleted unzipAndLoad finish Thread=" + Thread.currentThread());
                }
            }
        }
    }

    /**
     * Builds dataDir/marketprompt_<noticeId>/ with a trailing separator so a file name can be
     * appended; for example, data dir /d and id 42 give /d/marketprompt_42/. Returns an empty
     * string when the data path is unavailable.
     */
    public String getMarketPromptDir() {
        String dataDir = AppUtil.getDataPath(true, false);
        if (StringUtils.isEmptyOrNull(dataDir)) {
            return "";
        }
        String fileDir = File.separator;
        String destDir = dataDir + fileDir + DIR_PREFIX + "_" + mNoticeId + fileDir;
        return destDir;
    }

    /**
     * Counts a display only while signed out of the web; when signed in, times stays -1 but the
     * isNotSign short-circuit makes the result false. The counter advances even when the HTML file
     * turns out to be missing.
     */
    public boolean shouldShowMarketPrompt() {
        boolean isNotSign = isSignedOutOfWeb();
        int times = isNotSign ? incrementDisplayTimes() : -1;
        boolean result = isNotSign && isOverMaxStartTimes(times) && isNoticeHtmlExist();
        Logger2.log(TAG, "MarketPromptMgr isOverMaxStartMeetingTimesOrFirstMeetingAndNotSign result=" + result);
        return result;
    }

    public void releaseAllData() {
        Logger2.log(TAG, "MarketPromptMgr releaseAllData");
        // paths depend on the notice id, so resolve them before it is cleared
        String destDir = getMarketPromptDir();
        String zipFile = getZipPath();
        mData = null;
        mRequestId = null;
        mDeadlineTimeMillis = -1;
        mNoticeId = null;
        // Clearing the preferences as well stops isNoticeHtmlExist from restoring the old id.
        PreferenceUtil.removeValue(KEY_DEADLINE_TIME);
        PreferenceUtil.removeValue(KEY_NOTICE_ID);
        PreferenceUtil.removeValue(KEY_DISPLAY_TIME);
        File file = new File(destDir);
        if (file.exists() && FileUtils.delete(destDir)) {
            Logger2.log(TAG, "MarketPromptMgr releaseAllData delete " + destDir);
        }
        File zipFileDir = new File(zipFile);
        if (zipFileDir.exists() && FileUtils.delete(zipFile)) {
            Logger2.log(TAG, "MarketPromptMgr releaseAllData delete " + zipFile);
        }
    }

    /**
     * The zip sits under the log base directory as marketprompt_<noticeId>.zip, so each notice id
     * gets its own zip.
     */
    private String getZipPath() {
        return LogFileUtil.getBaseDir() + File.separator + DIR_PREFIX + "_" + mNoticeId + ".zip";
    }

    /**
     * Counts as signed out only when the sign service is available and reports no web sign-on; a
     * missing service reads as signed in.
     */
    private boolean isSignedOutOfWeb() {
        IZmSignService iLoginService = ServiceBridge.getInstance().getService(IZmSignService.class);
        return iLoginService != null && !iLoginService.getLoginApp().isWebSignedOn();
    }

    /**
     * Returns false when signed in, when the main service is missing or when no country code is
     * found. The hid is stored before the request because pushMarketPromptNotice drops notices
     * until it is set.
     */
    public boolean requestMarketPrompt(Context context, String hid) {
        if (!isSignedOutOfWeb()) {
            return false;
        }
        mLocale = CountryCodeUtils.getCountryCode(context);
        mHid = hid;
        Logger2.log(TAG, "MarketPromptMgr requestMarketPromptUrl start");
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            Logger2.log(TAG, "MarketPromptMgr requestMarketPromptUrl request");
            if (!StringUtils.isEmptyOrNull(mLocale)) {
                return service.requestMarketPromptUrl(hid, mLocale, true);
            }
        }
        return false;
    }

    public void pushMarketPromptNotice(PTAppProtos.ClientMarketingNoticeV2 notice) {
        Logger2.log(TAG, "MarketPromptMgr pushMarketPromptUrl");
        if (notice == null || !notice.hasNoticeUrl() || StringUtils.isEmptyOrNull(mHid)) {
            return;
        }
        // The new data replaces the old before any check, so display and launch checks use it even
        // when no download starts.
        mData = new MarketNoticeData(notice);
        mDeadlineTimeMillis = mData.getDeadlineTimeMillis();
        long now = System.currentTimeMillis();

        if (mData != null) {
            String newNoticeId = mData.getMarketPromptNoticeId();
            // Persists the deadline and id when the deadline is still ahead or the id differs from
            // the one held; mNoticeId has not been updated yet at this point.
            if (mDeadlineTimeMillis > now || !StringUtils.isSameString(mNoticeId, newNoticeId)) {
                PreferenceUtil.saveLongValue(KEY_DEADLINE_TIME, mDeadlineTimeMillis);
                PreferenceUtil.saveStringValue(KEY_NOTICE_ID, newNoticeId);
            }
            Logger2.log(TAG, "MarketPromptMgr pushMarketPromptUrl mDeadlineTimeMillis= " + mDeadlineTimeMillis
                    + " now=" + now + " mNoticeId=" + mNoticeId + " newNoticeId=" + newNoticeId);
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                // Downloads when the deadline has passed or the id changed; for example, the same
                // id with a deadline still ahead fetches nothing. mNoticeId is set before
                // getZipPath so the zip is named for the new notice, and the listener is added
                // before the download starts.
                if (mDeadlineTimeMillis < now || !StringUtils.isSameString(mNoticeId, newNoticeId)) {
                    Logger2.log(TAG, "MarketPromptMgr pushMarketPromptUrl need download");
                    service.addDownloadFileByUrlListener(MarketPromptManager.this);
                    mNoticeId = newNoticeId;
                    String url = ActivityStateHelper.getWebDomain() + File.separator + notice.getNoticeUrl() + "&hid=" + mHid;
                    mRequestId = service.downloadFileByUrl(url, getZipPath());
                }
                Logger2.log(TAG, "MarketPromptMgr pushMarketPromptUrl mRequestId=" + mRequestId);
            }
        }
    }

    /**
     * Removes any existing directory for this id first so files from an earlier unpack do not mix
     * with the new ones.
     */
    private void unzipAndLoad(Context context) {
        Logger2.log(TAG, "unzipAndLoad: ");
        String zipFile = getZipPath();
        String destDir = getMarketPromptDir();
        Logger2.log(TAG, "zipPath =" + zipFile);
        Logger2.log(TAG, "destDir =" + destDir);
        File file = new File(destDir);
        if (file.exists()) {
            Logger2.log(TAG, "unzipAndLoad deleteFile =" + destDir);
            FileUtils.delete(destDir);
        }
        FileUtils.unzip(context, zipFile, destDir);
    }

    /**
     * Returns the notice directory plus the default file name of the first entry whose display
     * location equals location, or null when there is no data, no notice id or no match.
     */
    private String getOfflineHtmlUrl(String location) {
        if (mData == null || StringUtils.isEmptyOrNull(mNoticeId)) {
            return null;
        }
        List<MarketNoticeDataList> dataList = mData.getDataList();
        for (MarketNoticeDataList data : dataList) {
            Logger2.log(TAG, "MarketPromptMgr getDisplayLocation=" + data.getDisplayLocation()
                    + " displayType=" + data.getDisplayType());
            if (data.getDisplayLocation().equals(location)) {
                String zipPath = getMarketPromptDir();
                return zipPath + data.getDefaultFileName();
            }
        }
        return null;
    }

    /**
     * Opens the prompt for the first entry only when signed out and its HTML file exists; the
     * Bundle carries location, offlineHtmlUrl, display_type and notice_id.
     */
    public void launchMarketPrompt(ZMActivity activity) {
        if (!isSignedOutOfWeb()) {
            Logger2.log(TAG, "MarketPromptMgr isWebSignedOn");
            return;
        }
        if (mData == null) {
            return;
        }
        if (!isNoticeHtmlExist()) {
            return;
        }
        Logger2.log(TAG, "MarketPromptMgr launchMarketPrompt start");
        List<MarketNoticeDataList> dataList = mData.getDataList();
        if (dataList.isEmpty()) {
            return;
        }
        MarketNoticeDataList data = dataList.get(0);
        String location = data.getDisplayLocation();
        String url = getOfflineHtmlUrl(location);
        Logger2.log(TAG, "MarketPromptMgr launchMarketPrompt offlineHtmlUrl=" + url + " data=" + mData.toJson());
        if (!StringUtils.isEmptyOrNull(url) && new File(url).exists()) {
            Logger2.log(TAG, "MarketPromptMgr launchMarketPrompt build intent displayType=" + data.getDisplayType());
            Bundle bundle = new Bundle();
            bundle.putString("location", location);
            bundle.putString("offlineHtmlUrl", url);
            String noticeId = data.getNoticeId();
            String displayType = data.getDisplayType();
            bundle.putString("display_type", displayType);
            bundle.putString("notice_id", noticeId);
            Logger2.log(TAG, "MarketPromptMgr launchMarketPrompt show thread=" + Thread.currentThread());
            // All three known display types open the same activity and finish the caller; any
            // other type leaves the caller open and shows nothing.
            if (MarketNoticeMgr.DisplayType.SHOW_TYPE_FRAGMENT.getStrValue().equals(displayType)) {
                ZMMarketCommonActivity.show(activity, bundle);
                activity.finish();
            } else if (MarketNoticeMgr.DisplayType.SHOW_TYPE_DIALOG.getStrValue().equals(displayType)) {
                ZMMarketCommonActivity.show(activity, bundle);
                activity.finish();
            } else if (MarketNoticeMgr.DisplayType.SHOW_TYPE_BOTTOMSHEET.getStrValue().equals(displayType)) {
                ZMMarketCommonActivity.show(activity, bundle);
                activity.finish();
            }
        }

    }
}
