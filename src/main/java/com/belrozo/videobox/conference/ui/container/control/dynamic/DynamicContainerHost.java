/*
 * Callbacks a panel uses to ask its owner to show a panel or build a panel view for a layout id.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.view.View;

public interface DynamicContainerHost {
    void showPanel(int layoutId);
    View createPanelView(Context context, int layoutId);
}
