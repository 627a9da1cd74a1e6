package us.zoom.module.api.zapp;

import androidx.fragment.app.Fragment;

/** Apps services of the main process. */
public interface IZmPTZappService extends IZmZappService {
    Fragment getZappFragment(boolean arg0);
}
