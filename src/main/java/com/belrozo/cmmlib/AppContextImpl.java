package com.belrozo.cmmlib;

/** App names under which {@link AppContext} sections keep their values. */
public final class AppContextImpl {
    public static final String APP_NAME_CHAT = "chat";

    private AppContextImpl() {
    }
}
