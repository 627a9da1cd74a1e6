package us.zoom.zmsg.url;

/**
 * 单个链接点击处理器接口。
 * <p>
 * 由 {@link UrlHandlerRegistry} 统一持有并分发点击事件。
 * <p>
 * 处理流程：Registry.dispatch(info) → 依次 isMatch → handle，
 * 某一个 handle 返回 true 即停止遍历。
 *
 * @see UrlHandlerRegistry
 */
public interface UrlHandler {
    /** 判断当前 handler 是否能处理该链接点击事件 */
    boolean isMatch(UrlHandlerRegistry.UrlClickInfo info);

    /** 执行链接点击处理逻辑 */
    boolean handle(UrlHandlerRegistry.UrlClickInfo info);
}
