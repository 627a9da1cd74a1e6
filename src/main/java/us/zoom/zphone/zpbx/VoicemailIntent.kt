/*
 * Holds one voicemail intent option copied from its proto, and compares two instances field by
 * field to tell whether an option changed.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.StringUtils

class VoicemailIntent {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var errorCode: Int = 0
    var isSelected = false

    companion object {

        /**
         * Copies every proto field directly without has-checks, so unset fields take the proto's
         * default values.
         */
        fun fromProto(proto: PhoneProtos.CmmSIPCallVoicemailIntentProto) : VoicemailIntent{
            val bean = VoicemailIntent()
            bean.id = proto.id
            bean.name = proto.name
            bean.description = proto.description
            bean.errorCode = proto.errorCode
            bean.isSelected = proto.isSelected
            return bean
        }
    }

    fun isSameAs(newBean: VoicemailIntent?): Boolean {
        if(newBean == null) {
            return false
        }
        // id and name are compared with StringUtils.isSameString while description uses plain
        // equality; isSelected is included, so a change of selection alone makes two beans differ.
        return StringUtils.isSameString(id, newBean.id) && StringUtils.isSameString(name, newBean.name)
                && description == newBean.description
                && errorCode == newBean.errorCode
                && isSelected == newBean.isSelected
    }
}
