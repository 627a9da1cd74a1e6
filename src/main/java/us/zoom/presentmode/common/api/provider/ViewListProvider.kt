/*
 * A fun interface whose lambda gets the container lazily and returns the views to show.
 */
package us.zoom.presentmode.common.api.provider

import android.view.View
import android.view.ViewGroup

fun interface ViewListProvider {

    fun collectViews(containerCallback: () -> ViewGroup): List<View>

}
