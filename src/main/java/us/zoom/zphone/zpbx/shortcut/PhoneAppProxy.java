/*
 * Opens a phone app from a shortcut. openPbxApp copies the fields of a PhoneAppShortcutInfo into a
 * Bundle and a ZmPhoneAppModel.Data, and adds a JSON description of the linked message session
 * built by buildSmsExtensionJson. It then posts the model through ServiceBridge to the internal
 * app module, with the fragment class chosen by that module placed in the bundle.
 */
package us.zoom.zphone.zpbx.shortcut;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.ZmModules;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.model.ZmPhoneAppModel;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

public class PhoneAppProxy {

    /**
     * Held by reference and read on each call, so changes made to the info object before
     * openPbxApp are reflected.
     */
    private final PhoneAppShortcutInfo info;

    private static final String TAG = "PhoneAppProxy";

    public PhoneAppProxy(PhoneAppShortcutInfo phoneAppShortcutInfo) {
        info = phoneAppShortcutInfo;
    }

    public boolean hasAppId() {
        return !TextUtils.isEmpty(info.getAppId());
    }

    public void openPbxApp(Activity activity) {
        // A null or empty appId means nothing can be opened; the call only logs.
        if (!hasAppId()) {
            Logger2.error(TAG, "showPbxApp >> appid is empty");
            return;
        }
        IZmZappInternalService zappInternalService = ServiceBridge
                .getInstance().getService(IZmZappInternalPtService.class);
        // Without the internal service, or when the activity is not a ZMActivity (which supplies
        // the fragment manager), the call returns without any log.
        if (zappInternalService != null && activity instanceof ZMActivity) {
            Logger2.debug(TAG, "onStartPbxApp");
            ZmPhoneAppModel model = new ZmPhoneAppModel();
            Bundle bundle = new Bundle();
            ZmZappMsgType MsgType = ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY;
            bundle.putString("fragment_class_name", zappInternalService.getMainZappFragmentClass(MsgType));
            // A hidden title is sent as an empty string rather than left out.
            bundle.putString("title", info.isHideTitle() ? "" : info.getTitle());
            bundle.putBoolean("app", info.isApp());
            bundle.putString("inputText", StringUtils.safeString(info.getInputText()));
            bundle.putBoolean("isGroup", info.isGroup());
            ZmPhoneAppModel.Data data = new ZmPhoneAppModel.Data();
            data.setAppId(info.getAppId());
            data.setActionId(info.getActionId());
            data.setIconPath(info.getIconPath());
            data.setAppFeature(info.getAppFeature());
            data.setUrl(info.getUrl());
            data.setGroup(info.isGroup());
            data.setSessionId(info.getSessionId());
            data.setOpenSrcStr(info.getOpenSrcStr());
            // buildSmsExtensionJson returns an empty string whenever the session cannot be
            // described.
            data.setSmsExtensionJson(StringUtils.safeString(buildSmsExtensionJson(info.getSessionId())));

            bundle.putSerializable("context_data", data);
            model.setArguments(bundle);
            model.setFragmentManager(((ZMActivity) activity).getSupportFragmentManager());

            // The module and the message type are both sent as enum ordinals, so the receiver
            // matches on their positions.
            ServiceBridge.getInstance().sendMessage(new BridgeMessage(
                    ZmModules.MODULE_ZAPP_INTERNAL.ordinal(),
                    MsgType.ordinal(),
                    model
            ));
        }
    }

    /**
     * Builds JSON holding the locale, the session id, the local user as sender and the other
     * participants as recipients. Returns an empty string when the session id is empty, when the
     * session is unknown, when it has no local contact or when it has no other participants.
     */
    private String buildSmsExtensionJson(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return "";
        }
        PhoneProtos.PBXMessageSession pbxSession = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (pbxSession == null) {
            return "";
        }
        PhoneAppSmsExtensionBean extensionObj = new PhoneAppSmsExtensionBean();
        extensionObj.setLang(LocaleUtils.getLocaleTag());
        extensionObj.setSessionId(sessionId);
        {
            PhoneProtos.PBXMessageContact from = pbxSession.getMe();
            if (from == null) {
                return "";
            }
            PhoneAppSmsExtensionBean.PbxZAppSmsContactBean fromContact = new PhoneAppSmsExtensionBean.PbxZAppSmsContactBean();
            fromContact.setUserName(StringUtils.safeString(from.getDisplayName()));
            // Email is filled only when the contact resolves to a buddy entry; otherwise the field
            // stays null and Gson leaves it out of the JSON.
            ZmBuddyMetaInfo item = PBXMessageContact.fromProto(from).getItem();
            if (item != null) {
                fromContact.setEmailAddress(StringUtils.safeString(item.getAccountEmail()));
            }
            fromContact.setPhoneNumber(StringUtils.safeString(from.getPhoneNumber()));
            extensionObj.setFromContact(fromContact);
        }
        {
            List<PhoneProtos.PBXMessageContact> othersList = pbxSession.getOthersList();
            // A session with only the sender yields no JSON at all, not a JSON with an empty
            // recipient list.
            if (CollectionUtils.isEmpty(othersList)) {
                return "";
            }
            List<PhoneAppSmsExtensionBean.PbxZAppSmsContactBean> toContacts = new ArrayList<>();
            for (PhoneProtos.PBXMessageContact pbxMessageContact : othersList) {
                // Null entries are skipped, so toContacts can be shorter than othersList; three
                // entries with one null give two recipients.
                if (pbxMessageContact == null) {
                    continue;
                }
                PhoneAppSmsExtensionBean.PbxZAppSmsContactBean to = new PhoneAppSmsExtensionBean.PbxZAppSmsContactBean();
                to.setUserName(StringUtils.safeString(pbxMessageContact.getDisplayName()));
                ZmBuddyMetaInfo item = PBXMessageContact.fromProto(pbxMessageContact).getItem();
                if (item != null) {
                    to.setEmailAddress(StringUtils.safeString(item.getAccountEmail()));
                }
                to.setPhoneNumber(StringUtils.safeString(pbxMessageContact.getPhoneNumber()));
                toContacts.add(to);
            }
            extensionObj.setToContacts(toContacts);
        }
        String smsExtensionJson = new Gson().toJson(extensionObj);
        Logger2.debug(TAG, "IPBXZappShortcutAPI showPbxApp getSmsExtensionJson: " + smsExtensionJson);
        return smsExtensionJson;
    }
}
