/*
 * Carries out chat-app sink requests against the host app. Most sinks go to a chat service chosen
 * by the isConf flag given at construction, either the meeting chat service or the IM chat
 * service, looked up through ServiceBridge on every call. Sinks that touch UI state use a
 * ChatAppViewModel obtained from the ViewModelProvider bound through bindViewModelProvider, and
 * skip that part while no provider is bound. When the service lookup returns null, the void sinks
 * do nothing and the string sinks that use it return null.
 */
package us.zoom.zapp.internal.jni.chatapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.ICommonChatService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.chatapp.ChatAppHolder;
import us.zoom.zapp.chatapp.ChatAppViewModel;

/**
 * Know how to handle callbacks from Zapp via JNI.
 */
public class ZappChatAppNativeCallImpl extends AbsZappChatAppNativeCall {
    private static final String TAG = "ZappChatAppNativeCallImpl";

    /**
     * Set by bindViewModelProvider and cleared by unbindViewModelProvider; every reader checks it
     * for null first.
     */
    private ViewModelProvider mVMP;

    private boolean isConf = false;

    public ZappChatAppNativeCallImpl(boolean isConf) {
        this.isConf = isConf;
    }


    /**
     * Looked up on each call rather than cached, so callers must null-check the result every time.
     */
    private ICommonChatService getService() {
        if (isConf) {
            return ServiceBridge.getInstance().getService(IMeetingChatService.class);
        } else {
            return ServiceBridge.getInstance().getService(IIMChatService.class);
        }
    }

    @Override
    public void bindViewModelProvider(ViewModelProvider vmp) {
        Logger2.debug(TAG, "java bindViewModelProvider called");
        this.mVMP = vmp;

    }

    @Override
    public void unbindViewModelProvider() {
        Logger2.debug(TAG, "java unbindViewModelProvider called");
        this.mVMP = null;
    }

    @Override
    void sinkComposeText(String text) {
        Logger2.debug(TAG, "java composeText called");
        // show stays false unless a provider is bound and the visibility LiveData holds a non-null
        // value. The null check also keeps the Boolean from being unboxed from null.
        boolean show = false;
        if (mVMP != null) {
            ChatAppViewModel vm = mVMP.get(ChatAppViewModel.class);
            if (vm.getVisibility().getValue() != null) {
                show = vm.getVisibility().getValue();
            }
        }
        ICommonChatService abs = getService();
        if (abs != null) {
            abs.composeText(show, text);
        }
    }

    @Override
    void sinkCopyText(String params) {
        // Expects JSON such as {"text":"abc"}, which copies abc to the clipboard and shows a
        // toast. A missing or empty text field copies nothing, because optString then yields an
        // empty string. Malformed JSON is only logged.
        if (StringUtils.isEmptyOrNull(params)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(params);
            String text = obj.optString("text");
            if (!StringUtils.isEmptyOrNull(text)) {
                Context context = ZmBaseApplication.getContext();
                if (context != null) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("zmWriteTextToClipboard", text);
                    clipboard.setPrimaryClip(clip);
                    ZmToast.show(R.string.zm_lbl_copy_to_clipboard);
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "WriteTextToClipboard failed");
        }
    }

    @Override
    String sinkGetChatAppContext(String callbackVal, String params, String sessionId) {
        Logger2.debug(TAG, "java sinkGetChatAppContext called");
        // Empty or null params with a bound provider return the view model's id data. In every
        // other case, including empty params with no provider, the chat service builds the context
        // from all three arguments.
        if (TextUtils.isEmpty(params) && mVMP != null) {
            ChatAppViewModel vm = mVMP.get(ChatAppViewModel.class);
            return vm.getIdData().getValue();
        } else {
            ICommonChatService commonChatService = getService();
            if (commonChatService != null) {
                return commonChatService.getChatContext(callbackVal, params, sessionId);
            }
            return null;
        }
    }

    @Override
    void sinkAppendCardToComposeV2(byte[] card) {
        Logger2.debug(TAG, "java sinkAppendCardToComposeV2 called");
        ICommonChatService abs = getService();
        if (abs != null) {
            abs.appendCardToComposeV2(card);
        }
    }

    @Override
    void sinkCloseModal() {
        Logger2.debug(TAG, "java sinkCloseModal called");
        if (mVMP != null) {
            // Closing is signalled by posting a holder whose text is closeModal to the view model;
            // with no provider bound, nothing is posted.
            ChatAppHolder holder = new ChatAppHolder<String>();
            holder.setText("closeModal");
            ChatAppViewModel vm = mVMP.get(ChatAppViewModel.class);
            vm.setContent(holder);
        }
    }

    @Override
    String sinkGetChatMessage(String channelId, String messageId, String sessionId) {
        Logger2.debug(TAG, "java sinkGetChatMessage called");
        ICommonChatService abs = getService();
        if (abs != null) {
            return abs.getChatMessage(channelId, messageId);
        }
        return null;
    }

    @Override
    String sinkGetChatMessageType(String channelId, String messageId, String sessionId) {
        Logger2.debug(TAG, "java sinkGetChatMessageType called");
        ICommonChatService abs = getService();
        if (abs != null) {
            return abs.getChatMessageType(channelId, messageId);
        }
        return null;
    }

    @Override
    String sinkGetPreferredLanguage() {
        // Always asks the meeting chat service, whatever isConf is, and returns an empty string if
        // that service is unavailable.
        IMeetingChatService abs = ServiceBridge.getInstance().getService(IMeetingChatService.class);
        String lang = "";
        if (abs != null) {
            lang = abs.getPreferredLanguage();
            Logger2.info(TAG, "sinkGetPreferredLanguage, ret = " + lang);
        }
        return lang;
    }

    @Override
    void sinkJumpToChatChannel(String channelId, String messageId, String refresh, String isThreadReply) {
        Logger2.debug(TAG, "java jumpToChatChannel called");
        ICommonChatService abs = getService();
        if (abs != null) {
            // isThreadReply counts as true only for the exact string 1, so "1" gives true while
            // "true" or "0" give false.
            abs.jumpToChatChannel(channelId, messageId, refresh, StringUtils.isSameString(isThreadReply, "1"), false);
        }
    }

    @Override
    void sinkJumpToContact(String contactId) {
        Logger2.debug(TAG, "java jumpToChatChannel called");
        ICommonChatService abs = getService();
        if (abs != null) {
            abs.jumpToContact(contactId);
        }
    }

}
