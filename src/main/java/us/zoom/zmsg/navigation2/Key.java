package us.zoom.zmsg.navigation2;

import androidx.annotation.Nullable;

/** Identifies a navigation target; the host says where the target page is shown. */
public abstract class Key {
    @Nullable
    protected Host host;

    @Nullable
    public Host getHost() {
        return host;
    }

    public Key setHost(@Nullable Host host) {
        this.host = host;
        return this;
    }
}
