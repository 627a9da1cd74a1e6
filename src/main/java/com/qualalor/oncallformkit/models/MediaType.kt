/*
 * Either an image or a video, each exposing its address through url.
 */
package com.qualalor.oncallformkit.models

sealed class MediaType {

  val url: String
    get() = when(this) {
      is IMAGE -> imageUrl
      is VIDEO -> videoUrl
    }

  class IMAGE(val imageUrl: String) : MediaType()

  class VIDEO(val videoUrl: String) : MediaType()
}
