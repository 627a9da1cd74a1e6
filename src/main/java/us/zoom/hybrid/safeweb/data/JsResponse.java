package us.zoom.hybrid.safeweb.data;

/**
 * Answer to a JS request: a result code and the script (usually a zoomSdk.native2js call) to run
 * in the page. source and jsonMessage carry a message that is forwarded rather than run.
 */
public class JsResponse {
    private final int code;
    private final String script;
    private final Object source;
    private final String jsonMessage;

    private JsResponse(Builder builder) {
        this.code = builder.code;
        this.script = builder.script;
        this.source = builder.source;
        this.jsonMessage = builder.jsonMessage;
    }

    public int getCode() {
        return code;
    }

    public String getScript() {
        return script;
    }

    public Object getSource() {
        return source;
    }

    public String getJsonMessage() {
        return jsonMessage;
    }

    public static class Builder {
        private int code;
        private String script;
        private Object source;
        private String jsonMessage;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setData(String data) {
            this.script = data;
            return this;
        }

        public Builder setSource(Object source) {
            this.source = source;
            return this;
        }

        public Builder setJsonMessage(String jsonMessage) {
            this.jsonMessage = jsonMessage;
            return this;
        }

        public JsResponse build() {
            return new JsResponse(this);
        }
    }
}
