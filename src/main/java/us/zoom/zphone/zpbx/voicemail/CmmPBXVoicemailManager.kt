/*
 * Gives one process-wide access point to the cloud PBX voicemail service for filter selection,
 * shared-line relationships and voicemail lookups. The service is looked up again on every access
 * and may be absent; then queries return false or null and writes are dropped. Filter type 16 is
 * kept in a local field, and every other type goes through the service. Any deselection that
 * leaves no listed type selected turns on type 1 in the service.
 */
package us.zoom.zphone.zpbx.voicemail

import kotlin.jvm.JvmStatic
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.PbxSharedRelationship
import us.zoom.zphone.zpbx.PbxVoiceMailHistory
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem
import us.zoom.zphone.zpbx.server.CmmVoicemailService
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI

class CmmPBXVoicemailManager private constructor() {

    companion object {
        const val TAG = "CmmPBXVoicemailManager"

        /**
         * Built on first access to instance, under a lock, so concurrent first callers share one
         * object.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CmmPBXVoicemailManager()
        }

        @JvmStatic
        val instance: CmmPBXVoicemailManager
            get() = lazyInstance.value
    }

    /**
     * Only these types appear in the supported and selected lists. Type 1, the fallback, is not
     * among them, so it never shows up in getSelectedFilterTypes.
     */
    private val filterTypes = listOf(8, 2, 4, 16, 32, 64)

    // Selection state of filter type 16 is kept locally instead of in the voicemail service
    private var filter16Enabled = false


    private val voicemailService: CmmVoicemailService?
        get() = CmmSIPModuleManager.getInstance().cloudPbxModule?.getVoicemailService()

    fun unInitEventSink() {
        voicemailService?.unregisterListener()
    }

    fun addListener(listener: CmmVoicemailServiceSinkUI.VoicemailRequestListener) {
        CmmVoicemailServiceSinkUI.getInstance().addListener(listener)
    }

    fun removeListener(listener: CmmVoicemailServiceSinkUI.VoicemailRequestListener) {
        CmmVoicemailServiceSinkUI.getInstance().removeListener(listener)
    }

    fun reset() {
        // Each deselection runs the fallback in setFilterSelected, so clearing the last listed
        // type leaves type 1 selected in the service.
        filterTypes.forEach {
            if (isFilterSelected(it)) {
                setFilterSelected(it, false)
            }
        }
    }

    fun isFilterSelected(filterType: Int): Boolean {
        return when (filterType) {
            16 -> {
                filter16Enabled
            }
            else -> {
                voicemailService?.isVoicemailFilterSelected(filterType) ?: false
            }
        }
    }

    fun getSupportedFilterTypes(): List<Int> {
        return filterTypes.filter {
            // Types 8 and 16 fall to the else branch and are always kept.
            val isSupported = when (it) {
                64 -> {
                    PbxFeatureOptions.isPbxFeature18() &&
                        PbxFeatureOptions.isPbxFeature129() &&
                        PbxFeatureOptions.isPbxFeature130()
                }

                2, 4 -> {
                    PbxFeatureOptions.isPbxFeature68()
                }

                32 -> {
                    CmmSIPCallManager.getInstance().isEnablePhoneTab()
                }

                else -> {
                    true
                }
            }

            // we need to clear out any unsupported filters that may still
            // be selected
            if (!isSupported && isFilterSelected(it)) {
                // Deselecting re-enters this method through getSelectedFilterTypes. The nested
                // pass skips this type once isFilterSelected reports it cleared.
                setFilterSelected(it, false)
            }

            return@filter isSupported
        }.also {
            if (it.isEmpty()) {
                // Ensure a filter is applied
                setFilterSelected(1, true)
            }
        }
    }

    fun setFilterSelected(filterType: Int, isSelected: Boolean): Boolean {
        val result = when (filterType) {
            16 -> {
                filter16Enabled = isSelected
                true
            }
            else -> {
                voicemailService?.setVoicemailSelectFilterType(filterType, isSelected) ?: false
            }
        }

        // Ensure a filter is applied
        if (!isSelected && getSelectedFilterTypes().isEmpty()) {
            // Example: with only type 8 selected, deselecting 8 empties the selected list, so type
            // 1 is turned on. That call's outcome is not part of the returned result.
            voicemailService?.setVoicemailSelectFilterType(1, true)
        }


        return result
    }

    fun getSelectedFilterTypes(): List<Int> {
        return getSupportedFilterTypes().filter { isFilterSelected(it) }
    }

    fun getVoicemailItem(callId: String?): CmmSIPVoiceMailItem? {
        return voicemailService?.getVoiceMailItemByCallId(callId)
    }

    fun getSharedRelationships(): List<PbxSharedRelationship>? {
        val relationships = voicemailService?.getVoicemailSharedRelationships() ?: return null
        // Converts each raw relationship with fromProto into a new list. Null means there is no
        // service; an empty list means none were reported.
        return mutableListOf<PbxSharedRelationship>().apply {
            relationships.forEach {
                add(PbxSharedRelationship.fromProto(it))
            }
        }
    }

    fun hasNewVoicemails(): Boolean {
        return voicemailService?.hasAllLinesFilterChecked() ?: false
    }

    fun hasSelectedLine(): Boolean {
        return voicemailService?.hasEnabledLineFilters() ?: false
    }

    fun isAllFilterSelected(): Boolean {
        // Type 1 is never in the selected list, so this is true exactly when the list is empty.
        // The method therefore returns true whenever any supported listed type is selected.
        val result = getSelectedFilterTypes().none { it != 1 }
        return !result
    }

    fun hasSharedVoicemail(): Boolean {
        val relationships = getSharedRelationships() ?: return false
        // Needs at least two relationships, so a single checked relationship still yields false.
        if (relationships.size > 1 && relationships.isNotEmpty()) {
            return relationships.any { it.isChecked }
        }

        return false
    }

    fun getVoicemailDetail(callId: String?): PbxVoiceMailHistory? {
        return voicemailService?.getVoiceMailItemBean(callId)
    }

    fun getFilter16Enabled(): Boolean {
        return filter16Enabled
    }

    /**
     * Registers the service listener; unInitEventSink is its counterpart.
     */
    fun resetVoicemails() {
        voicemailService?.registerListener()
    }
}
