package net.garvinia.http;

public class HttpConstant {

	private HttpConstant() {
	}

	public static final String HTTP_REQUEST_REGEX = getHttpRequestRegex();

	// Matches a request line: group 1 is the method, group 2 the target, group 3 the HTTP version
	private static final String getHttpRequestRegex() {

		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("^(");
		HttpMethod[] methodArray = HttpMethod.values();
		for (int i = 0; i < methodArray.length; i++) {
			strBuilder.append(methodArray[i].toString());
			// A bar goes only between names, because a trailing one would add an empty branch that
			// matches no method.
			if (i + 1 < methodArray.length) {
				strBuilder.append('|');
			}
		}
		strBuilder.append(")\\s(.+)\\sHTTP/((\\d\\.?)+)$");

		return strBuilder.toString();
	}

}
