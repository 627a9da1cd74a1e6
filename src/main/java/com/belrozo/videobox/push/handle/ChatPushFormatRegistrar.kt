/*
 * Appends seven chat loc-key prefixes to a filter's formats; a second call duplicates them, which
 * prefix matching tolerates.
 */
package com.belrozo.videobox.push.handle

class ChatPushFormatRegistrar : PushFilterRegistrar {

    override fun register(filter: PushFilter) {
        filter.formats.run {
            add("%1\$@ sent")
            add("%1\$@ forwarded")
            add("%1\$@: %2\$@")
            add("%1\$@ in %2\$@ sent")
            add("%1\$@ in %2\$@: %3\$@")
            add("%1\$@ shared")
            add("You have received a notification")
        }
    }
}
