package us.zoom.component.businessline.meeting.render

/**
 * Alignment constants helper for rendering operations.
 * 
 * The alignment information is stored in a 32-bit integer field, where:
 * - The lower 16 bits hold the alignment flags
 * - The upper 16 bits hold the mode flags
 */
object RenderAlignment {
    
    /**
     * Example: FLAG_COMBINED is 4 or 262144 = 262148. applyLowMask gives 4 (ALIGN_RIGHT), and
     * applyHighMask gives 262144 (FLAG_HIGH_RIGHT). HIGH_MASK is 0xFFFF0000, which as a signed Int
     * is -65536.
     */
    private const val TAG = "ZmRenderAlignment"

    /**
     * Base shift for alignment flags in the 32-bit integer.
     */
    val BASE_SHIFT = 0

    /**
     * Number of bits the upper half is shifted by.
     */
    val SHIFT_BITS = 16

    /**
     * Low bits mask, used by [applyLowMask].
     */
    val LOW_MASK = 65535

    /**
     * High bits mask, used by [applyHighMask].
     */
    val HIGH_MASK = 65535.inv()

    /**
     * Lower-half flag at bit 0.
     */
    val FLAG_TOP = 1 shl BASE_SHIFT

    /**
     * Lower-half flag at bit 1.
     */
    val FLAG_MID = 1 shl (BASE_SHIFT + 1)

    /**
     * Lower-half flag at bit 2.
     */
    val ALIGN_RIGHT = 1 shl (BASE_SHIFT + 2)

    /**
     * Upper-half flag at bit 16.
     */
    val FLAG_HIGH = 65536

    /**
     * Upper-half flag at bit 17.
     */
    val FLAG_HIGH_MID = 131072

    /**
     * Upper-half flag at bit 18.
     */
    val FLAG_HIGH_RIGHT = 262144

    /**
     * [ALIGN_RIGHT] combined with the bit-18 upper flag.
     */
    val FLAG_COMBINED = ALIGN_RIGHT or 0x40000

    /**
     * Clears the upper 16 bits.
     * 
     * @param alignment The alignment value to apply the low mask to
     * @return The alignment value with only the lower 16 bits kept
     */
    fun applyLowMask(alignment: Int): Int = alignment and LOW_MASK

    /**
     * Clears the lower 16 bits.
     * 
     * @param alignment The alignment value to apply the high mask to
     * @return The alignment value with only the upper 16 bits kept
     */
    fun applyHighMask(alignment: Int): Int = alignment and HIGH_MASK
}
