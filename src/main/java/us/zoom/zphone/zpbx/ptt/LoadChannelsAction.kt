/*
 * Reloads the channel list from the native service into CmmPttManager while keeping per-channel
 * state from the previous load. It snapshots the current map and clears it, then re-adds each
 * channel read by index, reusing or merging the old entry that has the same key. If nothing was
 * loaded, it inserts a single placeholder entry so the map is never left empty.
 */
package us.zoom.zphone.zpbx.ptt

import us.zoom.core.helper.Logger2

object LoadChannelsAction : () -> Unit {
    override fun invoke() {
        val cmmPttManager = CmmPttManager
        cmmPttManager.getIPTTService()?.load()
        // The copy has to be taken before clearChannels; otherwise there would be no old entries
        // left to match against.
        val lastLoadChannelMap = cmmPttManager.getChannelMapCopy()
        cmmPttManager.clearChannels()
        val cachedChannelCount = cmmPttManager.getChannelCount()
        Logger2.e("CmmPttManager", "load data, data size:$cachedChannelCount")
        for (i in 0 until cachedChannelCount) {
            val channelBean = cmmPttManager.getChannelByIndex(i)
            if (channelBean != null) {
                val oldItem = lastLoadChannelMap[channelBean.getChannelKey()]
                val newItem = channelBean
                if (oldItem != null) {
                    // If a channel's info changed, the fresh bean receives the old bean's state
                    // through copyStateFrom and replaces it. If the info is the same, the old
                    // object itself is kept.
                    if (!oldItem.isSameInfo(newItem)) {
                        newItem.copyStateFrom(oldItem)
                        cmmPttManager.addChannel(newItem)
                        Logger2.e("CmmPttManager", "load data, update old bean,new:$newItem,old:$oldItem")
                    } else {
                        cmmPttManager.addChannel(oldItem)
                        Logger2.e("CmmPttManager", "load data, cacheChannel old Item:$oldItem")
                    }
                } else {
                    cmmPttManager.addChannel(channelBean)
                    Logger2.e("CmmPttManager", "load data, cacheChannel new Item:$newItem")
                }
            }
        }
        // Placeholder entry when no channel was loaded
        if (cmmPttManager.channelMap.isEmpty()) {
            cmmPttManager.channelMap["--123456--"] = PttChannel(
                channelId = "--123456--",
                channelName = "",
                channelDes = "",
                memberCount = 0,
                autoJoin = false,
                users = null,
            )
            cmmPttManager.channelMap["--123456--"]!!.setItemType(0)
        }
    }
}
