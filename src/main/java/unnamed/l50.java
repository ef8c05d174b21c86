package unnamed;

import java.util.List;

public final class l50 implements u40 {

	public final List<r40> a;

	public l50(List<r40> a) {
		this.a = a;
	}

	/**
	 * The same stored list is returned for every timeUs. The reference itself is handed out, not a
	 * copy.
	 */
	@Override
	public List<r40> c(long timeUs) {
		return a;
	}

	@Override
	public int a(long timeUs) {
		return -1;
	}

	@Override
	public long b(int index) {
		return 0L;
	}

	@Override
	public int d() {
		return 1;
	}
}
