/*
 * Builds InitTask objects on request, with one new instance per call, for the four initializer
 * classes that ServiceRegistry lists under InitTask.
 */
package us.zoom.android.spi.compiler;

import us.zoom.android.initializaition.InitTask;
import us.zoom.android.spi.core.ObjectFactory;
import us.zoom.unifywebview.spi.UnifyWebViewInitializer;
import us.zoom.zimmsg.init.MessengerInitializer;
import us.zoom.zimmsg.init.UiCallInitializer;
import us.zoom.zimmsg.init.JoinConsentInitTask;

public final class InitializationProvider implements ObjectFactory<InitTask> {

    @Override
    public InitTask create(Class<? extends InitTask> clazz, Object[] params) {
        // Classes are compared by identity, so a subclass of a listed class, or any unlisted
        // class, falls through to null.
        if (clazz == UiCallInitializer.class) {
            return new UiCallInitializer();
        }
        if (clazz == UnifyWebViewInitializer.class) {
            return new UnifyWebViewInitializer();
        }
        if (clazz == MessengerInitializer.class) {
            return new MessengerInitializer();
        }
        if (clazz == JoinConsentInitTask.class) {
            return new JoinConsentInitTask();
        }
        return null;
    }

}
