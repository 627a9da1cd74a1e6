/*
 * Models a share source in a conference instance as one of two kinds: one that is always active
 * and reports MyShareStatus, and one that reports NormalStatus. The factory asks
 * whiteboardController whether the instance type and id pair is valid and wraps the pair in the
 * matching kind. Derived values such as uniqueKey are computed through controllers from
 * ShareBaseSingleton.di on every read rather than stored, so that di must be set before any
 * property is used.
 */
package us.zoom.share.base.data

import java.util.Objects
import us.zoom.share.base.ShareBaseSingleton

sealed class ShareSource {
    abstract val instanceType:Int
    abstract val uniqueKey:Long
    abstract val shareSourceId:Long
    abstract val isActive: Boolean
    /**
     * Only MyShareSource maps to MyShareStatus; every other subclass gets NormalStatus, and
     * IdleStatus is never returned here.
     */
    fun getLocalStatus():LocalShareStatus {
        return if (this is MyShareSource) {
            LocalShareStatus.MyShareStatus
        } else {
            LocalShareStatus.NormalStatus
        }
    }

    companion object FACTORY {
        fun create(confInstanceType: Int, shareSourceId:Long):ShareSource {
            return if (ShareBaseSingleton.di.whiteboardController.isShareSourceValid(confInstanceType,shareSourceId)) {
                MyShareSource(confInstanceType to shareSourceId)
            } else {
                NormalShareSource(confInstanceType,shareSourceId)
            }
        }
    }
    // Without explicit info, the values are taken from the current conference state.
    class MyShareSource(private val  info:Pair<Int,Long>? = null):ShareSource() {
        override val isActive = true
        override val instanceType: Int
            get() = info?.first ?: ShareBaseSingleton.di.pollController.getConfInstType()
        override val uniqueKey: Long
            get() = ShareBaseSingleton.di.subscriptionController.getShareSourceTimestamp(instanceType)
        override val shareSourceId: Long
            get() = info?.second ?: ShareBaseSingleton.di.whiteboardController.getShareSourceId(instanceType)
        /**
         * Compares instance type alone, so two MyShareSource objects with different share source
         * ids are equal, and a NormalShareSource is never equal to one.
         */
        override fun equals(other: Any?): Boolean {
            return if (other != null && other is MyShareSource) {
                instanceType == other.instanceType
            } else {
                false
            }
        }
        override fun hashCode(): Int {
            return Objects.hash(isActive,instanceType)
        }

        override fun toString(): String {
            return "[MyShareSource] instance state:${instanceType}"
        }
    }
    class NormalShareSource(override val instanceType: Int, override val shareSourceId: Long):
        ShareSource() {
        /**
         * Stays false because the setter is private and nothing in this class assigns it, so it
         * enters hashCode only as a constant.
         */
        override var isActive: Boolean = false
            private set
        override val uniqueKey: Long
            get() = ShareBaseSingleton.di.subscriptionController.getShareSourceIndex(instanceType,shareSourceId).toLong()

        override fun equals(other: Any?): Boolean {
            return if (other != null && other is NormalShareSource) {
                instanceType == other.instanceType && shareSourceId == other.shareSourceId
            } else {
                false
            }
        }
        override fun hashCode(): Int {
            return Objects.hash(isActive,instanceType,shareSourceId)
        }
        override fun toString(): String {
            return "[NormalShareSource] instance state:${instanceType}, share source id:${shareSourceId}"
        }
    }
}
