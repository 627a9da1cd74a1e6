/*
 * Combines the label, name tag and RTMS extensions into one panel pinned to the bottom of a video
 * render unit. showContentOnRender inflates the shared panel once and hands it to each child
 * through setParentPanel. It then observes the panel's size and attaches it at the bottom of the
 * unit cover, full width with wrapped height. removeContentOnRender detaches and discards the
 * panel. The bottom margin is the base MARGIN_PX applied by refreshMargin plus an extra offset set
 * through updateBottomMargin. The same calculation runs on creation, on reshow and on each margin
 * change.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.common.render.extensions.ZmBaseRenderUnitExtensionGroup;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class BottomRenderExtensionGroup extends ZmBaseRenderUnitExtensionGroup {

    private static final String TAG = "ZmBottomRenderUnitExtensionGroup";

    /**
     * 2dp converted to pixels once, when the class loads, using the application context.
     */
    public static final int MARGIN_PX = UiUtils.dpToPxWithContext(ZmMeetingManager.appContext, 2f);

    private LabelRenderUnitExtension mLabel;
    private NameTagRenderUnitExtension mNameTag;
    private RtmsRenderUnitExtension mRTMS;

    private View mPanel;

    /**
     * Extra offset added on top of the base margin. It starts at 0 and is changed only by
     * updateBottomMargin.
     */
    private int mBottomMarginPx;

    public BottomRenderExtensionGroup(LabelRenderUnitExtension label,
                                      NameTagRenderUnitExtension nameTag,
                                      RtmsRenderUnitExtension rtms) {
        // With no provider given, the group uses EmojiBorderStyle, the same default as the border
        // extension.
        this(label, nameTag, rtms, new EmojiBorderStyle());
    }

    /**
     * True as soon as any of the three children reports displayed content.
     */
    private boolean hasDisplayedContent() {
        return mLabel.hasDisplayedContent() ||
                mNameTag.hasDisplayedContent() ||
                mRTMS.hasDisplayedContent();
    }

    /**
     * True as soon as any of the three children reports enabled content.
     */
    private boolean hasEnabledContent() {
        return mLabel.hasEnabledContent() ||
                mNameTag.hasEnabledContent() ||
                mRTMS.hasEnabledContent();
    }

    @Override
    protected boolean allowShowExtension() {
        return NameTagVisibilityHelper.INSTANCE.isFeatureEnabled();
    }

    @Override
    protected void removeContentOnRender() {
        ViewGroup unitCover = getUnitCover();
        if (unitCover == null) {
            return;
        }
        if (mPanel != null) {
            stopObserveExtensionSize(mPanel);
            // The recorded size is cleared and the field nulled, so the next show inflates and
            // adds a new panel.
            clearExtensionSize();
            unitCover.removeView(mPanel);
            mPanel = null;
        }
    }

    @Override
    protected void showContentOnRender() {
        if (!allowShowExtension()) {
            return;
        }
        if (!NameTagVisibilityHelper.INSTANCE.isViewAttachedAndAlive(mHostUnit)) {
            return;
        }

        ViewGroup unitCover = getUnitCover();
        if (unitCover == null) {
            return;
        }

        boolean addNewView = mPanel == null;
        if (addNewView) {
            mPanel = View.inflate(ZmMeetingManager.appContext, R.layout.zm_layout_video_unit_bottom, null);
        }

        if (mPanel == null) {
            return;
        }
        // Every show passes the current panel again, so the children draw into a freshly inflated
        // panel after a removal.
        mLabel.setParentPanel(mPanel);
        mNameTag.setParentPanel(mPanel);
        mRTMS.setParentPanel(mPanel);

        observeExtensionSize(mPanel);
        if (addNewView) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;

            // The extra offset is added after refreshMargin on both paths. For example, an offset
            // of 20 px lifts the panel 20 px above the margin that refreshMargin sets.
            refreshMargin(layoutParams, MARGIN_PX);
            layoutParams.bottomMargin += mBottomMarginPx;
            unitCover.addView(mPanel, layoutParams);
        } else {
            // The cast holds because the panel was added with FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mPanel.getLayoutParams();
            refreshMargin(layoutParams, MARGIN_PX);
            layoutParams.bottomMargin += mBottomMarginPx;
            mPanel.setLayoutParams(layoutParams);
        }
    }



    /**
     * Returns without storing the value when it is unchanged or the host unit is not running. In
     * the second case a later call with the same value is still applied.
     */
    public void updateBottomMargin(int marginPx) {
        if (mBottomMarginPx == marginPx) {
            return;
        }

        RenderUnit hostUnit = mHostUnit;
        if (hostUnit == null || !hostUnit.isInRunning()) {
            return;
        }

        Logger2.i(TAG, "updateBottomMargin, margin=" + marginPx);

        mBottomMarginPx = marginPx;


        // If the panel has not been created yet, the value is only stored, and the next
        // showContentOnRender applies it.
        View panel = mPanel;
        if (panel != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)panel.getLayoutParams();
            refreshMargin(layoutParams, MARGIN_PX);
            layoutParams.bottomMargin += mBottomMarginPx;
            panel.setLayoutParams(layoutParams);
        }
    }

    public BottomRenderExtensionGroup(LabelRenderUnitExtension label,
                                      NameTagRenderUnitExtension nameTag,
                                      RtmsRenderUnitExtension rtms,
                                      ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(13, borderParamProvider);
        mLabel = label;
        mNameTag = nameTag;
        mRTMS = rtms;
        // The children are registered with the base group in the order label, name tag, RTMS.
        addChild(label);
        addChild(mNameTag);
        addChild(mRTMS);
    }
}
