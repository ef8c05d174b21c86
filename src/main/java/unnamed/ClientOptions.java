/*
 * An options interface extending the RabbitMQ client's Method type, built through a nested Builder
 * whose chained setters fill public fields. The defaults are retry count 0, mode "direct", a null
 * endpoint and headers, and every flag false. retryCount, secure and debug have no setters and can
 * only be changed through the public fields.
 */
package unnamed;

import com.rabbitmq.client.Method;

import java.util.Map;

public interface ClientOptions extends Method {

    public final class Builder {
        public int retryCount = 0;
        public String endpoint;
        public String mode = "direct";
        public boolean secure = false;
        public boolean verbose = false;
        public boolean cache = false;
        public boolean enabled = false;
        public boolean debug = false;
        public Map<String, Object> headers = null;

        public Builder() {
        }

        public Builder setHeaders(Map<String, Object> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public ClientOptions build() {
            // Arguments go in the order the ExchangeDeclare constructor takes them. The builder
            // passes along the same headers reference it holds.
            return new ExchangeDeclare(
                    this.retryCount,
                    this.endpoint,
                    this.mode,
                    this.secure,
                    this.verbose,
                    this.cache,
                    this.enabled,
                    this.debug,
                    this.headers
            );
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMode(String method) {
            this.mode = method;
            return this;
        }
    }
}
