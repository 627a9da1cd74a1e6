/*
 * Shared base that gives subclasses the bridge name android_config, leaving them to add only their
 * exposed methods.
 */
package us.zoom.hybrid.safeweb.jsbridge;

import us.zoom.hybrid.safeweb.core.JsInterface;

abstract class BaseJsInterface implements JsInterface {

    private static final String CONFIG_NAME = "android_config";

    @Override
    public String getBridgeName() {
        return CONFIG_NAME;
    }

}
