/*
 * Declares the clinical notes business module under the name MODULES_CLINICAL_NOTES for a given
 * mainboard type, with initialize and unInitialize only delegating to the base class.
 */
package us.zoom.clinical.notes

import us.zoom.business.common.BusinessModule
import us.zoom.core.model.ZmMainboardType

public class ClinicalNotesModule(mainBoardType: ZmMainboardType) : BusinessModule("MODULES_CLINICAL_NOTES", mainBoardType) {
    public override fun initialize() {
        super.initialize()
    }
    public override fun unInitialize() {
        super.unInitialize()
    }
}
