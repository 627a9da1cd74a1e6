package us.zoom.meeting.advisory.intent

/** Requests to the advisory message center's message list. */
sealed class AdvisoryMessageIntent {

    override fun toString(): String {
        return "[AdvisoryMessageIntent]: ${this.javaClass.simpleName}"
    }

    object RefreshMessage : AdvisoryMessageIntent()
}
