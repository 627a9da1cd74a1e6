package us.zoom.zmsg.navigation2;

import androidx.annotation.Nullable;

/** Key of a target that needs no data besides its host. */
public class NullKey extends Key {
    @Override
    public NullKey setHost(@Nullable Host host) {
        super.setHost(host);
        return this;
    }
}
