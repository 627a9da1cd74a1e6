/*
 * Base for per-instance objects: it keeps the instance key given at construction and hands it back
 * unchanged from getInstConfig.
 */
package us.zoom.feature.annotate.core.inst;

import us.zoom.feature.annotate.core.info.AnnoInstanceKey;

public abstract class AnnoInstBase {
    protected final AnnoInstanceKey instConfig;

    public AnnoInstBase(AnnoInstanceKey config) {
        instConfig = config;
    }

    public AnnoInstanceKey getInstConfig() {
        return instConfig;
    }
}
