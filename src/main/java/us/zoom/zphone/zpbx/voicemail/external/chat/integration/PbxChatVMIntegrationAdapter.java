/*
 * Supplies empty bodies for two UI listener callbacks, so subclasses override only the events they
 * handle.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration;

public abstract class PbxChatVMIntegrationAdapter implements
        PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener {

    @Override
    public void onVoicemailEnableChanged2(boolean isEnabled) {
    }

    @Override
    public void onVoicemailAdd2(String siteId, boolean isNew) {

    }

}
