/*
 * Wraps the cloud PBX block service for the SMS screens: it keeps one block session, maps spam
 * types to labels and display names, and sends unblock requests. The session id is cached in
 * lastPhoneNumber, so getSessionService fetches the same session by id. It asks the service for a
 * fresh session only when no id is cached or the lookup returns null. The spam helpers fall back
 * to type 0, the plain name or an empty label when the module, service or context is missing.
 */
package us.zoom.zphone.zpbx.ui.sms.util

import android.content.Context
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.server.CmmBlockSessionService
import us.zoom.zphone.zpbx.ui.sms.SmsSession

object SpamBlockHelper {

    /**
     * An empty value means no session has been loaded yet. It is shared by every caller, since
     * this is a singleton object.
     */
    private var lastPhoneNumber: String = ""

    private fun loadSessionService() : CmmBlockSessionService? {
        val blockService = CmmSIPModuleManager.getInstance().cloudPbxModule?.getSipBlockService() ?: return null
        val result = blockService.getBlockSession()
        // A freshly loaded session already has its listener registered. A null session resets the
        // cached id to empty, so the next call tries loading again.
        result?.registerListener()
        lastPhoneNumber = result?.id ?: ""
        return result
    }

    fun endSession() {
        // If no session id is cached, this first loads a session, which registers its listener,
        // and then unregisters it.
        getSessionService()?.unregisterListener()
    }

    /**
     * Without a cloud PBX module this returns null even when an id is cached, and the id stays
     * cached.
     */
    fun getSessionService() : CmmBlockSessionService? {
        return if (StringUtils.isEmptyOrNull(lastPhoneNumber)) {
            loadSessionService()
        } else {
            val module = CmmSIPModuleManager.getInstance().cloudPbxModule ?: return null
            module.getSipBlockService()?.getBlockSessionById(
                lastPhoneNumber
            ) ?: loadSessionService()
        }
    }

    fun startSession() {
        getSessionService()?.registerListener()
    }

    fun getSpamType(phoneNumber: String): Int {
        // Returns 0 when the module or block service is absent.
        return CmmSIPModuleManager.getInstance().cloudPbxModule?.getSipBlockService()?.getSpamType(phoneNumber)
            ?: 0
    }

    fun getSpamDisplayName(phoneNumber: String, context: Context?, displayName: String): String {
        if (context != null) {
            // Type 2 selects the spam-name string and type 3 the maybe-spam-name string, both
            // formatted with displayName. Every other type returns displayName unchanged.
            return when (getSpamType(phoneNumber)) {
                2 -> context.getString(R.string.zm_phone_sms_spam_name_913794, displayName)
                3 -> context.getString(R.string.zm_phone_sms_maybe_spam_name_913794, displayName)
                else -> displayName
            }
        } else {
            return displayName
        }
    }

    /**
     * Same mapping as the phone-number overload, for callers that already hold the type.
     */
    fun getSpamDisplayName(spamType: Int, context: Context?, displayName: String): String {
        if (context != null) {
            return when (spamType) {
                2 -> context.getString(R.string.zm_phone_sms_spam_name_913794, displayName)
                3 -> context.getString(R.string.zm_phone_sms_maybe_spam_name_913794, displayName)
                else -> displayName
            }
        } else {
            return displayName
        }
    }

    fun unblockContacts(item: SmsSession) {
        val sipMessageMgr = CmmSIPMessageManager.getInstance()
        val contacts = item.getOtherContacts()
        val params = mutableListOf<PhoneProtos.PBXMessageUnBlockNumberParamProto>()
        if (contacts != null) {
            // Only a session with exactly one other contact sends an unblock request. An empty or
            // larger contact list sends nothing.
            if (contacts.size == 1) {
                val builder = PhoneProtos.PBXMessageUnBlockNumberParamProto.newBuilder()
                builder.phoneNumber = contacts[0].phoneNumber
                builder.action = 1
                params.add(builder.build())

                sipMessageMgr.unblockNumbers(params)
            }
        }
    }

    fun unblockNumber(phoneNumber: String) {
        val sipMessageMgr = CmmSIPMessageManager.getInstance()
        val params = mutableListOf<PhoneProtos.PBXMessageUnBlockNumberParamProto>()

        val builder = PhoneProtos.PBXMessageUnBlockNumberParamProto.newBuilder()
        builder.phoneNumber = phoneNumber
        builder.action = 1
        // One proto per number, sent as a one-element list with the same action value as
        // unblockContacts.
        params.add(builder.build())

        sipMessageMgr.unblockNumbers(params)
    }

    fun getSpamLabel(phoneNumber: String, context: Context?): String {
        var result = ""
        context?.let {
            when(getSpamType(phoneNumber)) {
                2 -> result = context.getString(R.string.zm_phone_sms_spam_913794)
                3 -> result = context.getString(R.string.zm_phone_sms_maybe_spam_913794)
                // Types outside 0 to 3 also leave the label empty, since result starts empty.
                0, 1 -> result = ""
            }
        }

        return result
    }

    /**
     * Same mapping as the phone-number overload, for an already known type.
     */
    fun getSpamLabel(spamType: Int, context: Context?): String {
        var result = ""
        context?.let {
            when(spamType) {
                2 -> result = context.getString(R.string.zm_phone_sms_spam_913794)
                3 -> result = context.getString(R.string.zm_phone_sms_maybe_spam_913794)
                0, 1 -> result = ""
            }
        }

        return result
    }

    fun getSpamLabel(item: SmsSession, context: Context?): String {
        var result = ""
        context?.let {
            // Uses the type chosen by getMaxSpamType over the session's other contacts.
            when(getMaxSpamType(item)) {
                2 -> result = context.getString(R.string.zm_phone_sms_spam_913794)
                3 -> result = context.getString(R.string.zm_phone_sms_maybe_spam_913794)
                0, 1 -> result = ""
            }
        }
        return result
    }

    /**
     * Returns the largest type among the other contacts, except that type 2 returns at once and
     * ends the loop. Contacts with types 1, 3, 0 give 3, while 3, 2 give 2. A null session or
     * contact list gives 0.
     */
    fun getMaxSpamType(item: SmsSession?): Int {
        var result = 0
        val contacts = item?.getOtherContacts()

        if (contacts != null) {
            for (contact in contacts) {
                val spamType = getSpamType(contact.phoneNumber)
                if (spamType == 2) {
                    result = spamType
                    break
                }
                if (result < spamType) {
                    result = spamType
                }
            }
        }
        return result
    }
}
