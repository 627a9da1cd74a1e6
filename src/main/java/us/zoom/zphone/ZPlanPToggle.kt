package us.zoom.zphone

/** Phone-plan feature toggles; the native engine answers each from the account's plan. */
object ZPlanPToggle {
    @JvmStatic external fun hasZraFeature(): Boolean
    @JvmStatic external fun isZraOptionEnabled(): Boolean
    @JvmStatic external fun hasSipVM(): Boolean
    @JvmStatic external fun hasPhoneCR(): Boolean
    @JvmStatic external fun isShareCallDetailsEnabled(): Boolean
    @JvmStatic external fun isSpamBlockEnabled(): Boolean
    @JvmStatic external fun isBlockNumberEnabled(): Boolean
    @JvmStatic external fun canManageBlockList(): Boolean
    @JvmStatic external fun isTranscriptLang(): Boolean
}
