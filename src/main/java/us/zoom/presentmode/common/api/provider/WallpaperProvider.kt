/*
 * Supplies wallpaper for present mode by id or by instance and share source, returning null when
 * none is found.
 */
package us.zoom.presentmode.common.api.provider

import us.zoom.presentmode.common.data.MultiUnitCompositeTemplate

interface WallpaperProvider {

    /**
     * The default reports no wallpaper, so implementers must override it for templates to be used.
     */
    fun hasWallpaper(instType: Int, shareSourceId: Long) = false

    fun downloadPresenterLayoutWallpaper(wallpaperId: String): Boolean

    fun getWallpaperData(instType: Int, shareSourceId: Long): MultiUnitCompositeTemplate?

    fun getWallpaperPair(wallpaperId: String): Pair<String, String>?

}
