/*
 * Route path strings for the clinical notes main fragment and its path-replacement service.
 */
package us.zoom.clinical.notes.constants;

public class ClinicalNotesPaths {

    public static final String CLINICAL_NOTES_MAIN_PATH = "/clinicalnotes/fragment/clinicalNotesMain";
    public static final String PATH_REPLACE_CLINICAL_NOTES_MAIN = "/clinicalnotes/service/pathReplaceForClinicalNotesMain";
}
