/*
 * Publishes conference UI commands that the base model did not consume into live data keyed by
 * command type. Five types are recognized, and each publishes its payload only if it has the
 * expected class. A recognized type reports the command handled even when nothing could be
 * published; any other type returns false.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.GalleryPlusChangeInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.LiveDataWrapper;

public class CommonConfPipModel extends BaseConfModel {

    public CommonConfPipModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        return "ZmCommonConfPipModel";
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd, T data) {
        // The base class gets the first chance; a command it handles is neither logged nor
        // published here.
        if (super.handleUICommand(cmd, data)) {
            return true;
        }

        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        Logger2.log(
                getTag(),
                "handleUICommand type=%s",
                type.name()
        );
        if (type == ZmConfUICmdType.DEVICE_STATUS_CHANGED) {
            if (data instanceof ConfStatusData) {
                LiveDataWrapper<ConfStatusData> liveData = getMutableLiveData(ZmConfUICmdType.DEVICE_STATUS_CHANGED);
                if (liveData != null) {

                    liveData.setValue((ConfStatusData) data);
                }
            }
            // Returned even when nothing was published, for example when the payload is not a
            // ConfStatusData or no live data exists.
            return true;
        } else if (type == ZmConfUICmdType.ON_FECC_CONTROLLABLE_GROUP_ADDED) {
            // The command data is not read; true is set as a bare signal that a group was added.
            LiveDataWrapper<Boolean> liveData = getMutableLiveData(ZmConfUICmdType.ON_FECC_CONTROLLABLE_GROUP_ADDED);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED) {
            // Wallpaper and transparency changes both carry GalleryPlusChangeInfo but go to
            // separate live data keys, so observers of one do not receive the other.
            if (data instanceof GalleryPlusChangeInfo) {
                LiveDataWrapper<GalleryPlusChangeInfo> liveData = getMutableLiveData(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED);
                if (liveData != null) {
                    GalleryPlusChangeInfo galleryPlusChangeInfo = (GalleryPlusChangeInfo) data;
                    liveData.setValue(galleryPlusChangeInfo);
                }
            }
            return  true;
        } else if (type == ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED) {
           if (data instanceof GalleryPlusChangeInfo) {
               LiveDataWrapper<GalleryPlusChangeInfo> liveData = getMutableLiveData(ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED);
               if (liveData != null) {
                   GalleryPlusChangeInfo galleryPlusChangeInfo = (GalleryPlusChangeInfo) data;
                   liveData.setValue(galleryPlusChangeInfo);
               }
           }
           return  true;
        } else if (type == ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_DOWNLOAD_RESULT) {
            // Example: an Integer payload fails this check, nothing is set, and the command is
            // still reported as handled by the return below.
            if (data instanceof String) {
                LiveDataWrapper<String> liveData = getMutableLiveData(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_DOWNLOAD_RESULT);
                if (liveData != null) {
                    liveData.setValue((String) data);
                }
            }
            return  true;
        }

        // Only types outside the five recognized above reach this point and are reported as
        // unhandled.
        return false;
    }

}
