/*
 * An ExtendedBundleRequest parameter whose key type is fixed to NullKey. The constructor only
 * passes the key to its base.
 */
package us.zoom.zimmsg.navigation2.model;

import androidx.annotation.NonNull;

import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.request.ExtendedBundleRequest;

public class NullKeyExtendedBundleParam extends ExtendedBundleRequest.ExtendedBundleParam<NullKey> {
    public NullKeyExtendedBundleParam(@NonNull NullKey key) {
        super(key);
    }
}
