/*
 * Base for the modules held by AnnoModuleManager. Each module is bound to its instance key, logs
 * its own creation, and must implement refresh, which the manager calls on every module.
 */
package us.zoom.feature.annotate.core.inst;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;

public abstract class AnnoModule extends AnnoInstBase implements AnnoInstHost {
    private static final String TAG = "IAnnoModule";

    public AnnoModule(AnnoInstanceKey config) {
        super(config);
        Logger2.info(TAG, "createNewIAnnoModule:" + this + " annoInstConfig=" + config);
    }

    public abstract void refresh();
}
