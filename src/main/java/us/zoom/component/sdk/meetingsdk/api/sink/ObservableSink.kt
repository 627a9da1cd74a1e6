/*
 * An Observable2 that also lets a caller run a block against its observers.
 */
package us.zoom.component.sdk.meetingsdk.api.sink

import us.zoom.component.sdk.meetingsdk.api.Observable2

interface ObservableSink<T> : Observable2<T> {
    
    fun dispatchToObservers(block: (T) -> Unit)
}
