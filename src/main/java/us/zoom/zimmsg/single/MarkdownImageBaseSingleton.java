/*
 * Lazily creates one shared FileImageManager bound to MessengerModule. Access goes through the
 * synchronized getInstance, which builds the object on the first call and returns it afterwards.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.markdown.image.FileImageManager;

public class MarkdownImageBaseSingleton extends FileImageManager {
    private static MarkdownImageBaseSingleton instance = null;

    protected MarkdownImageBaseSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized MarkdownImageBaseSingleton getInstance() {
        if (instance == null) {
            instance = new MarkdownImageBaseSingleton();
        }
        return instance;
    }
}
