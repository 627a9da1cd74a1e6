package us.zoom.zimmsg.draft

import us.zoom.zimmsg.repository.MessageRepository

/**
 * Reads the draft list through a message repository.
 */
object DraftRepositoryHelper {

    /** The repository's stored drafts; empty without a repository. */
    @JvmStatic
    fun fetchDrafts(repository: MessageRepository?): List<Draft> =
        repository?.getDrafts()?.map { Draft.from(it) } ?: emptyList()
}
