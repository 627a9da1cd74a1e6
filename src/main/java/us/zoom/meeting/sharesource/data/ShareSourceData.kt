/*
 * Models the three kinds of share source as one sealed, parcelable hierarchy. Each value carries
 * an instance type, a share source id and a presenter id. Equality and hashing use only the
 * instance type and share source id, and only within the same subclass. Two values of one kind
 * that differ only in presenter are equal, while a NormalShare and a DirectShare with the same ids
 * are never equal.
 */
package us.zoom.meeting.sharesource.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import us.zoom.meeting.sharesource.ShareSourceMgr
import java.util.Objects

/**
 * The private constructor means only the subclasses nested here can extend this class.
 */
sealed class ShareSourceData private constructor(
    val instanceType: Int,
    val shareSourceId: Long,
    val presenterId: Long,
) : Parcelable {

    override fun toString(): String {
        // Prints the simple subclass name and the three values in order, for example
        // NormalShare(1, 42, 7).
        return "${this::class.java.simpleName}($instanceType, $shareSourceId, $presenterId)"
    }

    @Parcelize
    data class NormalShare(
        private val _instanceType: Int,
        private val _shareSourceId: Long,
        // Without an explicit presenter, the share source api is asked for it
        private val _presenterId: Long = ShareSourceMgr.api?.getShareSourceIdFor(_instanceType, _shareSourceId) ?: 0L
    ) : ShareSourceData(_instanceType, _shareSourceId, _presenterId), Parcelable {

        // Equality ignores the presenter id
        override fun equals(other: Any?): Boolean {
            // NormalShare is a data class, so this replaces the generated equals that would also
            // compare the presenter id.
            return if (this === other) true else if (other is NormalShare) (_instanceType == other.instanceType && _shareSourceId == other.shareSourceId) else false
        }

        override fun hashCode(): Int {
            // Hashes the same two fields equals compares, so equal values land in the same hash
            // bucket and act as one key.
            return Objects.hash(_instanceType, _shareSourceId)
        }
    }

    @Parcelize
    class DirectShare(
        private val _instanceType: Int,
        private val _shareSourceId: Long,
        private val _presenterId: Long
    ) : ShareSourceData(_instanceType, _shareSourceId, _presenterId), Parcelable {

        override fun equals(other: Any?): Boolean {
            // DirectShare is not a data class, so without this override equality would be
            // identity.
            return if (this === other) true else if (other is DirectShare) (_instanceType == other.instanceType && _shareSourceId == other.shareSourceId) else false
        }

        override fun hashCode(): Int {
            return Objects.hash(_instanceType, _shareSourceId)
        }
    }

    @Parcelize
    class ApplicationShare(
        private val _instanceType: Int,
        private val _shareSourceId: Long,
        private val _presenterId: Long
    ) : ShareSourceData(_instanceType, _shareSourceId, _presenterId), Parcelable {

        override fun equals(other: Any?): Boolean {
            return if (this === other) true else if (other is ApplicationShare) (_instanceType == other.instanceType && _shareSourceId == other.shareSourceId) else false
        }

        override fun hashCode(): Int {
            return Objects.hash(_instanceType, _shareSourceId)
        }
    }
}
