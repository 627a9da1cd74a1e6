package us.zoom.bridge.core.interfaces.service;

import us.zoom.model.ZmAutowiredInfo;

/** Reads one autowired value of its type from the target's extras or arguments; null when absent. */
public interface IInjectParser<T> {
    T parse(String clz, Object object, ZmAutowiredInfo autowiredInfo);
}
