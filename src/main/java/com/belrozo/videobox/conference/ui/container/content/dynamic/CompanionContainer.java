/*
 * Shows the companion-mode panel: the meeting topic or a fixed companion label, an optional
 * in-person tag, and a logo loaded with Glide. initView binds the three views and installs a tap
 * detector on the panel that sends a screen-click intent to the toolbar. refresh fills in the
 * texts and then calls loadLogo, which picks a session image, the improved logo or the default
 * logo. refreshLogo reloads the session image for the ZE companion case. Entering
 * picture-in-picture shrinks the texts and hides the logo instead of hiding the whole panel.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicContainerHost;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.videomeetings.R;

public class CompanionContainer extends DynamicContainer {
    /**
     * Width and height passed with every session image request, both when reading the image data
     * and when asking for a download.
     */
    private static final int DEFAULT_WIDTH = 426;
    private static final int DEFAULT_HEIGHT = 240;

    private TextView topicView;
    private TextView tagView;
    private AppCompatImageView logoView;

    public CompanionContainer(DynamicContainerHost host) {
        super(host);
    }

    /**
     * Turns a short touch on the panel view into a toolbar click. ACTION_DOWN stores the point,
     * and on ACTION_UP a move smaller than the touch slop on both axes counts as a tap. With a
     * slop of 8, a down at (100, 100) and an up at (105, 103) sends the intent, while an up at
     * (110, 100) does not. Every event, moves included, is consumed by returning true.
     */
    private void setTouchListener(ViewGroup viewGroup, int viewID) {
        View view = viewGroup.findViewById(viewID);
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            // A start point kept per listener and overwritten on each ACTION_DOWN.
            private float touchDownX = 0.f;
            private float touchDownY = 0.f;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                } else if (eventAction == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    Context context = v.getContext();
                    if (context == null) {
                        // Without a context the slop cannot be read, so the event is consumed and
                        // no click is sent.
                        return true;
                    }
                    ViewConfiguration config = ViewConfiguration.get(context);
                    int touchSlop = config.getScaledTouchSlop();
                    if (Math.abs(touchDownX - x) < touchSlop && Math.abs(touchDownY - y) < touchSlop) {
                        ToolbarController.sendIntent(CompanionContainer.this.getActivity(), ToolbarIntents.ScreenClickedIntent.INSTANCE);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Picks the logo source in priority order, and does nothing unless the ZE companion case or a
     * companion mode session applies.
     */
    private void loadLogo() {
        if (!CompanionModeMultiInstHelper.isZEInCompanion() && !CompanionModeMultiInstHelper.isInCompanionModeSession()) {
            return;
        }
        View targetView = this.logoView;
        if (targetView == null) {
            return;
        }
        Context context = targetView.getContext();
        if (context == null) {
            return;
        }
        // With a session image expected, an empty URL starts a download and leaves the logo
        // unchanged; refreshLogo is the method that loads the stored image afterwards.
        if (CompanionModeMultiInstHelper.isJoinZECompanionModeWithSessionImage()) {
            String url = ConfInstMgr.getInstance().getCurrentConfInst().getZESessionImageData(DEFAULT_WIDTH, DEFAULT_HEIGHT);
            if (StringUtils.isEmptyOrNull(url)) {
                // no url, download url
                ConfInstMgr.getInstance().getCurrentConfInst().downloadZESessionImage(DEFAULT_WIDTH, DEFAULT_HEIGHT);
            } else {
                this.logoView.setVisibility(View.VISIBLE);
                Glide.with(context).load(url).into(logoView);
            }
        } else if (CompanionModeMultiInstHelper.isInCompanionModeSession()) {
            this.logoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.ze_companion_mode_improved_logo).into(logoView);
        } else {
            this.logoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.ze_companion_mode_default_logo).into(logoView);
        }
    }

    @Override
    public void initView(ViewGroup viewGroup, int viewId) {
        super.initView(viewGroup, viewId);
        topicView = viewGroup.findViewById(R.id.companion_mode_txt_topic);
        tagView = viewGroup.findViewById(R.id.companion_mode_tag);
        logoView = viewGroup.findViewById(R.id.companion_mode_logo_image);
        setTouchListener(viewGroup, viewId);
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicCompanionContainer";
    }

    /**
     * Reads the meeting item of the current conference. When there is no context, no meeting item
     * or no topic view, nothing is updated, the logo included.
     */
    @Override
    public void refresh() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        if (confContext == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto meetingInfoProto = confContext.getMeetingItem();
        if (meetingInfoProto != null && this.topicView != null) {

            // A companion mode session shows the fixed companion label instead of the meeting
            // topic, and the tag is left as it is.
            if (CompanionModeMultiInstHelper.isInCompanionModeSession()) {
                topicView.setText(R.string.companion_mode_587498);
            } else {
                topicView.setText(meetingInfoProto.getTopic());

                // This method only makes the in-person tag visible; it never hides it.
                if (CompanionModeMultiInstHelper.isZEInCompanion()) {
                    if (tagView != null) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(tagView.getResources().getString(R.string.in_person_mode_706498));
                    }
                }
            }
            loadLogo();
        }
    }

    /**
     * Reloads the logo from the session image for the ZE companion case, and falls back to the
     * default logo while no URL is available. Unlike loadLogo it never requests a download.
     * DynamicViewManager.refreshCompanionLogo calls this method.
     */
    public void refreshLogo() {
        if (!CompanionModeMultiInstHelper.isZEInCompanion()) {
            return;
        }
        View targetView = this.logoView;
        if (targetView == null) {
            return;
        }
        Context context = targetView.getContext();
        if (context == null) {
            return;
        }
        String url = ConfInstMgr.getInstance().getCurrentConfInst().getZESessionImageData(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        if (StringUtils.isEmptyOrNull(url)) {
            // no url
            this.logoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.ze_companion_mode_default_logo).into(logoView);
        } else {
            this.logoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(logoView);
        }
    }

    /**
     * Overrides the base behavior without calling super, so this panel is not made invisible in
     * picture-in-picture. Instead the topic and tag switch to smaller font dimensions and the logo
     * is set to GONE; leaving picture-in-picture restores the larger sizes and shows the logo.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        Logger2.debug(this.getLogTag(), "onPictureInPictureModeChanged isInPictureInPictureMode=" + isInPictureInPictureMode);
        if (this.rootView == null) {
            return;
        }
        Context context = this.getActivity();
        if (context == null) {
            return;
        }
        if (this.topicView != null) {
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            this.topicView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(
                    (isInPictureInPictureMode) ? R.dimen.zm_font_pip_size : R.dimen.zm_font_larger_size
                )
            );
        }
        if (this.tagView != null) {
            this.tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(
                    (isInPictureInPictureMode) ? R.dimen.zm_font_smallest_extra_plus_size : R.dimen.zm_font_normal_size
                )
            );
        }
        if (this.logoView != null) {
            this.logoView.setVisibility((isInPictureInPictureMode) ? View.GONE : View.VISIBLE);
        }
    }
}
