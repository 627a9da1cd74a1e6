/*
 * Keeps one process-wide ConfChatOptionState that records whether chat is enabled for a given
 * meeting, and syncs it as JSON with the main service through syncConfChatOption. refreshOptions
 * reads the stored state once while no meeting id is known, then resets it whenever the current
 * conference's meeting id differs. saveOptions writes local changes out, and syncFromRemote is the
 * receiving side that applies incoming writes and always replies with the current state.
 */
package us.zoom.zmeetingmsg.model;

import com.google.gson.Gson;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.Objects;

import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.bridge.ServiceBridge;

public class ConfChatOptionManager implements IClearable {
    public static int SYNC_READ = 1;
    private static int SYNC_WRITE = 2;

    public String tag = "c";
    private static ConfChatOptionManager instance;
    private ConfChatOptionState options = new ConfChatOptionState();

    private ConfChatOptionManager() {}

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create two
     * managers.
     */
    public static synchronized ConfChatOptionManager getInstance() {
        if (instance == null) {
            instance = new ConfChatOptionManager();
        }
        return instance;
    }

    /**
     * First pulls stored state when no meeting id is held yet, then binds it to the current
     * meeting. For example, stored meeting "A" with current meeting "B" ends as enabled=false,
     * confirmed=true, meetingId="B", and that state is written back.
     */
    public void refreshOptions() {
        if (StringUtils.isEmptyOrNull(options.getMeetingId())) {
            String result = syncOption(new Gson().toJson(options), SYNC_READ);
            // A null or empty reply leaves the local options unchanged, which covers a missing
            // main service.
            if (!StringUtils.isEmptyOrNull(result)) {
                options = new Gson().fromJson(result, ConfChatOptionState.class);
            }
        }

        if (!Objects.equals(getCurrentMeetingId(), options.getMeetingId())) {
            saveOptions(false);
        }
    }

    public boolean isChatEnabled() {
        // Chat counts as enabled only when a confirmed choice exists for the meeting that is
        // current now; a saved choice for another meeting yields false.
        if (options.isConfirmed() && Objects.equals(options.getMeetingId(), getCurrentMeetingId())) {
            return options.isEnabled();
        }
        return false;
    }

    private String getCurrentMeetingId() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // Returns an empty id when there is no default conference context.
        return defaultConfContext != null ? defaultConfContext.getMeetingId() : "";
    }

    /**
     * Returns the service's reply, or null after a report when IMainService is unavailable.
     */
    private String syncOption(String json, int flag) {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            return service.syncConfChatOption(json, flag);
        } else {
            ThrowUtils.report("syncConfChatOption mainService is null");
        }
        return null;
    }

    /**
     * Marks the state confirmed and stamps it with the current meeting id before writing, so
     * isChatEnabled returns isOn for this meeting only.
     */
    public void saveOptions(boolean isOn) {
        options.setEnabled(isOn);
        options.setMeetingId(getCurrentMeetingId());
        options.setConfirmed(true);
        syncOption(new Gson().toJson(options), SYNC_WRITE);
    }

    public String syncFromRemote(String json, int flag) {
        // Only a write replaces local state with the sender's enabled flag and meeting id. Any
        // other flag, SYNC_READ included, just returns the current state as JSON.
        if (flag == SYNC_WRITE) {
            ConfChatOptionState remoteOption = new Gson().fromJson(json, ConfChatOptionState.class);
            options.setEnabled(remoteOption.isEnabled());
            options.setConfirmed(true);
            options.setMeetingId(remoteOption.getMeetingId());
        }
        return new Gson().toJson(options);
    }

    @Override
    public void release() {
    }
}
