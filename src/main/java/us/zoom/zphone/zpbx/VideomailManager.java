/*
 * Wraps the cloud PBX videomail API in a singleton that uploads recorded videomails and the user's
 * greeting, shows progress toasts, and clears cached copies. Each API-backed method looks the API
 * up fresh through getApi and returns 0, false or null when the PBX module is absent. An upload
 * starts in uploadVideomail or uploadMyGreeting, which read the file's metadata into request
 * params. Results arrive through eventSinkListener once registerListener has run. A videomail that
 * uploads is then attached to the call log and removed from the cache when the attach succeeds. A
 * failed step shows a retry toast and queues a main-thread message that deletes the cached item
 * after ten seconds, unless an accepted resend cancels it first.
 */
package us.zoom.zphone.zpbx;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.utils.SipCodeUtils;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXVideomailAPI;
import us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI;

public class VideomailManager {
    private static final String TAG = "CmmSipVideomailManager";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static private VideomailManager instance;

    // The boxed id set on each queued timeout message, so the same object can be removed later
    private final Map<Long, Long> mVideomailTimeoutTokens = new HashMap<>();

    // Cleans up a failed upload once its retry window has passed
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Both timeout kinds share this one main-looper handler, so deletions run on the UI
            // thread and the token map is touched from there.
            switch (msg.what) {
                case MSG_VIDEOMAIL_TIMEOUT:
                    // obj is the boxed token stored by scheduleVideomailTimeout, unboxed here to
                    // the videomail id.
                    long id = (long)msg.obj;
                    // The token is dropped before deleting, so a later cancelVideomailTimeout for
                    // this id finds nothing left to remove.
                    mVideomailTimeoutTokens.remove(id);
                    VideomailManager.this.deleteVideomail(id);
                    break;
                case MSG_GREETING_TIMEOUT:
                    VideomailManager.this.deleteMyGreetingInCache();
                    break;
            }
        }
    };

    /**
     * These two codes only tell the two timeout kinds apart inside this handler.
     */
    static private final int MSG_VIDEOMAIL_TIMEOUT = 201;
    static private final int MSG_GREETING_TIMEOUT = 202;

    /**
     * 1000 * 10 = 10000 ms, so a failed item stays cached for ten seconds, leaving time to tap
     * retry.
     */
    static private final int DELAY_MS = 1000 * 10;

    /**
     * Set when a greeting upload or re-upload returns a nonzero request id. Cleared when
     * onFileUploaded reports a greeting result of either outcome.
     */
    private boolean greetingUploading = false;

    private VideomailManager() {

    }

    public static VideomailManager getInstance() {
        synchronized (VideomailManager.class) {
            if (instance == null) {
                instance = new VideomailManager();
            }
        }
        return instance;
    }

    /**
     * Resolves the module on each call, so callers always get the current API or null, never a
     * stale one.
     */
    public static IPBXVideomailAPI getApi() {
        IPBXModule pbxModule = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getVideomailAPI();
    }

    /**
     * Reuses one boxed Long per id because Handler.removeMessages(what, obj) matches obj by
     * reference. Example: two failures for id 42 queue two messages carrying the same token, so
     * one cancelVideomailTimeout(42) removes both.
     */
    private void scheduleVideomailTimeout(long id) {
        Message msg = mHandler.obtainMessage(MSG_VIDEOMAIL_TIMEOUT);
        Long token = mVideomailTimeoutTokens.get(id);
        if (token == null) {
            token = id;
            mVideomailTimeoutTokens.put(id, token);
        }
        msg.obj = token;
        mHandler.sendMessageDelayed(msg, DELAY_MS);
    }

    /**
     * Removing the map entry and the queued messages together keeps the two in step. If no token
     * is found, no timeout is pending for this id.
     */
    private void cancelVideomailTimeout(long id) {
        Long token = mVideomailTimeoutTokens.remove(id);
        if (token != null) {
            mHandler.removeMessages(MSG_VIDEOMAIL_TIMEOUT, token);
        }
    }

    /**
     * The greeting is a single item, so no token is needed. Cancelling by message code alone
     * clears every pending greeting timeout.
     */
    private void scheduleGreetingTimeout() {
        mHandler.sendEmptyMessageDelayed(MSG_GREETING_TIMEOUT, DELAY_MS);
    }

    private void cancelGreetingTimeout() {
        mHandler.removeMessages(MSG_GREETING_TIMEOUT);
    }

    /**
     * The upload and attach callbacks below only run after this has added eventSinkListener to the
     * event sink.
     */
    public void registerListener() {
        addListener(eventSinkListener);
    }

    public void unregisterListener() {
        removeListener(eventSinkListener);
    }

    /**
     * A null listener is ignored rather than passed to the event sink.
     */
    public void addListener(IPBXVideomailEventSinkUI.VideomailListener listener) {
        if (listener == null) {
            return;
        }
        IPBXVideomailEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(IPBXVideomailEventSinkUI.VideomailListener listener) {
        if (listener == null) {
            return;
        }
        IPBXVideomailEventSinkUI.getInstance().removeListener(listener);
    }

    public void clearVideomailCache() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return;
        }
        api.clearVideomailCache();
    }

    /**
     * Needs both the call service, for its data path, and the videomail API. It returns false if
     * either is missing.
     */
    public boolean deleteVideomailCache(String name) {
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService == null) {
            return false;
        }
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.deleteVideomailCache(callService.getDataPath(), name);
    }

    public boolean isVideomailEnabled() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.isVideomailEnabled();
    }

    public boolean isMyGreetingUploading() {
        return greetingUploading;
    }

    /**
     * Runs on greeting success, and also when the greeting timeout fires after a failed upload.
     */
    public boolean deleteMyGreetingInCache() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return false;
        }
        boolean result = api.deleteMyGreetingInCache();
        Logger2.e(TAG, "[deleteMyGreetingInCache]result:%b", result);
        return result;
    }

    /**
     * Asks the main service whether the videomail recording screen is active. Returns false when
     * that service is unavailable.
     */
    public boolean isRecordingVideomail() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return false;
        }
        return mainService.isRecordingVideomailActivity();
    }

    public void checkRecordingVideomail() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.isRecordingVideomailActivity();
        }
    }

    /**
     * Returns 0 without calling the API when the API is missing, the id is 0 or the path is empty.
     * Otherwise it returns the API's request id, and a nonzero id also shows the sending toast.
     */
    public long uploadVideomail(long volatileId, String filePath) {
        Logger2.e(TAG, "[uploadVideomail]id:%d,filepath:%s", volatileId, filePath);
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return 0L;
        }
        if (volatileId == 0) {
            return 0L;
        }
        if (StringUtils.isEmptyOrNull(filePath)) {
            return 0L;
        }
        PhoneProtos.IPBXVideomailParamsProto params = buildUploadParams(filePath);
        long requestId = api.uploadVideomail(volatileId, params);
        if (requestId != 0) {
            showSendingVideomail();
        }
        return requestId;
    }

    /**
     * Unlike uploadVideomail, the path is not checked here. An empty path makes buildUploadParams
     * return null params, which are passed to the API as they are.
     */
    public long uploadMyGreeting(String filePath) {
        Logger2.e(TAG, "[uploadMyGreeting]filepath:%s", filePath);
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return 0L;
        }
        PhoneProtos.IPBXVideomailParamsProto params = buildUploadParams(filePath);
        long requestId = api.uploadMyGreeting(params);
        if (requestId != 0) {
            showSendingMyGreeting();
            greetingUploading = true;
        }
        return requestId;
    }

    /**
     * A nonzero request id cancels the pending cache deletion for this id, so the cached videomail
     * survives for the retry. When 0 is returned the deletion still runs on schedule.
     */
    public long resendVideomail(long volatileId) {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return 0L;
        }
        long requestId = api.reUploadVideomail(volatileId);
        if (requestId != 0) {
            cancelVideomailTimeout(volatileId);
            showSendingVideomail();
        }
        return requestId;
    }

    /**
     * Mirrors resendVideomail for the greeting. It also marks the greeting as uploading again so
     * isMyGreetingUploading reports true.
     */
    public long resendMyGreeting() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return 0L;
        }
        long requestId = api.reUploadMyGreeting();
        if (requestId != 0) {
            cancelGreetingTimeout();
            showSendingMyGreeting();
            greetingUploading = true;
        }
        return requestId;
    }

    public boolean deleteVideomailFile(String filename) {
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService == null) {
            return false;
        }
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.deleteVideomailFile(callService.getDataPath(), filename);
    }

    /**
     * The outcome of the attach arrives later in onVideomailAttached, not in this return value.
     */
    public boolean attachVideomailToCallLog(long volatileId) {
        Logger2.e(TAG, "[attachVideomailToCallLog]%d", volatileId);
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.attachVideomailToCallLog(volatileId);
    }

    public long getVideomailCount() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return 0L;
        }
        return api.getVideomailCount();
    }

    /**
     * Returns the API's request id string, or null when the API is missing.
     */
    public String deleteMyGreeting() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return null;
        }
        String requestId = api.deleteMyGreeting();
        Logger2.e(TAG, "[deleteMyGreeting]requestId:%s", requestId);
        return requestId;
    }

    public PhoneProtos.IPBXVideomailProto getVideomailProto(long volatileId) {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return null;
        }
        return api.getVideomail(volatileId);
    }

    public PhoneProtos.IPBXUploadableProto getUploadableProto(long volatileId) {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return null;
        }
        return api.getIPBXUploadable(volatileId);
    }

    public PhoneProtos.IPBXDownloadableProto getDownloadableVideomail() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return null;
        }
        return api.getDownloadableVideomail();
    }

    public void cancelVideomailDownload() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return;
        }
        api.cancelVideomailDownload();
    }

    public boolean hasMyGreeting() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.hasMyGreeting();
    }

    public PhoneProtos.IPBXMyGreetingProto getMyGreeting() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return null;
        }
        return api.getIPBXMyGreeting();
    }

    public boolean hasVideomail() {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.hasVideomail();
    }

    /**
     * Removes only the cached copy by volatile id. It runs after a successful attach, and from the
     * timeout handler after a failure.
     */
    public boolean deleteVideomail(long volatileId) {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.deleteVideomailInCache(volatileId);
    }

    /**
     * Creates the videomail record from the file and call proto. Returns the API's id, or 0 when
     * the API is missing.
     */
    public long submitVideomail(String filePath, PhoneProtos.CmmCallVideomailProto videomail) {
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return 0L;
        }
        return api.createVideomail(filePath, videomail);
    }

    /**
     * Reads frame height, width and duration from the media file and gets the file MD5 from the
     * API. It packs these with the API's current UTC time into upload params. Returns null when
     * the API is missing or the path is empty.
     */
    private PhoneProtos.IPBXVideomailParamsProto buildUploadParams(String filePath) {
        PhoneProtos.IPBXVideomailParamsProto params = null;
        IPBXVideomailAPI api = getApi();
        if (api == null) {
            return null;
        }
        if (!StringUtils.isEmptyOrNull(filePath)) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            String heightStr;
            String widthStr;
            String durationStr;
            try {
                // If setDataSource or extraction throws, the finally block still releases the
                // retriever and the exception goes to the caller. An error during release is only
                // logged.
                retr.setDataSource(filePath);

                heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                durationStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                try {
                    retr.release();
                } catch (Exception e) {
                    Logger2.e(TAG, "[buildUploadParams]release failed");
                }
            }

            // A missing metadata value becomes 0. Duration is given in milliseconds and cut down
            // to whole seconds, so "12999" becomes 12.
            int height = StringUtils.isEmptyOrNull(heightStr)?0:Integer.parseInt(heightStr);
            int width = StringUtils.isEmptyOrNull(widthStr)?0:Integer.parseInt(widthStr);
            int duration = (StringUtils.isEmptyOrNull(durationStr))?0:(int)(Long.parseLong(durationStr) / 1000);
            // The hash is computed by the API from the file path, after the retriever has been
            // released.
            String md5 = api.calcFileMd5(filePath);

            PhoneProtos.IPBXUploadableParamsProto uploadParam = PhoneProtos.IPBXUploadableParamsProto.newBuilder().
                    setFrameHeight(height).
                    setFrameWidth(width).
                    setFrameOffset(1).
                    setFrameOutput("jpg").
                    build();

            params = PhoneProtos.IPBXVideomailParamsProto.newBuilder().
                    setFileMd5(md5).
                    setDurationInSeconds(duration).
                    setStartUtcTime(api.getCurrentUTCTime()).
                    setUploadParam(uploadParam).
                    build();
        }

        return params;
    }

    /**
     * True only when the cloud PBX object exists and has a non-empty user id.
     */
    public boolean isPbxBound() {
        CloudPBX cloudPBX = CmmSipApi.getCloudPbx();
        if (cloudPBX == null) {
            return false;
        }

        return !StringUtils.isEmptyOrNull(cloudPBX.getUserId());
    }

    /**
     * Skips the toast when no application context is available, as the other show methods here do.
     */
    public void showSendingMyGreeting() {
        if (ZmBaseApplication.getContext() == null) {
            return;
        }
        String message = ZmBaseApplication.getContext().getString(R.string.zm_sip_sending_mygreeting_290287);
        CmmSIPCallManager.getInstance().showToastWithDuration(message, -2, false);
    }

    public void showSendingVideomail() {
        if (ZmBaseApplication.getContext() == null) {
            return;
        }
        String message = ZmBaseApplication.getContext().getString(R.string.zm_sip_sending_videomail_290287);
        CmmSIPCallManager.getInstance().showToastWithDuration(message, -2, false);
    }

    public void showVideomailSendSuccess() {
        if (ZmBaseApplication.getContext() == null) {
            return;
        }
        String message = ZmBaseApplication.getContext().getString(R.string.zm_sip_videomail_send_success_290287);
        CmmSIPCallManager.getInstance().showToast((CharSequence)message);
    }

    /**
     * For server error codes, the plain failure text and errcode are formatted into the error-code
     * string. The toast carries a retry button that calls resendVideomail for this same id, which
     * cancels the pending deletion if the API accepts the retry.
     */
    public void showVideomailSendFail(long volatileId, int code, int errcode) {
        if (ZmBaseApplication.getContext() == null) {
            return;
        }
        String message = ZmBaseApplication.getContext().getString(R.string.zm_sip_videomail_send_fail_290287);
        if (SipCodeUtils.isServerErrorCode(code)) {
            message = ZmBaseApplication.getContext().getString(R.string.zm_error_code_315867, message, errcode);
        }
        String ok = ZmBaseApplication.getContext().getString(R.string.zm_btn_retry);
        CmmSIPCallManager.getInstance().showToast(message,
                10000,
                true,
                ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideomailManager.getInstance().resendVideomail(volatileId);
                    }
                });
    }

    public void showMyGreetingSendSuccess() {
        if (ZmBaseApplication.getContext() == null) {
            return;
        }
        String message = ZmBaseApplication.getContext().getString(R.string.zm_sip_mygreeting_send_success_290287);
        CmmSIPCallManager.getInstance().showToast((CharSequence)message);
    }

    /**
     * Works like showVideomailSendFail, but its retry button calls resendMyGreeting, which has no
     * id to pass.
     */
    public void showMyGreetingSendFail(int code, int errcode) {
        if (ZmBaseApplication.getContext() == null) {
            return;
        }
        String message = ZmBaseApplication.getContext().getString(R.string.zm_sip_mygreeting_send_fail_290287);
        if (SipCodeUtils.isServerErrorCode(code)) {
            message = ZmBaseApplication.getContext().getString(R.string.zm_error_code_315867, message, errcode);
        }
        String ok = ZmBaseApplication.getContext().getString(R.string.zm_btn_retry);
        CmmSIPCallManager.getInstance().showToast(message,
                10000,
                true,
                ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideomailManager.getInstance().resendMyGreeting();
                    }
                });
    }

    /**
     * Drives the upload flow: uploaded, then attached or id-updated, then a toast and cache
     * cleanup. It is only active between registerListener and unregisterListener.
     */
    private IPBXVideomailEventSinkUI.VideomailListener eventSinkListener = new IPBXVideomailEventSinkUI.VideomailListenerAdapter() {
        @Override
        public void onFileUploaded(PhoneProtos.IPBXUploadableProto uploadableProto, int code, int errcode) {
            super.onFileUploaded(uploadableProto, code, errcode);
            if (uploadableProto != null) {
                Logger2.e(TAG, "[onFileUploaded]id:%d,isVideomail:%b,isMyGreeting:%b", uploadableProto.getId(), uploadableProto.getIsVideomail(), uploadableProto.getIsMyGreeting());
            }
            // Only code 0 counts as success. Any other code, including server error codes, takes
            // the failure branch.
            boolean success = (code == 0);
            if (uploadableProto != null) {
                // A proto flagged neither as videomail nor as greeting is only logged. A null
                // proto is ignored entirely.
                if (uploadableProto.getIsVideomail()) {
                    if (success) {
                        // No success toast yet: the videomail counts as sent only once
                        // onVideomailAttached reports code 0.
                        attachVideomailToCallLog(uploadableProto.getId());
                    } else {
                        showVideomailSendFail(uploadableProto.getId(), code, errcode);
                        // The retry toast and the ten-second deletion start together, so tapping
                        // retry in time keeps the cached file.
                        scheduleVideomailTimeout(uploadableProto.getId());
                    }
                } else if (uploadableProto.getIsMyGreeting()) {
                    // Cleared before branching so that a failed greeting upload also stops
                    // reporting as in progress.
                    greetingUploading = false;
                    if (success) {
                        // The return value is unused. The greeting success toast comes from
                        // onMyGreetingIdUpdated.
                        hasMyGreeting();
                    } else {
                        showMyGreetingSendFail(code, errcode);
                        scheduleGreetingTimeout();
                    }
                }
            }
        }

        @Override
        public void onMyGreetingIdUpdated(long requestId, int code, int errcode) {
            super.onMyGreetingIdUpdated(requestId, code, errcode);
            if (code == 0) {
                showMyGreetingSendSuccess();
                deleteMyGreetingInCache();
            } else {
                showMyGreetingSendFail(code, errcode);
                scheduleGreetingTimeout();
            }
        }

        @Override
        public void onVideomailAttached(long volatileId, int code, int errcode) {
            super.onVideomailAttached(volatileId, code, errcode);
            if (code == 0) {
                showVideomailSendSuccess();
                deleteVideomail(volatileId);
            } else {
                showVideomailSendFail(volatileId, code, errcode);
                scheduleVideomailTimeout(volatileId);
            }
        }
    };
}
