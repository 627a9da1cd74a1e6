/*
 * A bundle parameter whose key type is fixed to NullKey. The constructor only passes the key to
 * BundleRequest.BundleParam.
 */
package us.zoom.zimmsg.navigation2.model;

import androidx.annotation.NonNull;

import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.request.BundleRequest;

public class NullKeyBundleParam extends BundleRequest.BundleParam<NullKey> {
    public NullKeyBundleParam(@NonNull NullKey key) {
        super(key);
    }
}
