/*
 * The emit method publishes a session action with an untyped payload, and subscribe attaches a
 * suspend handler, scoped to a Fragment, that receives the payload wrapped in ActionValue.
 */
package us.zoom.zmsg.sessionaction

import androidx.fragment.app.Fragment
import us.zoom.bridge.template.ServiceTemplate

interface ISessionCommunicationService : ServiceTemplate {

    fun emit(action: SessionCommunicateAction, any: Any?)

    fun subscribe(action: SessionCommunicateAction,
                  fragment: Fragment,
                  block: suspend  (ActionValue<Any?>) -> Unit)
}
