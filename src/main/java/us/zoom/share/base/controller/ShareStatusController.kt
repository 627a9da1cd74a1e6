/*
 * Share status queries plus a setter for the share flag. getSharingConfType may return null, and
 * getBacksplashPath is nullable here though ShareStateApi declares it non-null.
 */
package us.zoom.share.base.controller

interface ShareStatusController {
    fun isShareAllowed() : Boolean
    fun setShareFlag(flag : Int)
    fun getSharingConfType(): Int?
    fun isPresenterMode() : Boolean
    fun isAnnotationEnabled() : Boolean
    fun isMultiShareEnabled() : Boolean
    fun isShareLocked() : Boolean
    fun getConfInstType(): Int
    fun getBacksplashPath() : String?
    fun isPTLogin() : Boolean
}
