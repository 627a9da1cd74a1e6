/*
 * Gives the rest of the breakout-room feature one place to query and drive breakout sessions, and
 * keeps no state of its own apart from the singleton. Each query and most commands are forwarded
 * unchanged to the BO API of the meeting SDK container. Leave, start and stop go through the
 * breakout room controller instead. getBOList is the only call that transforms data: it turns the
 * raw bytes from the SDK into a BOList model through the generated IBOListProto parser.
 */
package us.zoom.feature.newbo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;

/**
 * Stateless wrapper, so a single shared instance is enough. Every result comes fresh from the SDK
 * container on each call.
 */
public class BOControl {
    private static final String TAG = "ZmBOControl";

    /**
     * Filled lazily by getInstance and then kept for as long as the class stays loaded.
     */
    @Nullable
    private static BOControl instance = null;

    @NonNull
    public static BOControl getInstance() {
        // The first call creates the instance; later calls return the same object.
        if (instance == null) {
            instance = new BOControl();
        }
        return instance;
    }

    private BOControl() {
    }

    public void onInit() {
    }

    public void onRelease() {
    }

    /**
     * Like the other one-line getters, this reads the SDK on every call instead of caching, so the
     * answer always reflects the current meeting state.
     */
    public boolean isBOSupported() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().isBOSupported();
    }

    public boolean isBOAllowed() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().isBOAllowed();
    }

    public boolean isBOHost() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().isBOHost();
    }

    public boolean isBOModerated() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().isBOModerated();
    }

    public long getAssignedRoomId() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().getAssignedRoomId();
    }

    public long getMainRoomId() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().getMainRoomId();
    }

    public long getAttendeeCountInNewBo() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().getAttendeeCountInNewBo();
    }

    /**
     * Nullable because the SDK may have no list data to give.
     */
    @Nullable
    public BOList getBOList() {
        Logger2.log(TAG, "getBOList: ");
        AppUtils.checkCall("getBOList");
        // The SDK hands back the list as protobuf-encoded bytes. A null array means there is no
        // list, and the method returns null before parsing.
        byte[] BOListBytes = MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().getBOListData();
        if (BOListBytes == null) {
            return null;
        }
        try {
            // Builds the model from the parsed proto, so a field missing from the bytes shows up
            // as the proto default in the model.
            return BOList.fromProto(ConfAppProtos.IBOListProto.parseFrom(BOListBytes));
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is wrapped in a RuntimeException and passed to rethrowRuntime. The
            // null below is returned only if that helper returns instead of throwing.
            ThrowUtils.rethrowRuntime(new RuntimeException(e));
            return null;
        }
    }

    public long getBORoomCount() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().getBORoomCount();
    }

    public long getBOId() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().getBOId();
    }

    /**
     * Leave, start and stop use the breakout room controller rather than the BO API used by the
     * other calls.
     */
    public boolean leaveBO() {
        Logger2.log(TAG, "leaveBO() ");
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBreakout().getBreakoutRoomController().leaveBO();
    }

    public boolean startBO() {
        Logger2.log(TAG, "start: ");
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBreakout().getBreakoutRoomController().start();
    }

    public boolean stopBO() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBreakout().getBreakoutRoomController().stop();
    }

    public boolean setBOOption(boolean z, String str) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().setBOOption(z, str);
    }

    public boolean setBORoomName(long j, String str) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().setBORoomName(j, str);
    }

    public boolean joinBO(long j) {
        Logger2.log(TAG, "joinBO() called with: roomId = [" + j + "]");
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().joinBO(j);
    }

    /**
     * The SDK result is returned unchanged. The extra success log line is written only when
     * creation returned true.
     */
    public boolean createBO(@NonNull List<String> list, boolean z) {
        Logger2.log(TAG, "createBO()");
        if (!MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().createBO(list, z)) {
            return false;
        }
        Logger2.log(TAG, "createBO: success");
        return true;
    }

    public boolean setBORoomOption(long j, String str, boolean z) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().setBORoomOption(j, str, z);
    }

    public boolean assignUsers(@NonNull List<Integer> list) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().assignUsers(list);
    }

    public boolean moveUserToRoom(long j, long j2) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().moveUserToRoom(j, j2);
    }

    public boolean assignUsersToRooms(@NonNull List<Long> list, boolean z, boolean z2) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().assignUsersToRooms(list, z, z2);
    }
}
