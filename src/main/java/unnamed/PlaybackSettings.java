/*
 * Serializable holder of an enabled flag, a label, and quality, width and height values.
 */
package unnamed;

import java.io.Serializable;

public class PlaybackSettings implements Serializable {
	public boolean enabled;
	public String label;
	public int quality, width, height;
}
