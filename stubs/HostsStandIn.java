/*
 * HostsStandIn - a STAND-IN for the servers that the code names by host name (design.md §3). It is not the
 * real update or ticket service and not part of the product: those hosts can't be reached here, so this plain
 * program answers what the project asks of them, for the programs and tests that run inside renbelio-pc.
 *   http://updates.example (HTTP, port 80; the same over HTTPS, port 443, where the code downloads firmware and tool files):
 *     /fw.php?develop=false|true   TYPE#VERSION*TYPE#VERSION..., computed from firmware/latest|develop/<TYPE>.bin of
 *                                  the served folder; VERSION is read from the $MOD$ marker exactly as
 *                                  FirmwareUpdater.readLocalVersions reads it (major at +20, minor at +21)
 *     /firmware/latest|develop/<TYPE>.bin, /LoxoneController.ver, /LoxoneControllerVersionCheck.php,
 *     /LoxoneController.jar, /LoxoneControllerUpdates.zip and any other file of the served folder (404 otherwise)
 *   https://www.ticketservice.example (HTTPS, port 443, certificate for both names from a keystore made by stubs/netns-up.sh):
 *     POST /loxone/tickets/createTicket.php, multipart fields email, message, bugReportError and file fileUpload:
 *     keeps the upload as <tickets>/<id>/bugreport.zip (fields in fields.txt) and answers the ticket id, counted up.
 *
 * Start it only inside the namespace renbelio-bus (stubs/netns-up.sh does it); the project maps both names to it
 * with -Djdk.net.hosts.file=stubs/hosts (no DNS) and trusts the certificate with -Djavax.net.ssl.trustStore:
 *   ip netns exec renbelio-bus java stubs/HostsStandIn.java --root /tmp/renbelio-hosts/www
 *        [--ip 10.77.0.2] [--http 80] [--https 443] [--keystore /tmp/renbelio-hosts/ticketservice.p12]
 *        [--storepass renbelio] [--tickets /tmp/renbelio-hosts/tickets]
 * It refuses to listen on an address outside 10.77.0.0/24. Every request is logged.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HostsStandIn {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

	static synchronized void log(String msg) {
		System.out.println(LocalTime.now().format(TIME) + " " + msg);
		System.out.flush();
	}

	final Path root, tickets;
	final AtomicInteger ticketId;

	HostsStandIn(Path root, Path tickets) throws IOException {
		this.root = root.toAbsolutePath().normalize();
		this.tickets = tickets;
		Files.createDirectories(tickets);
		int last = 0;
		try (var dirs = Files.list(tickets)) { // a restarted stand-in goes on counting
			for (Path p : (Iterable<Path>) dirs::iterator) {
				if (p.getFileName().toString().matches("\\d+")) { last = Math.max(last, Integer.parseInt(p.getFileName().toString())); }
			}
		}
		ticketId = new AtomicInteger(last);
	}

	// ============================== updates.example ==============================

	/** the version as FirmwareUpdater.readLocalVersions reads it: first 2000 bytes, each $MOD$ (the last wins), +20/+21 */
	static String version(Path file) throws IOException {
		byte[] file512 = new byte[2000];
		String version = null;
		try (InputStream fis = new FileInputStream(file.toFile())) {
			int len = fis.read(file512);
			for (int i = 0; i < len; i++) {
				if (i < len - 22 && file512[i] == '$' && file512[i + 1] == 'M' && file512[i + 2] == 'O' && file512[i + 3] == 'D'
						&& file512[i + 4] == '$') {
					i += 20;
					int major = file512[i] & 0xff;
					int minor = file512[i + 1] & 0xff;
					version = major + "." + (minor > 9 ? "" + minor : "0" + minor);
				}
			}
		}
		return version;
	}

	/** TYPE#VERSION*... of firmware/latest or firmware/develop */
	String versionList(boolean develop) throws IOException {
		Path dir = root.resolve(develop ? "firmware/develop" : "firmware/latest");
		Map<String, String> versions = new TreeMap<>();
		if (Files.isDirectory(dir)) {
			try (var files = Files.list(dir)) {
				for (Path p : (Iterable<Path>) files::iterator) {
					String name = p.getFileName().toString();
					String v = name.endsWith(".bin") && Files.isRegularFile(p) ? version(p) : null;
					if (v != null) { versions.put(name.substring(0, name.length() - 4), v); }
				}
			}
		}
		List<String> entries = new ArrayList<>();
		versions.forEach((type, v) -> entries.add(type + "#" + v));
		return String.join("*", entries);
	}

	void updates(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getQuery();
		if (path.equals("/fw.php")) {
			send(ex, 200, versionList(query != null && query.contains("develop=true")).getBytes(StandardCharsets.US_ASCII));
			return;
		}
		Path file = root.resolve(path.substring(1)).normalize();
		if (!ex.getRequestMethod().equals("GET") || !file.startsWith(root) || !Files.isRegularFile(file)) {
			send(ex, 404, "not found\n".getBytes(StandardCharsets.US_ASCII));
			return;
		}
		send(ex, 200, Files.readAllBytes(file));
	}

	// ============================== www.ticketservice.example ==============================

	void createTicket(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		Map<String, byte[]> parts = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
		if (!ex.getRequestMethod().equals("POST") || !parts.containsKey("fileUpload")) {
			send(ex, 400, "multipart POST with fileUpload expected\n".getBytes(StandardCharsets.US_ASCII));
			return;
		}
		int id = ticketId.incrementAndGet();
		Path dir = tickets.resolve(Integer.toString(id));
		Files.createDirectories(dir);
		Files.write(dir.resolve("bugreport.zip"), parts.get("fileUpload"));
		StringBuilder fields = new StringBuilder("User-Agent: " + ex.getRequestHeaders().getFirst("User-Agent") + "\n");
		for (String f : new String[] { "email", "message", "bugReportError" }) {
			fields.append(f).append(": ").append(new String(parts.getOrDefault(f, new byte[0]), StandardCharsets.UTF_8)).append('\n');
		}
		Files.writeString(dir.resolve("fields.txt"), fields);
		log("ticket " + id + ": bugreport.zip " + parts.get("fileUpload").length + " bytes in " + dir);
		send(ex, 200, (id + "\n").getBytes(StandardCharsets.US_ASCII));
	}

	/** the parts of a multipart/form-data body by field name */
	static Map<String, byte[]> multipart(byte[] body, String contentType) {
		Map<String, byte[]> parts = new HashMap<>();
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) { return parts; }
		byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headerStart = start + delimiter.length + 2; // after CRLF ("--" would end the body)
			int next = indexOf(body, delimiter, headerStart);
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
			if (next < 0 || headerEnd < 0 || headerEnd > next) { break; }
			String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
			int n = headers.indexOf("name=\"");
			if (n >= 0) {
				String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
				parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2))); // CRLF before the delimiter
			}
			start = next;
		}
		return parts;
	}

	static int indexOf(byte[] data, byte[] what, int from) {
		outer: for (int i = Math.max(0, from); i + what.length <= data.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) { continue outer; }
			}
			return i;
		}
		return -1;
	}

	// ============================== start ==============================

	static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		log((ex.getLocalAddress().getPort() == 443 ? "HTTPS " : "HTTP ") + ex.getRemoteAddress().getAddress().getHostAddress() + " "
				+ ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + ", " + body.length + " bytes");
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	interface Handler {
		void handle(HttpExchange ex) throws IOException;
	}

	static void context(HttpServer server, String path, Handler h) {
		server.createContext(path, ex -> {
			try {
				h.handle(ex);
			} catch (Exception e) {
				log("error " + ex.getRequestURI() + ": " + e);
				send(ex, 500, new byte[0]);
			} finally {
				ex.close();
			}
		});
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> opt = new HashMap<>();
		for (int i = 0; i + 1 < args.length; i += 2) { opt.put(args[i], args[i + 1]); }
		if (args.length % 2 != 0 || !opt.containsKey("--root")) {
			System.err.println("usage: java stubs/HostsStandIn.java --root <folder> [--ip 10.77.0.2] [--http 80] [--https 443]"
					+ " [--keystore <p12>] [--storepass <pw>] [--tickets <folder>]");
			System.exit(2);
		}
		InetAddress ip = InetAddress.getByName(opt.getOrDefault("--ip", "10.77.0.2"));
		if (!ip.getHostAddress().startsWith("10.77.0.")) { // never on a real network
			System.err.println("refusing to listen on " + ip.getHostAddress() + ": start me inside renbelio-bus (stubs/netns-up.sh)");
			System.exit(2);
		}
		Path root = Path.of(opt.get("--root"));
		HostsStandIn s = new HostsStandIn(root, Path.of(opt.getOrDefault("--tickets", root.resolveSibling("tickets").toString())));

		HttpServer http = HttpServer.create(new InetSocketAddress(ip, Integer.parseInt(opt.getOrDefault("--http", "80"))), 0);
		context(http, "/", s::updates);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();
		String tls = "off";
		if (opt.containsKey("--keystore")) {
			char[] pw = opt.getOrDefault("--storepass", "renbelio").toCharArray();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(opt.get("--keystore"))) {
				ks.load(in, pw);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pw);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, Integer.parseInt(opt.getOrDefault("--https", "443"))), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			context(https, "/loxone/tickets/createTicket.php", s::createTicket);
			context(https, "/", s::updates);
			https.setExecutor(Executors.newFixedThreadPool(2));
			https.start();
			tls = ip.getHostAddress() + ":" + https.getAddress().getPort() + " (tickets in " + s.tickets + ")";
		}
		log("HostsStandIn (stand-in for updates.example and www.ticketservice.example, not the real servers): HTTP "
				+ ip.getHostAddress() + ":" + http.getAddress().getPort() + " serving " + s.root + ", HTTPS " + tls);
		log("fw.php?develop=false -> " + s.versionList(false));
		log("fw.php?develop=true -> " + s.versionList(true));
		log("READY");
	}
}
