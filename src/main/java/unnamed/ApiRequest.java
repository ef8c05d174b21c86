package unnamed;

import java.util.Map;

public interface ApiRequest extends AmqpMethod {
    /**
     * Defaults are method PLAIN and locale en_US, and locale has no setter. Unset params and
     * callback reach the built ConnectionStartOk as null.
     */
    final class Builder {
        public Map<String, Object> params;
        public ChannelId callback;
        public String method = "PLAIN";
        public String locale = "en_US";

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setCallback(ChannelId callback) {
            this.callback = callback;
            return this;
        }

        public ApiRequest build() {
            return new ConnectionStartOk(params, method, callback, locale);
        }
    }

}
