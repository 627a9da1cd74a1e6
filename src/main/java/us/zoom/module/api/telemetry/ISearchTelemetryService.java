package us.zoom.module.api.telemetry;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/** Search telemetry. */
public interface ISearchTelemetryService {
    void trackingPTSearchInteract(Bundle arg0, List<Integer> arg1, ArrayList arg2, List<String> arg3);
}
