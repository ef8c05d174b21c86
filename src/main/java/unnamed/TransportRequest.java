/*
 * Extends the RabbitMQ Method with a nested builder. Its setters return the builder for chaining,
 * and build() turns the current field values into a BasicPublish.
 */
package unnamed;

import com.rabbitmq.client.Method;

public interface TransportRequest extends Method {
    final class TransportRequestBuilder {
        /**
         * port has no setter and stays 0 unless the field is assigned directly.
         */
        public int port = 0;
        public String host = "";
        public String path = "";
        public boolean secure = false;
        public boolean verbose = false;

        public TransportRequest build() {
            // Each call creates a new object from the values set so far.
            return new BasicPublish(port, host, path, secure, verbose);
        }

        public TransportRequestBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public TransportRequestBuilder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public TransportRequestBuilder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public TransportRequestBuilder setPath(String path) {
            this.path = path;
            return this;
        }
    }

}
