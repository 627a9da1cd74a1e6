/*
 * Builds and owns the modules of one annotation session. The constructor creates three modules in
 * order: the render module, a role delegate chosen by whether the draw config marks this side as
 * presenter, and the multi-page module. It records all three in one list. updateModules refreshes
 * them in that list order, and the typed getters give callers direct access. The two dispatch
 * methods pass the session's current view state or render info to a callback on the calling
 * thread.
 */
package us.zoom.feature.annotate.core.inst;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.core.info.AnnoInstanceEntry;
import us.zoom.feature.annotate.core.info.AnnoRenderInfo;
import us.zoom.feature.annotate.core.info.AnnoViewState;
import us.zoom.feature.annotate.core.multipage.AnnoMultiPageModule;
import us.zoom.feature.annotate.core.render.AnnoRenderModule;
import us.zoom.feature.annotate.core.roledelegate.AnnoDrawingPresenterDelegate;
import us.zoom.feature.annotate.core.roledelegate.AnnoDrawingViewerDelegate;

 public class AnnoModuleManager {
    private final AnnoInstanceEntry annoSession;
    private final AnnoRenderModule renderModule;
    private final AnnoDrawingViewerDelegate roleModule;
    private final AnnoMultiPageModule multiPageModule;

    /**
     * Insertion order is the refresh order. The render module unregisters its listeners and stops
     * rendering before the role delegate refreshes, and the multi-page module clears pages last.
     */
    private final List<AnnoModule> modules = new ArrayList<>();

     /**
      * One-method callback used by dispatchInfo and dispatchTransform to receive a value from the
      * session.
      */
     public interface ValueCallback2<T> {
         void onResult(T value);
     }

    public AnnoModuleManager(final AnnoInstanceEntry session) {
        annoSession = session;

        renderModule = new AnnoRenderModule(session);
        modules.add(renderModule);

        // The presenter variant is stored in a field of the viewer delegate type, so getRoleModule
        // returns the same type for either role.
        if (session.getDrawConfig().presenter()) {
            roleModule = new AnnoDrawingPresenterDelegate(session.getInstanceKey());
        } else {
            roleModule = new AnnoDrawingViewerDelegate(session.getInstanceKey());
        }
        modules.add(roleModule);

        multiPageModule = new AnnoMultiPageModule(session.getInstanceKey());
        modules.add(multiPageModule);
    }

    /**
     * Invokes the callback synchronously with whatever view state the session holds at call time.
     * No lock is taken here.
     */
    public void dispatchInfo(ValueCallback2<AnnoViewState> callback) {
        callback.onResult(annoSession.getViewState());
    }

    public AnnoMultiPageModule getMultiPageModule() {
        return multiPageModule;
    }

    public AnnoRenderModule getRenderModule() {
        return renderModule;
    }

    public AnnoDrawingViewerDelegate getRoleModule() {
        return roleModule;
    }

    /**
     * Refreshes each module in the order it was added in the constructor.
     */
    public void updateModules() {
        for (AnnoModule module : modules) {
            module.refresh();
        }
    }

    public AnnoInstanceEntry getSession() {
        return annoSession;
    }

     /**
      * Like dispatchInfo, but passes the session's render info, including the transform the render
      * layers write through setTransform.
      */
     public void dispatchTransform(ValueCallback2<AnnoRenderInfo> callback) {
        callback.onResult(annoSession.getRenderInfo());
     }
 }
