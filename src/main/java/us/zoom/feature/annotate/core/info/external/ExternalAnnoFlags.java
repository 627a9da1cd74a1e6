/*
 * Package-private holder for two private boolean flags, enabled and dirty.
 */
package us.zoom.feature.annotate.core.info.external;

class ExternalAnnoFlags {
    private boolean enabled;
    private boolean dirty;
}
