package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** A file message extracted from a rich text; its keys are kept as read. */
public class FileMessageBean {
    private final JsonObject content;

    private FileMessageBean(JsonObject content) {
        this.content = content;
    }

    @Nullable
    public static FileMessageBean fromJson(@Nullable JsonObject jsonObject, @Nullable MessengerInstance messengerInstance) {
        return jsonObject == null ? null : new FileMessageBean(jsonObject);
    }

    /** Writes the message as it was read. */
    public void writeJson(JsonWriter writer) throws IOException {
        new Gson().toJson(content, writer);
    }

    /** The file of a message whose image is shown inline: where it is, and the key its download request goes by. */
    public static class FileMessageInfo {
        private final String sessionId;
        private final String messageId;
        private final String requestKey;
        private final String filePath;
        private final long fileTime;

        public FileMessageInfo(String sessionId, String messageId, String requestKey, String filePath, long fileTime) {
            this.sessionId = sessionId;
            this.messageId = messageId;
            this.requestKey = requestKey;
            this.filePath = filePath;
            this.fileTime = fileTime;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getRequestKey() {
            return requestKey;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getFileTime() {
            return fileTime;
        }
    }
}
