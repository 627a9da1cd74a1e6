/*
 * Call-in observer that holds the dispatcher it was given and adds no behavior.
 */
package us.zoom.component.features.joinflow.callin.business

import us.zoom.component.features.joinflow.callin.api.CallInObserver

class CallInObserverAdapter(private val dispatcher: CallInSinkDispatcher) : CallInObserver
