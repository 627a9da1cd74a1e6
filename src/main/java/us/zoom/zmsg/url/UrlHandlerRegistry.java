/*
 * Keeps one lazily created registry holding a fixed, ordered list of link click handlers, and
 * routes each click, packed into a UrlClickInfo, through them. Handlers are created once in the
 * private constructor and the list is not changed afterwards, so dispatch only reads it. A handler
 * whose isMatch is true but whose handle returns false does not end the search; the later handlers
 * are still tried.
 */
package us.zoom.zmsg.url;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.zmsg.interfaces.MentionListener;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.url.impl.BrowserUrlHandler;
import us.zoom.zmsg.url.impl.CategoryUrlHandler;
import us.zoom.zmsg.url.impl.ChannelUrlHandler;
import us.zoom.zmsg.url.impl.DeepLinkUrlHandler;
import us.zoom.zmsg.url.impl.InternalNavigateUrlHandler;
import us.zoom.zmsg.url.impl.JoinUrlHandler;
import us.zoom.zmsg.url.impl.MeetingUrlHandler;
import us.zoom.zmsg.url.impl.MentionUrlHandler;
import us.zoom.zmsg.url.impl.MessageUrlHandler;
import us.zoom.zmsg.url.impl.ServiceUrlHandler;
import us.zoom.zmsg.url.impl.SessionUrlHandler;
import us.zoom.zmsg.url.impl.TextUrlHandler;

/**
 * URL 点击处理器注册中心。
 * <p>
 * 单例模式，构造时按顺序注册所有 {@link UrlHandler} 实现类。
 * 链接点击事件打包为 {@link UrlClickInfo}，
 * 通过 {@link #dispatch(UrlClickInfo)} 遍历所有 handler，由第一个同时满足
 * isMatch + handle 的 handler 处理。
 *
 * @see UrlHookHelper 调用本类的点击入口
 */
public class UrlHandlerRegistry {

    /**
     * Insertion order is the try order in dispatch, e.g. BrowserUrlHandler, added last, only gets
     * a click that every earlier handler declined.
     */
    private final List<UrlHandler> handlers = new ArrayList<>();

    /**
     * Created on the first getInstance call and reached only through that synchronized getter.
     */
    private static UrlHandlerRegistry instance;

    /** 所有 handler 注册在构造器中，顺序决定优先级 */
    private UrlHandlerRegistry() {
        handlers.add(new MessageUrlHandler());
        handlers.add(new DeepLinkUrlHandler());
        handlers.add(new MeetingUrlHandler());
        handlers.add(new JoinUrlHandler());
        handlers.add(new SessionUrlHandler());
        handlers.add(new ChannelUrlHandler());
        handlers.add(new MentionUrlHandler());
        handlers.add(new TextUrlHandler());
        handlers.add(new CategoryUrlHandler());
        handlers.add(new InternalNavigateUrlHandler());
        handlers.add(new ServiceUrlHandler());
        handlers.add(new BrowserUrlHandler());
    }

    /**
     * URL 点击事件数据容器（POJO）。
     * <p>
     * 封装一次链接点击所需的全部上下文信息，传递给各个 handler 使用。
     */
    public static class UrlClickInfo {
        /**
         * type is whatever the caller chose, e.g. a span's own link type or a fixed value passed
         * by UrlHookHelper.
         */
        public Context context;
        public int type;
        public MentionListener listener;
        public MessengerInstance messenger;
        public String url;
        public ZMTextView.LinkClickInterceptor callback;

        public UrlClickInfo(Context context, int type, MentionListener listener, MessengerInstance messenger, String url,
                            ZMTextView.LinkClickInterceptor callback) {
            this.context = context;
            this.type = type;
            this.listener = listener;
            this.messenger = messenger;
            this.url = url;
            this.callback = callback;
        }
    }


    /**
     * Synchronized on the class, so two threads calling at once still end up with a single
     * registry.
     */
    synchronized public static UrlHandlerRegistry getInstance() {
        if (instance == null) {
            instance = new UrlHandlerRegistry();
        }
        return instance;
    }

    /**
     * 分发 URL 点击事件。
     * <p>
     * 遍历所有已注册的 handler，找到第一个 isMatch 返回 true 且 handle 成功的 handler 并短路返回。
     *
     * @return 是否有 handler 处理了该事件
     */
    public boolean dispatch(UrlClickInfo info) {
        for (UrlHandler handler : handlers) {
            if (handler.isMatch(info)) {
                if (handler.handle(info)) {
                    return true; // 找到第一个能够处理这个点击事件的handler并短路
                }
            }
        }
        // Reached when no handler matched or every matching handler's handle returned false; the
        // callers in UrlHookHelper ignore this result.
        return false;
    }

}
