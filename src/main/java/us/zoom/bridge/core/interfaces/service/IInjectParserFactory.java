package us.zoom.bridge.core.interfaces.service;

import us.zoom.model.ZmAutowiredInfo;

/** Picks the parser for an autowired field by its type name. */
public interface IInjectParserFactory {
    IInjectParser<?> get(String type, ZmAutowiredInfo autowiredInfo);
}
