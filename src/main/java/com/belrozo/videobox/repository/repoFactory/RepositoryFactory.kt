/*
 * Picks a SignatureRepository by type: 1 gives DefaultSignatureRepository, and every other value,
 * including 0 or negatives, gives CustomStatusRepository.
 */
package com.belrozo.videobox.repository.repoFactory

import com.belrozo.videobox.repository.CustomStatusRepository
import com.belrozo.videobox.repository.interfaces.SignatureRepository

object RepositoryFactory {

    fun create(type: Int): SignatureRepository {
        return if (type == 1) SignatureRepository.DefaultSignatureRepository() else CustomStatusRepository()
    }
}
