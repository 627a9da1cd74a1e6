/*
 * Base render unit that keeps its settings in fields and forwards each one to the shared
 * BaseRenderer session once the unit has a native handle; before that, setters only store values.
 * init obtains the handle, registers the unit with RenderUnitManager and lays a cover FrameLayout
 * over its area, and release undoes each of these. Area changes flow from updateRenderInfo to the
 * session, the cover, the round-corner masks and then the extensions, which are held in a TreeSet
 * ordered by layer index.
 */
package us.zoom.common.render.units;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import us.zoom.common.render.BaseRenderer;
import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.extensions.RenderExtension;
import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.I420VideoMask;
import us.zoom.common.render.utils.RenderingHelper;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.core.helper.Logger2;

/**
 * Render unit whose native work is done by its session (BaseRenderer); mRenderInfo is the native
 * handle, 0 before init and after release. Extensions are kept ordered by layer index.
 */
public abstract class ZmBaseRenderUnit implements RenderUnit {

    private static final String TAG = "ZmBaseRenderUnit";
    /** Ids of the four corner masks set by setRoundCorner. */
    private static final int ROUND_CORNER_IMAGE_ID = 100;

    protected String mId = "";
    protected final BaseRenderer mSession;
    protected final boolean mIsKeyUnit;
    protected final boolean mNeedPostProcess;
    protected int mGroupIndex;
    protected int mUnitIndex;
    protected int mViewWidth;
    protected int mViewHeight;
    /**
     * Every session call except initRender is guarded by this being nonzero, so 0 means not yet
     * initialized or already released.
     */
    protected long mRenderInfo = 0;
    /**
     * Cleared by stopRunning and release; while it is true, addExtension starts a newly added
     * extension at once.
     */
    public boolean mRunning = false;
    /**
     * Starts as an empty 0x0 area, so updateRenderInfo has an old size to compare against even
     * before init.
     */
    protected RenderUnitArea mRenderUnitArea = new RenderUnitArea(0, 0, 0, 0);
    protected ZmAbsRenderView mAttachedView;
    protected FrameLayout mCover;
    protected boolean mCancelCover = false;
    protected int mAspectMode = 0;
    protected int mBgColor = 0;
    protected boolean mEnableRemoveBg = false;
    protected int mRoundCornerRadius = 0;
    /**
     * Start, stop, update and render operations reach the extensions in layer order, and an
     * extension that compares equal to one already present is not added.
     */
    protected final Set<RenderExtension> mExtensionSet = new TreeSet<>(new RenderExtension.LayerIndexComparator());
    /** Size of each image added with addRenderImage, by its unit unique id. */
    protected final Map<Integer, Rect> mAddedImageSizes = new HashMap<>();

    protected ZmBaseRenderUnit(boolean isKeyUnit, int groupIndex, int viewWidth, int viewHeight,
            BaseRenderer session) {
        // Unit index 0 and no post-processing.
        this(isKeyUnit, false, groupIndex, 0, viewWidth, viewHeight, session);
    }

    protected ZmBaseRenderUnit(boolean isKeyUnit, int groupIndex, int viewWidth, int viewHeight,
            int roundCornerRadius, BaseRenderer session) {
        // Only stored here, since there is no handle yet to apply the radius to.
        this(isKeyUnit, false, groupIndex, 0, viewWidth, viewHeight, session);
        mRoundCornerRadius = roundCornerRadius;
    }

    protected ZmBaseRenderUnit(boolean isKeyUnit, boolean needPostProcess, int groupIndex, int unitIndex,
            int viewWidth, int viewHeight, BaseRenderer session) {
        mIsKeyUnit = isKeyUnit;
        mNeedPostProcess = needPostProcess;
        mGroupIndex = groupIndex;
        mUnitIndex = unitIndex;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        mSession = session;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public void setId(String id) {
        mId = id;
    }

    public boolean isKeyUnit() {
        return mIsKeyUnit;
    }

    public boolean needPostProcess() {
        return mNeedPostProcess;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    public int getUnitIndex() {
        return mUnitIndex;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    @Override
    public long getRenderInfo() {
        return mRenderInfo;
    }

    @Override
    public RenderUnitArea getRenderUnitArea() {
        return mRenderUnitArea;
    }

    @Override
    public ZmAbsRenderView getAttachedView() {
        return mAttachedView;
    }

    @Override
    public FrameLayout getCover() {
        return mCover;
    }

    /** A unit with a cancelled cover lays no view over its area (key units draw nothing on top). */
    public void setCancelCover(boolean cancelCover) {
        mCancelCover = cancelCover;
    }

    @Override
    public Rect getRenderContentRect() {
        return mRenderUnitArea.getBounds();
    }

    @Override
    public boolean isInRunning() {
        return mRunning;
    }

    /** True once init has given the unit a native renderer, until release. */
    public boolean isInitialized() {
        return mRenderInfo != 0;
    }

    /** Initialized and not running: ready to start. */
    public boolean isInIdle() {
        return mRenderInfo != 0 && !mRunning;
    }

    /**
     * Creates the native renderer for the area of the view; false when the session gives no handle.
     */
    @Override
    public boolean init(ZmAbsRenderView view, RenderUnitArea area, int groupIndex, int viewWidth, int viewHeight) {
        // A second init without release is refused and leaves the current handle, view and area
        // untouched.
        if (mRenderInfo != 0) {
            Logger2.e(TAG, mId + "->init: already initialized");
            return false;
        }
        // The view, area, group and sizes are stored before initRender is given this unit; if the
        // session returns 0 they stay stored, but the unit is neither registered nor covered.
        mAttachedView = view;
        mRenderUnitArea = area;
        mGroupIndex = groupIndex;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        mRenderInfo = mSession.initRender(this);
        if (mRenderInfo == 0) {
            return false;
        }
        // Registration happens only after a nonzero handle, which keeps RenderUnitManager limited
        // to units between init and release.
        RenderUnitManager.getInstance().add(this);
        // No cover for a cancelled cover or a null view; coverParams sizes and offsets it to the
        // area, so an area (10, 20, 100, 50) gives a 100x50 layout with margins 10 and 20.
        if (!mCancelCover && view != null) {
            mCover = new FrameLayout(view.getContext());
            view.addView(mCover, coverParams(area));
        }
        return true;
    }

    private static FrameLayout.LayoutParams coverParams(RenderUnitArea area) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(area.getWidth(), area.getHeight());
        params.leftMargin = area.getLeft();
        params.topMargin = area.getTop();
        return params;
    }

    @Override
    public boolean release() {
        if (mRenderInfo == 0) {
            return false;
        }
        // Extensions are stopped first, while the cover and the native handle still exist.
        stopExtensions();
        if (mCover != null) {
            // The cover's current parent is looked up rather than assumed to be mAttachedView; a
            // cover with no parent is simply dropped.
            ViewGroup parent = (ViewGroup) mCover.getParent();
            if (parent != null) {
                parent.removeView(mCover);
            }
            mCover = null;
        }
        // The handle is zeroed and the unit unregistered whatever releaseRender returns, so
        // afterwards the unit counts as uninitialized and can init again.
        boolean isSuccess = mSession.releaseRender(this);
        mRenderInfo = 0;
        RenderUnitManager.getInstance().remove(this);
        mRunning = false;
        mAddedImageSizes.clear();
        mAttachedView = null;
        return isSuccess;
    }

    @Override
    public boolean stopRunning(boolean clearRender) {
        // Returns false when already stopped, so extensions are stopped and the render cleared
        // once per run.
        if (!mRunning) {
            return false;
        }
        mRunning = false;
        stopExtensions();
        if (clearRender) {
            // Clearing comes after the extensions stop and reaches the session only while a handle
            // exists.
            clearRender();
        }
        return true;
    }

    /** Starts or stops every extension, e.g. hiding them in picture-in-picture. */
    public void startOrStopExtensions(boolean start) {
        if (start) {
            startExtensions();
        } else {
            stopExtensions();
        }
    }

    protected void startExtensions() {
        for (RenderExtension extension : mExtensionSet) {
            extension.checkStartExtension();
        }
    }

    protected void stopExtensions() {
        for (RenderExtension extension : mExtensionSet) {
            extension.checkStopExtension();
        }
    }

    public void updateExtensions() {
        for (RenderExtension extension : mExtensionSet) {
            extension.checkUpdateExtension();
        }
    }

    @Override
    public void updateUnit() {
        // Extensions are updated even without a handle; only the session call needs one.
        if (mRenderInfo != 0) {
            mSession.updateRenderInfo(this);
        }
        updateExtensions();
    }

    @Override
    public void addExtension(RenderExtension extension) {
        // The host is set before insertion so that a start triggered below already sees this unit;
        // if add returns false because an equal layer index is present, nothing is started.
        extension.setHostUnit(this);
        if (mExtensionSet.add(extension) && mRunning) {
            extension.checkStartExtension();
        }
    }

    public void doRenderOperations(List<RenderOperation> renderOProList) {
        for (RenderExtension extension : mExtensionSet) {
            extension.doRenderOperations(renderOProList);
        }
    }

    /**
     * Moves or resizes the unit in its view: the native renderer, the cover and the extensions follow.
     */
    @Override
    public void updateRenderInfo(RenderUnitArea area) {
        // The old area decides what changed; extensions hear about it only when the new area
        // differs by value.
        RenderUnitArea oldArea = mRenderUnitArea;
        mRenderUnitArea = area;
        if (mRenderInfo != 0) {
            mSession.updateRenderInfo(this);
        }
        if (mCover != null) {
            mCover.setLayoutParams(coverParams(area));
        }
        // The masks use unit-relative rectangles built from width and height, so they are rebuilt
        // with the stored radius on a size change only; a pure move keeps them.
        if (mRoundCornerRadius > 0
                && (oldArea.getWidth() != area.getWidth() || oldArea.getHeight() != area.getHeight())) {
            setRoundCorner(mRoundCornerRadius);
        }
        if (!area.equals(oldArea)) {
            onUnitAreaChanged(oldArea, area);
        }
    }

    protected void onUnitAreaChanged(RenderUnitArea oldArea, RenderUnitArea newArea) {
        for (RenderExtension extension : mExtensionSet) {
            // Position and size are checked separately, so a move from (10, 20) to (30, 20) with
            // the same size reaches extensions only as onHostUnitPositionChanged.
            if (oldArea.getLeft() != newArea.getLeft() || oldArea.getTop() != newArea.getTop()) {
                extension.onHostUnitPositionChanged(oldArea.getLeft(), oldArea.getTop(), newArea.getLeft(),
                        newArea.getTop());
            }
            if (oldArea.getWidth() != newArea.getWidth() || oldArea.getHeight() != newArea.getHeight()) {
                extension.onHostUnitSizeChanged(oldArea.getWidth(), oldArea.getHeight(), newArea.getWidth(),
                        newArea.getHeight());
            }
        }
    }

    @Override
    public void associatedSurfaceSizeChanged(int width, int height) {
        // The new size is kept even without a handle; a later init replaces it with its own
        // arguments.
        mViewWidth = width;
        mViewHeight = height;
        if (mRenderInfo != 0) {
            mSession.associatedSurfaceSizeChanged(this, width, height);
        }
    }

    public void clearRender() {
        if (mRenderInfo != 0) {
            mSession.clearRender(this);
        }
    }

    public boolean clearVideoMask() {
        return mRenderInfo != 0 && mSession.clearVideoMask(this);
    }

    public boolean setVideoMask(I420BitmapMaskType type, int transparency) {
        // The mask carries only its type: no pixel data and a 0x0 size, so its isValid is false.
        return mRenderInfo != 0 && mSession.setVideoMask(this, new I420VideoMask(type), transparency);
    }

    public void clearRenderRes() {
        if (mRenderInfo != 0) {
            mSession.clearRenderRes(this);
        }
    }

    public boolean setAspectMode(int aspectMode) {
        // The mode is stored even when it can't be applied, and false is returned then.
        mAspectMode = aspectMode;
        return mRenderInfo != 0 && mSession.setAspectMode(this, aspectMode);
    }

    public int getBackgroundColor() {
        return mBgColor;
    }

    public void setBackgroundColor(int color) {
        mBgColor = color;
        if (mRenderInfo != 0) {
            mSession.setRendererBackgroudColor(this, color);
        }
    }

    public boolean getRemoveRendererBackground() {
        return mEnableRemoveBg;
    }

    public void setRemoveRendererBackground(boolean enable) {
        mEnableRemoveBg = enable;
        if (mRenderInfo != 0) {
            mSession.setRemoveRendererBackground(this, enable);
        }
    }

    public int getRoundCorner() {
        return mRoundCornerRadius;
    }

    /**
     * Masks the four corners of the unit with arcs of the radius; only units that post-process can
     * carry alpha filters, the others just keep the value.
     */
    @Override
    public void setRoundCorner(int radius) {
        mRoundCornerRadius = radius;
        // Without a handle or without post-processing, only the radius is kept.
        if (mRenderInfo == 0 || !mNeedPostProcess) {
            return;
        }
        // Ids 100 to 103 are removed first, so a repeated call replaces the old masks instead of
        // stacking new ones.
        for (int i = 0; i < 4; i++) {
            mSession.removeAlphaFilter(this, ROUND_CORNER_IMAGE_ID + i);
        }
        Bitmap[] corners = RenderingHelper.createRoundCornerBitmaps(radius);
        // With radius 20 and a 200x100 area the masks land at (0,0,20,20), (180,0,200,20),
        // (180,80,200,100) and (0,80,20,100).
        int w = mRenderUnitArea.getWidth();
        int h = mRenderUnitArea.getHeight();
        // left top, right top, right bottom, left bottom: the order createRoundCornerBitmaps gives
        Rect[] dest = {new Rect(0, 0, radius, radius), new Rect(w - radius, 0, w, radius),
                new Rect(w - radius, h - radius, w, h), new Rect(0, h - radius, radius, h)};
        for (int i = 0; i < corners.length; i++) {
            mSession.addAlphaFilter(this, corners[i], dest[i], ROUND_CORNER_IMAGE_ID + i);
        }
    }

    @Override
    public long addRenderImage(Bitmap bmp, Rect destRect, int unitUniqueId) {
        if (mRenderInfo == 0) {
            return 0;
        }
        // The size is taken from the bitmap before the session call and recorded only when a
        // nonzero result comes back; with no handle the method returns 0.
        Rect size = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        long ret = mSession.addRenderImage(this, bmp, destRect, unitUniqueId);
        if (ret != 0) {
            mAddedImageSizes.put(unitUniqueId, size);
        }
        return ret;
    }

    public boolean updateRenderImage(int unitUniqueId, Rect destRect) {
        return mRenderInfo != 0 && mSession.updateRenderImage(this, unitUniqueId, destRect);
    }

    @Override
    public boolean removeRenderImage(int unitUniqueId) {
        // The recorded size is dropped even when there is no handle to remove the image from.
        mAddedImageSizes.remove(unitUniqueId);
        return mRenderInfo != 0 && mSession.removeRenderImage(this, unitUniqueId);
    }

    @Override
    public int[] addSmartNameTagImage(Bitmap bmp, Rect destRect, int unitUniqueId) {
        if (mRenderInfo == 0) {
            // null when uninitialized; otherwise whatever the session returns.
            return null;
        }
        return mSession.addSmartNameTagImage(this, bmp, destRect, unitUniqueId);
    }
}
