/*
 * Fills IMActivity's initial tab code and tab bundle from values resolved by parsers from the
 * BridgeCore factory. Each field gets a ZmAutowiredInfo that names its key, type, owner class and
 * property. The factory picks a parser by type name, and that parser's result feeds the matching
 * setter. A non-IMActivity target or a null factory ends the call with nothing set.
 */
package us.zoom.bridge.autowired;

import android.os.Bundle;

import com.belrozo.videobox.IMActivity;

import us.zoom.bridge.core.BridgeCore;
import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;
import us.zoom.model.ZmAutowiredInfo;

public class IMActivityInjector {
    public static void inject(Object target) {
        if (!(target instanceof IMActivity)) {
            return;
        }
        IMActivity activity = (IMActivity) target;
        IInjectParserFactory injectParserFactory = BridgeCore.getParserFactoryHolder().create();
        if (injectParserFactory == null) {
            return;
        }
        //--------------------------------initSelectedTabCode--------------------------------

        ZmAutowiredInfo initSelectedTabCode = ZmAutowiredInfo.build("mInitTabCodeInHome", "java.lang.String", "com.belrozo.videobox.IMActivity", "initSelectedTabCode", 0, "", false);
        String initSelectedTabCodeParsed = (String) injectParserFactory.get("java.lang.String", initSelectedTabCode).parse("java.lang.String", activity, initSelectedTabCode);
        // A null result means nothing was found, so the setter is skipped and the activity keeps
        // whatever value it already had.
        if (initSelectedTabCodeParsed != null) {
            activity.setInitSelectedTabCode(initSelectedTabCodeParsed);
        }

        //--------------------------------initSelectedTabBundle--------------------------------

        ZmAutowiredInfo initSelectedTabBundle = ZmAutowiredInfo.build("mInitTabExtraInHome", "android.os.Bundle", "com.belrozo.videobox.IMActivity", "initSelectedTabBundle", 0, "", false);
        Bundle initSelectedTabBundleParsed = (Bundle) injectParserFactory.get("android.os.Bundle", initSelectedTabBundle).parse("android.os.Bundle", activity, initSelectedTabBundle);
        // As with the tab code, only a non-null Bundle reaches the setter.
        if (initSelectedTabBundleParsed != null) {
            activity.setInitSelectedTabBundle(initSelectedTabBundleParsed);
        }
    }
}
