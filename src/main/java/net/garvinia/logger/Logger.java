package net.garvinia.logger;

/**
 * Prints messages to the console, one line each, behind their level.
 * 
 */
public class Logger {

	/**
	 * Created once when the class loads. The private constructor keeps it the only instance.
	 */
	private static final Logger LOGGER = new Logger();

	private Logger() {}

	/**
	 * Returns the logger shared by all classes.
	 * 
	 * @return logger
	 */
	public static Logger getLogger() {
		return LOGGER;
	}

	public void debug(String message, Object... args) {
		log("DEBUG", message, args);
	}

	public void info(String message, Object... args) {
		log("INFO", message, args);
	}

	public void warn(String message, Object... args) {
		log("WARN", message, args);
	}

	public void error(String message, Object... args) {
		log("ERROR", message, args);
	}

	/**
	 * Prints the message formatted with given arguments,
	 * or as it is when there are none.
	 */
	private void log(String level, String message, Object... args) {
		// Without arguments a literal % prints unchanged. With arguments, format rules apply and a
		// bad pattern throws IllegalFormatException.
		System.out.println("[" + level + "] " + (args.length > 0 ? String.format(message, args) : message));
	}
}
