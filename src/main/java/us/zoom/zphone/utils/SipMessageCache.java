/*
 * Keeps a small record of title, time and receivers as JSON in a message session's extra info.
 * saveMessage stamps the current time, serializes the record with Gson, stores it on the session
 * and then calls updateSession. parseSessionMessage reads that record back, and parseMessage
 * parses JSON the caller already holds. The shared instance holds no state of its own.
 */
package us.zoom.zphone.utils;

import com.google.gson.Gson;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

public class SipMessageCache {
    private static SipMessageCache instance;

    /**
     * Synchronized so concurrent first calls create one instance.
     */
    public static synchronized SipMessageCache getInstance() {
        if (instance == null) {
            instance = new SipMessageCache();
        }

        return instance;
    }

    /**
     * Renaming a, b or c changes the JSON keys, and records saved under the old keys would read
     * back without those values.
     */
    public static class MessageInfo {
        // Field names are the keys of the stored JSON
        private String a;
        private long b;
        private List<String> c;

        public MessageInfo(String title, long time, List<String> receivers) {
            this.a = title;
            this.b = time;
            this.c = receivers;
        }

        public void setTitle(String title) {
            this.a = title;
        }

        public List<String> getReceivers() {
            return c;
        }

        public String getTitle() {
            return a;
        }

        public long getTime() {
            return b;
        }

        public void setTime(long time) {
            this.b = time;
        }

        public void setReceivers(List<String> receivers) {
            this.c = receivers;
        }
    }

    public MessageInfo parseMessage(String message) {
        if (StringUtils.isEmptyOrNull(message)) {
            return null;
        }
        MessageInfo info = null;
        try {
            // Malformed JSON throws and is swallowed, so callers get null just as for empty input.
            info = new Gson().fromJson(message, MessageInfo.class);
        } catch (Exception ignore) {
        }
        return info;
    }

    public MessageInfo parseSessionMessage(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }

        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(id);
        if (session == null) {
            return null;
        }
        String message = session.getExtraInfo();
        MessageInfo info = null;
        try {
            // Gson returns null for a null or empty extra info, so a session with nothing saved
            // also yields null.
            info = new Gson().fromJson(message, MessageInfo.class);
        } catch (Exception ignore) {
        }
        return info;
    }

    public void sendMessage(String id) {
        // Stores a record holding only the current time, since Gson leaves out null fields by
        // default.
        saveMessage(id, null, null);
    }

    public MessageInfo saveMessage(String id, String content, List<String> receivers) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        // A missing session returns null and nothing is stored.
        MessageInfo info = new MessageInfo(content, CmmTime.getCurrentTime(), receivers);
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(id);
        if (session == null) {
            return null;
        }
        session.setExtraInfo(new Gson().toJson(info));
        CmmSIPMessageManager.getInstance().updateSession(id);
        return info;
    }
}
