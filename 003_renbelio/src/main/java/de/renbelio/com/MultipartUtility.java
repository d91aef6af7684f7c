/*
 * Builds a multipart/form-data POST in memory and sends it in one piece. The constructor opens the
 * HttpURLConnection, sets the method and a content type carrying a boundary of the form
 * ===millis===. addFilePart appends one part per file to the shared body buffer. finish appends
 * the closing boundary, sends the whole buffer with a fixed length and returns the response lines.
 * Calls must run in this order: the constructor, any number of addFilePart calls, then finish
 * once.
 */
package de.renbelio.com;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * sends a HTTP POST request of type multipart/form-data
 */
public class MultipartUtility {

	protected static final String LINE_FEED = "\r\n";

	protected final String boundary;
	protected final String charset;
	protected final HttpURLConnection httpConn;
	/**
	 * Whole request body, kept until finish so that its size is known before anything is sent.
	 */
	protected final ByteArrayOutputStream body = new ByteArrayOutputStream();

	public MultipartUtility(String requestURL, String charset) throws IOException {
		this.charset = charset;
		boundary = "===" + System.currentTimeMillis() + "===";

		httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
		httpConn.setUseCaches(false);
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		httpConn.setRequestMethod("POST");
		httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
	}

	protected void write(String text) throws IOException {
		body.write(text.getBytes(charset));
	}

	public void addFilePart(String fieldName, File uploadFile, String fileName) throws IOException {
		write("--" + boundary + LINE_FEED);
		write("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_FEED);
		write("Content-Type: application/octet-stream" + LINE_FEED);
		write("Content-Transfer-Encoding: binary" + LINE_FEED);
		write(LINE_FEED);
		body.write(Files.readAllBytes(uploadFile.toPath()));
		write(LINE_FEED);
	}

	/**
	 * completes the request and receives the response from the server
	 * 
	 * @return the lines of the response, empty if the server sent nothing
	 */
	public List<String> finish() throws IOException {
		write("--" + boundary + "--" + LINE_FEED);

		// This has to be set before getOutputStream, and body.size() already counts the closing
		// boundary written just above.
		httpConn.setFixedLengthStreamingMode(body.size());
		try (OutputStream out = httpConn.getOutputStream()) {
			body.writeTo(out);
		}

		List<String> response = new ArrayList<>();
		int status = httpConn.getResponseCode();
		// Any status other than 200, including other 2xx codes, ends in an IOException instead of
		// a response.
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("Server returned non-OK status: " + status);
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset))) {
			String line;
			while ((line = reader.readLine()) != null) {
				response.add(line);
			}
		}
		httpConn.disconnect();
		return response;
	}
}
