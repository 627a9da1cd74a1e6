package us.zoom.meeting.advisory.repository.inst

import us.zoom.meeting.advisory.data.instance.IAdvisoryMessageInstType
import us.zoom.meeting.advisory.data.message.Message2
import us.zoom.meeting.advisory.datasource.AdvisoryMessageCenterLocalDataSource
import us.zoom.meeting.advisory.datasource.AdvisoryMessageDataSource
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource

/**
 * Holds one advisory message repository per meeting instance kind (the kinds the data source enables) and runs the
 * shared message list operations on the default instance's repository.
 */
class CommonAdvisoryMessageRepositoryDelegate(
    private val advisoryMessageDataSource: AdvisoryMessageDataSource,
    private val advisoryMessageCenterLocalDataSource: AdvisoryMessageCenterLocalDataSource,
    private val disclaimerUiDataSource: DisclaimerUiDataSource,
) : AdvisoryMessageRepository {

    private val defaultRepository = DefaultAdvisoryMessageRepository()
    private val repositories = mutableMapOf<IAdvisoryMessageInstType, AdvisoryMessageRepository>()

    fun getRepository(type: IAdvisoryMessageInstType): AdvisoryMessageRepository? {
        if (type == IAdvisoryMessageInstType.DefaultType) return defaultRepository
        val enabled = when (type) {
            IAdvisoryMessageInstType.PboType -> advisoryMessageDataSource.isPboEnabled()
            IAdvisoryMessageInstType.GreenRoomType -> advisoryMessageDataSource.isGreenRoomEnabled()
            IAdvisoryMessageInstType.NewBoType -> advisoryMessageDataSource.isNewBoEnabled()
            else -> true
        }
        if (!enabled) return null
        return repositories.getOrPut(type) {
            when (type) {
                IAdvisoryMessageInstType.PboType -> PboAdvisoryMessageRepository()
                IAdvisoryMessageInstType.GreenRoomType -> GreenRoomAdvisoryMessageRepository()
                IAdvisoryMessageInstType.NewBoType -> NewBoAdvisoryMessageRepository()
                else -> OldBoAdvisoryMessageRepository()
            }
        }
    }

    override val hasUnreadMessages: Boolean get() = defaultRepository.hasUnreadMessages
    override val messages: List<Message2> get() = defaultRepository.messages
    override val currentMessage: Message2? get() = defaultRepository.currentMessage
    override val messageCount: Int get() = defaultRepository.messageCount
    override fun addMessage(message: Message2) = defaultRepository.addMessage(message)
    override fun updateMessage(message: Message2) = defaultRepository.updateMessage(message)
    override fun clearMessages() = defaultRepository.clearMessages()
    override fun containsMessage(message: Message2): Boolean = defaultRepository.containsMessage(message)
    override fun removeMessage(message: Message2) = defaultRepository.removeMessage(message)
}
