package us.zoom.meeting.advisory.data

/**
 * Resolves ContentType from a list of ContentType instances
 *
 * A single entry is resolved by its mask; otherwise the entries are merged one by one.
 *
 * @return The matching ContentType, a CompositeContentType if no exact match, or null for an empty list
 */
fun List<AdvisoryMessageContentType>.fromList(): AdvisoryMessageContentType? {
    // An empty list folds to null. A single entry is re-resolved by its mask, so a lone
    // CompositeContentType whose mask matches a predefined type comes back as that object, and a
    // non-positive mask gives null. Longer lists start from the first type and merge the rest, for
    // example [AI, CC, Recording] gives 1 or 16 or 8 = 25, which is RecordingAiCcContentType.
    return if (size == 1) first().mask.resolveByMask() else fold(null) { acc, type ->
        acc?.merge(type) ?: type
    }
}

/**
 * Resolves ContentType from a combined bit mask
 *
 * @param combinedMask The combined bit mask of content types
 * @return The matching ContentType, CompositeContentType if no exact match, or null for a non-positive mask
 */
fun fromMask(combinedMask: Int): AdvisoryMessageContentType? {
    return combinedMask.resolveByMask()
}

/**
 * Core resolution logic using mask comparison
 *
 * @return The matching ContentType, CompositeContentType if no exact match, or null for a non-positive mask
 */
private fun Int.resolveByMask(): AdvisoryMessageContentType? {
    // The match is on exact mask equality, so branch order is irrelevant while masks are unique; a
    // duplicated mask would leave the later branch unreachable. Any positive mask without a match,
    // such as one using bit 2 (4), becomes a new CompositeContentType, and zero or negative masks
    // give null.
    return when (this) {
        AdvisoryMessageContentType.RecordingContentType.mask -> AdvisoryMessageContentType.RecordingContentType
        AdvisoryMessageContentType.LivestreamContentType.mask -> AdvisoryMessageContentType.LivestreamContentType
        AdvisoryMessageContentType.CcContentType.mask -> AdvisoryMessageContentType.CcContentType
        AdvisoryMessageContentType.AiContentType.mask -> AdvisoryMessageContentType.AiContentType

        AdvisoryMessageContentType.RecordingLivestreamContentType.mask -> AdvisoryMessageContentType.RecordingLivestreamContentType
        AdvisoryMessageContentType.RecordingCcContentType.mask -> AdvisoryMessageContentType.RecordingCcContentType
        AdvisoryMessageContentType.RecordingAiContentType.mask -> AdvisoryMessageContentType.RecordingAiContentType
        AdvisoryMessageContentType.LivestreamCcContentType.mask -> AdvisoryMessageContentType.LivestreamCcContentType
        AdvisoryMessageContentType.LivestreamAiContentType.mask -> AdvisoryMessageContentType.LivestreamAiContentType
        AdvisoryMessageContentType.AiCcContentType.mask -> AdvisoryMessageContentType.AiCcContentType
        AdvisoryMessageContentType.RecordingLivestreamCcContentType.mask -> AdvisoryMessageContentType.RecordingLivestreamCcContentType
        AdvisoryMessageContentType.RecordingLivestreamAiContentType.mask -> AdvisoryMessageContentType.RecordingLivestreamAiContentType
        AdvisoryMessageContentType.RecordingAiCcContentType.mask -> AdvisoryMessageContentType.RecordingAiCcContentType
        AdvisoryMessageContentType.LivestreamAiCcContentType.mask -> AdvisoryMessageContentType.LivestreamAiCcContentType
        AdvisoryMessageContentType.RecordingLivestreamAiCcContentType.mask -> AdvisoryMessageContentType.RecordingLivestreamAiCcContentType
        else -> if (this <= 0) null else AdvisoryMessageContentType.CompositeContentType(this)
    }
}
