/*
 * Hosts the clinical notes tab page as a fragment that passes its lifecycle and navigation calls
 * on to a ZmClinicalNotesPTLogic. That logic object is built with a UI whose title comes from a
 * string resource and whose title and close button are hidden. Page data loads lazily through
 * lazyLoadData rather than at creation. The nested service maps the exportable clinical notes page
 * value to a fixed fragment route.
 */
package us.zoom.clinical.notes.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.core.helper.Logger2
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.uicommon.interfaces.BackPressHandler
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.navigation.HybridNavigationHandler2
import us.zoom.unite.navigation.HybridNavigationHost
import us.zoom.business.tab.TabPageCallback
import us.zoom.videomeetings.R

class ZmClinicalNotesFragment: ZMILazyLoadFragment(), TabPageCallback, BackPressHandler,
    HybridNavigationHost {

    private val TAG = "ZmClinicalNotesFragment"

    /**
     * Built when the fragment is constructed, so it exists before onCreate passes the saved state
     * on to it.
     */
    private val ptLogic: ZmClinicalNotesPTLogic<Fragment> =
        ZmClinicalNotesPTLogic(
            this,
            ClinicalNotesPTUI(this, BaseUi.Builder<Fragment>(this).setContent(
                BaseUi.Builder.ViewContent().setTitleId(
                    R.string.zm_clinical_notes_tab_title_771655
                )
            ).setVisibility(BaseUi.Builder.ViewVisibility().setTitleShown(false).setCloseShown(false)))
        )

    /**
     * The same handler instance that onCreate configures is returned to the navigation host.
     */
    override fun getHybridNavigationHandler(): HybridNavigationHandler2 {
        return ptLogic.navigationUniteHandler
    }

    override fun lazyLoadData() {
        Logger2.e(TAG, "lazyLoadData")
        ptLogic.executeBusinessForNavigate()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ptLogic.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Always returns false, so this page never consumes the back press itself.
     */
    override fun onbackpressed(): Boolean {
        return false
    }

    /**
     * Registers one path interceptor keyed by the clinical notes page value.
     */
    class ZmClinicalNotesService: PathReplaceInterceptorRegisterService {

        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            pathReplaceInterceptorMap[ExportablePageEnum.CLINICAL_NOTES.uiVal] = object : PathReplaceInterceptor() {
                // Ignores the incoming path and always returns the same route. watch limits this
                // to the one exact path.
                override fun replace(path: String): String {
                    return "/clinicalnotes/fragment/clinicalNotesMain"
                }

                override fun watch(path: String): Boolean {
                    // Matches only the exact page value, compared with equals. Any other path is
                    // left to other interceptors.
                    return ExportablePageEnum.CLINICAL_NOTES.getUiVal() == path
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ptLogic.onCreate(savedInstanceState)
        // Runs after ptLogic.onCreate, so the default callback and the hidden AI control are
        // applied to the handler after the logic has set up its state.
        ptLogic.navigationUniteHandler.useDefaultCallback("CLINICAL_NOTES")
        ptLogic.navigationUniteHandler.setShowAic(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view comes entirely from ptLogic, which can return null like any onCreateView.
        return ptLogic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPageResume() {
        super.onPageResume()
        // Page resume comes from the lazy-load base class, separately from onResume above, which
        // adds no work of its own.
        ptLogic.onPageResume()
    }

    override fun onDestroyView() {
        // The logic releases its view state before the base fragment finishes destroying the view.
        ptLogic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The logic is torn down before the fragment's own onDestroy runs.
        ptLogic.onDestroy()
        super.onDestroy()
    }
}
