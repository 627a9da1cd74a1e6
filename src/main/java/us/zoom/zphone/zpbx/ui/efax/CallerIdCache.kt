/*
 * Keeps a process-wide, time-limited copy of the SIP caller ID list in a companion object and also
 * holds assorted helpers for fax and contact screens. getCallerNameForNumber reloads the list from
 * SipLineManager when it is absent or stale and then looks up a number. buildPbxCallerIds reads
 * the same list but never loads it, so it returns null until a lookup has filled the cache or
 * after resetCache clears it. The other helpers decide whether a fax item is editable, filter fax
 * lists, build add-contact menus, start calls and open the SMS composer.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.UUID
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.PersonalContactSearchHelper
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.ui.ContactInfo
import us.zoom.zphone.utils.ContactMenuUtils
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.server.CloudPBX
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils

class CallerIdCache {

    companion object {

        // Caller ID cache
        private var callerIdList: List<PhoneProtos.SipCallerIDProto>? = null
        /**
         * A value of -1 means the list has never been loaded, and it is reset to -1 together with
         * the list.
         */
        private var lastUpdateTime = -1L
        /**
         * 5 * 60 * 1000 = 300,000 ms.
         */
        private const val CACHE_TIMEOUT_MS = 5 * 60 * 1000L // 5 minutes

        fun getCallerNameForNumber(myNumber: String?): String? {
            val currentTime = System.currentTimeMillis()

            // For a list loaded at t=0, a call at 300,000 ms still uses the cache, while a call at
            // 300,001 ms reloads it. If getCallerIds returns null, the list stays null and the
            // next call tries again.
            if (callerIdList == null || (currentTime - lastUpdateTime) > CACHE_TIMEOUT_MS) {
                callerIdList = SipLineManager.getInstance().getCallerIds()
                lastUpdateTime = currentTime
            }

            // The first caller ID whose number matches wins. The result is null when nothing
            // matches or no list is loaded.
            return callerIdList
                ?.firstOrNull { StringUtils.isSameString(myNumber, it.number) }?.name
        }

        /**
         * Forces the next getCallerNameForNumber call to reload. Until that call,
         * buildPbxCallerIds returns null.
         */
        fun resetCache() {
            callerIdList = null
            lastUpdateTime = -1L
        }

        /**
         * Only a FaxHistoryItem whose send status is 3 or 4 counts as editable. Null and every
         * other subtype give false.
         */
        fun canEdit(item: AbstractFaxHistoryItem?): Boolean {
            return when (item) {
                is FaxHistoryItem -> {
                    when (item.getSendStatus()) {
                        3,
                        4,
                        -> true
                        else -> false
                    }
                }

                else -> false
            }
        }

        /**
         * Filter type 2 tests isFilterDeleted while type 4 tests isDeleted. Any value outside 0–4
         * gives an empty list, not the input.
         */
        fun filterFaxes(filterType: Int, faxList: List<FaxHistoryItem>): List<FaxHistoryItem> {
            return when (filterType) {
                0 -> faxList.filter { it.isFilterReceived() }
                1 -> faxList.filter { it.isFilterSent() }
                2 -> faxList.filter { it.isFilterDeleted() }
                3 -> faxList.filter { it.isFilterFollowUp() }
                4 -> faxList.filter { it.isDeleted() }
                else -> emptyList()
            }
        }

        /**
         * Returns null when the feature flag is off, there is no cloud PBX line, or the cached
         * caller ID list is null or empty. It never refreshes the cache itself.
         */
        fun buildPbxCallerIds(): ArrayList<ContactInfo>? {
            if (!PbxFeatureOptions.isPbxFeature85()) {
                return null
            }

            val line: CloudPBX = CmmSipApi.getCloudPbx() ?: return null

            val callerIds = callerIdList
            if (callerIds.isNullOrEmpty()) {
                return null
            }

            val result = arrayListOf<ContactInfo>()

            val displayNumber = line.getExtension()
            val modeManua = SipLineManager.getInstance().isManualMode()

            for (callerId in callerIds) {
                // Locked entries are always dropped. Block-type entries are dropped only in manual
                // mode.
                if (callerId.isModeLocked) continue
                if (modeManua && callerId.isTypeBlock) continue

                val cc = ContactInfo()
                val name = callerId.displayNumber
                // Skips entries equal to the line's own extension, because that extension is
                // appended once after the loop.
                if (name == displayNumber) continue

                cc.number = callerId.name
                cc.name = name
                cc.displayName = PbxUtils.formatPhoneNumber(name)
                cc.peerNumber = callerId.sourceExtensionId
                result.add(cc)
            }

            // The own-extension entry goes last and is labelled with a localized string. That
            // label is null if there is no application context.
            if (!displayNumber.isNullOrEmpty()) {
                val cc = ContactInfo()
                cc.name = displayNumber
                cc.number = ZmBaseApplication.getAppContext()?.getString(R.string.zm_sip_lable_my_extension_148083)
                cc.displayName = displayNumber
                cc.peerNumber = line.getExtensionId()
                result.add(cc)
            }

            return result
        }

        /**
         * Option 1001 is added only when the personal contacts option is 1, creation is enabled
         * and no personal contact has this number. Option 1000 is added when cloud contacts are
         * enabled. An empty list is still passed to the menu.
         */
        fun launchContactOptions(context: Context?, peerPhoneNumber: String?) {

            val messenger = MessengerModule.getInstance()
            val zoomMessenger = messenger.getZoomMessenger() ?: return

            val optionList = mutableListOf<Int>()

            if (zoomMessenger.personalContactsGetOption() == 1 &&
                zoomMessenger.enableCreatePersonalContacts()
            ) {
                if (!PersonalContactSearchHelper.hasPersonalContactWithNumber(peerPhoneNumber)) {
                    optionList.add(1001)
                }
            }

            val service: IMainService? = ServiceBridge.getInstance().getService<IMainService>(IMainService::class.java)
            if (service != null && service.enableCloudContact()) {
                optionList.add(1000)
            }

            ContactMenuUtils.showAddToContactMenu(context, optionList, peerPhoneNumber)
        }

        /**
         * Builds the options exactly as launchContactOptions does but shows the create-contact
         * menu instead of the add-to menu.
         */
        fun showContactOptions(context: Context?, peerPhoneNumber: String?) {

            val messenger = MessengerModule.getInstance()
            val zoomMessenger = messenger.getZoomMessenger() ?: return

            val optionList = mutableListOf<Int>()

            if (zoomMessenger.personalContactsGetOption() == 1 &&
                zoomMessenger.enableCreatePersonalContacts()
            ) {
                if (!PersonalContactSearchHelper.hasPersonalContactWithNumber(peerPhoneNumber)) {
                    optionList.add(1001)
                }
            }

            val service: IMainService? = ServiceBridge.getInstance().getService<IMainService>(IMainService::class.java)
            if (service != null && service.enableCloudContact()) {
                optionList.add(1000)
            }

            ContactMenuUtils.showCreateContactMenu(context, optionList, peerPhoneNumber)
        }

        /**
         * A null or empty number returns without starting a call.
         */
        fun dialPhoneNumber(phoneNumber: String?, displayName: String?, peerLocation: String?) {
            if (phoneNumber.isNullOrEmpty()) {
                return
            }

            val params = CmmSIPCallManager.getInstance()
                .buildCallParams(phoneNumber, displayName, peerLocation)

            CmmSIPCallManager.getInstance().startCall(params)
        }

        /**
         * Produces a new random UUID string on each call.
         */
        fun generateUuid(): String {
            return UUID.randomUUID().toString()
        }

        fun openSmsComposer(
            activity: ZMActivity,
            fragmentManager: FragmentManager,
            peerPhoneNumber: String?,
        ) {
            // Returns silently when there is no number or SMS notifications are not allowed.
            if (peerPhoneNumber == null) return
            if (!SmsUtils.isSmsNotificationAllowed()) return

            val phoneNumberList: ArrayList<String> = ArrayList()
            // Collects external cloud numbers first, then the contact's phone numbers. Duplicates
            // are kept.
            val metaInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByJidOrNumber(
                null, peerPhoneNumber
            )
            if (metaInfo != null) {
                val meta = metaInfo.buddyExtendInfo
                val extNums = meta?.externalCloudNumbers
                if (!extNums.isNullOrEmpty()) {
                    phoneNumberList.addAll(extNums)
                }

                val nums = metaInfo.contact?.phoneNumberList
                if (!nums.isNullOrEmpty()) {
                    phoneNumberList.addAll(nums)
                }
            }

            // With no numbers from metadata, the peer number alone is used.
            if (phoneNumberList.isEmpty()) {
                phoneNumberList.add(peerPhoneNumber)
            }

            // A single number opens the composer directly. Two or more can only come from a found
            // metaInfo, which is then passed to the label sheet so the user can choose a number.
            if (phoneNumberList.size == 1) {
                // only one phone number
                PBXSMSActivity.showAsToNumbers(activity, phoneNumberList)
            } else {
                val provider =
                    ServiceBridge.getInstance().getService<IMainService>(IMainService::class.java)
                provider?.showPhoneLabelActionSheetFragment(fragmentManager, metaInfo, true)
            }
        }
    }
}
