/*
 * Extends the default unite UI logic for the channel app fragment so that each reset, after the
 * base reset, also shows the progress indicator when one is set.
 */
package us.zoom.zmsg.webapp.channelapp;

import androidx.annotation.NonNull;

import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DefaultUniteUi;

public class ChannelAppLogic2 extends DefaultUniteUi<ZmChannelAppFragment> {

    public ChannelAppLogic2(@NonNull ZmChannelAppFragment uiCallback) {
        super(uiCallback);
    }


    @Override
    public void reset() {
        super.reset();
        // The field is read once into a local so the null check and the show call use the same
        // reference.
        BaseUi.ProgressController controller = progressController;
        if (controller != null) {
            controller.show();
        }
    }

    public ChannelAppLogic2(@NonNull ZmChannelAppFragment uiCallback, BaseUi.Builder<ZmChannelAppFragment> delegate) {
        super(uiCallback, delegate);
    }
}
