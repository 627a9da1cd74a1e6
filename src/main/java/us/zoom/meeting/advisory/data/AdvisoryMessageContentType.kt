package us.zoom.meeting.advisory.data

import androidx.annotation.StringRes
import us.zoom.videomeetings.R

/**
 * Advisory Message Content Types.
 *
 * Types are identified by a bit mask and can be merged with [merge]; a merged mask
 * without a predefined type becomes a [CompositeContentType].
 *
 * @property mask Unique bit mask for content type identification and validation
 * @property titleResId String resource ID for the main title
 * @property hasDetail Whether this content type has additional detail information
 * @property detailResId String resource ID for detailed description (nullable)
 */
sealed class AdvisoryMessageContentType(
    val mask: Int,
    @StringRes val titleResId: Int,
    val hasDetail: Boolean,
    @StringRes val detailResId: Int? = null
) {

    /**
     * Bits in use are AI 1, Livestream 2, Recording 8 and CC 16; no type uses bit 2 (4). Each
     * predefined mask must be unique, because resolveByMask maps a mask to exactly one object.
     */
    object AiContentType : AdvisoryMessageContentType(
        mask = 1 shl 0,
        titleResId = R.string.disclaimer_title_ai_671698,
        hasDetail = false,
        detailResId = null
    )

    object LivestreamContentType : AdvisoryMessageContentType(
        mask = 1 shl 1,
        titleResId = R.string.disclaimer_title_livestream_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_livestream_671698
    )

    /**
     * Mask 1 or 2 = 3.
     */
    object LivestreamAiContentType : AdvisoryMessageContentType(
        mask = (1 shl 0) or (1 shl 1),  // AI + Livestream
        titleResId = R.string.disclaimer_title_livestream_ai_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_livestream_671698
    )

    object CcContentType : AdvisoryMessageContentType(
        mask = 1 shl 4,
        titleResId = R.string.disclaimer_title_cc_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_cc_671698
    )

    object LivestreamCcContentType : AdvisoryMessageContentType(
        mask = (1 shl 1) or (1 shl 4),  // Livestream + CC
        titleResId = R.string.disclaimer_title_livestream_cc_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_livestream_ai_cc_671698
    )

    /**
     * This reuses the AI-only title, so it differs from AiContentType only in its detail text and
     * hasDetail.
     */
    object AiCcContentType : AdvisoryMessageContentType(
        mask = (1 shl 0) or (1 shl 4),  // AI + CC
        titleResId = R.string.disclaimer_title_ai_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_cc_671698
    )

    object LivestreamAiCcContentType : AdvisoryMessageContentType(
        mask = (1 shl 0) or (1 shl 1) or (1 shl 4),  // Livestream + AI + CC
        titleResId = R.string.disclaimer_title_livestream_ai_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_livestream_ai_cc_671698
    )

    object RecordingContentType : AdvisoryMessageContentType(
        mask = 1 shl 3,
        titleResId = R.string.disclaimer_title_recording_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_recording_671698
    )

    object RecordingAiContentType : AdvisoryMessageContentType(
        mask = (1 shl 0) or (1 shl 3),  // AI + Recording
        titleResId = R.string.disclaimer_title_recording_ai_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_recording_671698
    )

    /**
     * This reuses the Recording-only title, so only the detail text shows the CC part.
     */
    object RecordingCcContentType : AdvisoryMessageContentType(
        mask = (1 shl 3) or (1 shl 4),  // Recording + CC
        titleResId = R.string.disclaimer_title_recording_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_recording_ai_cc_671698
    )

    object RecordingAiCcContentType : AdvisoryMessageContentType(
        mask = (1 shl 0) or (1 shl 4) or (1 shl 3),  // Recording + CC + AI
        titleResId = R.string.disclaimer_title_recording_ai_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_recording_ai_cc_671698
    )

    object RecordingLivestreamContentType : AdvisoryMessageContentType(
        mask = (1 shl 1) or (1 shl 3),  // Livestream + Recording
        titleResId = R.string.disclaimer_title_recording_livestream_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_recording_livestream_671698
    )

    object RecordingLivestreamAiContentType : AdvisoryMessageContentType(
        mask = (1 shl 0) or (1 shl 1) or (1 shl 3),  // Livestream + AI + Recording
        titleResId = R.string.disclaimer_title_recording_livestream_ai_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_recording_livestream_671698
    )

    object RecordingLivestreamCcContentType : AdvisoryMessageContentType(
        mask = (1 shl 1) or (1 shl 4) or (1 shl 3),  // Livestream + CC + Recording
        titleResId = R.string.disclaimer_title_recording_livestream_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_recording_livestream_ai_cc_671698
    )

    /**
     * All four bits give 1 + 2 + 8 + 16 = 27.
     */
    object RecordingLivestreamAiCcContentType : AdvisoryMessageContentType(
        mask = (1 shl 0) or (1 shl 1) or (1 shl 4) or (1 shl 3),  // Livestream + AI + CC + Recording
        titleResId = R.string.disclaimer_title_recording_livestream_ai_671698,
        hasDetail = true,
        detailResId = R.string.disclaimer_detail_recording_livestream_ai_cc_671698
    )

    // ========== Composite Types ==========

    /**
     * Composite Types
     */
    class CompositeContentType(componentMask: Int) : AdvisoryMessageContentType(
        mask = componentMask,
        titleResId = 0,
        hasDetail = true,
        detailResId = 0
    )

    /**
     * Merge two ContentType and return a new ContentType
     * CompositeContentType works with mask
     */
    fun merge(another: AdvisoryMessageContentType): AdvisoryMessageContentType {
        // OR makes merge order-free and repeatable. For example, Recording 8 merged with AI 1
        // gives 9, which is RecordingAiContentType, and merging a predefined type with itself
        // returns the same object.
        val combinedMask = mask or another.mask
        // fromMask already builds a CompositeContentType for any unknown positive mask, so the
        // fallback here only runs for a mask of zero or below.
        return fromMask(combinedMask) ?: CompositeContentType(combinedMask)
    }

    override fun toString(): String {
        // All CompositeContentType instances print the same name because the mask is not included.
        // A new instance is created per merge with no equals override, so compare composites by
        // mask.
        return "[AdvisoryMessageContentType]: ${this::class.java.simpleName}"
    }
}
