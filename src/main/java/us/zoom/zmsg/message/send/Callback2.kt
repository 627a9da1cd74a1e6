/*
 * Callback given to Call2.enqueue, which receives either the failure exception or the MsgResponse.
 */
package us.zoom.zmsg.message.send

import us.zoom.zmsg.message.send.model.MsgResponse

interface Callback2 {

    fun onFailure(call: Call2, e: java.lang.Exception)

    fun onResponse(call: Call2?, response: MsgResponse)
}
