/*
 * Sealed page-state root; its nested default subtype holds no data and, being a plain class,
 * compares by identity.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

sealed class PageMainState {
    class DefaultPageMainState : PageMainState()
}
