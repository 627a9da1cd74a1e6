/*
 * Builds the two choices offered when adding a call during a SIP call and adapts each to the
 * LabeledItem list interface. createItems returns the separate-call choice first and the
 * add-to-current choice second. Callers tell them apart by actionType, which only createItems can
 * set because its setter is private.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import us.zoom.uicommon.interfaces.LabeledItem
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipCallItem

class AddCallListItem(
    private val mLabel: String,
    private val mSubLabel: String
) : LabeledItem {

    /**
     * True only for the add-to-current choice built while the call is in a conference.
     */
    @JvmField
    var showAlternate = false
    var actionType = 0  // 11: add call separate, 12: add call to current
        private set

    companion object {
        const val TAG = "SipAddCallListItem"

        @JvmStatic
        fun createItems(callItem: SipCallItem, context: Context): List<AddCallListItem> {
            val items = mutableListOf<AddCallListItem>()

            // Separate call option
            items.add(
                AddCallListItem(
                    context.getString(R.string.zm_sip_conf_rolling_call_separate_title_703744),
                    context.getString(R.string.zm_sip_conf_rolling_call_separate_sub_title_703744)
                ).apply {
                    actionType = 11
                }
            )

            // Add to current call
            items.add(
                when {
                    // In a conference the add-to-current choice keeps its title but takes another
                    // subtitle; both branches get actionType 12 from the trailing apply.
                    callItem.isInConference() -> {
                        AddCallListItem(
                            context.getString(R.string.zm_sip_conf_rolling_to_current_title_703744),
                            context.getString(R.string.zm_sip_conf_rolling_to_current_sub_title2_920903)
                        ).apply { showAlternate = true }
                    }
                    else -> {
                        AddCallListItem(
                            context.getString(R.string.zm_sip_conf_rolling_to_current_title_703744),
                            context.getString(R.string.zm_sip_conf_rolling_to_current_sub_title_703744)
                        )
                    }
                }.apply { actionType = 12 }
            )

            return items
        }

        @JvmStatic
        fun resetState() {
        }
    }

    override fun getLabel(): String = mLabel

    /**
     * Returns the sub label, so getName yields the second constructor argument.
     */
    override fun getName(): String = mSubLabel

    /**
     * Always false; these choices keep no selection state.
     */
    override fun isSelected(): Boolean = false

    override fun init(context: Context) {
        // No additional assets to load.
    }
}
