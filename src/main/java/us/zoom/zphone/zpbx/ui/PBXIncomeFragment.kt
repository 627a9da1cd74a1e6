package us.zoom.zphone.zpbx.ui

import us.zoom.zphone.zpsi.ui.PSIIncomeFragment

/**
 * The incoming-call screen of a cloud PBX call. Accepting, declining and the caller details go
 * through CmmSIPCallManager exactly as on the integration (PSI) screen, so it is that screen.
 */
open class PBXIncomeFragment : PSIIncomeFragment()
