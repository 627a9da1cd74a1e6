package us.zoom.bridge.core.interfaces.service.navigation;

import androidx.annotation.NonNull;

import us.zoom.bridge.template.ServiceTemplate;

/** Opens the page a uri names. */
public interface UriNavigationService extends ServiceTemplate {
    void navigate(@NonNull UriNavigationRequest request);
}
