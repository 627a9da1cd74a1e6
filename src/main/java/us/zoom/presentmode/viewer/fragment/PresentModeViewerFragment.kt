/*
 * Shows a shared screen for present mode: callers get a ViewerHost from getViewerHost, hand it
 * providers and share commands, and attach the fragment it returns. When the view is created the
 * render provider makes a render view; once that view's GL side reports creation, a wallpaper unit
 * and a share unit are made on it and listeners get onReady. Share source, wallpaper path,
 * visibility and size are kept in fields, so calls made before the view or units exist take effect
 * when they appear. close, run from onDestroyView, stops and releases the renderer.
 */
package us.zoom.presentmode.viewer.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.util.concurrent.CopyOnWriteArrayList
import us.zoom.core.helper.Logger2
import us.zoom.presentmode.common.api.PresentModeHost
import us.zoom.presentmode.common.api.PresentModeListener
import us.zoom.presentmode.common.api.provider.GestureProvider
import us.zoom.presentmode.common.api.provider.RenderProvider
import us.zoom.presentmode.common.api.provider.ShareSourceProvider
import us.zoom.presentmode.common.api.provider.ViewListProvider
import us.zoom.presentmode.common.api.provider.WallpaperProvider
import us.zoom.videomeetings.databinding.PresentModeViewerFragmentBinding

/**
 * The present mode viewer. It draws the wallpaper and the shared content with the units of the
 * render provider on the provider's render view, and lays the provider's views over them in the
 * panel container. Its viewer host is the host, surface and controller in one.
 */
class PresentModeViewerFragment : Fragment() {

    companion object {
        private const val TAG = "PresentModeViewerFragment"

        /** A new viewer; the caller shows its surface's fragment. */
        @JvmStatic
        fun getViewerHost(): PresentModeHost = PresentModeViewerFragment().viewerHost
    }

    private var binding: PresentModeViewerFragmentBinding? = null
    /**
     * Copy-on-write so a listener may add or remove listeners while a callback loop over this list
     * runs.
     */
    private val listeners = CopyOnWriteArrayList<PresentModeListener>()

    private var renderProvider: RenderProvider? = null
    private var shareSourceProvider: ShareSourceProvider? = null
    private var wallpaperProvider: WallpaperProvider? = null
    private var viewProvider: ViewListProvider? = null
    private var gestureProvider: GestureProvider? = null

    private var renderHolder: RenderProvider.RenderViewHolder? = null
    private var wallpaperFactory: RenderProvider.WallpaperRenderFactory? = null
    private var shareFactory: RenderProvider.DestAreaRenderFactory? = null

    /**
     * Zero until the first size callback; units made earlier start at 0 by 0 and are resized by
     * onSizeChanged.
     */
    private var viewSize = Pair(0, 0)
    private var confInstType = 0
    /**
     * 0 means no share yet; startShareUnit does nothing until a source id is set.
     */
    private var shareSourceId = 0L
    private var shareSize: Pair<Float, Float>? = null
    /**
     * Kept so a wallpaper set before the units exist is applied when createUnits makes them.
     */
    private var wallpaperPath: String? = null
    /**
     * Kept so setVisible called before the view exists still takes effect in onCreateView.
     */
    private var visible = true

    private val glViewCallback = object : RenderProvider.GlViewCallback {
        override fun onGlViewCreated() {
            // Units are made before onReady fires, so listeners reacting to it find both factories
            // in place.
            createUnits()
            listeners.forEach { it.onReady() }
        }

        override fun onGlViewSizeChanged(glViewWidth: Int, glViewHeight: Int) {
            onSizeChanged(glViewWidth, glViewHeight)
        }

        override fun onSurfaceResized(width: Int, height: Int) {
            onSizeChanged(width, height)
        }

        override fun onResume() {
            startShareUnit()
        }

        override fun clear(clearRender: Boolean) {
            wallpaperFactory?.stopRunning(clearRender)
            shareFactory?.stopRunning(clearRender)
        }

        override fun onGlViewDestroyed() {
            releaseUnits()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PresentModeViewerFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPanelViews()
        val binding = binding ?: return
        // The renderer is made only here, so the render provider must be set before the view is
        // created for anything to be drawn.
        renderProvider?.createRenderer(glViewCallback, requireContext())?.also { holder ->
            renderHolder = holder
            holder.getRenderView()?.let { binding.renderContainer.addView(it) }
            holder.prepare()
        }
    }

    override fun onResume() {
        super.onResume()
        renderHolder?.resume()
    }

    override fun onDestroyView() {
        // Releases the renderer and units with the view, so a new view starts from a fresh
        // renderer in onViewCreated.
        viewerHost.close()
        binding = null
        super.onDestroyView()
    }

    private fun addPanelViews() {
        val panel = binding?.panelContainer ?: return
        val provider = viewProvider ?: return
        provider.collectViews { panel }.forEach { child ->
            if (child.parent == null) {
                panel.addView(child)
            }
        }
    }

    private fun createUnits() {
        val renderView = renderHolder?.getRenderView() ?: return
        val provider = renderProvider ?: return
        // Both units cover the whole view at offset (0, 0) in the render view's group; a wallpaper
        // path set earlier is applied right after.
        wallpaperFactory = provider.getWallpaperFactory()?.also { factory ->
            factory.createUnit(renderView, confInstType, renderView.getGroupIndex(), 0, false, viewSize, viewSize, Pair(0, 0))
            wallpaperPath?.let { factory.setWallpaperPath(it) }
        }
        shareFactory = provider.getDestAreaFactory()?.also { factory ->
            factory.createUnit(renderView, confInstType, renderView.getGroupIndex(), 1, true, viewSize, viewSize, Pair(0, 0))
        }
        // Covers a startShare that came before the GL view was ready.
        startShareUnit()
    }

    private fun releaseUnits() {
        wallpaperFactory?.release()
        shareFactory?.release()
        wallpaperFactory = null
        shareFactory = null
    }

    private fun startShareUnit() {
        if (shareSourceId == 0L) {
            return
        }
        // Before the units exist the factory is null; the stored id is used when createUnits runs.
        shareFactory?.updateSource(confInstType, shareSourceId, true)
    }

    private fun onSizeChanged(width: Int, height: Int) {
        // For example a 1080 by 720 surface lays both units out at 1080 by 720 from (0, 0) and
        // listeners get onBounds(0, 0, 1080, 720).
        viewSize = Pair(width, height)
        wallpaperFactory?.updateLayout(viewSize, viewSize, Pair(0, 0), false)
        shareFactory?.updateLayout(viewSize, viewSize, Pair(0, 0), true)
        listeners.forEach { it.onBounds(0, 0, width, height) }
    }

    /**
     * One host per fragment; every getter of the host returns this object or this fragment.
     */
    private val viewerHost = ViewerHost()

    private inner class ViewerHost : PresentModeHost, PresentModeHost.PresentModeSurface,
        PresentModeHost.PresentModeController {

        // PresentModeHost

        override fun getController(): PresentModeHost.PresentModeController = this

        override fun getSurface(): PresentModeHost.PresentModeSurface = this

        // PresentModeSurface

        override fun getFragment(): Fragment = this@PresentModeViewerFragment

        override fun getHost(): PresentModeHost = this

        override fun getSourceId(): Long = shareSourceId

        /** A horizontal scroll goes to the content first; the viewer itself does not scroll. */
        override fun scroll(dx: Float): Boolean =
            gestureProvider?.getGestureHandler()?.onDrag(dx, 0f, dx, 0f) ?: false

        // Hit test in screen coordinates against the render container, left and top edges inside,
        // right and bottom outside: a container at (100, 200) that is 300 wide hits x 100 but not
        // x 400.
        override fun isHit(x: Float, y: Float): Boolean {
            val view = binding?.renderContainer ?: return false
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return x >= location[0] && x < location[0] + view.width && y >= location[1] && y < location[1] + view.height
        }

        override fun addListener(listener: PresentModeListener) {
            listeners.addIfAbsent(listener)
        }

        override fun removeListener(listener: PresentModeListener) {
            listeners.remove(listener)
        }

        /**
         * From screen coordinates to the shared content's: relative to the render view, scaled by the
         * content size over the view size when both are known.
         */
        override fun getScaledPosition(x: Float, y: Float): Pair<Float, Float> {
            val view = binding?.renderContainer ?: return Pair(x, y)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val relX = x - location[0]
            val relY = y - location[1]
            val size = shareSize
            // Without a content size, or before the view is measured, only the offset is removed.
            if (size == null || view.width <= 0 || view.height <= 0) {
                return Pair(relX, relY)
            }
            // For example a 500 by 250 view at (0, 100) showing 1000 by 500 content maps (250,
            // 225) to (250, 125) and then to (500, 250).
            return Pair(relX * size.first / view.width, relY * size.second / view.height)
        }

        // PresentModeController

        override fun startShareWithSize(instType: Int, shareSourceId: Long, shareSourceWidth: Float, shareSourceHeight: Float) {
            // Stored before starting; a plain startShare keeps the size from an earlier call.
            shareSize = Pair(shareSourceWidth, shareSourceHeight)
            startShare(instType, shareSourceId)
        }

        override fun startShare(instType: Int, shareSourceId: Long) {
            Logger2.info(TAG, "[startShare] instType:$instType, shareSourceId:$shareSourceId")
            confInstType = instType
            this@PresentModeViewerFragment.shareSourceId = shareSourceId
            startShareUnit()
        }

        override fun setWallpaper(wallpaperId: String, path: String) {
            Logger2.info(TAG, "[setWallpaper] wallpaperId:$wallpaperId")
            wallpaperPath = path
            wallpaperFactory?.setWallpaperPath(path)
        }

        /** Shows the picture at path over the content in the panel container. */
        override fun showImage(path: String) {
            val panel = binding?.panelContainer ?: return
            // A file that does not decode shows nothing; each shown picture adds a new view over
            // the earlier ones.
            val bitmap = BitmapFactory.decodeFile(path) ?: return
            val imageView = ImageView(panel.context)
            imageView.setImageBitmap(bitmap)
            panel.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        override fun setVisible(isVisible: Boolean) {
            visible = isVisible
            binding?.root?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        override fun setViewProvider(provider: ViewListProvider) {
            viewProvider = provider
            // Without a view yet the views are added later in onViewCreated.
            addPanelViews()
        }

        override fun setGestureProvider(provider: GestureProvider) {
            gestureProvider = provider
        }

        override fun setWallpaperProvider(provider: WallpaperProvider) {
            wallpaperProvider = provider
        }

        override fun setRenderProvider(provider: RenderProvider) {
            renderProvider = provider
        }

        override fun setShareSourceProvider(provide: ShareSourceProvider) {
            shareSourceProvider = provide
        }

        /** Starts the share source the share source provider reports now, if any. */
        override fun refresh() {
            // The provider's pair gives the instance type first and the source id second; with no
            // provider or no info nothing changes.
            val source = shareSourceProvider?.getShareSourceInfo() ?: return
            startShare(source.first, source.second)
        }

        /** Stops drawing and releases the render view and its units. */
        override fun close() {
            // Drawing stops with the render cleared before the units and the holder are released;
            // the holder is nulled so a second close skips it.
            renderHolder?.stopRunning(true)
            releaseUnits()
            renderHolder?.release()
            renderHolder = null
        }
    }
}
