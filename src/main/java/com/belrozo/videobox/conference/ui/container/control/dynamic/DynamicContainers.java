/*
 * Maps dynamic panel layouts to their panel classes and root view ids, and stacks the panels that
 * exist into a vertical ConstraintLayout chain. registerLayouts fills viewIds, and createPanel
 * checks that mapping before building the matching panel. refreshLayout walks layoutIds in order,
 * collects each present panel view that has constraint params, rewires their top and bottom
 * constraints, and posts a relayout. Every panel created here gets this container as its
 * DynamicContainerHost.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.ui.container.BaseDynamicContainer;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public abstract class DynamicContainers extends BaseDynamicContainer {

    /**
     * Fixes the top-to-bottom order of the chain built in refreshLayout; the idp verify layout is
     * registered in viewIds but absent here, so refreshLayout never chains it or gives it new
     * constraints.
     */
    private final int[] layoutIds = new int[]{
            R.layout.zm_dynamic_conf_language_interpretation,
            R.layout.zm_dynamic_conf_legal_transcription_panel,
            R.layout.zm_dynamic_caption_panel,
            R.layout.zm_dynamic_live_webinar,
            R.layout.zm_summary_notification_panel
    };

    /**
     * A layout whose viewIds entry is 0 is rejected through ThrowUtils before any panel is built,
     * and an id with no matching branch below also ends in ThrowUtils and null.
     */
    @Override
    protected DynamicPanel createPanel(int panelId) {
        if (viewIds.get(panelId) == 0) {
            ThrowUtils.throwNullPointer("create");
            return null;
        }

        if (panelId == R.layout.zm_dynamic_conf_legal_transcription_panel) {
            return new DynamicLegalTranscriptContainer(DynamicContainers.this);
        }

        if (panelId == R.layout.zm_dynamic_conf_language_interpretation) {
            return new LanguageInterpretationPanel(DynamicContainers.this);
        }

        if (panelId == R.layout.zm_dynamic_caption_panel) {
            return new DynamicCaptionPanel(DynamicContainers.this);
        }

        if (panelId == R.layout.zm_dynamic_idp_verify_panel) {
            return new IdpVerifyPanel(DynamicContainers.this);
        }

        if (panelId == R.layout.zm_summary_notification_panel) {
            return new DynamicSummaryContainer(DynamicContainers.this);
        }

        if (panelId == R.layout.zm_dynamic_live_webinar) {
            return new DynamicLiveWebinarContainer(DynamicContainers.this);
        }

        ThrowUtils.throwNullPointer("createDynamicContainer");
        return null;
    }

    /**
     * Each entry pairs a layout with the root view id that refreshLayout looks up; a new panel
     * needs an entry here, a branch in createPanel and, to be chained, a place in layoutIds.
     */
    @Override
    protected void registerLayouts() {
        viewIds.put(R.layout.zm_dynamic_conf_language_interpretation, R.id.dynamiclanguageInterpretatio);
        viewIds.put(R.layout.zm_dynamic_conf_legal_transcription_panel, R.id.dynamicLegalTranscription);
        viewIds.put(R.layout.zm_dynamic_caption_panel, R.id.dynamicCaptionsContainer);
        viewIds.put(R.layout.zm_dynamic_idp_verify_panel, R.id.dynamicIdpVerify);
        viewIds.put(R.layout.zm_dynamic_live_webinar, R.id.dynamicLiveWebinar);
        viewIds.put(R.layout.zm_summary_notification_panel, R.id.dynamicLegalSummary);
    }

    @Override
    public void refreshLayout() {
        super.refreshLayout();

        ViewGroup viewGroup = getContainerView();

        Logger2.info(getTag(), "onDynamicContainesChanged viewGroup=" + viewGroup);

        // Nothing to arrange without a container view or with no live containers.
        if (viewGroup == null || containers.size() == 0) {
            return;
        }

        List<DynamicViewItem> dynamicViewItems = new ArrayList<>();
        // 遍历 dynamicLayout 中可能添加的容器进行修改
        for (int layoutId : layoutIds) {
            // A layout is skipped unless it has a live container, a registered view id, a view
            // found under the container view, and ConstraintLayout params, since only those params
            // carry the chain fields set below.
            if (containers.get(layoutId, null) == null) {
                continue;
            }
            int id = viewIds.get(layoutId, -1);
            if (id == -1) {
                continue;
            }
            View view = viewGroup.findViewById(id);
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                continue;
            }
            dynamicViewItems.add(new DynamicViewItem(id, (ConstraintLayout.LayoutParams) layoutParams, view));
        }

        // The counts differ when a live container's view was skipped above or its layout is not
        // listed in layoutIds; the mismatch is only logged and the remaining items are still
        // chained.
        if (containers.size() != dynamicViewItems.size()) {
            Logger2.error(getTag(), "onDynamicContainesChanged some error happens");
        }

        Logger2.info(getTag(), "onDynamicContainesChanged dynamicViewItems size=%d", dynamicViewItems.size());
        // Builds a vertical chain. With items A, B, C: A's top goes to the parent and its bottom
        // to B's top. B sits between A and C. C's bottom goes to the parent. The unused side of
        // each pair is set to UNSET so old constraints do not conflict. A single item gets both
        // top and bottom tied to the parent.
        for (int i = 0, last = dynamicViewItems.size() - 1; i <= last; i++) {
            // The params object is the view's own, so the edits below change it in place; with no
            // collected items last is -1 and this body never runs.
            DynamicViewItem dynamicViewItem = dynamicViewItems.get(i);
            ConstraintLayout.LayoutParams layoutParams;
            if (i == 0) {
                layoutParams = dynamicViewItem.getParams();
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            } else {
                layoutParams = dynamicViewItem.getParams();
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.topToBottom = dynamicViewItems.get(i - 1).getId();
            }
            if (i < last) {
                layoutParams.bottomToTop = dynamicViewItems.get(i + 1).getId();
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            } else {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            }

            // The legal transcription and language interpretation panels get a bottom margin of
            // one twentieth of the screen height, for example 120 px on a 2400 px screen; other
            // panels keep their existing margin.
            if (dynamicViewItem.id == R.id.dynamicLegalTranscription
                    || dynamicViewItem.id == R.id.dynamiclanguageInterpretatio) {
                layoutParams.bottomMargin = UiUtils.getScreenHeight(VideoBoxApplication.getNonNullInstance()) / 20;
                Logger2.info(getTag(), "onDynamicContainesChanged layoutParams.bottomMargin="
                        + layoutParams.bottomMargin);
            }
            dynamicViewItem.getView().setLayoutParams(layoutParams);
        }

        // The final requestLayout and invalidate are posted to the view's message queue, so they
        // run after this method returns.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                viewGroup.requestLayout();
                viewGroup.invalidate();
            }
        });
    }

    /**
     * Pairs a chained view with its id and its live ConstraintLayout params, so neighbours can
     * refer to each other's ids while the params are rewired.
     */
    private static class DynamicViewItem {
        private final int id;
        private final ConstraintLayout.LayoutParams params;
        private final View view;

        private DynamicViewItem(
                int id,
                ConstraintLayout.LayoutParams params,
                View view
        ) {
            this.id = id;
            this.params = params;
            this.view = view;
        }

        public int getId() {
            return id;
        }

        public ConstraintLayout.LayoutParams getParams() {
            return params;
        }

        public View getView() {
            return view;
        }
    }
}
