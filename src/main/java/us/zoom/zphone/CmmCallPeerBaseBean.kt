/*
 * Holds serializable call peer details, including a platform user data proto; every field is
 * optional and mutable.
 */
package us.zoom.zphone

import com.belrozo.videobox.ptapp.PhoneProtos

import java.io.Serializable

class CmmCallPeerBaseBean: Serializable {

    var peerUri: String? = null

    var peerName: String? = null

    var displayNumber: String? = null

    var countryCode: Int? = null

    var externalSource: String? = null

    var isAnonymous: Boolean = false

    var userDataProto: PhoneProtos.PbxPlatformUserDataProto? = null

}
