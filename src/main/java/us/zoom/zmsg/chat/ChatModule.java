package us.zoom.zmsg.chat;

import us.zoom.core.interfaces.IModule;

/** The chat module a jump service creates once per process and caches. */
public interface ChatModule extends IModule {
}
