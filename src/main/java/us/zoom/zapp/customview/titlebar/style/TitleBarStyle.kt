/*
 * Describes a title bar as the visibility of its start, center and end units plus the state each
 * unit shows. The companion factories return a new instance on every call, so changing one
 * result's var properties never affects another. All three factories use the same center text and
 * keep the send and more icons hidden. They differ in which units are visible, the start unit
 * style, and whether isAicIconVisible is checked at runtime.
 */
package us.zoom.zapp.customview.titlebar.style

import us.zoom.aicplus.pt.mgr.AicPtManager
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.customview.titlebar.components.ZappTitleBarContainer
import us.zoom.zapp.customview.titlebar.components.centerunit.CenterInfoState
import us.zoom.zapp.customview.titlebar.components.endunit.EndUnitState
import us.zoom.zapp.customview.titlebar.components.endunit.OperationIconVisibilityState
import us.zoom.zapp.customview.titlebar.components.startunit.StartUnitState

/**
 * Because this is a data class with var properties, equality and copy cover all four states, and a
 * holder can replace one unit's state in place.
 */
data class TitleBarStyle(
    var unitsVisibilityState: ZappTitleBarContainer.UnitsVisibilityState,
    var startUnitStyleState: StartUnitState,
    var centerUnitStyleState: CenterInfoState,
    var endUnitStyleState: EndUnitState,
) {

    companion object {

        /**
         * Creates a TitleBarStyle instance with common default configurations.
         * @return A TitleBarStyle instance with default settings.
         */
        fun createDefault(): TitleBarStyle {
            // Every unit is hidden, so the close-style start unit and the center text only appear
            // once a caller turns the matching visibility flag on.
            return TitleBarStyle(
                unitsVisibilityState = ZappTitleBarContainer.UnitsVisibilityState(
                    startUnitVisible = false,
                    centerUnitTitleVisible = false,
                    endUnitVisible = false
                ),
                startUnitStyleState = StartUnitState.CloseStyleNavigationState,
                centerUnitStyleState = CenterInfoState.CenterInfoTextState(R.string.zm_zapps),
                endUnitStyleState = EndUnitState.OperationEndUnitState(
                    OperationIconVisibilityState(
                        isAicIconVisible = false,
                        isSendIconVisible = false,
                        isMoreIconVisible = false
                    )
                )
            )
        }

        /**
         * Creates a TitleBarStyle with a dark back button.
         */
        fun createAlternate(): TitleBarStyle{
            // The end unit stays hidden, so its all-false icon settings have no visible effect
            // unless endUnitVisible is set later.
            return TitleBarStyle(
                unitsVisibilityState = ZappTitleBarContainer.UnitsVisibilityState(
                    startUnitVisible = true,
                    centerUnitTitleVisible = true,
                    endUnitVisible = false
                ),
                startUnitStyleState = StartUnitState.BackStyleDarkNavigationState(
                    action = TitleBarAction.Close
                ),
                centerUnitStyleState = CenterInfoState.CenterInfoTextState(
                    R.string.zm_zapps
                ),
                endUnitStyleState = EndUnitState.OperationEndUnitState(
                    OperationIconVisibilityState(
                        isAicIconVisible = false,
                        isSendIconVisible = false,
                        isMoreIconVisible = false
                    )
                )
            )
        }

        /**
         * Creates a TitleBarStyle with all units shown except, optionally, the start unit.
         * @param isFromSetting Whether the start unit is visible.
         * @param adapterNavigationBarStyle Whether the start unit uses the dark back navigation style.
         * @return An instance of TitleBarStyle configured for the given options.
         */
        fun create(isFromSetting: Boolean, adapterNavigationBarStyle: Boolean = false): TitleBarStyle {

            // Only the start unit depends on isFromSetting. For example, create(false, true) hides
            // the start unit but still stores the dark back style, which shows if the flag is
            // flipped later.
            return TitleBarStyle(
                unitsVisibilityState = ZappTitleBarContainer.UnitsVisibilityState(
                    startUnitVisible = isFromSetting,
                    centerUnitTitleVisible = true,
                    endUnitVisible = true
                ),
                startUnitStyleState = if (adapterNavigationBarStyle) {
                    // Both branches use the Close action; the flag only picks the look.
                    StartUnitState.BackStyleDarkNavigationState(
                        action = TitleBarAction.Close
                    )
                }else {
                    // This branch is taken when adapterNavigationBarStyle is omitted. The
                    // isAicIconVisible value below is read from AicPtManager once, at creation, so
                    // a later change needs a new style.
                    StartUnitState.BackStyleNavigationBarState(
                        action = TitleBarAction.Close
                    )
                }
                ,
                centerUnitStyleState = CenterInfoState.CenterInfoTextState(
                    R.string.zm_zapps
                ),
                endUnitStyleState = EndUnitState.OperationEndUnitState(
                    OperationIconVisibilityState(
                        isAicIconVisible =AicPtManager.getInstance().isEnabled() ,
                        isSendIconVisible = false,
                        isMoreIconVisible = false
                    )
                )
            )
        }
    }
}
