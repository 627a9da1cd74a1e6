/*
 * Routes chat links (tasks, notes, docs, mail, whiteboard, webinar, meeting, ZRA and messenger
 * links) to module services looked up through ServiceBridge, and also handles per-account
 * preferences, a Base64 object decoder, content-file paths and session open/hide state. Many link
 * handlers follow the same chain: reject empty input, stop in restricted mode, fetch the service,
 * and ask it whether it owns the link. Some of them also require an active front ZMActivity before
 * they show a page. The status getters return 0 for an empty link, -1 when any check fails and 1
 * when the link qualifies. One lazily created instance, reached through getInstance, holds
 * in-memory maps for pending texts per session, nested string sets and boolean flags, while the
 * static methods share only a cached set of hidden session ids.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.util.safe.SafeObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.whiteboard.IWhiteboardService;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomnotes.IPtZoomNotesService;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.module.api.zra.IZRAService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ImHelper {
    /**
     * Log tag for the Logger2 calls in decodeObject, the whiteboard checks and the link checks.
     */
    private static final String TAG = "ZmImHelper";

    /**
     * Name of the subdirectory under AppUtil.getDataPath() that getContentFilePath builds paths in
     * and that getLocalImageDir makes sure exists.
     */
    public static final String CONTENT_FILE_NAME = "contentFile";
    /**
     * Process-wide cache filled once by loadHiddenSessionIds from the preferences of the first
     * messenger instance it is given; after that it is returned as is, so later preference changes
     * are not reread.
     */
    private static Set<String> hiddenSessionIds = null;

    /**
     * Text stored per session id by putPendingText and handed back, and dropped, by
     * removePendingText.
     */
    private Map<String, CharSequence> pendingTexts = new HashMap<>();
    /**
     * Maps an outer key to an inner key to a string set; addToNestedSet merges into it and
     * removeSetEntry takes inner entries out, leaving the outer map in place even when it becomes
     * empty.
     */
    private Map<String, Map<String, Set<String>>> nestedSetMap = new HashMap<>();

    /**
     * Flags read by getBooleanFlag, where a missing key reads as false.
     */
    private final HashMap<String, Boolean> booleanFlags = new HashMap<>();

    /**
     * Private, so the only instance is the one built in InstanceHolder.
     */
    private ImHelper() {

    }

    /**
     * Builds the path string only; the file itself is not created. Example: messageId "m1" and
     * filename "a.png" give dataPath/contentFile/m1-a.png. Returns null when the contentFile
     * directory is missing and cannot be created.
     */
    public static String getContentFilePath(String messageId, String filename) {
        String sdPath = AppUtil.getDataPath();
        File dir = new File(sdPath, CONTENT_FILE_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String fn = sdPath + File.separator + CONTENT_FILE_NAME + File.separator + messageId + "-" + filename;
        return fn;
    }

    public static final ImHelper getInstance() {
        // The holder class is initialized on the first call here, so the instance is built lazily
        // and once, with JVM class initialization giving the one-time guarantee.
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ImHelper INSTANCE = new ImHelper();
    }

    /**
     * check whether it is a ZoomTask link, if it is, then show it through the tasks service.
     */
    public static boolean handleZoomTaskLink(String zoomTaskLinkUrl) {
        // Returns true only after the tasks service has been asked to show the link; every earlier
        // exit returns false, so the caller can try another handler.
        if (StringUtils.isEmptyOrNull(zoomTaskLinkUrl)) {
            return false;
        }

        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return false;
        }

        IZoomTasksService tasksService = ServiceBridge.getInstance().getService(IZoomTasksService.class);
        if (tasksService == null) {
            return false;
        }

        if (!tasksService.isZoomTaskLink(zoomTaskLinkUrl)) {
            return false;
        }

        // Unlike the notes, docs and ZRA openers, this needs no active front activity before
        // showing tasks.
        tasksService.directShowZoomTasksFromLink(zoomTaskLinkUrl);
        return true;
    }

    /**
     * Shows the "new version" dialog.
     * If the IMainService is available, it calls the showNewVersionDialog() method to display the dialog.
     */
    public static void showVersionDialog() {
        // Does nothing when the main service is not registered.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.showNewVersionDialog();
        }
    }

    /**
     * Check if the passed link status is docs link status
     * 0 - the given link is empty
     * -1 - Not a valid docs link, or it cannot be checked
     * 1 - a valid docs link
     *
     * @param docsLink The passed link
     * @return the link status
     */
    public static int getDocsLinkStatus(String docsLink) {
        // Delegates with link type 0, so the result follows resolveDocsLinkStatus exactly.
        return resolveDocsLinkStatus(docsLink, 0);
    }

    /**
     * checks if the provided link is a ZoomNotes link.
     * Returns 0 for an empty link, 1 if the registered IPtZoomNotesService reports it as a notes link,
     * and -1 otherwise.
     */
    public static int getNotesLinkStatus(String zoomNotesLinkUrl) {
        if (StringUtils.isEmptyOrNull(zoomNotesLinkUrl)) {
            return 0;
        }

        // Restricted mode counts as "cannot be checked" and yields -1, so 0 stays reserved for an
        // empty link.
        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return -1;
        }

        IPtZoomNotesService notesService = ServiceBridge.getInstance().getService(IPtZoomNotesService.class);
        if (notesService == null) {
            return -1;
        }

        if (!notesService.isNotesAppLink(zoomNotesLinkUrl)) {
            return -1;
        }

        return 1;
    }

    public static <T> T readObjectFromString(String str) {
        // With no class name, decodeObject uses the one-argument SafeObjectInputStream
        // constructor.
        return decodeObject(str, null);
    }

    public static boolean sendLinkAsMail(String link) {
        if (StringUtils.isEmptyOrNull(link)) {
            return false;
        }

        // The mail module is tried first, and only when the main service reports the mail feature
        // enabled; if the mail window does not open, control falls through to the system email
        // apps.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isEnableMailFeature()) {
            IZMailService zMailService = ServiceBridge.getInstance().getService(IZMailService.class);
            if (zMailService != null && zMailService.showMailSendWindow(link)) {
                return true;
            }
        }

        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return false;
        }
        // Uses the first activity the query returns and passes the link as the only element of the
        // string array; with no matching activity the method returns false.
        List<ResolveInfo> rInfoList = ZmMimeTypeUtils.queryEmailActivities(ctx);
        if (rInfoList.size() > 0) {
            ResolveInfo rInfo = rInfoList.get(0);
            ZmMimeTypeUtils.sendEmail(rInfo, ctx, new String[]{link}, null, null, null);
            return true;
        }

        return false;
    }

    public static String readUserPreference(String key) {
        // Preference keys are the login user id with the key appended directly, with no separator:
        // user id "u1" and key "draft" read "u1draft". When no login id is stored, nothing is read
        // and null is returned.
        String accountId = getLoginUserId();
        if (StringUtils.isEmptyOrNull(accountId)) {
            return null;
        }

        return PreferenceUtil.readStringValue(accountId + key, null);
    }

    public static void removeUserPreference(String key) {
        // Uses the same account-prefixed key as readUserPreference; nothing is removed when no
        // user id is stored.
        String accountId = getLoginUserId();
        if (StringUtils.isEmptyOrNull(accountId)) {
            return;
        }

        PreferenceUtil.removeValue(accountId + key);
    }

    public void putPendingText(String sessionId, CharSequence text) {
        // A later call for the same session replaces the earlier text.
        pendingTexts.put(sessionId, text);
    }

    public Set<String> removeSetEntry(String outterKey, String inerKey) {
        // Returns the removed inner set, or null when either key is absent.
        Map<String, Set<String>> map = nestedSetMap.get(outterKey);
        if (map != null) {
            return map.remove(inerKey);
        }

        return null;
    }

    public boolean getBooleanFlag(String key) {
        // Empty or null keys and keys never set both read as false.
        if (StringUtils.isEmptyOrNull(key)) {
            return false;
        }

        Boolean flag = booleanFlags.get(key);
        if (flag != null) {
            return flag.booleanValue();
        }

        return false;
    }

    public CharSequence removePendingText(String sessionId) {
        // Returns and clears the text in one step, so a pending text can be taken only once.
        return pendingTexts.remove(sessionId);
    }

    public static <T> T decodeObject(String str, String className) {

        // Null input, undecodable Base64 and read failures all lead to a null result; only errors
        // other than end of stream are logged, together with the input string.
        if (str == null) {
            return null;
        }

        T object = null;
        byte[] data;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which ends here
            // with null and no log entry.
            data = Base64.decode(str, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
        try {
            // A non-empty className selects the two-argument SafeObjectInputStream constructor;
            // try-with-resources closes both streams.
            try (ByteArrayInputStream in = new ByteArrayInputStream(data);
                 SafeObjectInputStream obj = StringUtils.isEmptyOrNull(className) ? new SafeObjectInputStream(
                         in) : new SafeObjectInputStream(in, className)) {
                Object readObj = obj.readObject();
                if (readObj != null) {
                    // Unchecked cast: generics are erased, so a type mismatch shows up as a
                    // ClassCastException where the caller uses the result, not here.
                    object = (T) readObj;
                }
            }
        } catch (EOFException e) {
            // Hitting end of stream while reading returns null quietly, because object is assigned
            // only after readObject returns.
            return object;
        } catch (Exception e) {
            Logger2.error(TAG, e, "loadFromString exception. str=%s", str);
        }
        return object;
    }

    public void addToNestedSet(String outterKey, String innerkey, Set<String> set) {
        // Empty sets add nothing and create no entries.
        if (CollectionUtils.isEmpty(set)) {
            return;
        }

        Map<String, Set<String>> map = nestedSetMap.get(outterKey);
        if (map != null) {
            Set<String> occurSet = map.get(innerkey);
            if (occurSet != null) {
                occurSet.addAll(set);
            } else {
                // The given set is copied into a new HashSet, so later changes to the caller's set
                // do not reach the stored one; when an inner set already exists, the elements are
                // merged into it instead.
                map.put(innerkey, new HashSet<>(set));
            }
        } else {
            map = new HashMap<>();
            map.put(innerkey, new HashSet<>(set));
            nestedSetMap.put(outterKey, map);
        }
    }

    /**
     * Opens a link to a place inside the messenger: the first internal navigate action that accepts it (7, 4, 8,
     * then 10, as the meeting threads page tries them) is handed to the messenger.
     */
    public static boolean handleMessengerLink(MessengerInstance messengerInstance, String url) {
        if (messengerInstance == null || StringUtils.isEmptyOrNull(url)) {
            return false;
        }
        // The first action that openUrl accepts decides: its handleInternalUrl result is returned
        // even when false, and later actions are not tried. Example: if 7 is refused and 4
        // accepted, handleInternalUrl(4, url) answers and 8 and 10 are skipped.
        for (int action : new int[] {7, 4, 8, 10}) {
            if (AppConfigHolder.getInstance().getConfig().openUrl(action, url)) {
                return messengerInstance.handleInternalUrl(action, url);
            }
        }
        return false;
    }

    /** Joins a webinar (or meeting) link that navigate action 2 accepts, through the main service. */
    public static boolean handleWebinarLink(String url) {
        if (StringUtils.isEmptyOrNull(url) || !AppConfigHolder.getInstance().getConfig().openUrl(2, url)) {
            return false;
        }
        // Returns false without joining when the main service is absent, even though the link
        // matched action 2.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return false;
        }
        mainService.joinByURL(url);
        return true;
    }

    /** An invite link to a channel's meeting: the meeting service joins it when it is one. */
    public static boolean handleChannelLink(String url) {
        // Restricted mode is not checked here; the result is whatever joinMeetingByURL(url, true)
        // returns.
        return !StringUtils.isEmptyOrNull(url) && AppConfigHolder.getInstance().getMeetingService().joinMeetingByURL(url, true);
    }

    /** A contact's mail link: the mail window opens on it when mail is enabled. */
    public static boolean handleContactLink(String url) {
        // Gives the same result as sendLinkAsMail, including its fallback to the first system
        // email app.
        return sendLinkAsMail(url);
    }

    public static boolean openMeetingLink(String url) {
        // Either action 3 or action 5 accepting the link is enough, and restricted mode is not
        // consulted.
        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        // both actions are always checked before deciding
        boolean isAction3 = appConfigHolder.getConfig().openUrl(3, url);
        boolean isAction5 = appConfigHolder.getConfig().openUrl(5, url);
        if (isAction3 || isAction5) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            // joinByURL runs only with a registered main service and a non-null url; otherwise the
            // method returns false.
            if (mainService != null && url != null) {
                mainService.joinByURL(url);
                return true;
            }
        }

        return false;
    }

    public static boolean openZraLink(String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            return false;
        }

        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return false;
        }

        IZRAService zraService = ServiceBridge.getInstance().getService(IZRAService.class);
        if (zraService == null) {
            return false;
        }

        if (!zraService.isZRAUrlLink(url)) {
            return false;
        }

        // The ZRA page opens only when a front ZMActivity exists and is active; otherwise the link
        // is recognized but false is returned.
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null && activity.isActive()) {
            zraService.jumpToZRAFragmentWithUrl(url);
            return true;
        }

        return false;
    }

    public static String getLocalImageDir() {
        String sdPath = AppUtil.getDataPath();
        // The contentFile directory is ensured first, and a failure there returns null even though
        // localImg is created beside it, directly under the data path, not inside contentFile.
        File dir = new File(sdPath, CONTENT_FILE_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }

        dir = new File(sdPath, "localImg");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    private static String getLoginUserId() {
        // Returns an empty string when no user id is stored, which readUserPreference and its
        // siblings treat as "no account".
        return PreferenceUtil.readStringValue("login_user_id", "");
    }

    public static boolean shouldSkipLink(MessengerInstance messengerInstance, String url) {
        // True whenever hyperlinks are enabled, whatever the url; with hyperlinks disabled, true
        // only for links that isZoomInternalLink recognizes.
        return areHyperlinksEnabled(messengerInstance) || isZoomInternalLink(messengerInstance, url);
    }

    public static int getConnectionType() {
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return 0;
        }

        int state = 0;
        // Maps NetworkUtils.getNetworkType codes to this method's codes: 2 and 3 give 4, 1 gives
        // 3, 4 gives 1, and any other code gives 0, as does a missing context.
        switch (NetworkUtils.getNetworkType(ctx)) {
            case 2:
            case 3:
                state = 4;
                break;
            case 1:
                state = 3;
                break;
            case 4:
                state = 1;
                break;
            default:
        }

        return state;
    }

    public void setBooleanFlag(String key, boolean flag, boolean update) {
        if (StringUtils.isEmptyOrNull(key)) {
            return;
        }
        // With update true, only an existing key is overwritten. For example, setBooleanFlag("k",
        // true, true) on a fresh instance stores nothing and getBooleanFlag("k") stays false. With
        // update false, the flag is always stored.
        if (update && !booleanFlags.containsKey(key)) {
            return;
        }
        booleanFlags.put(key, flag);
    }

    public static int checkWhiteboardLinkStatus(MessengerInstance messengerInstance, String url) {
        // Runs the same checks as openWhiteboardPreview without needing a front activity: 0 for an
        // empty url or a null instance, -1 for restricted mode, a missing or disabled whiteboard,
        // no messenger or a non-whiteboard url, and 1 otherwise.
        if (StringUtils.isEmptyOrNull(url) || messengerInstance == null) {
            return 0;
        }

        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return -1;
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return -1;
        }
        if (!mainService.isCloudWhiteboardEnabled()) {
            return -1;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return -1;
        }

        if (!zoomMessenger.isWhiteboardURL(url)) {
            Logger2.info(TAG, "[checkWhiteBoardLink] isWhiteboardURL(): link is not whiteboard url ");
            return -1;
        }

        return 1;
    }

    public static boolean openNotesLink(String zoomNotesUrl) {
        if (StringUtils.isEmptyOrNull(zoomNotesUrl)) {
            return false;
        }

        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return false;
        }

        IPtZoomNotesService notesService = ServiceBridge.getInstance().getService(IPtZoomNotesService.class);
        if (notesService == null) {
            return false;
        }

        if (!notesService.isNotesAppLink(zoomNotesUrl)) {
            return false;
        }

        // Uses the same gate as getNotesLinkStatus returning 1, plus an active front ZMActivity,
        // so a valid notes link with no active activity still returns false.
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null && activity.isActive()) {
            notesService.directShowZoomNotesPageWithUrl(zoomNotesUrl);
            return true;
        }

        return false;
    }

    public static void saveUserPreference(String key, String value) {
        // Writes under the same account-prefixed key that readUserPreference reads; skipped
        // silently when no user id is stored.
        String accountId = getLoginUserId();
        if (StringUtils.isEmptyOrNull(accountId)) {
            return;
        }

        PreferenceUtil.saveStringValue(accountId + key, value);
    }

    private static Set<String> loadHiddenSessionIds(MessengerInstance messengerInstance) {
        // Only the first call reads preferences, merging the "IM_HIDE_SESSION" values stored under
        // the "person_info" key built for that instance. A null key leaves the cache empty but no
        // longer null, so the read is not retried.
        if (hiddenSessionIds == null) {
            hiddenSessionIds = new HashSet<>();
            String key = FileOwnerHelper.buildPreferenceKey("person_info", messengerInstance);
            if (key != null) {
                Set<String> hiddenSessionIds = PreferenceUtil.readSetValues(key, "IM_HIDE_SESSION", null);
                if (hiddenSessionIds != null && !hiddenSessionIds.isEmpty()) {
                    // The local variable shadows the field, so the field has to be reached through
                    // the class name here.
                    ImHelper.hiddenSessionIds.addAll(hiddenSessionIds);
                }
            }
        }

        return hiddenSessionIds;
    }

    /**
     * checks if the provided URL is a Zoom internal link.
     * It is one if it is a valid join meeting link, a valid internal navigate link, a file link,
     * a notes link, a deep link, a whiteboard link or an external invite link.
     * Return true if any of the above conditions are met, otherwise it returns false
     */
    public static boolean isZoomInternalLink(MessengerInstance messengerInstance, String url) {
        Logger2.info(TAG, "isZoomInternalLink");
        if (StringUtils.isEmptyOrNull(url)) {
            return false;
        }

        // Checks that need no messenger instance (config, file link, notes service) run first, so
        // a null instance can still yield true for those links.
        if (AppConfigHolder.getInstance().getConfig().canHandleUrl(url)) {
            return true;
        }
        if (AppConfigHolder.getInstance().getConfig().isAllowedUrl(url)) {
            return true;
        }
        if (FileOwnerHelper.isFileLink(url)) {
            return true;
        }

        IPtZoomNotesService notesService = ServiceBridge.getInstance().getService(IPtZoomNotesService.class);
        if (notesService != null && notesService.isNotesAppLink(url)) {
            return true;
        }

        if (messengerInstance == null) {
            return false;
        }
        if (messengerInstance.isDeepLink(url)) {
            return true;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        if (zoomMessenger.isWhiteboardURL(url)) {
            return true;
        }

        // A null deep link manager makes the link count as not internal.
        return zoomMessenger.getDeepLinkManager() != null && zoomMessenger.getDeepLinkManager().isExternalInviteLink(url);
    }

    /**
     * check the user whether choose to close this session.
     */
    public static boolean isSessionClosedByUser(String sessionId, MessengerInstance messengerInstance) {
        // messengerInstance is dereferenced before any check, so callers must pass a non-null one,
        // as canHideSession ensures before calling.
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return false;
        }

        // A missing messenger or session counts as not closed.
        return session.isClosedByUser();
    }

    public static boolean openMailLink(String zMailUrl) {
        if (StringUtils.isEmptyOrNull(zMailUrl)) {
            return false;
        }

        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return false;
        }

        // Jumps to the mail client without requiring an active front activity; returns false for
        // restricted mode, no mail service, or a link the service will not hand to the client.
        IZMailService zMailService = ServiceBridge.getInstance().getService(IZMailService.class);
        if (zMailService == null) {
            return false;
        }

        if (!zMailService.isLinkCanJumpToMailClient(zMailUrl)) {
            return false;
        }

        zMailService.jumpToMailClient(zMailUrl);
        return true;
    }

    /**
     * checks if the provided jid is a robot buddy.
     * If so, the method returns true, otherwise it returns false.
     */
    public static boolean isRobotBuddy(MessengerInstance messengerInstance, String jid) {
        if (StringUtils.isEmptyOrNull(jid) || messengerInstance == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        // An unknown jid, for which no buddy is found, returns false.
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
        if (buddy != null && buddy.isRobot()) {
            return true;
        }

        return false;
    }

    /**
     * Whether the chat list may hide the session: it exists and the user has not closed it yet. With hide, it is
     * also closed for the user (markSessionOpened(.., false)) and the answer is whether that took.
     */
    public static boolean canHideSession(MessengerInstance messengerInstance, String sessionId, boolean hide) {
        // With hide false the method only checks: an existing session that is not closed returns
        // true and nothing changes. A null instance, blank id, missing messenger or session, or an
        // already closed session gives false.
        if (messengerInstance == null || StringUtils.isEmptyOrSpace(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null || zoomMessenger.getSessionById(sessionId) == null
                || isSessionClosedByUser(sessionId, messengerInstance)) {
            return false;
        }
        return !hide || markSessionOpened(messengerInstance, sessionId, false);
    }

    /**
     * Mark a session as opened, which will call the ZoomMessenger.lastOpenedSessionSet() method,
     * and clear the unread message counts.
     */
    public static boolean markSessionOpened(MessengerInstance messengerInstance, String sessionID, boolean isOpen) {
        // Blank ids return false; messengerInstance itself is not null-checked, so it must be
        // non-null.
        if (StringUtils.isEmptyOrSpace(sessionID)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        // Unread state is cleared only when opening: marked-unread messages first, then the unread
        // count.
        if (isOpen) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionID);
            if (session != null) {
                session.clearAllMarkedUnreadMessage();
                session.cleanUnreadMessageCount(true);
            }
        }

        // The second argument is the inverse of isOpen, so opening passes false and closing passes
        // true; the messenger's answer is returned.
        return zoomMessenger.lastOpenedSessionSet(sessionID, !isOpen);
    }

    public static int resolveDocsLinkStatus(String docsLink, int linkType) {
        // Gives 0 for an empty link, -1 for restricted mode, a missing docs service or a link the
        // service does not recognize, and 1 otherwise.
        if (StringUtils.isEmptyOrNull(docsLink)) {
            return 0;
        }

        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return -1;
        }

        IPtZoomDocsService docsService = ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
        if (docsService == null) {
            return -1;
        }

        if (!docsService.isDocsLink(docsLink)) {
            return -1;
        }

        return 1;
    }

    public static String createTempUrlFilePath() {
        // Returns a fresh path named "url-" plus a random UUID inside localImg, or null when
        // getLocalImageDir cannot make its directories; the file is not created.
        String dir = getLocalImageDir();
        if (StringUtils.isEmptyOrNull(dir)) {
            return null;
        }
        return new File(dir, "url-" + UUID.randomUUID().toString()).getAbsolutePath();
    }

    public static boolean areHyperlinksEnabled(MessengerInstance messengerInstance) {
        Logger2.info(TAG, "isDisableHyperlinks");
        // Hyperlinks count as enabled unless a messenger exists and reports them disabled, so a
        // null instance or messenger gives true.
        if (messengerInstance == null) {
            return true;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger != null) {
            return !zoomMessenger.isDisableHyperlinks();
        }

        return true;
    }

    /**
     * If the url is valid and can be handled by the internal IMainService, it will
     * call IMainService's joinByURL method.
     * If joining the meeting by URL fails, the url is opened instead.
     */
    public static void openMeetingUrl(Context context, String url) {
        if (context == null || StringUtils.isEmptyOrNull(url)) {
            return;
        }

        // Works in three tiers. A link the config can handle, or that action 2 accepts, goes to
        // the main service and returns without checking a result. Otherwise the meeting service
        // tries joinMeetingByURL(url, true), and if that returns false the url is opened through
        // ActivityUtils. A matching link with no main service falls through to the later tiers.
        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.getConfig().canHandleUrl(url)
                || appConfigHolder.getConfig().openUrl(2, url)) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.joinByURL(context, url);
                return;
            }
        }

        if (appConfigHolder.getMeetingService().joinMeetingByURL(url, true)) {
            return;
        }
        ActivityUtils.openUrl(context, url);
    }

    /**
     * Used to open a Whiteboard link in the app.
     * The function takes a link as an argument and returns a boolean value.
     */
    public static boolean openWhiteboardLink(MessengerInstance messengerInstance, String whiteboardLink) {
        // Passes fragment resource id 0 on to the preview.
        return openWhiteboardPreview(messengerInstance, whiteboardLink, 0);
    }

    public static boolean openWhiteboardPreview(MessengerInstance messengerInstance, String whiteboardLink, int fragmentResId) {
        // Runs the same checks as checkWhiteboardLinkStatus; then, only from an active front
        // ZMActivity, the preview starts with the "Link" label and fragmentResId passed through.
        if (StringUtils.isEmptyOrNull(whiteboardLink) || messengerInstance == null) {
            return false;
        }

        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return false;
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return false;
        }
        if (!mainService.isCloudWhiteboardEnabled()) {
            return false;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        if (!zoomMessenger.isWhiteboardURL(whiteboardLink)) {
            Logger2.info(TAG, "isWhiteboardURL(): link is not whiteboard url ");
            return false;
        }

        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null && activity.isActive()) {
            IWhiteboardService whiteboardService = ServiceBridge.getInstance().getService(IWhiteboardService.class);
            if (whiteboardService != null) {
                whiteboardService.startWhiteboardPreviewWithSafeWebview(activity, whiteboardLink, "Link", fragmentResId);
                return true;
            } else {
                // Reached when the activity is active but no whiteboard service is registered; the
                // problem is handed to ThrowUtils instead of a preview being started.
                ThrowUtils.throwNullPointer("whiteboardService is null");
            }
        }

        return false;
    }

    public static boolean openVersionContentPreview(String pdfUrl, String releaseUuid, String authorizeName, String previewAction) {
        // Only previewAction is checked for emptiness; pdfUrl, releaseUuid and authorizeName reach
        // the main service as given, and its result is returned when a front activity is active.
        if (StringUtils.isEmptyOrNull(previewAction)) {
            return false;
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return false;
        }

        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null && activity.isActive()) {
            return mainService.checkAndOpenVersionContentPreview(pdfUrl, releaseUuid, authorizeName, previewAction);
        } else {
            return false;
        }
    }

    public static boolean openDocsLink(String url) {
        // Passes type 0 on to openDocsPage.
        return openDocsPage(url, 0);
    }

    /**
     * Open the doc page in the front ZMActivity, if it is active
     * @param docsUrl docsUrl
     * @param type passed on to the docs service
     * @return true: open, false: not open.
     */
    public static boolean openDocsPage(String docsUrl, int type) {
        // Uses the same gate as resolveDocsLinkStatus returning 1; the page opens only with an
        // active front ZMActivity, otherwise the method returns false.
        if (StringUtils.isEmptyOrNull(docsUrl)) {
            return false;
        }

        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
        if (appConfigHolder.isRestrictedMode()) {
            return false;
        }

        IPtZoomDocsService docsService = ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
        if (docsService == null) {
            return false;
        }

        if (!docsService.isDocsLink(docsUrl)) {
            return false;
        }

        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null && activity.isActive()) {
            docsService.directShowZoomDocsPageWithUrl(docsUrl, type);
            return true;
        }

        return false;
    }

    public static SpannableString createClickableLink(String name, String url) {
        SpannableString spannableString = new SpannableString(name);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens with the clicked view's context, so the link works from whatever screen
                // shows it.
                UiUtils.openUrl(widget.getContext(), url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Default link styling is applied first, so the link color stays; only the
                // underline is turned off afterwards.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole name, from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either end outside the link.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static boolean isExternalLabelEnabled(ZoomMessenger zoomMessenger) {
        // Labels count as enabled when no messenger is given.
        if (zoomMessenger != null) {
            return !zoomMessenger.isExternalLableDisabled();
        }
        return true;
    }
}
