/*
 * Hands out the NvfController through a non-null getter.
 */
package us.zoom.component.sdk.meetingsdk.api.nvf

interface NvfProvider {
    fun getNvfController(): NvfController
}
