/*
 * Runs a fixed sequence of checks against the live bus. The constructor calls startTests, which
 * writes and reads back system variables on the first test device, calls getter methods by name on
 * each device, reads module ids, pings each device and finally runs ten broadcast ping rounds. A
 * failed check throws out of the constructor, and a missing broadcast response ends the JVM with
 * status -1. The objectId of -1 is not used by any of these tests.
 */
package de.renbelio.tests;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.BusMessage;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IHomeServer;
import de.renbelio.proxy.Controller;
import de.renbelio.proxy.controller.data.Pong;
import de.renbelio.proxy.controller.data.SystemVariable;
import de.renbelio.proxy.controller.params.EIndex;
import de.renbelio.proxy.controller.params.EType;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ControllerTest extends ATest {
	private final Logger logger = RenbeLioUtils.getLogger(getClass());

	/**
	 * Starts a device search first, so that getDevicesToTest has devices to return when the
	 * constructor runs the tests.
	 */
	public static void main(String[] args) throws Exception {

		IHomeServer homeserver = HomeServer.getInstance();
		homeserver.searchDevices(true);

		new ControllerTest();
	}

	public ControllerTest() throws Exception {
		super(-1);
		debugMessage("ControllerTest startet");
		startTests();
	}

	private void startTests() throws Exception {

		long temp = RenbeLioUtils.getClockIndependMillis();

		testSystemVariables();
		testGenericMethodCall("getTime", true);
		testGenericMethodCall("getUnusedMemory", true);
		testGenericMethodCall("getRemoteObjects", false);
		testGenericMethodCall("getConfiguration", false);
		getModuleIdTest();
		pingTest();
		pingBroadCastTest();

		System.out.println("Total test duration: " + (RenbeLioUtils.getClockIndependMillis() - temp) + " ms");
	}

	private void testSystemVariables() throws Exception {
		debugMessage("testSystemVariables");

		// Throws IndexOutOfBoundsException if no device passes the firmware filter.
		BusDevice device = getDevicesToTest().get(0);

		// Each write is read back and compared on type, index and value; for example, WORD at
		// index 3 must return 1234, or an Exception reports the wrong field.
		device.setSystemVariable(EType.BIT, 1, 1);
		checkSystemVariable(device.getSystemVariable(EType.BIT, 1), EType.BIT, 1, 1);

		device.setSystemVariable(EType.BYTE, 2, 8);
		checkSystemVariable(device.getSystemVariable(EType.BYTE, 2), EType.BYTE, 2, 8);

		device.setSystemVariable(EType.WORD, 3, 1234);
		checkSystemVariable(device.getSystemVariable(EType.WORD, 3), EType.WORD, 3, 1234);

		debugMessage("testSystemVariables finished");
	}

	private void checkSystemVariable(SystemVariable check, EType type, int index, int value) throws Exception {
		if (check.getType() != type) {
			throw new Exception("Falscher Typ " + check.getType());
		}

		if (check.getIndex() != index) {
			throw new Exception("Falscher Index " + check.getIndex());
		}

		if (check.getValue() != value) {
			throw new Exception("Falscher Wert " + check.getValue());
		}

	}

	/**
	 * Looks up a public no-argument method by name through reflection and invokes it on each
	 * device. An unknown name raises NoSuchMethodException, and an exception inside the call
	 * surfaces as InvocationTargetException.
	 */
	private void testGenericMethodCall(String methodName, boolean fwDevicesOnly) throws Exception {
		debugMessage("testGenericMethodCall " + methodName);

		long temp = RenbeLioUtils.getClockIndependMillis();

		for (BusDevice dev : getDevicesToTest()) {
			if (fwDevicesOnly) {
				// Geräte mit Modulgröße 999 werden übersprungen
				if (dev.getModuleId(EIndex.RUNNING).getSize() == 999) {
					continue;
				}
			}

			debugMessage(methodName + ": " + dev.getDeviceId());

			Object obj = dev.getClass().getMethod(methodName).invoke(dev);

			debugMessage("returns " + obj);
		}

		debugMessage("testGenericMethodCall " + methodName + " duration " + (RenbeLioUtils.getClockIndependMillis() - temp) + " ms");
	}

	private void getModuleIdTest() throws Exception {
		debugMessage("getModuleIdTest ");

		long temp = RenbeLioUtils.getClockIndependMillis();

		for (BusDevice dev : getDevicesToTest()) {
			debugMessage("getModuleIdTest " + dev.getName() + "(" + dev.getDeviceId() + ")");
			dev.getModuleId(EIndex.RUNNING);
			dev.getModuleId(EIndex.INSTALLED);
		}

		debugMessage("getModuleIdTest duration " + (RenbeLioUtils.getClockIndependMillis() - temp) + " ms");
	}

	private void pingTest() throws BusException {
		debugMessage("PING TEST");

		long temp = RenbeLioUtils.getClockIndependMillis();

		for (BusDevice dev : getDevicesToTest()) {
			debugMessage("PING to " + dev.getDeviceId());
			dev.ping();
		}

		debugMessage("PING TEST duration " + (RenbeLioUtils.getClockIndependMillis() - temp) + " ms");
	}

	/**
	 * In each of the ten rounds, one Pong is expected from every test device, and the loop waits
	 * at most 10 seconds, polling without sleeping.
	 */
	private void pingBroadCastTest() throws BusException {
		for (int i = 0; i < 10; i++) {

			debugMessage("PING BROADCAST TEST RUNDE " + i);

			// deviceIds, deren Antwort noch aussteht
			List<Integer> nocheAusstehende = new ArrayList<Integer>();
			for (BusDevice dev : getDevicesToTest()) {
				nocheAusstehende.add(dev.getDeviceId());
			}

			debugMessage("expected responses = " + nocheAusstehende.size());
			// Discarding earlier messages stops Pongs from previous tests or rounds from being
			// counted in this round.
			incomings.clear();

			long start = RenbeLioUtils.getClockIndependMillis();

			(new Controller(0)).ping();

			long grenzeDerGeduld = (start + 10000);
			while ((RenbeLioUtils.getClockIndependMillis() < grenzeDerGeduld) && !nocheAusstehende.isEmpty()) {

				// The batch is copied out under the lock, so the listener can keep appending while
				// this batch is examined.
				List<BusMessage> letzteAbfrage = new ArrayList<>();
				synchronized (incomings) {
					letzteAbfrage.addAll(incomings);
					incomings.clear();
				}

				for (BusMessage msg : letzteAbfrage) {
					if (msg.getData() instanceof Pong) {
						debugMessage("removed " + msg.getSender().getDevice().getDeviceId());
						// Integer.valueOf makes this a removal by value; remove(int) would treat
						// the id as a list index. A repeated Pong from the same device removes
						// nothing.
						nocheAusstehende.remove(Integer.valueOf(msg.getSender().getDevice().getDeviceId()));
					}
				}
			}

			// Any id still pending after the deadline stops the whole run.
			if (!nocheAusstehende.isEmpty()) {
				for (Integer id : nocheAusstehende) {
					System.out.println("did not get response from " + id);
				}
				System.out.println("EXIT");
				System.exit(-1);
			}

			debugMessage("PING BROADCAST TEST duration " + (RenbeLioUtils.getClockIndependMillis() - start) + " ms");
		}
	}
}
