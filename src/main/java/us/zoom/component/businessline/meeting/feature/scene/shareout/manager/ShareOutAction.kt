/*
 * A closed set of two actions, so an exhaustive when over them needs no else branch.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.manager

sealed interface ShareOutAction {

    data object Start : ShareOutAction

    data object Stop : ShareOutAction
}
