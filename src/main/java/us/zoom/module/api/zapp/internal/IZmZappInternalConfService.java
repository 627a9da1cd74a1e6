package us.zoom.module.api.zapp.internal;

/** The zapp service of the meeting process. */
public interface IZmZappInternalConfService extends IZmZappInternalService {
    void onToggleFeature(int arg0, boolean arg1);
}
