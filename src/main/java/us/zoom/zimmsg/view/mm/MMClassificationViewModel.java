/*
 * Publishes classification lists through one LiveData that both load methods overwrite, so an
 * observer sees whichever load ran last. Each load fetches the messenger from the messenger module
 * at call time and builds a new list. When the messenger or a requested level is missing, the
 * method returns without posting, and the previous value stays in place.
 */
package us.zoom.zimmsg.view.mm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Loads the chat classification levels for the level picker. The full list starts with the "no classification"
 * entry; a single level is the group's current one (the entry alone when the group has none).
 */
public class MMClassificationViewModel extends ViewModel {

    private final MutableLiveData<List<Object>> classificationList = new MutableLiveData<>();

    public LiveData<List<Object>> getClassificationList() {
        return classificationList;
    }

    public void loadAllClassifications() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        List<Object> result = new ArrayList<>();
        // The empty entry goes first, so it is row 0 of the picker. With two levels from the
        // messenger, the posted list has three items.
        result.add(new MMClassificationLevelAdapter.EmptyClassificationItem());
        List<IMProtos.ChatClassificationInfo> infos = zoomMessenger.getChatClassificationInfos();
        // A null info list still posts the empty entry alone.
        if (infos != null) {
            result.addAll(infos);
        }
        // setValue must run on the main thread, so this load is meant for UI-thread callers.
        classificationList.setValue(result);
    }

    public void loadClassification(@Nullable String classificationId) {
        List<Object> result = new ArrayList<>();
        // A null or empty id needs no messenger and always posts the empty entry as the only item.
        if (StringUtils.isEmptyOrNull(classificationId)) {
            result.add(new MMClassificationLevelAdapter.EmptyClassificationItem());
        } else {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            IMProtos.ChatClassificationInfo info = zoomMessenger.getChatClassificationInfo(classificationId);
            // An unknown id posts nothing, so the picker keeps showing its earlier list.
            if (info == null) {
                return;
            }
            result.add(info);
        }
        classificationList.setValue(result);
    }
}
