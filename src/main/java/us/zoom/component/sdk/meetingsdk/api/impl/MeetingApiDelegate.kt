/*
 * Lets a caller run a block on the implementation, returning R?.
 */
package us.zoom.component.sdk.meetingsdk.api.impl

import us.zoom.component.sdk.meetingsdk.api.ImplInjectable

interface MeetingApiDelegate<T> : ImplInjectable<T> {

    fun <R> delegateToImpl(block: (implObj: T) -> R): R?
}
