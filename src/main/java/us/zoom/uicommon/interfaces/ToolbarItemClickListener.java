/*
 * Marker-typed listener that receives the action id of a clicked toolbar item.
 */
package us.zoom.uicommon.interfaces;

import us.zoom.core.interfaces.ZmMarker;

public interface ToolbarItemClickListener extends ZmMarker {

    void onClick(int action);
}
