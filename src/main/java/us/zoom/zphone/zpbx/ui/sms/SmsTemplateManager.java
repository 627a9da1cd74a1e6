/*
 * Process-wide singleton that offers SMS message templates as menu items and fills in their
 * placeholders. getTemplateItems returns items for a session's cached templates and asks
 * CmmSIPMessageManager to request a fresh list. getTemplateItemsFromList takes a received list,
 * replaces the session's cache entry and builds items from it. Templates are kept per session id
 * in an LruCache holding at most ten sessions. resolveTemplate substitutes each dynamic field key
 * in the template text, using the contact's first name for name fields, and reports which fields
 * had no value.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.LruCache;
import android.util.Pair;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessageContact;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessageSession;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessageTemplate;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXTemplateDynamicField;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.SipMenuItem;

public class SmsTemplateManager {
    private static final String TAG = "CmmSIPSMSTemplateManager";

    /**
     * LruCache counts entries by default, so this caps the cache at ten sessions and evicts the
     * least recently used one.
     */
    private static final int MAX_CACHE_SIZE = 10;

    private LruCache<String, List<PBXMessageTemplate>> cache;

    /**
     * The instance is created once, when getInstance first loads the holder class.
     */
    private static class SingletonHolder {
        private static final SmsTemplateManager INSTANCE = new SmsTemplateManager();
    }

    public static SmsTemplateManager getInstance() {
        return SmsTemplateManager.SingletonHolder.INSTANCE;
    }

    private SmsTemplateManager() {
        cache = new LruCache<>(MAX_CACHE_SIZE);
    }

    /**
     * True only when the template feature is on, an item is given, its phone number equals
     * sessionId, and the item itself supports templates.
     */
    public boolean canUseTemplate(String sessionId, SelectableContactItem selectableContactItem) {
        if (us.zoom.zphone.PBXFeatureUtils.isSmsTemplateEnabled() && selectableContactItem != null
                && StringUtils.isSameString(sessionId, selectableContactItem.getItem().getPhoneNumber())) {
            return selectableContactItem.getItem().isTemplateSupported();
        }
        return false;
    }

    /**
     * Returns "" when there is no session id and there are either no numbers or more than one.
     * With a session id, the session's display name is used only when the session has exactly one
     * other contact. Without one, the first number's display name is looked up. A name equal to
     * the registered line number yields "". Otherwise only the first whitespace-separated word is
     * returned, so "Ann Q Lee" gives "Ann".
     */
    public String getContactFirstName(String sessionId, List<String> contactNumbers) {
        if ((CollectionUtils.isEmpty(contactNumbers) || contactNumbers.size() > 1) && StringUtils.isEmptyOrNull(sessionId)) {
            return "";
        }

        String contactName = "";
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            PBXMessageSession pbxSession = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
            SmsSession session;
            if (pbxSession == null) {
                // Falls back to a session built from the id alone when the manager holds no proto
                // for it.
                session = SmsSession.create(sessionId);
            } else {
                session = SmsSession.fromSession(pbxSession);
            }
            if (session != null && !CollectionUtils.isEmpty(session.getOtherContacts()) && session.getOtherContacts().size() == 1) {
                contactName = session.getDisplayName();
            }
        } else if (!CollectionUtils.isEmpty(contactNumbers)) {
            contactName = ZMPhoneSearchHelper.getInstance().getDisplayName("", contactNumbers.get(0));
        }

        if (!PbxUtils.isSameNumber(contactName, "" + SipLineManager.getInstance().getRegisteredNumber(), "")) {
            if (!StringUtils.isEmptyOrNull(contactName)) {
                String[] strings = contactName.split("\\s+");
                if (strings.length > 0) {
                    return strings[0];
                }
            }
        } else {
            contactName = "";
        }

        return contactName;
    }

    /**
     * Returns an empty list when there is no session id. Cached templates are listed first, then a
     * refresh is requested. When the request starts and nothing was cached, a single checked
     * loading item is returned instead. When the request fails, the cached items, possibly none,
     * are returned as they are.
     */
    public List<SipMenuItem> getTemplateItems(String sessionId, List<String> contactNumbers, String replyId) {
        List<SipMenuItem> templateItemList = new ArrayList<>();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return templateItemList;
        }

        List<PBXMessageTemplate> templateList = SmsTemplateManager.getInstance().getCachedTemplates(sessionId);
        if (!CollectionUtils.isEmpty(templateList)) {
            addTemplateItems(templateItemList, templateList, contactNumbers, replyId);
        }

        if (!CmmSIPMessageManager.getInstance().requestTemplateList(sessionId)) {
            Logger2.log( TAG, "requestTemplateList: fail");
        } else {
            // Nothing cached yet, show a loading tip
            Context context = ZmBaseApplication.getAppContext();
            if (CollectionUtils.isEmpty(templateItemList) && context != null) {
                SipMenuItem tempItem = new SipMenuItem(context.getString(R.string.zm_msg_loading), -1);
                tempItem.setChecked(true);
                templateItemList.add(tempItem);
            }
        }

        return templateItemList;
    }

    /**
     * A null or empty list removes the session's cache entry and yields a single checked
     * empty-state item, or no items at all without an app context. Otherwise the list is cached
     * before filtering, so templates hidden by addTemplateItems stay cached even when the
     * empty-state item is shown.
     */
    public List<SipMenuItem> getTemplateItemsFromList(PhoneProtos.PBXMessageTemplateList templateList, String sessionId, List<String> contactNumbers, String replyId) {
        List<SipMenuItem> templateItemList = new ArrayList<>();
        if (templateList == null || CollectionUtils.isEmpty(templateList.getTemplatesList())) {
            removeCachedTemplates(sessionId);
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                SipMenuItem tempItem = new SipMenuItem(context.getString(R.string.zm_mm_sms_template_dialog_template_empty_565871), -1);
                tempItem.setChecked(true);
                templateItemList.add(tempItem);
            }

            Logger2.log( TAG, "onRequestDoneForTemplates: TemplatesList is null");
            return templateItemList;
        }

        // The received list is cached as a new ArrayList copy.
        cacheTemplates(sessionId, new ArrayList<>(templateList.getTemplatesList()));

        addTemplateItems(templateItemList, templateList.getTemplatesList(), contactNumbers, replyId);

        if (CollectionUtils.isEmpty(templateItemList)) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                SipMenuItem tempItem = new SipMenuItem(context.getString(R.string.zm_mm_sms_template_dialog_template_empty_565871), -1);
                tempItem.setChecked(true);
                templateItemList.add(tempItem);
            }
        }

        return templateItemList;
    }

    private void removeCachedTemplates(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        if (cache != null) {
            cache.remove(sessionId);
        }
    }

    /**
     * Drops the templates of every session.
     */
    public void clearCache() {
        if (cache != null) {
            cache.evictAll();
        }
    }

    /**
     * Skips templates that are null or lack an id or a name. The group check below looks up the
     * reply session once per template.
     */
    private void addTemplateItems(List<SipMenuItem> dataList, List<PBXMessageTemplate> templateList,
                                  List<String> contactNumbers, String replyId) {
        for (int i = 0; i < templateList.size(); i++) {
            PBXMessageTemplate template = templateList.get(i);
            if (template == null || StringUtils.isEmptyOrNull(template.getId()) || StringUtils.isEmptyOrNull(template.getName())) {
                continue;
            }

            // Group conversations skip templates that need the contact's first name
            PBXMessageSession pbxSession = StringUtils.isEmptyOrNull(replyId) ? null : CmmSIPMessageManager.getInstance().getSessionProto(replyId);
            List<PBXMessageContact> othersList = pbxSession == null ? null : pbxSession.getOthersList();
            // && binds tighter than ||, so this reads as: more than one other contact in the reply
            // session, or more than one contact number.
            if (othersList != null && othersList.size() > 1 || !CollectionUtils.isEmpty(contactNumbers) && contactNumbers.size() > 1) {
                List<PBXTemplateDynamicField> dynamicFieldList = template.getDynamicFieldListList();
                if (!CollectionUtils.isEmpty(dynamicFieldList)) {
                    boolean hasContactFirstName = false;
                    for (PBXTemplateDynamicField dynamicField : dynamicFieldList) {
                        if (dynamicField != null && dynamicField.getIsContactFirstName()) {
                            hasContactFirstName = true;
                            break;
                        }
                    }
                    if (hasContactFirstName) {
                        continue;
                    }
                }
            }

            // Real template items carry their template as payload, unlike the loading and
            // empty-state items, which have none.
            SipMenuItem tempItem = new SipMenuItem(template.getName(), -1);
            tempItem.setPayload(template);
            dataList.add(tempItem);
        }
    }

    /**
     * Returns null for empty content, and a pair of "" and the raw content when there are no
     * dynamic fields. Otherwise it returns a pair of the newline-joined names of fields left empty
     * and the filled text. Example: content "Hi NAME" with a first-name field keyed "NAME" gives
     * ("", "Hi Ann") for a contact named Ann. When no name is found and the field is named "First
     * name", it gives ("First name", "Hi ").
     */
    public Pair<String, String> resolveTemplate(PBXMessageTemplate template, String sessionId, List<String> contactNumbers) {
        // template must not be null.
        String tmpContent = template.getContent();
        if (StringUtils.isEmptyOrNull(tmpContent)) {
            return null;
        }

        List<PBXTemplateDynamicField> dynamicFieldItems = template.getDynamicFieldListList();
        if (CollectionUtils.isEmpty(dynamicFieldItems)) {
            Logger2.log( TAG, "getResultTemplate: dynamicFieldList is null");
            return new Pair<>("", tmpContent);
        } else {
            List<String> emptyVal = new ArrayList<>();

            for (int i = 0; i < dynamicFieldItems.size(); i++) {
                PBXTemplateDynamicField dynamicFieldItem = dynamicFieldItems.get(i);
                if (dynamicFieldItem == null) {
                    continue;
                }

                // Fields without a name or a key are neither replaced nor reported as empty.
                if (StringUtils.isEmptyOrNull(dynamicFieldItem.getName()) || StringUtils.isEmptyOrNull(dynamicFieldItem.getField())) {
                    continue;
                }

                String key = dynamicFieldItem.getField();
                String value;
                if (dynamicFieldItem.getIsContactFirstName()) {
                    value = getContactFirstName(sessionId, contactNumbers);
                } else {
                    value = dynamicFieldItem.getValue();
                }

                if (StringUtils.isEmptyOrNull(value)) {
                    emptyVal.add(dynamicFieldItem.getName());
                    value = "";
                }

                Logger2.log( TAG, "getResultTemplate: key:%s,value:%s", key, value);

                // String.replace swaps every literal occurrence of the key, not a regex match, and
                // fields are applied in list order.
                tmpContent = tmpContent.replace(key, value);
            }

            StringBuilder emptyFieldName = new StringBuilder();
            if (!CollectionUtils.isEmpty(emptyVal)) {
                for (int i = 0; i < emptyVal.size(); i++) {
                    emptyFieldName.append(emptyVal.get(i));
                    if (i < emptyVal.size() - 1) {
                        emptyFieldName.append('\n');
                    }
                }
            }
            return new Pair<>(emptyFieldName.toString(), tmpContent);
        }
    }

    /**
     * An empty list is not cached. Emptiness is handled by removeCachedTemplates.
     */
    private void cacheTemplates(String sessionId, List<PBXMessageTemplate> templates) {
        if (StringUtils.isEmptyOrNull(sessionId) || CollectionUtils.isEmpty(templates) || cache == null) {
            return;
        }

        cache.put(sessionId, templates);
    }

    /**
     * Returns null for an empty session id or when nothing is cached. A hit also marks the entry
     * as recently used.
     */
    public List<PBXMessageTemplate> getCachedTemplates(String sessionId) {
        if (!StringUtils.isEmptyOrNull(sessionId) && cache != null) {
            return cache.get(sessionId);
        }

        return null;
    }
}
