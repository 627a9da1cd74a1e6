/*
 * Packs a navigation id into one UInt of six bit segments and builds such ids through
 * SegmentLayout strategies. A layout comes from the companion's beginGroup, beginItem or
 * buildRoot, or is constructed as FlatSegments. Its setters may give it top and third segments,
 * and build() then ORs those with the companion's current counters as the fourth and fifth
 * segments. The counters are private companion state shared by every layout, so ids depend on the
 * order of calls until reset() restores them.
 */
package us.zoom.android.navigation

class PackedSegmentId(value: UInt) : PackedSegmentIdOwner {

    var value: UInt = value

    /**
     * Points at itself, so the id serves as its own PackedSegmentIdOwner.
     */
    override var packedSegmentId: PackedSegmentId = this

    fun toFormattedString(): String {
        val byte1 = ((value and PackedSegmentId.TOP_MASK) shr PackedSegmentId.TOP_SHIFT).toString()
        val byte2 = ((value and PackedSegmentId.SECOND_MASK) shr PackedSegmentId.SECOND_SHIFT).toString()
        val byte3 = ((value and PackedSegmentId.THIRD_MASK) shr PackedSegmentId.THIRD_SHIFT).toString()
        val byte4 = ((value and PackedSegmentId.FOURTH_MASK) shr PackedSegmentId.FOURTH_SHIFT).toString()
        val byte5 = ((value and PackedSegmentId.FIFTH_MASK) shr PackedSegmentId.FIFTH_SHIFT).toString()
        val low = (value and PackedSegmentId.LOW_MASK).toString()
        // Example: 67362784 formats as 67362784(0-1-0-30-255-0), segments listed from top to low.
        return value.toString() + "($byte1-$byte2-$byte3-$byte4-$byte5-$low)"
    }

    /**
     * Layout strategies for packed segment identifiers used by the navigation subsystem.
     */
    sealed interface SegmentLayout {
        fun getTopSegment(): UInt

        fun setTopSegment(segment: UInt)

        fun getThirdSegment(): UInt
        fun setThirdSegment(segment: UInt)

        fun getGroupSegment(): UInt

        fun getItemSegment(): UInt

        fun getLowSegment(): UInt

        // The fourth and fifth segments are taken from the current and previous masks.
        fun build(): PackedSegmentId {
            // Reads currentMask and previousMask when build runs, not when the layout was created,
            // and uses neither getGroupSegment nor getItemSegment.
            return PackedSegmentId(
                (getTopSegment() shl TOP_SHIFT) or
                    (getThirdSegment() shl THIRD_SHIFT) or
                    (currentMask shl FOURTH_SHIFT) or
                    (previousMask shl FIFTH_SHIFT) or
                    (getLowSegment()),
            )
        }
    }

    class FlatSegments(private val value: Int) : SegmentLayout {
        private var topSegment: UInt = 0u
        private var thirdSegment: UInt = 0u
        private var groupSegment: UInt = 0u
        private var itemSegment: UInt = 0u
        private var lowSegment: UInt = 0u

        override fun getTopSegment() = topSegment
        override fun setTopSegment(segment: UInt) { topSegment = segment }

        override fun getThirdSegment() = thirdSegment
        override fun setThirdSegment(segment: UInt) { thirdSegment = segment }

        override fun getGroupSegment() = groupSegment

        override fun getItemSegment() = itemSegment

        override fun getLowSegment() = lowSegment

        /**
         * Returns the constructor value unchanged; the setters and the shared counters have no
         * effect on it.
         */
        override fun build(): PackedSegmentId = PackedSegmentId(value.toUInt())
    }

    /**
     * Segments of a root id, built from its item segment.
     *
     * <pre>
     * Offset Size Meaning
     *  27..27  1 Top
     *  26..26  1 Second
     *  18..25  8 Third
     *  13..17  5 Fourth (current group mask)
     *  5..12   8 Fifth (previous group mask)
     *  0..4    5 Low
     * </pre>
     */
    class MutableSegments(
        private val itemSegment: UInt,
    ) : SegmentLayout {
        private var topSegment: UInt = 0u
        private var thirdSegment: UInt = 0u
        private var groupSegment: UInt = 0u
        private var lowSegment: UInt = 0u

        override fun getTopSegment() = topSegment
        override fun setTopSegment(segment: UInt) { topSegment = segment }

        override fun getThirdSegment() = thirdSegment
        override fun setThirdSegment(segment: UInt) { thirdSegment = segment }

        override fun getGroupSegment() = groupSegment

        override fun getItemSegment() = itemSegment

        override fun getLowSegment() = lowSegment
    }


    /**
     * Segments of a group, identified by its group and item segments.
     */
    open class GroupSegments(
        private val groupSegment: UInt,
        private val itemSegment: UInt
    ) : SegmentLayout {
        private var topSegment: UInt = 0u
        private var thirdSegment: UInt = 0u
        private var lowSegment: UInt = 0u

        override fun getTopSegment() = topSegment
        override fun setTopSegment(segment: UInt) { topSegment = segment }

        override fun getThirdSegment() = thirdSegment
        override fun setThirdSegment(segment: UInt) { thirdSegment = segment }

        override fun getGroupSegment() = groupSegment
        override fun getItemSegment() = itemSegment


        open fun beginNextGroup(): PackedSegmentId {
            // Keeps this group segment, post-decrements previousMask and builds a fresh layout.
            // Top and third of this layout are not carried over, and the built fifth segment is
            // the already lowered previousMask.
            return GroupSegments(getGroupSegment(), previousMask--).build()
        }

        override fun getLowSegment() = lowSegment
    }

    /**
     * Like [GroupSegments], but the built id also has the second-segment bit set.
     */
    class ItemSegments(
        private val groupSegment: UInt,
        private val itemSegment: UInt
    ) : GroupSegments(groupSegment, itemSegment) {

        /**
         * Shadows the parent's thirdSegment; the overriding accessors make the inherited build
         * read this field.
         */
        private var thirdSegment: UInt = 0u
        override fun getThirdSegment() = thirdSegment
        override fun setThirdSegment(segment: UInt) { thirdSegment = segment }

        override fun getGroupSegment() = groupSegment
        override fun getItemSegment() = itemSegment

        override fun build(): PackedSegmentId {
            val id = super.build()
            // Example on a fresh state: beginItem().build() yields (1 shl 26) or (30 shl 13) or
            // (255 shl 5) = 67362784.
            id.setBits(1 shl SECOND_SHIFT)
            return id
        }

        override fun beginNextGroup(): PackedSegmentId {
            return ItemSegments(getGroupSegment(), previousMask--).build()
        }

    }

    companion object {

        val ZERO_VALUE: Int = 0
        private val FIELD_MASK: UInt = 32u - 1u
        val BYTE_MASK: UInt = 256u - 1u
        private val REGISTER_MASK: UInt = (1u shl 5) - 1u
        val ONE: UInt = 1u
        /**
         * Counters shared by all layouts: currentMask starts at 31 and previousMask at 255. Each
         * beginGroup, beginItem, beginNextGroup or buildRoot call post-decrements one of them.
         */
        private var currentMask: UInt = FIELD_MASK
        private var previousMask: UInt = BYTE_MASK
        /**
         * The masks cover bits 0..4, 5..12, 13..17, 18..25, 26 and 27; each one is a full low
         * range XORed with the masks below it.
         */
        val LOW_MASK: UInt = (1u shl FIFTH_SHIFT) - 1u
        val FIFTH_MASK: UInt = ((1u shl FOURTH_SHIFT) - 1u) xor LOW_MASK
        val FOURTH_MASK: UInt = ((1u shl THIRD_SHIFT) - 1u) xor FIFTH_MASK xor LOW_MASK
        val THIRD_MASK: UInt = ((1u shl SECOND_SHIFT) - 1u) xor FOURTH_MASK xor FIFTH_MASK xor LOW_MASK
        val SECOND_MASK: UInt = ((1u shl TOP_SHIFT) - 1u) xor THIRD_MASK xor FOURTH_MASK xor FIFTH_MASK xor LOW_MASK
        val TOP_MASK: UInt =
            LOW_MASK xor (FIFTH_MASK xor (FOURTH_MASK xor (THIRD_MASK xor (SECOND_MASK xor ((1u shl 28) - 1u)))))


        /** The largest priority the eight-bit third segment holds. */
        fun highestPriority(): Int = BYTE_MASK.toInt()

        /** A fresh item id, for items given no sort strategy. */
        fun defaultSegment(): PackedSegmentId = beginItem().build()

        /**
         * Restores the starting counter values 31 and 255.
         */
        fun reset() {
            previousMask = BYTE_MASK
            currentMask = FIELD_MASK
        }

        const val FIFTH_SHIFT = 5
        const val FOURTH_SHIFT = 13
        const val THIRD_SHIFT = 18
        const val SECOND_SHIFT = 26
        const val TOP_SHIFT = 27


        fun beginGroup(): GroupSegments {
            // Post-decrement: the layout gets the old currentMask as its group segment, while a
            // later build sees the lowered value.
            return GroupSegments(currentMask--, previousMask)
        }

        fun beginItem(): ItemSegments {
            return ItemSegments(currentMask--, previousMask)
        }


        fun buildRoot(): PackedSegmentId {
            // Example on a fresh state: item segment 255, previousMask drops to 254, giving (31
            // shl 13) or (254 shl 5) = 262080.
            return MutableSegments(previousMask--).build()
        }
    }
}
