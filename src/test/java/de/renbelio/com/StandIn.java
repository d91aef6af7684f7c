package de.renbelio.com;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * test helper: the bus stand-in (stubs/BusStandIn.java) in the namespace renbelio-bus. Tests that talk to the bus run
 * only inside renbelio-pc, whose only interface leads to the stand-in; anywhere else they are skipped.
 */
public final class StandIn {

	private StandIn() {
	}

	/**
	 * Skips the test instead of failing it unless every non-loopback IPv4 address of an up
	 * interface starts with 10.77.0. No address at all also skips.
	 */
	public static void assumeInsideBusNamespace() throws SocketException {
		List<String> addresses = new ArrayList<>();
		for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (nif.isUp() && !nif.isLoopback()) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						addresses.add(address.getHostAddress());
					}
				}
			}
		}
		assumeTrue(!addresses.isEmpty() && addresses.stream().allMatch(a -> a.startsWith("10.77.0.")),
				"bus tests run only inside renbelio-pc (stubs/netns-up.sh), not with " + addresses);
	}

	/** sends one control line to the stand-in, e.g. "offline 2086", and returns its answer */
	public static String control(String... words) throws IOException, InterruptedException {
		// The script path is relative to the working folder, and the words follow as its
		// arguments.
		String[] cmd = new String[words.length + 1];
		cmd[0] = "stubs/standin-ctl.sh";
		System.arraycopy(words, 0, cmd, 1, words.length);
		// Error output is merged, so the returned answer also holds the script's error text.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Output is read to the end before waitFor, so a full pipe cannot leave the script
		// blocked.
		String answer = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		return answer;
	}

	/** the HomeServer after one search of the bus, with the features of every device that answered */
	public static synchronized HomeServer searchedHomeServer() throws Exception {
		// the device and feature names come from the templates, as in the configurator
		Templates.templateRootDir = "LoxoneTemplates/";
		// One shared instance. The search below runs at most once per JVM, guarded by the
		// synchronized method and the searched flag.
		HomeServer homeServer = (HomeServer) HomeServer.getInstance();
		if (!searched) {
			homeServer.searchDevices(true);
			// Waits up to 15 s while any found device still has no features, then returns whatever
			// has arrived.
			long end = System.currentTimeMillis() + 15000;
			while (System.currentTimeMillis() < end && homeServer.getDevicesAsList().stream().anyMatch(d -> d.getFeatures().isEmpty())) {
				Thread.sleep(100);
			}
			searched = true;
		}
		return homeServer;
	}

	private static boolean searched;
}
