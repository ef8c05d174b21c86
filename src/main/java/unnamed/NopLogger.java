/*
 * A logger that discards everything: each logging override has an empty body and is final, so
 * subclasses can't turn output back on. getName reports "NOP".
 */
package unnamed;

public class NopLogger extends BaseLogger {
	
	public static final long serialVersionUID = -517220405410904473L;
	
	/**
	 * One shared instance, since the logger holds no state.
	 */
	public static final NopLogger INSTANCE = new NopLogger();

	@Override
	public String getName() {
		return "NOP";
	}

	@Override
	public final void debugMessage(String message) {
		// NOP
	}

	@Override
	public final void debug(String format, Object arg1) {
		// NOP
	}

	@Override
	public final void trace(String format, Object arg1) {
		// NOP
	}

	@Override
	public final void infoMessage(String message) {
		// NOP
	}

	@Override
	public final void info(String format, Object arg1) {
		// NOP
	}

	@Override
	public final void warn(String format, Object arg1, Object arg2) {
		// NOP
	}

	@Override
	public final void errorWithThrowable(String message, Throwable t) {
		// NOP
	}

	@Override
	public final void warnWithThrowable(String message, Throwable t) {
		// NOP
	}

}
