/*
 * Signs this share view model up with the conference view model for a fixed set of UI command
 * types, one addConfUICmd call per type, each keyed by this class's name. mConfViewModel is
 * inherited, and the constructor only hands the conference view model to the parent. getTag
 * supplies the log tag.
 */
package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class ShareConfViewModel extends ShareConfPipViewModel {

    public ShareConfViewModel(ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    public void initConfUICmdToConfModel() {
        // If the conference view model is missing, ThrowUtils.throwNullPointer is called and the
        // method returns, so nothing is registered.
        if (mConfViewModel == null) {
            ThrowUtils.throwNullPointer("initConfUICmdToConfModel");
            return;
        }
        Logger2.log(getTag(), "initConfUICmdToConfModel: ");
        // ShareConfViewModel.class.getName() stays the same in a subclass, unlike
        // getClass().getName(), so subclasses still register under this name.
        mConfViewModel.addConfUICmd(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, ShareConfViewModel.class.getName());

        mConfViewModel.addConfUICmd(ZmConfUICmdType.PT_COMMON_EVENT, ShareConfViewModel.class.getName());

        // annotation call back
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_STARTED_UP, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_SHUTDOWN, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_ON_ATTENDEE_START_DRAW, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_WB_PAGE_CHANGED, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION, ShareConfViewModel.class.getName());

        mConfViewModel.addConfUICmd(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.DIRECTSHARE_ON_GREENROOM, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT, ShareConfViewModel.class.getName());
    }

    @Override
    protected String getTag() {
        // Logger2 uses this tag in initConfUICmdToConfModel, and it is not the class name.
        return "ZmShareConfModel";
    }
}
