/*
 * A bottom extension group that keeps the base label, name tag and optional RTMS handling, and
 * recomputes its bottom margin whenever a render pass carries UPDATE_BOTTOM_EXT_MARGIN. The margin
 * lifts the group above the meeting toolbar only when all of these hold: the unit is the main
 * video, the host view sits in a ZmConfActivity with an ArchiveStateModel, the toolbar is showing,
 * and multitasking is not. In every other case the margin is the plain MARGIN_PX. Its show gate
 * comes from ZmOldUnitExtensionHelper, like the other old extensions.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.List;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.RenderOperation;
import us.zoom.component.businessline.meeting.render.extension.BottomRenderExtensionGroup;
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.multitasking.controller.MultitaskingManager;

public class ZmOldBottomRenderUnitExtensionGroup extends BottomRenderExtensionGroup {
    private static final String TAG = "ZmOldBottomRenderUnitExtensionGroup";

    public ZmOldBottomRenderUnitExtensionGroup(@NonNull LabelRenderUnitExtension labelRenderUnitExtension, @NonNull NameTagRenderUnitExtension nameTagRenderUnitExtension, @Nullable RtmsRenderUnitExtension rtmsRenderUnitExtension) {
        super(labelRenderUnitExtension, nameTagRenderUnitExtension, rtmsRenderUnitExtension);
    }

    /**
     * Works out the toolbar offset from the conference activity's view model and applies the
     * resulting margin. With no host unit, it returns without touching the margin.
     */
    private void checkUpdateBottomMargin() {
        int toolbarHeight;
        boolean inMultitasking;
        RenderUnit renderUnit = this.mHostUnit;
        boolean isMainVideo = false;
        if (renderUnit == null) {
            return;
        }
        View attachedView = renderUnit.getAttachedView();
        // Only a ZmConfActivity is asked for the view model. Any other activity, or no activity,
        // leaves toolbarHeight at 0 and inMultitasking false.
        FragmentActivity fragmentActivity = UiUtils.getFragmentActivity(attachedView);
        if (fragmentActivity instanceof ZmConfActivity) {
            ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(fragmentActivity, ArchiveStateModel.class.getName());
            if (archiveStateModel != null) {
                toolbarHeight = archiveStateModel.getControlBarUIInfo().getToolbarHeight();
                inMultitasking = MultitaskingManager.getController().isMultitaskingShowing();
                // A hidden toolbar counts as height 0, so the group drops back to the base margin.
                if (MeetingCommonUtils.isToolbarShowing(fragmentActivity)) {
                    Logger2.debug(TAG, "isToolbarShowing true !!!!: ");
                    toolbarHeight = archiveStateModel.getControlBarUIInfo().getToolbarHeight();
                } else {
                    Logger2.debug(TAG, "isToolbarShowing false !!!!: ");
                    toolbarHeight = 0;
                }
            } else {
                toolbarHeight = 0;
                inMultitasking = false;
            }
        } else {
            toolbarHeight = 0;
            inMultitasking = false;
        }
        RenderUnit renderUnit2 = this.mHostUnit;
        // Only a ZmUserVideoRenderUnit marked as the main video can get the toolbar offset. Every
        // other unit type uses MARGIN_PX.
        if ((renderUnit2 instanceof ZmUserVideoRenderUnit) && ((ZmUserVideoRenderUnit) renderUnit2).isMainVideo()) {
            isMainVideo = true;
        }
        // Example: a main video with the toolbar showing at height 120 and no multitasking gets
        // MARGIN_PX + 120. The same unit during multitasking, or any non-main unit, gets
        // MARGIN_PX.
        updateBottomMargin((!isMainVideo || inMultitasking) ? MARGIN_PX : MARGIN_PX + toolbarHeight);
    }

    @Override
    protected boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Override
    public void doRenderOperations(List<RenderOperation> list) {
        // The base class handles the operations first, and then the margin check runs. Each
        // UPDATE_BOTTOM_EXT_MARGIN entry in the list triggers its own recomputation.
        super.doRenderOperations(list);
        for (RenderOperation renderOperation : list) {
            switch (renderOperation.getOperationType()) {
                case UPDATE_BOTTOM_EXT_MARGIN:
                    checkUpdateBottomMargin();
                    continue;
                default:
                    continue;
            }
        }
    }

    public ZmOldBottomRenderUnitExtensionGroup(@NonNull LabelRenderUnitExtension labelRenderUnitExtension, @NonNull NameTagRenderUnitExtension nameTagRenderUnitExtension, @Nullable RtmsRenderUnitExtension rtmsRenderUnitExtension, @NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(labelRenderUnitExtension, nameTagRenderUnitExtension, rtmsRenderUnitExtension, borderParamProvider);
    }
}
