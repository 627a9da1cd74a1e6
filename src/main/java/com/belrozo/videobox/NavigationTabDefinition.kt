package com.belrozo.videobox

/** A tab registered with the navigation bar, known by its unique id. */
interface NavigationTabDefinition {
    fun getUniqueId(): String
}
