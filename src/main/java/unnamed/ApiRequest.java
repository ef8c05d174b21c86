/*
 * Declares a request type that extends the RabbitMQ client Method interface, plus a builder that
 * collects params, a method name, a callback and a locale and builds a ConnectionStartOk from
 * them.
 */
package unnamed;

import com.rabbitmq.client.Method;

import com.rabbitmq.client.LongString;

import java.util.Map;

public interface ApiRequest extends Method {
    final class Builder {
        public Map<String, Object> params;
        public LongString callback;
        public String method = "PLAIN";
        /**
         * No setter exists for locale, so every built request carries "en_US"; method stays
         * "PLAIN" unless setMethod is called.
         */
        public String locale = "en_US";

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setCallback(LongString callback) {
            this.callback = callback;
            return this;
        }

        public ApiRequest build() {
            return new ConnectionStartOk(params, method, callback, locale);
        }
    }

}
