/*
 * Sealed set of execution commands. Most cases are stateless singletons; only
 * ShareOutBlockedAlertExecution and OpenUrlExecution carry data, a state tag and a URL.
 */
package us.zoom.feature.shareout.data

sealed class ExternalExecution {
    object EmptyExecution : ExternalExecution()

    class ShareOutBlockedAlertExecution(
        val shareOutBlockedAlertStateTag: String,
    ) : ExternalExecution()

    object StopExecution : ExternalExecution()

    object PauseExecution : ExternalExecution()

    object ResumeExecution : ExternalExecution()

    object CancelExecution : ExternalExecution()

    class OpenUrlExecution(
        val url: String,
    ) : ExternalExecution()

    object CloseExecution : ExternalExecution()

    object BackExecution : ExternalExecution()

    object RefreshExecution : ExternalExecution()

    object RetryExecution : ExternalExecution()

    /**
     * Prints just the simple class name, so the url and tag fields never reach the logs.
     */
    override fun toString(): String {
        return "[ExternalExcution]: ${
            this.javaClass.simpleName
        }"
    }

}
