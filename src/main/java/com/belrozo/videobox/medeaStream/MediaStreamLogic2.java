/*
 * UI logic for ZmMediaStreamFragment built on DefaultUniteUi. On reset it shows the inherited
 * progress controller again after the base reset has run.
 */
package com.belrozo.videobox.medeaStream;

import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DefaultUniteUi;

public class MediaStreamLogic2 extends DefaultUniteUi<ZmMediaStreamFragment> {

    public MediaStreamLogic2(ZmMediaStreamFragment fragment) {
        super(fragment);
    }

    public MediaStreamLogic2(ZmMediaStreamFragment fragment, BaseUi.Builder<ZmMediaStreamFragment> builder) {
        super(fragment, builder);
    }

    @Override
    public void reset() {
        super.reset();
        if (progressController != null) {
            progressController.show();
        }
    }
}
