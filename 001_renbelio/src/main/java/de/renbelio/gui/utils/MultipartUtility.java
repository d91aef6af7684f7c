/*
 * Extends the shared multipart writer with request headers, plain-text form fields, and a file
 * part named after the file itself. Each form field is written as a boundary line, two header
 * lines, a blank line and then the value.
 */
package de.renbelio.gui.utils;

import java.io.File;
import java.io.IOException;

/**
 * multipart/form-data POST with header and form fields, for the problem report
 */
public class MultipartUtility extends de.renbelio.com.MultipartUtility {

	public MultipartUtility(String requestURL, String charset) throws IOException {
		super(requestURL, charset);
	}

	public void addHeaderField(String name, String value) {
		httpConn.setRequestProperty(name, value);
	}

	public void addFormField(String name, String value) throws IOException {
		write("--" + boundary + LINE_FEED);
		write("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED);
		write("Content-Type: text/plain; charset=" + charset + LINE_FEED);
		write(LINE_FEED);
		// A null value is sent as an empty field, not as the text "null".
		write((value == null ? "" : value) + LINE_FEED);
	}

	public void addFilePart(String fieldName, File uploadFile) throws IOException {
		addFilePart(fieldName, uploadFile, uploadFile.getName());
	}
}
