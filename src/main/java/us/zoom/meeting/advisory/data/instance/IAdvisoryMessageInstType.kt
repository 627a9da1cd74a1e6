package us.zoom.meeting.advisory.data.instance

/**
 * The meeting instance kinds that keep their own advisory message repository.
 */
sealed interface IAdvisoryMessageInstType {
    object DefaultType : IAdvisoryMessageInstType
    object PboType : IAdvisoryMessageInstType
    object GreenRoomType : IAdvisoryMessageInstType
    object NewBoType : IAdvisoryMessageInstType
    object OldBoType : IAdvisoryMessageInstType
}
