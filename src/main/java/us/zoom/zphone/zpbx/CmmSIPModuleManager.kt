/*
 * Picks and creates the calling backend module: a cloud PBX module or one of three PSI-style
 * modules, chosen from the service flags on CmmSIPCallManager. Nothing is cached here; every
 * getter asks ISIPModuleCreator again, so results follow whatever module currently exists there.
 * Getters with create = false only look, while create = true asks the creator to build the module
 * and then looks again. Call, park, configuration and location services are read off the current
 * module, and getModuleBase and getCallService switch between the PBX and PSI sides on
 * isCloudPBXEnabled2.
 */
package us.zoom.zphone.zpbx

import kotlin.jvm.JvmStatic
import us.zoom.core.helper.Logger2
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallService
import us.zoom.zphone.server.IModuleBase
import us.zoom.zphone.server.ISIPModuleCreator
import us.zoom.zphone.zpbx.server.IPBXCallService
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpbx.server.IPBXParkService
import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.IPSIModule
import us.zoom.zphone.zpsi.server.avaya.IAvayaCallService
import us.zoom.zphone.zpsi.server.avaya.IAvayaModule
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardService
import us.zoom.zphone.zpsi.server.mitel.IMitelCallService
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationService
import us.zoom.zphone.zpsi.server.mitel.IMitelLocationService
import us.zoom.zphone.zpsi.server.mitel.IMitelModule

class CmmSIPModuleManager {

    companion object {

        // log tag
        private const val TAG = "CmmSIPModuleManager"

        /**
         * lazy defaults to synchronized initialization, so concurrent first calls still share one
         * instance.
         */
        private val instanceLazy = lazy { CmmSIPModuleManager() }

        @JvmStatic
        fun getInstance(): CmmSIPModuleManager = instanceLazy.value
    }

    //region PBX
    private val pbxModuleInstance: IPBXModule?
        get() = ISIPModuleCreator.getInstance()?.getPbxModule()

    val cloudPbxCallService: IPBXCallService?
        get() = cloudPbxModule?.getPBXCallService()

    val cloudPbxModule: IPBXModule?
        get() = getCloudPbxModule(false)

    /**
     * Returns the existing module, or, when create is true and creation reports success, the
     * module fetched again afterwards; a false result or a module still missing after creation
     * gives null.
     */
    fun getCloudPbxModule(create: Boolean): IPBXModule? {
        return (pbxModuleInstance
            ?: if (create && createCloudPbxModule()) pbxModuleInstance else null)
    }

    val cloudPbxParkService: IPBXParkService?
        get() = cloudPbxModule?.getPBXParkService()
    //endregion

    val moduleBase: IModuleBase?
        get() = getModuleBase(false)

    //region PSI
    val psiCallService: IPSICallService?
        get() = psiModuleInstance?.getCallService2()

    val psiModuleInstance: IPSIModule?
        get() = getPsiModule(false)

    val integrationCallService: IPSICallService?
        get() = getIntegrationModule(false)?.getCallService2()

    /**
     * Unlike getPsiModule this ignores the service flags when looking, but creation goes through
     * createPsiModule, which builds whichever module the flags select.
     */
    fun getIntegrationModule(create: Boolean): IPSIModule? {
        return (ISIPModuleCreator.getInstance()?.getSipIntegrationModule()
            ?: if (create && createPsiModule()) ISIPModuleCreator.getInstance()?.getSipIntegrationModule() else null)
    }

    /**
     * isAvayaServiceEnabled is checked before isMitelServiceEnabled, and getIntegrationModule is
     * the fallback when neither flag is set.
     */
    fun getPsiModule(create: Boolean): IPSIModule? {
        return if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) getAvayaModule(create) else {
            if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) getMitelModule(create) else getIntegrationModule(create)
        }
    }
    //endregion

    //region avaya
    val avayaCallService: IAvayaCallService?
        get() = avayaModule?.getCallService()

    private val avayaModule: IAvayaModule?
        get() = getAvayaModule(false)

    fun getAvayaModule(create: Boolean): IAvayaModule? {
        return (ISIPModuleCreator.getInstance()?.getAvayaModule()
            ?: if (create && createPsiModule()) ISIPModuleCreator.getInstance()?.getAvayaModule() else null)
    }

    //endregion

    //region mitel
    private val mitelModule: IMitelModule?
        get() = getMitelModule(false)

    val mitelConfigurationService: IMitelConfigurationService?
        get() = mitelModule?.getConfigurationService()

    fun getMitelModule(create: Boolean): IMitelModule? {
        return (ISIPModuleCreator.getInstance()?.getMitelModule()
            ?: if (create && createPsiModule()) ISIPModuleCreator.getInstance()?.getMitelModule() else null)
    }

    val mitelLocationService: IMitelLocationService?
        get() = mitelModule?.getLocationService()

    val mitelCallService: IMitelCallService?
        get() = mitelModule?.getCallService()

    val mitelCallForwardService: IMitelCallForwardService?
        get() = mitelModule?.getCallForwardService()
    //endregion

    private fun createPsiModule(): Boolean {
        Logger2.e(TAG, "createPSIModuleInstance")
        // psiModuleInstance applies the same flag selection, so an existing selected module counts
        // as success without a second create call.
        if (psiModuleInstance != null) {
            Logger2.e(TAG, "createPSIModuleInstance, module exist")
            return true
        }
        // Mirrors the selection order in getPsiModule; a missing creator counts as failure.
        return if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) ISIPModuleCreator.getInstance()?.createAvayaModule()
            ?: false else {
            if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) ISIPModuleCreator.getInstance()?.createMitelModule()
                ?: false else ISIPModuleCreator.getInstance()?.createSipIntegrationModule() ?: false
        }
    }

    private fun createCloudPbxModule(): Boolean {
        Logger2.e(TAG, "createCloudPbxModuleInstance")
        if (cloudPbxModule != null) {
            Logger2.e(TAG, "createCloudPbxModuleInstance, module exist")
            return true
        }
        return ISIPModuleCreator.getInstance()?.createPbxModule() ?: false
    }

    fun destroyModule() {
        Logger2.e(TAG, "destroyModuleInstance")
        // Destruction is left wholly to the creator, since this class keeps no module references
        // of its own to reset.
        ISIPModuleCreator.getInstance()?.destroyModuleInstance()
    }

    /**
     * Creates the Cloud PBX module or the PSI module, depending on which service is enabled.
     */
    fun createSipPhoneModule() {
        Logger2.e(TAG, "createSipPhoneModuleInstance")
        // Cloud PBX takes priority; the isSipPhoneEnabled and isPsiEnabled branches both create
        // the same flag-selected PSI module, and with no flag set nothing is created.
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2() == true) {
            createCloudPbxModule()
        } else if (CmmSIPCallManager.getInstance().isSipPhoneEnabled()) {
            createPsiModule()
        } else if (CmmSIPCallManager.getInstance().isPsiEnabled()) {
            createPsiModule()

        }
    }

    fun getModuleBase(create: Boolean): IModuleBase? {
        return if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) getCloudPbxModule(create) else getPsiModule(create)
    }

    fun getCallService(): ICallService? {
        return getCallServiceFor(CmmSIPCallManager.getInstance().isCloudPBXEnabled2())
    }

    /**
     * The PSI side reads getCallService2 from the flag-selected PSI module, while the PBX side
     * reads the PBX call service.
     */
    fun getCallServiceFor(isCloudPBX: Boolean): ICallService? {
        return if (isCloudPBX) cloudPbxCallService else psiCallService
    }
}
