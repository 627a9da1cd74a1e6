package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;

/** Router core pieces that the generated injectors reach. */
public final class BridgeCore {
    private static final ParserFactoryHolder sParserFactoryHolder = new ParserFactoryHolder();

    private BridgeCore() {
    }

    @NonNull
    public static ParserFactoryHolder getParserFactoryHolder() {
        return sParserFactoryHolder;
    }

    /** Hands out the parser factory the service bridge has registered, if any. */
    public static final class ParserFactoryHolder {
        @Nullable
        public IInjectParserFactory create() {
            return ServiceLocator.getService(IInjectParserFactory.class);
        }
    }
}
