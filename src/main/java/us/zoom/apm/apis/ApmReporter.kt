package us.zoom.apm.apis

/**
 * The reporter interface for processing reported APM issues
 */
interface ApmReporter {
    /**
     * Submit the given APM issue.
     *
     * @param issue the issue to submit
     */
    fun report(issue: ApmIssue)

    /**
     * @return the reporter name
     */
    fun getName(): String
}
