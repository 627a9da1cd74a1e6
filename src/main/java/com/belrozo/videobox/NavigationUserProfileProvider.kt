package com.belrozo.videobox

/** Answers profile questions the navigation bar asks about the signed-in user. */
abstract class NavigationUserProfileProvider {
    abstract fun determineIsMyNotesOn(): Boolean
}
