/*
 * Sends a problem report with MultipartUtility twice to the HTTPS host simulation that is
 * reachable inside the bus namespace. Each upload must answer with a numeric ticket id, and the
 * second id must be one more than the first. The stored copy of the second upload must equal the
 * file byte for byte.
 */
package de.renbelio.gui.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.renbelio.com.StandIn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** the problem report upload as ProblemReporter sends it, against the HTTPS host stand-in (stubs/HostsStandIn.java) */
class MultipartUtilityTest {

	@BeforeAll
	static void insideBusNamespace() throws Exception {
		StandIn.assumeInsideBusNamespace();
	}

	@Test
	void theReportUploadReturnsTheTicketId(@TempDir Path dir) throws Exception {
		File file = dir.resolve("bugreport.zip").toFile();
		// A fixed 22-byte body; the check below only needs the stored copy to equal these bytes.
		Files.write(file.toPath(), new byte[] { 'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });

		int first = Integer.parseInt(upload(file));
		int second = Integer.parseInt(upload(file));

		// The ids count up only if no other upload reaches the host between the two calls.
		assertEquals(first + 1, second, "ticket ids count up");
		// the stand-in keeps the upload (stubs/netns-up.sh: HOSTS_DIR=/tmp/renbelio-hosts)
		assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(Path.of("/tmp/renbelio-hosts/tickets/" + second + "/bugreport.zip")));
	}

	private static String upload(File file) throws Exception {
		MultipartUtility multipart = new MultipartUtility("https://www.ticketservice.example/loxone/tickets/createTicket.php", "UTF-8");
		multipart.addHeaderField("User-Agent", "CodeJava");
		multipart.addFormField("email", "test@example.com");
		multipart.addFormField("message", "Test des Problemberichts");
		// A form field with a null value is part of the request, and the upload must still succeed
		// with it.
		multipart.addFormField("bugReportError", null);
		multipart.addFilePart("fileUpload", file);
		List<String> response = multipart.finish();
		// The first response line must consist only of digits, or the caller's parseInt would
		// throw.
		assertTrue(!response.isEmpty() && response.get(0).matches("\\d+"), "ticket id: " + response);
		return response.get(0);
	}
}
