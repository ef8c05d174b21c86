/*
 * Callback for one step that may throw IOException; NoOp does nothing.
 */
package unnamed;

import java.io.IOException;

public interface IoAction {

	void execute() throws IOException;

	final class NoOp implements IoAction {

		@Override
		public void execute() throws IOException {
		}
	}
}
