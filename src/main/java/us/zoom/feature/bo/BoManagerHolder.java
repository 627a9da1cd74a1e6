package us.zoom.feature.bo;

/** Hands out the native classic breakout-room manager of the meeting. */
public class BoManagerHolder {
    private static final BoManagerHolder INSTANCE = new BoManagerHolder();

    private BoManagerHolder() {
    }

    public static BoManagerHolder getInstance() {
        return INSTANCE;
    }

    public BOMgr getBoMgr() {
        long h = getBoMgrHandle();
        return h == 0 ? null : new BOMgr(h);
    }

    private native long getBoMgrHandle();

    public native boolean isBoSupported();
}
