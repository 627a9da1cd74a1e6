/*
 * Hook that fills a push filter's formats list before it checks anything.
 */
package com.belrozo.videobox.push.handle

interface PushFilterRegistrar {

    fun register(filter: PushFilter)
}
