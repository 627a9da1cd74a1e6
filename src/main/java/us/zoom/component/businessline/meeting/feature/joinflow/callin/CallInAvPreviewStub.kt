/*
 * Supplies the AVPreviewOptions object that ZmCallInApiImpl hands out, receiving the user's audio
 * choice and preset audio and video on/off states.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.callin

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions

class CallInAvPreviewStub: AVPreviewOptions {

    override fun userConfirmAudioType(audioChoice: Int) {

        TODO("Not yet implemented")
    }

    override fun userPresetAudioStatus(audioOn: Boolean): Boolean {
        TODO("Not yet implemented")
    }

    override fun userPresetVideoStatus(videoOn: Boolean): Boolean {
        TODO("Not yet implemented")
    }
}
