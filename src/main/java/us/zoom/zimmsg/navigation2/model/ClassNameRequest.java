/*
 * A ProviderMeta that names its route target by a class or a path string, bound to the
 * MessengerModule messenger instance.
 */
package us.zoom.zimmsg.navigation2.model;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation2.base.core.ProviderMeta;

public class ClassNameRequest extends ProviderMeta {
    public ClassNameRequest(@Nullable Class<?> pathClass, String pathString) {
        super(pathClass, pathString);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

}
