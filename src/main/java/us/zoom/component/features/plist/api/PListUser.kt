/*
 * Describes one listed user: identity, search and sort keys, audio, video and sharing state,
 * display images, nested child users and click handlers.
 */
package us.zoom.component.features.plist.api

import us.zoom.component.clientbase.uicore.image.ImageData

interface PListUser {
  val sortKey: String?
  val name: String
  val id: String
  val searchKey: String
  val email: String?
  val avatar: ImageData?
  val images: List<ImageData>
  val statusIcon: ImageData?
  val hasAudio: Boolean
  val audioOn: Boolean
  val hasVideo: Boolean
  val videoOn: Boolean
  val videoIcon: ImageData?
  val isSharing: Boolean
  val children: List<PListUser>

  fun onClick()
  fun onLongClick()
}
