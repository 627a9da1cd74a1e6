/*
 * Extension helpers that read, set and clear segments of a PackedSegmentId's value in place, using
 * its companion's masks and shifts. Every write goes through replaceBits, which ANDs, or orBits,
 * which ORs, so a call clears or sets bits unless it does both, as setThirdSegment does.
 */
package us.zoom.android.navigation

internal fun PackedSegmentId.getThirdSegment(): UInt = (value and PackedSegmentId.THIRD_MASK) shr PackedSegmentId.THIRD_SHIFT

/**
 * ANDs rather than assigns: a current value of 0b1100 with argument 0b1010 leaves 0b1000.
 */
internal fun PackedSegmentId.setRawValue(value: Int) {
    replaceBits(value.toUInt())
}

/**
 * Keeps only the given [value] bits of the current value.
 */
private fun PackedSegmentId.replaceBits(value: UInt) {
    this.value = value and this.value
}


private fun PackedSegmentId.orBits(value: UInt) {
    this.value = value or this.value
}

internal fun PackedSegmentId.setBits(value: Int) {
     orBits(value.toUInt())
}

internal fun PackedSegmentId.getFifthSegment(): UInt = (value and PackedSegmentId.FIFTH_MASK) shr PackedSegmentId.FIFTH_SHIFT

/**
 * Sets the top bit.
 */
fun PackedSegmentId.setTopFlag() {
     setBits(1 shl 27)
}

/**
 * Returns the value, with the fourth segment cleared unless [hasFlag] is set.
 */
fun PackedSegmentId.normalizeFlags(): UInt {
    return if (hasFlag()) {
        this.value
    } else {
         // Only the returned value is masked; the stored value keeps bits 13..17.
         this.value and PackedSegmentId.FOURTH_MASK.inv()
    }
}

fun PackedSegmentId.hasTopBits(): Boolean = (value and PackedSegmentId.TOP_MASK) != 0u

fun PackedSegmentId.setThirdSegment(priority: Int) {
    replaceBits(PackedSegmentId.THIRD_MASK.inv())
    // Example: priority 5 ORs in 5 shl 18 = 1310720 after bits 18..25 were cleared.
    orBits(priority.toUInt() shl PackedSegmentId.THIRD_SHIFT)
}

fun PackedSegmentId.hasFlag(): Boolean = (value and PackedSegmentId.ONE) != 0u
fun PackedSegmentId.hasSecondaryFlag(): Boolean = (value and PackedSegmentId.SECOND_MASK) != 0u


fun PackedSegmentId.setFlag(enabled: Boolean) {
    if (enabled) {
         setBits(1 shl PackedSegmentId.ZERO_VALUE)
    } else {
        replaceBits(PackedSegmentId.ONE.inv())
    }
}
