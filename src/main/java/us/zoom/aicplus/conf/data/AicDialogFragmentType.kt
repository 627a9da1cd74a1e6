/*
 * Lists 23 constants spelled exactly like dialog fragment class names. name() returns these
 * spellings and ordinal follows this order, so renaming or reordering a constant changes what code
 * comparing or storing those values sees.
 */
package us.zoom.aicplus.conf.data

/** The AI Companion dialogs of the meeting, one per dialog fragment. */
enum class AicDialogFragmentType {
    ZmAicEnableAicDialogFragment,
    ZmAicPracticeSessionStartDialogFragment,
    ZmAicReceiveAccessQueryRequestDialogFragment,
    ZmAicReceiveEnableDialogFragment,
    ZmAicReceiveEnableFreeSummaryDialogFragment,
    ZmAicReceiveEnableSummaryDialogFragment,
    ZmAicReceiveRequestToStartQueryDialogFragment,
    ZmAicReceiveRequestToStartSummaryMsgDialogFragment,
    ZmAicReceiveTurnOnAiFeaturesDialogFragment,
    ZmAicRequestAccessQueryConfirmDialogFragment,
    ZmAicRequestAicEnableDialogFragment,
    ZmAicRequestStartQueryConfirmDialogFragment,
    ZmAicRequestStartSummaryConfirmDialogFragment,
    ZmAicRequestTurnOffAIFeatureDialogFragment,
    ZmAicRequestTurnOnAIFeaturesDialogFragment,
    ZmAicSelfClickTurnOffDialogFragment,
    ZmAicTurnOffAllFeaturesDialogFragment,
    ZmAicTurnOffWithDeleteAssetsDialogFragment,
    ZmAicTurnOnAIFeatureDialogFragment,
    ZmAicTurnOnAgainFeaturesDialogFragment,
    ZmAskHostTurnOffTurnOnAIDialogFragment,
    ZmCheckStopAICDialogFragment,
    ZmReceiveAicTurnOffDialogFramgent
}
