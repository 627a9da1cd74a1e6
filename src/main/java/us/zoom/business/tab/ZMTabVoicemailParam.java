package us.zoom.business.tab;

import androidx.annotation.Nullable;

/**
 * Data of {@link ZMTabAction#TAB_ACTION_SWITCH_TO_VOICEMAIL}: the voicemail to open.
 */
public class ZMTabVoicemailParam implements TabActionData {
    @Nullable
    public final String targetId;

    public ZMTabVoicemailParam(@Nullable String targetId) {
        this.targetId = targetId;
    }
}
