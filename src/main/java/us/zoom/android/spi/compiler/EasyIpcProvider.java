/*
 * Creates EasyIpcService objects for the SPI lookup. A request for exactly EasyIpcServiceImpl gets
 * a new instance, and any other class gets null.
 */
package us.zoom.android.spi.compiler;

import us.zoom.android.spi.core.ObjectFactory;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcService;
import us.zoom.component.blbase.blcore.easyipc.EasyIpcServiceImpl;

public final class EasyIpcProvider implements ObjectFactory<EasyIpcService> {

    @Override
    public EasyIpcService create(Class<? extends EasyIpcService> clazz, Object[] params) {
        if (clazz == EasyIpcServiceImpl.class) {
            return new EasyIpcServiceImpl();
        }
        return null;
    }

}
