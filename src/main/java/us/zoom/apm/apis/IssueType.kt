package us.zoom.apm.apis

/**
 * A type of issue found by APM
 */
enum class IssueType {

    /**
     * describe() and toString() in ApmIssue print only the constant's name.
     */
    FPS_JANK,

    TRACE_SLOW,

    ANR
}
