package us.zoom.meeting.advisory.datasource

/**
 * The locally stored on/off setting of the advisory message center.
 */
interface AdvisoryMessageCenterLocalDataSource {
    fun isCenterEnabled(): Boolean
    fun saveCenterEnabled(value: Boolean)
}
