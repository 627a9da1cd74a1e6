package us.zoom.zapp.data

/**
 * The page a zapp screen opens first.
 */
enum class ZappStartPageType {
    LAUNCHER_PAGE,
    INVITED_APP_PAGE
}
