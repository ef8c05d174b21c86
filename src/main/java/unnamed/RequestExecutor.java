/*
 * Runs an executor request with dynamic config to produce config data, and offers a shared default
 * instance.
 */
package unnamed;

import java.io.IOException;

public interface RequestExecutor {
    RequestExecutor DEFAULT_EXECUTOR = new DefaultRequestExecutor();

    ConfigData execute(ExecutorRequest request, DynamicConfig dynamicConfig) throws IOException;
}
