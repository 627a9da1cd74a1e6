/*
 * Lazily creates one shared MdImageLoader bound to MessengerModule. Access goes through the
 * synchronized getInstance, which builds the object on the first call and returns that same object
 * afterwards.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.markdown.image.MdImageLoader;

public class MarkdownImageDelegateSingleton extends MdImageLoader {
    private static MarkdownImageDelegateSingleton instance = null;

    protected MarkdownImageDelegateSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized MarkdownImageDelegateSingleton getInstance() {
        if (instance == null) {
            instance = new MarkdownImageDelegateSingleton();
        }
        return instance;
    }
}
