/*
 * Maps a buddy's integer presence codes, read from the messenger instance that getMessengerInst
 * from ChatContext supplies, into PresenceStatus values, each carrying a localized label from the
 * given Context. resolveBuddyPresence is the full path. It first filters out buddies that show no
 * presence: a null item, a disabled presence option, directory or phone-group entries, a missing
 * messenger or buddy, and the listed buddy types. It then checks account status and blocking, and
 * only after that switches on the buddy's presence code and sub-status. resolvePresence and
 * resolvePresenceWithStatus map a raw code directly without any buddy lookup, and they number
 * codes differently from each other: 2 is Away in one and meeting-style in the other.
 */
package us.zoom.zmsg.util

import android.content.Context
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Holds no state of its own; every call reads messenger state again, so each result reflects the
 * moment of the call.
 */
abstract class BuddyPresenceHelper : ChatContext {

    /**
     * Empty means draw no indicator and is kept distinct from Offline; the order of the checks
     * below decides which of several applicable statuses wins.
     */
    fun resolveBuddyPresence(context: Context, item: ZmBuddyMetaInfo?): PresenceStatus {
        if (item == null) {
            return PresenceStatus.Empty
        }

        val zmMessengerInst = getMessengerInst()
        // An external user with account status 1 or 2 and a buddy known to the messenger skips
        // every later check, including the presence option, blocking and live presence, and gets
        // the fixed default.
        if (isExternalBuddyActive(zmMessengerInst, item)) {
            return resolvePresence(context, DEFAULT_PRESENCE)
        } else {
            val chatOption = zmMessengerInst.getChatOption()
            // For every other buddy, a presence option switched off for this JID hides the
            // indicator entirely.
            if (!chatOption.getBuddyOption(item.jid, false).isPresenceEnabled()) {
                return PresenceStatus.Empty
            }
        }

        // Shared global directory entries and phone-group entries never carry presence.
        if (item.isSharedGlobalDirectory || item.isPhoneGroupType) {
            return PresenceStatus.Empty
        }

        val zoomMessenger = zmMessengerInst.zoomMessenger ?: return PresenceStatus.Empty
        // Look the buddy up without a leading '!' in the JID
        var buddyJid = item.jid
        // The isNullOrEmpty guard keeps buddyJid[0] from throwing on an empty JID; for example
        // "!abc" becomes "abc", and only one leading '!' is removed.
        if (!buddyJid.isNullOrEmpty() && buddyJid[0] == '!') {
            buddyJid = buddyJid.substring(1)
        }

        val buddy = zoomMessenger.getBuddyWithJID(buddyJid) ?: return PresenceStatus.Empty

        // These buddy types show no presence
        val buddyType = buddy.getBuddyType()
        // This runs before the account status and block checks, so these types show Empty even
        // when the buddy is blocked or deactivated.
        if (buddyType == 3 ||
            buddyType == 10 ||
            buddyType == 11 ||
            buddyType == 33 ||
            buddyType == 34 ||
            buddyType == 6 ||
            buddyType == 7 ||
            buddyType == 8
        ) {
            return PresenceStatus.Empty
        }

        // Any nonzero account status outranks both blocking and live presence, so a blocked buddy
        // with status 1 shows Offline rather than Blocked.
        if (item.getAccountStatus() != 0) {
            return PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline))
        }

        if (item.isBlocked) {
            return PresenceStatus.Blocked(context.getString(R.string.zm_description_mm_block))
        }

        // Any nonzero presence code sets this flag, which on its own lets the code enter the
        // switch below even when the connection is bad or no device flag is set.
        var isMobileOnline = false
        if (buddy.getPresence() != 0) {
            isMobileOnline = true
        }

        var result: PresenceStatus
        // With a good connection and at least one device or robot flag set, or with the flag
        // above, the presence code is switched on; otherwise the result is Offline. For example, a
        // bad connection with presence 0 ends as Offline.
        if ((zoomMessenger.isConnectionGood() && (buddy.isDesktopOnline || buddy.isMobileOnline ||
                    buddy.isPZROnline || buddy.isRobot || buddy.isPadOnline
        )) || isMobileOnline) {
            val presence = buddy.getPresence()
            val presenceStatus = buddy.getPresenceStatus()
            when (presence) {
                5 -> {
                    result = PresenceStatus.Busy(
                        context.getString(R.string.zm_description_mm_presence_busy_256131)
                    )
                }

                1 -> {
                    result = PresenceStatus.Away(
                        context.getString(R.string.zm_description_mm_presence_away_40739)
                    )
                }

                2 -> {
                    // Sub-status refines presence 2: 3 gives Call2, 2 gives Calendar2, 4 gives
                    // Meeting with the screen-sharing text and 6 gives Ooo, while 1 and every
                    // unlisted value give Meeting, each with a different label.
                    result = if (presenceStatus == 1) {
                        PresenceStatus.Meeting(context.getString(R.string.zm_description_mm_presence_dnd_33945))
                    } else {
                        when (presenceStatus) {
                            3 -> {
                                PresenceStatus.Call2(context.getString(R.string.zm_lbl_presence_dnd_64479))
                            }

                            2 -> {
                                PresenceStatus.Calendar2(context.getString(R.string.zm_lbl_presence_calendar_69119))
                            }

                            4 -> {
                                PresenceStatus.Meeting(context.getString(R.string.zm_title_hint_sharing_screen_text_93141))
                            }

                            6 -> {
                                PresenceStatus.Ooo(context.getString(R.string.zm_lbl_presence_status_out_of_office_351919))
                            }

                            else -> {
                                PresenceStatus.Meeting(context.getString(R.string.zm_description_mm_presence_dnd_19903))
                            }
                        }
                    }
                }

                3 -> {
                    // With consolidated presence on, the resource type is ignored and the buddy
                    // shows plain Online; with it off, resource types 2, 3 and 4 show
                    // MobileOnline.
                    result = if (!zoomMessenger.isEnableConsolidatePresence) {
                        when (buddy.getResourceType()) {
                            2, 3, 4 -> PresenceStatus.MobileOnline(
                                context.getString(R.string.zm_description_mm_presence_available)
                            )

                            else -> PresenceStatus.Online(
                                context.getString(R.string.zm_description_mm_presence_available)
                            )
                        }
                    } else {
                        PresenceStatus.Online(
                            context.getString(R.string.zm_description_mm_presence_available)
                        )
                    }
                }

                4 -> {
                    result = PresenceStatus.Dnd(
                        context.getString(R.string.zm_description_mm_presence_xa_19903)
                    )
                }

                // Presence 0 only reaches this branch through a good connection with some device
                // flag set, since the flag above stays false for 0. Consolidated presence gives
                // Offline; otherwise the item's mobile flag and then the sync flag decide, and a
                // synced buddy without mobile presence shows Empty.
                0 -> {
                    if (zoomMessenger.isEnableConsolidatePresence) {
                        result = PresenceStatus.Offline(
                            context.getString(R.string.zm_description_mm_presence_offline)
                        )
                    } else {
                        result = if (item.isMobileOnline) {
                            PresenceStatus.MobileOnline(
                                context.getString(R.string.zm_description_mm_presence_available)
                            )
                        } else if (!buddy.isPresenceSynced) {
                            PresenceStatus.Offline(
                                context.getString(R.string.zm_description_mm_presence_offline)
                            )
                        } else {
                            PresenceStatus.Empty
                        }
                    }
                }

                6 -> {
                    result = PresenceStatus.Ooo(
                        context.getString(R.string.zm_lbl_presence_status_out_of_office_351919)
                    )
                }

                else -> {
                    // Unlisted presence codes follow exactly the same rules as presence 0.
                    if (zoomMessenger.isEnableConsolidatePresence) {
                        result = PresenceStatus.Offline(
                            context.getString(R.string.zm_description_mm_presence_offline)
                        )
                    } else {
                        if (item.isMobileOnline) {
                            result = PresenceStatus.MobileOnline(
                                context.getString(R.string.zm_description_mm_presence_available)
                            )
                        } else if (!buddy.isPresenceSynced) {
                            result = PresenceStatus.Offline(
                                context.getString(R.string.zm_description_mm_presence_offline)
                            )
                        } else {
                            result = PresenceStatus.Empty
                        }
                    }
                }
            }
        } else {
            if (!zoomMessenger.isConnectionGood() && (buddy.isMobileOnline || buddy.isPadOnline)) {
                result = PresenceStatus.Offline(
                    context.getString(R.string.zm_description_mm_presence_offline)
                )
            } else {
                result = PresenceStatus.Offline(
                    context.getString(R.string.zm_description_mm_presence_offline)
                )
            }
        }

        return result
    }

    /**
     * Maps a bare code with no buddy or messenger lookup. Here 0 is Online, 2 is Away, 3 and 4 are
     * Dnd with different labels, and every other code, including 1 and 5, is Offline.
     */
    fun resolvePresence(context: Context, presence: Int): PresenceStatus {
        var result: PresenceStatus
        when (presence) {
            2 -> {
                result = PresenceStatus.Away(
                    context.getString(R.string.zm_description_mm_presence_away_40739)
                )
            }

            3 -> {
                result = PresenceStatus.Dnd(
                    context.getString(R.string.zm_description_mm_presence_dnd_19903)
                )
            }

            4 -> {
                result = PresenceStatus.Dnd(
                    context.getString(R.string.zm_description_mm_presence_xa_19903)
                )
            }

            0 -> {
                result = PresenceStatus.Online(
                    context.getString(R.string.zm_description_mm_presence_available)
                )
            }

            else -> {
                result = PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline))
            }
        }
        return result
    }

    /**
     * Reads the messenger only for isEnableConsolidatePresence, yet returns Empty whenever
     * zoomMessenger is null, even for codes that do not depend on it. Unlike resolvePresence, 0 is
     * Offline here, and sub-status 4 falls into the Meeting default.
     */
    fun resolvePresenceWithStatus(
        context: Context,
        presence: Int,
        presenceStatus: Int
    ): PresenceStatus {
        var result: PresenceStatus
        val zmMessengerInst = getMessengerInst()
        val zoomMessenger = zmMessengerInst.zoomMessenger ?: return PresenceStatus.Empty
        when (presence) {
            0 -> {
                result = PresenceStatus.Offline(
                    context.getString(R.string.zm_description_mm_presence_offline)
                )
            }

            1 -> {
                result = PresenceStatus.Away(
                    context.getString(R.string.zm_description_mm_presence_away_40739)
                )
            }

            2 -> {
                result = if (presenceStatus == 1) {
                    PresenceStatus.Meeting(
                        context.getString(R.string.zm_description_mm_presence_dnd_33945)
                    )
                } else {
                    when (presenceStatus) {
                        3 -> {
                            PresenceStatus.Call2(context.getString(R.string.zm_lbl_presence_dnd_64479))
                        }

                        2 -> {
                            PresenceStatus.Calendar2(
                                context.getString(R.string.zm_lbl_presence_calendar_69119)
                            )
                        }

                        6 -> {
                            PresenceStatus.Ooo(context.getString(R.string.zm_lbl_presence_status_out_of_office_351919))
                        }

                        else -> PresenceStatus.Meeting(context.getString(R.string.zm_description_mm_presence_dnd_19903))
                    }
                }
            }

            5 -> {
                result = PresenceStatus.Busy(
                    context.getString(R.string.zm_description_mm_presence_busy_256131)
                )
            }

            3 -> {
                // No resource type is available on this path, so with consolidated presence off
                // code 3 always gives MobileOnline.
                result = if (zoomMessenger.isEnableConsolidatePresence) {
                    PresenceStatus.Online(
                        context.getString(R.string.zm_description_mm_presence_available)
                    )
                } else {
                    PresenceStatus.MobileOnline(
                        context.getString(R.string.zm_description_mm_presence_available)
                    )
                }
            }

            4 -> {
                result = PresenceStatus.Dnd(
                    context.getString(R.string.zm_description_mm_presence_xa_19903)
                )
            }

            6 -> {
                result = PresenceStatus.Ooo(
                    context.getString(R.string.zm_lbl_presence_status_out_of_office_351919)
                )
            }

            else -> {
                result = PresenceStatus.Offline(
                    context.getString(R.string.zm_description_mm_presence_offline)
                )
            }
        }
        return result
    }

    /**
     * True only for an external user who has a buddy in the messenger and an account status of 1
     * or 2; a null zoomMessenger or a null item gives false.
     */
    private fun isExternalBuddyActive(
        zmMessengerInst: MessengerInstance,
        item: ZmBuddyMetaInfo?
    ): Boolean {
        if (item == null || !item.isExternalUser) {
            return false
        }
        val zoomMessenger = zmMessengerInst.zoomMessenger
        val buddy = zoomMessenger?.getBuddyWithJID(item.jid)
        return buddy != null && (item.getAccountStatus() == 1 || item.getAccountStatus() == 2)
    }

    companion object {
        // Resolves to the offline status in resolvePresence
        private const val DEFAULT_PRESENCE = 5
    }

}
