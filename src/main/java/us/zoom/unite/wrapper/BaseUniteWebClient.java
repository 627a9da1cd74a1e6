/*
 * Base for URL loading listeners that hold a UniteWebClient for subclasses, assigned through the
 * package-private setDefaultClient.
 */
package us.zoom.unite.wrapper;

import androidx.annotation.NonNull;

import us.zoom.hybrid.safeweb.funcs.UrlLoadingListener;

public abstract class BaseUniteWebClient implements UrlLoadingListener {
    protected UniteWebClient defaultClient;

    void setDefaultClient(@NonNull UniteWebClient client) {
        defaultClient = client;
    }
}
