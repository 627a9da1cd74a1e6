/*
 * Sets SimpleActivity's public useAnimTypeField from a value resolved by the parser that the
 * BridgeCore factory returns for the boolean type. Targets of any other class, or a null parser
 * factory, return at once without change.
 */
package us.zoom.bridge.autowired;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.core.BridgeCore;
import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;
import us.zoom.model.ZmAutowiredInfo;

public class SimpleActivityInjector {
    public static void inject(Object target) {
        if (!(target instanceof SimpleActivity)) {
            return;
        }
        SimpleActivity activity = (SimpleActivity) target;
        IInjectParserFactory injectParserFactory = BridgeCore.getParserFactoryHolder().create();
        if (injectParserFactory == null) {
            return;
        }
        //--------------------------------useAnimTypeField--------------------------------

        ZmAutowiredInfo useAnimTypeField = ZmAutowiredInfo.build("useAnimTypeField", "boolean", "com.belrozo.videobox.SimpleActivity", "useAnimTypeField", 0, "", false);
        Boolean useAnimTypeFieldParsed = (Boolean) injectParserFactory.get("boolean", useAnimTypeField).parse("boolean", activity, useAnimTypeField);
        // The parsed Boolean is unboxed into the field only when non-null, so an absent value
        // keeps the field's prior value.
        if (useAnimTypeFieldParsed != null) {
            activity.useAnimTypeField = useAnimTypeFieldParsed;
        }

    }
}
