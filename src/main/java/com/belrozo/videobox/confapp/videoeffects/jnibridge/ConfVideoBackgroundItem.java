/*
 * Holds one virtual-background item as passed in by the native side. Only the name can change
 * after construction, through setName. The six boolean flags are independent values, each read
 * back by its own getter.
 */
package com.belrozo.videobox.confapp.videoeffects.jnibridge;

/** One virtual-background item as the native data layer reports it. */
public class ConfVideoBackgroundItem {
    /**
     * Left non-final for setName; every other field is fixed once the constructor runs.
     */
    private String name;
    private final String path;
    private final String thumbPath;
    private final int type;
    private final int status;
    private final int index;
    /**
     * The constructor stores these flags as given without checking them against each other, so
     * more than one of them may be true for the same item.
     */
    private final boolean selfAddedVB;
    private final boolean adminAddedVB;
    private final boolean systemDefaultVB;
    private final boolean forceSelectedVB;
    private final boolean onZoomSummitVB;
    private final boolean brandingVB;

    /**
     * The arguments follow the field order. Swapping two of the same type, such as type, status
     * and index, still compiles but stores each value under the wrong getter.
     */
    public ConfVideoBackgroundItem(String name, String path, String thumbPath, int type, int status, int index,
            boolean selfAddedVB, boolean adminAddedVB, boolean systemDefaultVB, boolean forceSelectedVB,
            boolean onZoomSummitVB, boolean brandingVB) {
        this.name = name;
        this.path = path;
        this.thumbPath = thumbPath;
        this.type = type;
        this.status = status;
        this.index = index;
        this.selfAddedVB = selfAddedVB;
        this.adminAddedVB = adminAddedVB;
        this.systemDefaultVB = systemDefaultVB;
        this.forceSelectedVB = forceSelectedVB;
        this.onZoomSummitVB = onZoomSummitVB;
        this.brandingVB = brandingVB;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getPath() { return path; }

    public String getThumbPath() { return thumbPath; }

    public int getType() { return type; }

    public int getStatus() { return status; }

    public int getIndex() { return index; }

    public boolean isSelfAddedVB() { return selfAddedVB; }

    public boolean isAdminAddedVB() { return adminAddedVB; }

    public boolean isSystemDefaultVB() { return systemDefaultVB; }

    public boolean isForceSelectedVB() { return forceSelectedVB; }

    public boolean isOnZoomSummitVB() { return onZoomSummitVB; }

    public boolean isBrandingVB() { return brandingVB; }
}
