/*
 * Process-wide entry point that holds the annotation use case and source API, both set together by
 * setup. render forwards a request to the AnnoModuleManager registered for the key. Both getters
 * return null until setup has run.
 */
package us.zoom.feature.annotate.core;

import com.belrozo.zm2d.Zm2DLayerType;

import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.render.AnnoRenderLayer;
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCaseApi;

public class AnnoManager {

    private static final String TAG = "AnnoMgr";

    private AnnoSinkUseCaseApi useCase;
    private IAnnoSourceApi sourceApi;

    private AnnoManager() {
        // this is a singleton
    }

    private static class InstanceHolder {
        private static final AnnoManager INSTANCE = new AnnoManager();
    }

    public static AnnoManager getInstance() {
        return AnnoManager.InstanceHolder.INSTANCE;
    }

    public AnnoSinkUseCaseApi getUseCase() {
        return useCase;
    }

    public IAnnoSourceApi getSourceApi() {
        return sourceApi;
    }

    public void setup(AnnoSinkUseCaseApi useCase, IAnnoSourceApi sourceApi) {
        this.useCase = useCase;
        this.sourceApi = sourceApi;
    }

    public void render(AnnoInstanceKey instKey, Zm2DLayerType layerType, AnnoRenderLayer.RenderListener listener) {
        // The lookup takes the key's lock in AnnoLockPool. When no manager is registered for the
        // key, rendering is skipped and this method does not call the listener.
        AnnoModuleManager instMgr = AnnoInstanceManager.getInstance(instKey);
        if (instMgr != null) {
            instMgr.getRenderModule().render(layerType, listener);
        }
    }

    public void release() {
    }
}
