/*
 * Serves IpcService requests with a new EasyIpcServiceImpl, the same class EasyIpcProvider builds.
 * A request for any other class returns null.
 */
package us.zoom.android.spi.compiler;

import us.zoom.android.spi.core.ObjectFactory;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcServiceImpl;
import us.zoom.component.support.other.ipc.IpcService;

public final class IpcProvider implements ObjectFactory<IpcService> {

    @Override
    public IpcService create(Class<? extends IpcService> clazz, Object[] params) {
        if (clazz == EasyIpcServiceImpl.class) {
            return new EasyIpcServiceImpl();
        }
        return null;
    }

}
