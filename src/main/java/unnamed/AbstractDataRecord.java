/*
 * Abstract record base that adds no state: it passes stream construction to BaseRecord and keeps
 * the inherited clone behavior.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class AbstractDataRecord extends BaseRecord {
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public AbstractDataRecord(DataInputStream stream)
			throws IOException {
		super(stream);
	}

	public AbstractDataRecord() {
	}
}
