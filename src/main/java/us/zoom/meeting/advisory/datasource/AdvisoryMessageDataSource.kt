package us.zoom.meeting.advisory.datasource

/**
 * Which meeting instance kinds are enabled for the advisory message center.
 */
interface AdvisoryMessageDataSource {
    fun isPboEnabled(): Boolean
    fun isGreenRoomEnabled(): Boolean
    fun isNewBoEnabled(): Boolean
}
