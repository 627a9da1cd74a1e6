/*
 * Supplies the team-chat chat options as one shared object, reached through three static getters
 * that all return the same eagerly created instance. Each policy query forwards to a private
 * native method, so its answer comes from the native library: session and buddy options, the
 * option flags, message-action checks, private stickers, connect alerts, isDisableInCmc and
 * isDisableInAce. Only canOpenWithApp runs in Java, asking the package manager whether any
 * activity can handle a view intent for the file.
 */
package us.zoom.zimmsg.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;

/** The team-chat (IM) chat options; the policy values come from the native messenger. */
public class ChatOptionManager extends ChatOption {
    /**
     * Created when the class is initialized, so getInstance, getChatOption and
     * getDefaultChatOption hand out this one object with no locking.
     */
    private static final ChatOptionManager INSTANCE = new ChatOptionManager();

    private ChatOptionManager() {
    }

    public static ChatOptionManager getInstance() {
        return INSTANCE;
    }

    public static ChatOption getChatOption() {
        return INSTANCE;
    }

    public static ChatOption getDefaultChatOption() {
        return INSTANCE;
    }

    /**
     * getSessionOption and getOptionFor share one native call, so for the same session id and
     * group flag they return the same answer.
     */
    @Override
    public Option getSessionOption(String sessionId, boolean isGroup) {
        return getSessionOptionImpl(sessionId, isGroup);
    }

    @Override
    public Option getOptionFor(String sessionId, boolean isGroup) {
        return getSessionOptionImpl(sessionId, isGroup);
    }

    @Override
    public BuddyOption getBuddyOption(String jid, boolean isGroup) {
        return getBuddyOptionImpl(jid, isGroup);
    }

    @Override
    public long getChatOptionFlags() {
        return getChatOptionFlagsImpl();
    }

    @Override
    public boolean isMessageActionAllowed(long messageFlags) {
        return isMessageActionAllowedImpl(messageFlags);
    }

    /** True when some installed app can view the local file by its extension's MIME type. */
    @Override
    public boolean canOpenWithApp(String localPath, String fileExt, MessengerInstance inst, Activity activity) {
        // A missing activity, path or extension answers false rather than throwing.
        if (activity == null || localPath == null || fileExt == null) return false;
        // The extension is lowercased with the root locale, so "PDF" maps the same as "pdf"
        // whatever the device language is. An extension the MIME map does not know ends the check
        // with false.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt.toLowerCase(Locale.ROOT));
        if (mimeType == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(localPath)), mimeType);
        // Flag 0 adds no match filtering, so any one resolving activity makes the answer true.
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    @Override
    public boolean isEnablePrivateSticker() {
        return isEnablePrivateStickerImpl();
    }

    @Override
    public boolean isConnectAlertEnabled() {
        return isConnectAlertEnabledImpl();
    }

    @Override
    public boolean isDisableInCmc() {
        return isDisableInCmcImpl();
    }

    @Override
    public boolean isDisableInAce() {
        return isDisableInAceImpl();
    }

    private native Option getSessionOptionImpl(String sessionId, boolean isGroup);

    private native BuddyOption getBuddyOptionImpl(String jid, boolean isGroup);

    private native long getChatOptionFlagsImpl();

    private native boolean isMessageActionAllowedImpl(long messageFlags);

    private native boolean isEnablePrivateStickerImpl();

    private native boolean isConnectAlertEnabledImpl();

    private native boolean isDisableInCmcImpl();

    private native boolean isDisableInAceImpl();
}
