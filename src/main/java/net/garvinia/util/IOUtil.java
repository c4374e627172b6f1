package net.garvinia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Utils related to input and output
 *
 */
public class IOUtil {

	private IOUtil() {}

	/**
	 * Reads the text the given stream has to give now, without waiting for its end:
	 * one read, then as long as more bytes are available.
	 * 
	 * @param inputStream stream to read
	 * @return text read, decoded as UTF-8
	 * @throws IOException if an I/O error occurs
	 */
	public static String stringFromInputStream(InputStream inputStream) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Only the first read blocks. Later reads run only while available() reports bytes, so
		// data arriving afterwards is not awaited.
		do {
			int read = inputStream.read(buffer);
			// End of stream on the first read yields an empty string.
			if (read < 0) {
				break;
			}
			output.write(buffer, 0, read);
		} while (inputStream.available() > 0);
		// Decoding all bytes at once keeps a UTF-8 character intact when it is split between
		// reads.
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}
}
