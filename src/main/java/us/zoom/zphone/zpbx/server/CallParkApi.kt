/*
 * Thin static facade over the SIP park service. Each function looks up the service through
 * CmmSipApi on every call and forwards exactly one request to it, caching nothing. Because of the
 * safe call, a null result can mean either that no park service exists or that the service itself
 * returned null.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.server.CmmSipApi

class CallParkApi {

    companion object {
        fun refresh() {
            // Any return value of the request is discarded, and nothing happens at all when no
            // park service is available.
            CmmSipApi.getParkService()?.emitQueryRequestManually()
        }

        fun getAimedParkCode(locNum: String?): PhoneProtos.CmmAimedParkCodeInfoProto? {
            return CmmSipApi.getParkService()?.getAimedParkByLocNum(locNum)
        }

        fun getAimedParkCodes(): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
            return CmmSipApi.getParkService()?.getAimedCallParkList()
        }

        fun getParkGroup(groupId: String?): PhoneProtos.CallParkGroupProto? {
            return CmmSipApi.getParkService()?.getCallParkGroupByGroupId(groupId)
        }

        fun getCallParkGroups(): List<PhoneProtos.CallParkGroupProto>? {
            return CmmSipApi.getParkService()?.getAllCallParkGroup()
        }

        fun getParkGroupBySlg(slgId: String?): PhoneProtos.CallParkGroupProto? {
            return CmmSipApi.getParkService()?.getCallParkGroupBySLGExtId(slgId)
        }

        /**
         * This reads the service's public aimed list; getAimedParkCodes calls a different service
         * method, so the two lists need not match.
         */
        fun getParkCodeList(): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
            return CmmSipApi.getParkService()?.getPublicAimedCallParkList()
        }

        fun getPrivateParkCodes(privateGroupId: String?): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
            return CmmSipApi.getParkService()?.getPrivateAimedCallParkList(privateGroupId)
        }

        fun getCrossSiteGroup(): PhoneProtos.PublicCallParkCrossSiteGroupProto? {
            return CmmSipApi.getParkService()?.getPublicCallParkCrossSiteGroup()
        }

        /**
         * This asks for the user-level group list, which is a separate query from
         * getAllCallParkGroup in getCallParkGroups.
         */
        fun getGroupList(): List<PhoneProtos.CallParkGroupProto>? {
            return CmmSipApi.getParkService()?.getUserLevelParkGroupList()
        }
    }
}
