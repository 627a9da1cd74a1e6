package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/** Template body block of type "radio_buttons", found by its action id; failed marks a failed command response. */
public class RadioButtonsBlock extends ActionIdBlock {
    private boolean failed;

    @Nullable
    public static RadioButtonsBlock fromJson(@Nullable JsonObject jsonObject) {
        return keepWithActionId(jsonObject, new RadioButtonsBlock());
    }

    /** Set when the block's command response fails; a view state, not written to JSON. */
    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
