package us.zoom.zmsg;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.databinding.ActivityMmimageListBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The image list page of a chat session, opened by MessageNavigator: the session ("session_id"), the message it
 * opens on ("message_id", "fileIndex") and the key ("holder_key") under which the navigator left the session's image
 * messages in {@link ImageListHolder}; the page takes that list out of the holder and shows its layout.
 */
public class MMImageListActivity extends ZMActivity {

    /** Image message lists handed from the navigator to the page, by the key the intent carries. */
    public static class ImageListHolder {
        public static final Map<String, List<MessageItem>> imageLists = new HashMap<>();
    }

    @Nullable
    private String sessionId;
    @Nullable
    private String messageId;
    private long fileIndex;
    @NonNull
    private List<MessageItem> imageList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra("session_id");
            messageId = intent.getStringExtra("message_id");
            fileIndex = intent.getLongExtra("fileIndex", 0);
            String key = intent.getStringExtra("holder_key");
            List<MessageItem> list = key != null ? ImageListHolder.imageLists.remove(key) : null;
            if (list != null) {
                imageList = list;
            }
        }
        setContentView(ActivityMmimageListBinding.inflate(getLayoutInflater()).getRoot());
    }
}
