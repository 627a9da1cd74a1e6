/*
 * Reports a search interaction as a Bundle, two integer lists and one string list.
 */
package us.zoom.module.api.telemetry;

import android.os.Bundle;
import java.util.List;

/** Search telemetry. */
public interface ISearchTelemetryService {
    void trackingPTSearchInteract(Bundle bundle, List<Integer> arg1, List<Integer> arg2, List<String> arg3);
}
