package us.zoom.zphone.zpbx.service;

import us.zoom.bridge.template.ServiceTemplate;

/**
 * Voicemail side of the chat integration: set up and torn down with it, and told when the PBX
 * function is switched on or off.
 */
public interface IVoicemailManagerService extends ServiceTemplate {
    void initialize();

    void onPBXFunctionStatusChanged(boolean enabled);

    void unInitialize();
}
