package us.zoom.zmsg.viewmodel.bo

/**
 * Where the message that AI suggestions are asked for is written: a one-to-one chat, a channel, or a
 * reply in a thread.
 */
enum class MessageEnvTypeForAI {
    CHAT,
    CHANNEL,
    THREAD,
}
