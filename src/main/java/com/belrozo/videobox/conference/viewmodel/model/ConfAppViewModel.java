package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.AppStatusEvent;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The conference apps part of the conference view model: it keeps the last icon event and the
 * last learn-more event of each app, so a screen opened later can show them, and passes each new
 * event on through the live data of its UI command.
 */
public class ConfAppViewModel extends BaseConfModel {
    private final List<AppStatusEvent> appIconEvents = new ArrayList<>();
    private final List<AppStatusEvent> learnMoreEvents = new ArrayList<>();

    public ConfAppViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfAppViewModel";
    }

    @Override
    public void initConfUICmdToConfModel() {
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED, ConfAppViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK, ConfAppViewModel.class.getName());
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd, @Nullable T data) {
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        if (data instanceof AppStatusEvent) {
            AppStatusEvent event = (AppStatusEvent) data;
            if (type == ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED) {
                keep(appIconEvents, event);
                getMutableLiveData(type).setValue(event);
                return true;
            }
            if (type == ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK) {
                keep(learnMoreEvents, event);
                getMutableLiveData(type).setValue(event);
                return true;
            }
        }
        return super.handleUICommand(cmd, data);
    }

    public List<AppStatusEvent> getAppIconEvents() {
        return appIconEvents;
    }

    public List<AppStatusEvent> getLearnMoreEvents() {
        return learnMoreEvents;
    }

    /** An app's new event replaces its earlier one. */
    private static void keep(List<AppStatusEvent> events, AppStatusEvent event) {
        for (int i = 0; i < events.size(); i++) {
            String appId = events.get(i).getAppId();
            if (appId != null && appId.equals(event.getAppId())) {
                events.set(i, event);
                return;
            }
        }
        events.add(event);
    }

    /**
     * Reminds that the meeting is recorded: a meeting tip with the title, under the tip of the reminder id (1:
     * BusinessConfig.RECORDING_REMINDER_CONFIG), so a newer reminder replaces the one shown.
     */
    public void showRecordingReminder(int titleResId, int reminderId) {
        android.content.Context context = us.zoom.libtools.ZmBaseApplication.getInstance();
        if (context == null || reminderId != us.zoom.business.BusinessConfig.RECORDING_REMINDER_CONFIG) {
            return;
        }
        us.zoom.component.businessline.meeting.layout.common.data.MeetingTip.MeetingBasicTipData data =
                new us.zoom.component.businessline.meeting.layout.common.data.MeetingTip.MeetingBasicTipData(
                        us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID.TIP_RECORDING_REMINDER,
                        context.getString(titleResId));
        com.belrozo.videobox.conference.state.ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand<>(new com.belrozo.videobox.conference.model.message.ConfUICmdData(
                        com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInstType(),
                        ZmConfUICmdType.ON_SHOW_MEETING_TIP), data));
    }

    /** Reads the meeting's app list once (the list already read is kept). */
    public void loadData() {
        com.belrozo.videobox.conference.helper.ConfAppsHelper.loadConfApps(true);
    }

    /** The apps icon is enabled while the meeting has the apps feature and may show apps. */
    public boolean isAppsIconEnabled() {
        return com.belrozo.videobox.conference.helper.ConfHelper2.isAppsFeatureEnabled()
                && com.belrozo.videobox.conference.helper.ConfHelper2.canShowApps();
    }

    /** Shows the meeting tip with the text at the bottom of the screen; true when the tip was handed to the screen. */
    public boolean showTip(int messageResId, int timeoutMs) {
        return showTipWithOption(messageResId, timeoutMs, false);
    }

    /**
     * Shows the meeting tip (the archive reminder's tip) with the text, at the top of the screen when atTop, else at
     * the bottom; true when the tip was handed to the screen. The meeting tips close themselves, so the timeout is
     * that of the tips.
     */
    public boolean showTipWithOption(int messageResId, int timeoutMs, boolean atTop) {
        android.content.Context context = us.zoom.libtools.ZmBaseApplication.getInstance();
        if (context == null) {
            return false;
        }
        us.zoom.component.businessline.meeting.layout.common.data.MeetingTip.MeetingBasicTipData data =
                new us.zoom.component.businessline.meeting.layout.common.data.MeetingTip.MeetingBasicTipData(
                        us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID.TIP_ARCHIVE_REMINDER,
                        context.getString(messageResId), null, null, null,
                        atTop ? us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition.TOP
                                : us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition.BOTTOM);
        return com.belrozo.videobox.conference.state.ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand<>(new com.belrozo.videobox.conference.model.message.ConfUICmdData(
                        com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInstType(),
                        ZmConfUICmdType.ON_SHOW_MEETING_TIP), data));
    }
}
