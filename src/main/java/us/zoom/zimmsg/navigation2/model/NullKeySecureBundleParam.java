/*
 * A SecureBundleRequest parameter whose key type is fixed to NullKey. The constructor only passes
 * the key to its base.
 */
package us.zoom.zimmsg.navigation2.model;

import androidx.annotation.NonNull;

import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.request.SecureBundleRequest;

public class NullKeySecureBundleParam extends SecureBundleRequest.SecureBundleParam<NullKey> {
    public NullKeySecureBundleParam(@NonNull NullKey key) {
        super(key);
    }
}
