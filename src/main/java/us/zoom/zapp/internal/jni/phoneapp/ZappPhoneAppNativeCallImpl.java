/*
 * Carries out the phone-app calls. Each push-to-talk operation looks up IPBXService through
 * ServiceBridge on every call and passes the arguments on unchanged. Each boolean operation
 * returns false when the service is absent. sinkCopyText parses its JSON, copies the "text" value
 * to the clipboard and shows a toast. sinkCloseModal posts a message to ModalViewModel through the
 * bound provider. PttGetActiveChannel packs the active channel id into protobuf bytes.
 */
package us.zoom.zapp.internal.jni.phoneapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.phoneapp.ModalMessage;
import us.zoom.zapp.phoneapp.ModalViewModel;
import us.zoom.zapp.protos.ZappProtos;

public class ZappPhoneAppNativeCallImpl extends AbsZappPhoneAppNativeCall {

    private static final String TAG = "ZappPhoneAppNativeCallImpl";

    /**
     * Used only by sinkCloseModal; null before binding and after unbinding.
     */
    @Nullable private ViewModelProvider mVMP;

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        Logger2.debug(TAG, "java bindViewModelProvider called");
        this.mVMP = vmp;
    }

    @Override
    public void unbindViewModelProvider() {
        Logger2.debug(TAG, "java unbindViewModelProvider called");
        this.mVMP = null;
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkCopyText(@Nullable String jsonString) {
        // Null or empty input does nothing. So does JSON without a non-empty "text" value. A parse
        // failure is only logged.
        if (StringUtils.isEmptyOrNull(jsonString)) {
            return;
        }

        try {
            JSONObject contArgs = new JSONObject(jsonString);

            String text = contArgs.optString("text");
            if (!StringUtils.isEmptyOrNull(text)) {
                Context ctx = ZmBaseApplication.getContext();
                if (ctx != null) {
                    ClipboardManager cpm =
                            (ClipboardManager)
                                    ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the text is copied. The first argument of newPlainText is the clip's
                    // label, not its content.
                    cpm.setPrimaryClip(
                            ClipData.newPlainText("zmWriteTextToClipboard", text));
                    ZmToast.show(R.string.zm_lbl_copy_to_clipboard);
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "WriteTextToClipboard failed");
        }
    }

    @Override
    void sinkCloseModal() {
        Logger2.debug(TAG, "java sinkCloseModal called");
        // When unbound, the close request is dropped silently.
        if(mVMP != null) {
            ModalViewModel modalVM = mVMP.get(ModalViewModel.class);
            // The message carries only the key "closeModal", and no value is set.
            ModalMessage<String> message = new ModalMessage<>();
            message.setKey("closeModal");
            modalVM.postMessage(message);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void PttOpenChannel(@Nullable String jsReqId, @Nullable String jsonString) {
        Logger2.info(TAG, "PttOpenChannel, jsReqId" + jsReqId + "," + "channelId:" + jsonString);
        // The service is looked up per call and not cached, so availability is checked each time.
        IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
        if (pbxService != null) {
            // openChannel returns nothing, so no success result is reported back.
            pbxService.openChannel(jsReqId, jsonString);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    boolean PttRequestTalk(@Nullable String jsReqId, @Nullable String jsonString) {
        Logger2.info(TAG, "PttRequestTalk");
        IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
        if (pbxService != null) {
            return pbxService.pttRequestMic(jsReqId, jsonString);
        }
        return false;
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    boolean PttReleaseTalk(@Nullable String jsReqId, @Nullable String jsonString) {
        Logger2.info(TAG, "PttReleaseTalk");
        IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
        if (pbxService != null) {
            return pbxService.pttReleaseMic(jsReqId, jsonString);
        }
        return false;
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    boolean PttConnectChannel(@Nullable String jsReqId, @Nullable String jsonString) {
        Logger2.info(
                TAG, "PttConnectChannel, jsReqId" + jsReqId + "," + "channelId:" + jsonString);
        IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
        if (pbxService != null) {
            // A false result here, or a missing service, leads the facade to remember the pair as
            // a pending connect.
            return pbxService.startPttChannel(jsReqId, jsonString);
        }
        return false;
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    boolean PttDisconnectChannel(@Nullable String jsReqId, @Nullable String jsonString) {
        Logger2.info(
                TAG, "PttDisconnectChannel, jsReqId" + jsReqId + "," + "channelId:" + jsonString);
        IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
        if (pbxService != null) {
            return pbxService.stopPttChannel(jsReqId, jsonString);
        }
        return false;
    }

    @Override
    byte[] PttGetActiveChannel() {
        byte[] bufferData;
        try {
            Logger2.info(TAG, "PttGetActiveChannel");
            ZappProtos.JsPttGetConnectedChannelProto.Builder builder =
                    ZappProtos.JsPttGetConnectedChannelProto.newBuilder();
            IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
            // Without a service the channel id stays "", so the proto is still built and
            // serialized.
            String activeChannel = "";
            if (pbxService != null) {
                activeChannel = pbxService.getActiveChannel();
            }
            builder.setChannelId(activeChannel);
            bufferData = builder.build().toByteArray();
        } catch (Exception e) {
            bufferData = null;
            Logger2.info(TAG, "PttGetActiveChannel, Exception e:" + e);
        }
        return bufferData;
    }
}
