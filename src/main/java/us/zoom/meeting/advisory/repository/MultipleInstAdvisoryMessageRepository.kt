/*
 * Presents one advisory message repository over repositories for the instance types DefaultType,
 * GreenRoomType, PboType, NewBoType and OldBoType. Message list operations and counts go to a
 * CommonAdvisoryMessageRepositoryDelegate, which also holds the per-type repositories. The
 * with*Repository helpers look one up and run a block on it only when it exists. Feature flags are
 * read live from AdvisoryMessageDataSource, and the center-enabled flag is kept in the local data
 * source behind a write cache. isBlocked asks the disclaimer data source whether the agreement a
 * message needs has been given.
 */
package us.zoom.meeting.advisory.repository

import us.zoom.meeting.advisory.data.instance.IAdvisoryMessageInstType
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.data.message.Message2
import us.zoom.meeting.advisory.datasource.AdvisoryMessageCenterLocalDataSource
import us.zoom.meeting.advisory.datasource.AdvisoryMessageDataSource
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource
import us.zoom.meeting.advisory.repository.inst.AdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.CommonAdvisoryMessageRepositoryDelegate
import us.zoom.meeting.advisory.repository.inst.DefaultAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.GreenRoomAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.NewBoAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.OldBoAdvisoryMessageRepository
import us.zoom.meeting.advisory.repository.inst.PboAdvisoryMessageRepository

/**
 * By default the delegate is built from the same three data sources passed here, so it works on
 * the same data source objects as this class; a caller may pass a different delegate instead.
 */
class MultipleInstAdvisoryMessageRepository(
    private val advisoryMessageDataSource: AdvisoryMessageDataSource,
    advisoryMessageCenterLocalDataSource: AdvisoryMessageCenterLocalDataSource,
    disclaimerUiDataSource: DisclaimerUiDataSource,
    commonAdvisoryMessageRepositoryDelegate: CommonAdvisoryMessageRepositoryDelegate = CommonAdvisoryMessageRepositoryDelegate(
        advisoryMessageDataSource,
        advisoryMessageCenterLocalDataSource,
        disclaimerUiDataSource,
    )
) : AdvisoryMessageRepository {

    private val localDataSource = advisoryMessageCenterLocalDataSource

    private val disclaimerDataSource = disclaimerUiDataSource

    private val delegate = commonAdvisoryMessageRepositoryDelegate

    companion object {
        private const val TAG = "MultipleInstAdvisoryMessageRepository"
    }

    /**
     * These properties are read through the delegate on each access and are not cached here.
     */
    override val hasUnreadMessages: Boolean
        get() = delegate.hasUnreadMessages

    override val messages: List<Message2>
        get() = delegate.messages

    override val currentMessage: Message2?
        get() = delegate.currentMessage

    /**
     * The flags are queried from the data source on every read, so they can change between calls.
     */
    val isPboEnabled: Boolean
        get() = advisoryMessageDataSource.isPboEnabled()

    val isGreenRoomEnabled: Boolean
        get() = advisoryMessageDataSource.isGreenRoomEnabled()

    val isNewBoEnabled: Boolean
        get() = advisoryMessageDataSource.isNewBoEnabled()

    // Last value written to the local data source, used to skip redundant writes
    private var cachedEnabled = localDataSource.isCenterEnabled()

    /**
     * Reads the stored value each time rather than cachedEnabled, so it also reflects writes made
     * outside setCenterEnabled.
     */
    val isLocalCenterEnabled: Boolean
        get() = localDataSource.isCenterEnabled()

    override fun addMessage(message: Message2) {
        delegate.addMessage(message)
    }

    override fun updateMessage(message: Message2) {
        delegate.updateMessage(message)
    }

    override fun clearMessages() {
        delegate.clearMessages()
    }

    override fun containsMessage(message: Message2): Boolean {
        return delegate.containsMessage(message)
    }

    override fun removeMessage(message: Message2) {
        delegate.removeMessage(message)
    }

    /**
     * If the delegate has no repository for PboType, or that repository is not a
     * PboAdvisoryMessageRepository, the block is silently skipped. The other with*Repository
     * methods follow the same rule for their own types.
     */
    fun withPboRepository(block: PboAdvisoryMessageRepository.() -> Unit) {
        findRepository<PboAdvisoryMessageRepository>(IAdvisoryMessageInstType.PboType)?.also {
            block(it)
        }
    }

    /**
     * The check uses the cached value: with cachedEnabled true, setCenterEnabled(true) writes
     * nothing, while setCenterEnabled(false) saves false and then updates the cache.
     */
    fun setCenterEnabled(value: Boolean) {
        if (cachedEnabled != value) {
            localDataSource.saveCenterEnabled(value)
            cachedEnabled = value
        }
    }

    fun withGreenRoomRepository(block: GreenRoomAdvisoryMessageRepository.() -> Unit) {
        findRepository<GreenRoomAdvisoryMessageRepository>(IAdvisoryMessageInstType.GreenRoomType)?.also {
            block(it)
        }
    }

    fun withNewBoRepository(block: NewBoAdvisoryMessageRepository.() -> Unit) {
        findRepository<NewBoAdvisoryMessageRepository>(IAdvisoryMessageInstType.NewBoType)?.also {
            block(it)
        }
    }

    fun withOldBoRepository(block: OldBoAdvisoryMessageRepository.() -> Unit) {
        findRepository<OldBoAdvisoryMessageRepository>(IAdvisoryMessageInstType.OldBoType)?.also {
            block(it)
        }
    }

    fun withDefaultRepository(block: DefaultAdvisoryMessageRepository.() -> Unit) {
        findRepository<DefaultAdvisoryMessageRepository>(IAdvisoryMessageInstType.DefaultType)?.also {
            block(it)
        }
    }

    override val messageCount: Int
        get() = delegate.messageCount

    /**
     * A message that is not an AdvisoryMessage is never blocked. An AdvisoryMessage is blocked
     * while the agreement for its kind is missing; for example, a RecordingMessage is blocked
     * while isRecordingAgreed returns false.
     */
    fun isBlocked(message: Message2): Boolean {
        return (message as? AdvisoryMessage)?.let {
            when (it) {
                is AdvisoryMessage.ConsentMessage -> {
                    return disclaimerDataSource.isConsentAgreed().not()
                }
                is AdvisoryMessage.RecordingMessage -> {
                    return disclaimerDataSource.isRecordingAgreed().not()
                }
                is AdvisoryMessage.LiveStreamMessage -> {
                    return disclaimerDataSource.isLiveStreamAgreed().not()
                }
                is AdvisoryMessage.ClosedCaptionMessage -> {
                    return disclaimerDataSource.isClosedCaptionAgreed().not()
                }
                is AdvisoryMessage.AiSummaryMessage -> {
                    return disclaimerDataSource.isAiSummaryAgreed().not()
                }
                is AdvisoryMessage.GenericMessage -> {
                    // Generic messages are checked against the specific disclaimer they carry
                    // rather than a fixed feature.
                    return disclaimerDataSource.isDisclaimerAgreed(it.getDisclaimer()).not()
                }
            }
        } ?: false
    }

    /**
     * The reified type allows a safe cast, so a repository of another class yields null instead of
     * throwing an exception.
     */
    private inline fun <reified T> findRepository(type: IAdvisoryMessageInstType): T? {
        return delegate.getRepository(type) as? T
    }
}
