package us.zoom.business.buddy

/**
 * Keeps the PBX extension contacts' summary texts (the call summary and the text summary) that the
 * contacts page sets while cloud PBX contacts are enabled. Nothing reads them yet.
 */
class PbxSummaryHelper {
    companion object {
        private var extensionCallSummary: String? = null
        private var extensionTextSummary: String? = null

        fun setExtensionSummary(callSummary: String?, textSummary: String?) {
            extensionCallSummary = callSummary
            extensionTextSummary = textSummary
        }
    }
}
