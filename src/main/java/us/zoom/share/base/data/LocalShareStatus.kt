/*
 * Three singleton local share states; toString prints the subclass name with a prefix, such as
 * LocalShareStatus.IdleStatus.
 */
package us.zoom.share.base.data

sealed class LocalShareStatus {
    object IdleStatus : LocalShareStatus()

    object MyShareStatus : LocalShareStatus()

    object NormalStatus : LocalShareStatus()

    override fun toString(): String {
        return ("LocalShareStatus." + javaClass.simpleName)
    }
}
