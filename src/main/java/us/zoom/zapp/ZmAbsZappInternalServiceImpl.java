/*
 * Base service for the zapp internal module that creates one BaseZappModule on the first
 * successful createModule call and then reuses it. The module's kind depends on the mainboard type
 * passed in. Bridge messages addressed to the zapp internal module are unwrapped and handed to the
 * subclass's onMessageReceived(data, msgType), but only once the module exists. Feature toggles go
 * to the same cached module. Subclasses supply how the common module is created and looked up.
 */
package us.zoom.zapp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.ZmModules;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.module.BaseZappModule;
import us.zoom.zapp.module.ChatZappModule;
import us.zoom.zapp.module.CommonZappModule;
import us.zoom.zapp.module.ConfZappModule;
import us.zoom.zapp.onzoom.entrance.ZMEventsEntryFragment;
import us.zoom.zapp.workspace.ZmWorkspaceFragment;

public abstract class ZmAbsZappInternalServiceImpl implements IZmZappInternalService {
    private static final String TAG = "ZmZappInternalServiceImpl";
    /**
     * Stays null until createModule sees zVideoApp, zChatApp or zSdkApp; while null, messages and
     * feature toggles are dropped.
     */
    protected BaseZappModule mBaseModule;

    @Override
    public IModule createModule(ZmMainboardType type) {
        // The first successful call fixes the module: calling with zChatApp and then zVideoApp
        // returns the same ChatZappModule both times.
        if (mBaseModule != null) {
            return mBaseModule;
        }
        // Runs before the type-specific module is built, on every call that gets past the cache.
        // For a type with no branch below, mBaseModule stays null and the next call tries again.
        checkAndCreateZappCommonModule(type);
        if (type == ZmMainboardType.zVideoApp) {
            mBaseModule = new ConfZappModule();
        } else if (type == ZmMainboardType.zChatApp) {
            mBaseModule = new ChatZappModule();
        } else if (type == ZmMainboardType.zSdkApp) {
            mBaseModule = new ConfZappModule();
        }
        return mBaseModule;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void checkAndCreateZappCommonModule(ZmMainboardType type);

    @Override
    public String getMainZappFragmentClass(ZmZappMsgType zappMsgType) {
        return ZappModuleHelper.getFragmentClassName(zappMsgType);
    }

    public BaseZappModule getModule() {
        return mBaseModule;
    }

    @Override
    public String getModuleName() {
        return "ZmZappInternalServiceImpl";
    }

    @Override
    public Fragment getWorkSpaceFragment(Bundle bundle) {
        return ZmWorkspaceFragment.newInstance(bundle);
    }

    @Override
    public Fragment getZoomEventFragment(Bundle bundle) {
        return ZMEventsEntryFragment.newInstance(bundle);
    }

    @Override
    public <T> void onMessageReceived(BridgeMessage<T> msg) {
        // Only messages addressed to the zapp internal module are handled here
        if (msg.getModuleIndex() != ZmModules.MODULE_ZAPP_INTERNAL.ordinal()) {
            Logger2.d(TAG, "no zapp module => onMessageReceived msg");
            return;
        }
        Logger2.d(TAG, "onMessageReceived msg=" + msg);
        // A message that arrives before createModule has built the module is discarded, not
        // queued.
        if (mBaseModule == null) {
            return;
        }
        onMessageReceived(msg.getPayload(), msg.getMsgType());
    }

    protected abstract CommonZappModule getCommonZappModule();

    protected abstract <T> void onMessageReceived(T data, int msgType);

    @Override
    public void onToggleFeature(int code, boolean enable) {
        // Toggles sent before the module exists are ignored, not stored for later.
        if (mBaseModule != null) {
            mBaseModule.toggleFeature(code, enable);
        }
    }
}
