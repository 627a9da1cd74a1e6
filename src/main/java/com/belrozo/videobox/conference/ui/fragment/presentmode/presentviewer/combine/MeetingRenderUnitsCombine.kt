/*
 * Keeps an ordered list of render units with no duplicates and passes each meeting event to the
 * units that implement MeetingRenderCallback, skipping the rest. Units come and go through addUnit
 * and removeUnit, as ContentRenderFactoryProxy does for the unit it creates.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.combine

import com.belrozo.videobox.conference.model.data.ConfCmdData
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent
import us.zoom.common.meeting.render.MeetingRenderCallback
import us.zoom.common.render.units.ZmBaseRenderUnit

/**
 * The user video units of the present viewer. Each combine-wide call is passed on to every unit
 * that takes meeting render callbacks.
 */
class MeetingRenderUnitsCombine {

    private val units = mutableListOf<ZmBaseRenderUnit>()

    fun addUnit(unit: ZmBaseRenderUnit) {
        // contains uses equals, so adding the same unit twice keeps one entry, at the position of
        // its first add.
        if (!units.contains(unit)) units.add(unit)
    }

    fun removeUnit(unit: ZmBaseRenderUnit) {
        units.remove(unit)
    }

    /**
     * Returns a copy, so callers cannot change the list, and later adds or removes don't show in a
     * list already returned.
     */
    fun getUserVideoRenderUnits(): List<ZmBaseRenderUnit> = units.toList()

    /**
     * Iterates a snapshot so a callback that adds or removes a unit doesn't break the loop; such a
     * change takes effect from the next event. The safe cast skips any unit that is not a
     * MeetingRenderCallback.
     */
    private inline fun forEachCallback(block: (MeetingRenderCallback) -> Unit) {
        units.toList().forEach { (it as? MeetingRenderCallback)?.let(block) }
    }

    fun onActiveVideoChanged() = forEachCallback { it.onActiveVideoChanged() }

    fun onAttentionWhitelistChanged() = forEachCallback { it.onAttentionWhitelistChanged() }

    fun onAudioStatusChanged() = forEachCallback { it.onAudioStatusChanged() }

    fun onAvatarPermissionChanged() = forEachCallback { it.onAvatarPermissionChanged() }

    fun onFocusModeChanged() = forEachCallback { it.onFocusModeChanged() }

    fun onNameChanged(data: ConfCmdData) = forEachCallback { it.onNameChanged(data) }

    fun onNameTagChanged(data: ConfCmdData) = forEachCallback { it.onNameTagChanged(data) }

    fun onNetworkRestrictionModeChanged() = forEachCallback { it.onNetworkRestrictionModeChanged() }

    fun onNetworkStatusChanged() = forEachCallback { it.onNetworkStatusChanged() }

    fun onNetworkStatusChanged(infos: UserInstTypeInfos) = forEachCallback { it.onNetworkStatusChanged(infos) }

    fun onRenderEventChanged(event: ZmRenderChangeEvent) = forEachCallback { it.onRenderEventChanged(event) }

    fun onSkintoneChanged(data: ConfCmdData) = forEachCallback { it.onSkintoneChanged(data) }

    fun onSmartNameTagModeChanged(data: ConfCmdData) = forEachCallback { it.onSmartNameTagModeChanged(data) }

    fun onSmartNameTagUserChanged(data: ConfCmdData) = forEachCallback { it.onSmartNameTagUserChanged(data) }

    fun onSpotlightStatusChanged() = forEachCallback { it.onSpotlightStatusChanged() }

    fun onWatermarkStatusChanged() = forEachCallback { it.onWatermarkStatusChanged() }
}
