/*
 * Marker interface that narrows NavRequest to a payload type T and a parameter holding a Key.
 */
package us.zoom.zmsg.navigation2.base.request;

import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.NavigationParam;

public interface TypedRequest<T, PARAM extends NavigationParam<? extends Key>> extends NavRequest<T, PARAM> {
}
