/*
 * A request-options interface that extends BridgeBase and adds getUrl, with a nested Builder whose
 * chained setters fill public fields. Defaults are empty strings for path and method, retry count
 * 0, every flag false and null headers. retryCount and enabled have no setters and can only be
 * changed through the fields.
 */
package unnamed;

import java.util.Map;

public interface RequestOptions extends BridgeBase {
    public final class Builder {
        public int retryCount = 0;
        public String path = "";
        public String method = "";
        public boolean secure = false;
        public boolean verbose = false;
        public boolean cache = false;
        public boolean enabled = false;
        public Map<String, Object> headers = null;


        public Builder() {
        }

        public Builder setHeaders(Map<String, Object> headers) {
            this.headers = headers;
            return this;
        }

        public RequestOptions build() {
            // Arguments go in the order the RequestOptionsImpl constructor takes them. The builder
            // passes along the same headers reference it holds.
            return new RequestOptionsImpl(
                    this.retryCount,
                    this.path,
                    this.method,
                    this.secure,
                    this.verbose,
                    this.cache,
                    this.enabled,
                    this.headers
            );
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public Builder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }
    }

    String getUrl();
}
