/*
 * Fills ZMMediaPlayerActivity's media path and media type through parsers from the BridgeCore
 * factory, chosen by the type names String and int. Each value reaches its setter only if parsing
 * returns non-null. A target of another class or a null factory ends the call before any lookup.
 */
package us.zoom.bridge.autowired;

import us.zoom.bridge.core.BridgeCore;
import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;
import us.zoom.model.ZmAutowiredInfo;
import us.zoom.zmsg.mediaplayer.ZMMediaPlayerActivity;

public class ZMMediaPlayerActivityInjector {
    public static void inject(Object target) {
        if (!(target instanceof ZMMediaPlayerActivity)) {
            return;
        }
        ZMMediaPlayerActivity activity = (ZMMediaPlayerActivity) target;
        IInjectParserFactory injectParserFactory = BridgeCore.getParserFactoryHolder().create();
        if (injectParserFactory == null) {
            return;
        }
        //--------------------------------mMediaPath--------------------------------

        ZmAutowiredInfo mMediaPath = ZmAutowiredInfo.build("args_media_file_path", "java.lang.String", "us.zoom.zmsg.mediaplayer.ZMMediaPlayerActivity", "mMediaPath", 0, "", false);
        String mMediaPathParsed = (String) injectParserFactory.get("java.lang.String", mMediaPath).parse("java.lang.String", activity, mMediaPath);
        // A null path leaves the activity's current path unchanged rather than clearing it.
        if (mMediaPathParsed != null) {
            activity.setMMediaPath(mMediaPathParsed);
        }

        //--------------------------------mMediaType--------------------------------

        ZmAutowiredInfo mMediaType = ZmAutowiredInfo.build("args_media_file_type", "int", "us.zoom.zmsg.mediaplayer.ZMMediaPlayerActivity", "mMediaType", 0, "", false);
        // The int field is parsed as a boxed Integer, so a missing value can come back as null and
        // be skipped instead of forced to zero.
        Integer mMediaTypeParsed = (Integer) injectParserFactory.get("int", mMediaType).parse("int", activity, mMediaType);
        if (mMediaTypeParsed != null) {
            activity.setMMediaType(mMediaTypeParsed);
        }

    }
}
