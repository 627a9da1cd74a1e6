/*
 * A SharedBundleRequest parameter whose key type is fixed to NullKey. The constructor only passes
 * the key to its base.
 */
package us.zoom.zimmsg.navigation2.model;

import androidx.annotation.NonNull;

import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.request.SharedBundleRequest;

public class NullKeySharedBundleParam extends SharedBundleRequest.SharedBundleParam<NullKey> {
    public NullKeySharedBundleParam(@NonNull NullKey key) {
        super(key);
    }
}
