/*
 * Declares the clinical notes service: a fragment getter, a route bundle built from a URL and a
 * from-link flag, and the bundle key constants.
 */
package us.zoom.module.api.clinicalnotes;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

public interface IZClinicalNoteService extends IZmService {

  Fragment getClinicalNotesFragment();

  Bundle getUiRouteBundle(String url, boolean isFromLink);

  String NEED_INIT_ACTIVITY_CONFIG = "need_init_activity_config";

  String IS_LAUNCH_FROM_MAIN_TAB = "is_launch_from_main_tab";

  String PROCESS_TYPE = "PROCESS";


}
