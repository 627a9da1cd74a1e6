/*
 * A participant's name and url, made Serializable so it can be passed as a whole.
 */
package com.qualalor.oncallformkit.models

import java.io.Serializable

class OnCallParticipant(
  val fullName: String,
  val url: String
) : Serializable
