/*
 * Holds a call-out dispatcher and implements the empty listener, adding no behavior.
 */
package us.zoom.component.features.joinflow.callout.business

import us.zoom.component.features.joinflow.callout.api.CallOutListener

class CallOutBusiness(
    private val dispatcher: CallOutSinkDispatcher
) : CallOutListener {

}
