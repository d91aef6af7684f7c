/*
 * Runs a fixed sequence of controller checks against the devices the home server knows. It writes
 * system variables on one device and reads them back, calls several no-argument getters by
 * reflection, queries module ids, and pings each device. Finally it sends one ping through a
 * Controller with object id 0 and waits for a Pong from every known device. Each step logs its
 * duration, and the whole run starts from the constructor. A failed check throws, while missing
 * Pong replies end the process with exit code -1.
 */
package de.renbelio.tests;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.BusMessage;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.proxy.Controller;
import de.renbelio.proxy.controller.data.Pong;
import de.renbelio.proxy.controller.data.SystemVariable;
import de.renbelio.proxy.controller.params.EIndex;
import de.renbelio.proxy.controller.params.EType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ControllerTest extends ATest {

	private final Logger logger = RenbeLioUtils.getLogger(getClass());

	/**
	 * The device search runs before construction because the ATest constructor reads the device
	 * map only once.
	 */
	public static void main(String[] args) throws Exception {
		HomeServer.getInstance().searchDevices(true);
		new ControllerTest();
	}

	public ControllerTest() throws Exception {
		super(-1);
		startTests();
	}

	private void startTests() throws Exception {
		final long start = RenbeLioUtils.getClockIndependMillis();

		testSystemVariables();

		testGenericMethodCall("getTime", true);
		testGenericMethodCall("getUnusedMemory", true);
		testGenericMethodCall("getRemoteObjects", false);
		testGenericMethodCall("getConfiguration", false);

		getModuleIdTest();

		pingTest();

		pingBroadCastTest();

		System.out.println("Total test duration: " + (RenbeLioUtils.getClockIndependMillis() - start) + " ms");
	}

	private void testSystemVariables() throws Exception {
		logger.info("testSystemVariables");
		// Uses whichever device the map returns first; an empty map makes next() throw
		// NoSuchElementException.
		final BusDevice device = devices.values().iterator().next();
		int index = 1;
		int value = 1;
		device.setSystemVariable(EType.BIT, index, value);
		checkSystemVariable(device.getSystemVariable(EType.BIT, index), EType.BIT, index, value);

		index = 2;
		value = 8;
		device.setSystemVariable(EType.BYTE, index, value);
		checkSystemVariable(device.getSystemVariable(EType.BYTE, index), EType.BYTE, index, value);

		index = 3;
		value = 1234;
		device.setSystemVariable(EType.WORD, index, value);
		checkSystemVariable(device.getSystemVariable(EType.WORD, index), EType.WORD, index, value);

		logger.info("testSystemVariables finished");
	}

	/**
	 * Checks type, then index, then value, and throws on the first mismatch, so each exception
	 * reports only one wrong field.
	 */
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

	private void testGenericMethodCall(String methodName, boolean skipSwDevices) throws Exception {
		logger.info("testGenericMethodCall " + methodName);
		final long start = RenbeLioUtils.getClockIndependMillis();
		for (BusDevice busDevice : devices.values()) {

			// When skipSwDevices is set, devices whose running module id has size 999 are left out
			// of the call.
			if (skipSwDevices && busDevice.getModuleId(EIndex.RUNNING).getSize() == 999) {
				continue;
			}

			logger.finer("methodName " + busDevice.getDeviceId());
			// Looks up a public method with no parameters. A name that the device class lacks
			// throws NoSuchMethodException, and an exception thrown inside the call arrives
			// wrapped in InvocationTargetException.
			Method method = busDevice.getClass().getMethod(methodName);
			Object o = method.invoke(busDevice);
			logger.finer("returns " + o);
		}
		logger.info("testGenericMethodCall " + methodName + " duration " + (RenbeLioUtils.getClockIndependMillis() - start) + " ms");
	}

	private void getModuleIdTest() throws Exception {
		logger.info("getModuleIdTest ");
		final long start = RenbeLioUtils.getClockIndependMillis();
		for (BusDevice busDevice : devices.values()) {
			logger.finer("getModuleIdTest " + busDevice.getDeviceId());
			busDevice.getModuleId(EIndex.RUNNING);
			busDevice.getModuleId(EIndex.INSTALLED);
		}
		logger.info("getModuleIdTest duration " + (RenbeLioUtils.getClockIndependMillis() - start) + " ms");
	}

	private void pingTest() throws BusException {
		logger.info("PING TEST");
		final long start = RenbeLioUtils.getClockIndependMillis();
		for (final BusDevice device : devices.values()) {
			logger.finer("PING to " + device.getDeviceId());
			device.ping();
		}
		logger.info("PING TEST duration " + (RenbeLioUtils.getClockIndependMillis() - start) + " ms");
	}

	private void pingBroadCastTest() throws BusException {
		logger.info("PING BROADCAST TEST");
		final List<Integer> expectedResponses = new ArrayList<Integer>();
		for (final BusDevice device : devices.values()) {
			expectedResponses.add(device.getDeviceId());
		}
		logger.finer("expected responses = " + expectedResponses.size());

		// Earlier messages are dropped so that only replies arriving after this point are counted.
		incomings.clear();

		final long start = RenbeLioUtils.getClockIndependMillis();
		new Controller(0).ping();

		// Waits up to 10000 ms after sending and leaves early once every expected device has
		// answered.
		final long timeoutMillis = start + 10000;
		while (RenbeLioUtils.getClockIndependMillis() < timeoutMillis) {

			if (expectedResponses.isEmpty()) {
				break;
			}

			final List<BusMessage> moreIncomings = new ArrayList<BusMessage>();
			// Moves the shared list's contents out under its lock, so the listener can keep
			// appending while these messages are checked.
			synchronized (incomings) {
				moreIncomings.addAll(incomings);
				incomings.clear();
			}

			for (final BusMessage response : moreIncomings) {
				if (response.getData() instanceof Pong) {
					logger.finer("removed " + response.getSender().getDevice().getDeviceId());
					// The cast selects remove(Object), which removes the device id by value;
					// without it, remove(int) would treat the id as a list position. Pongs from
					// ids that are not in the list are ignored.
					expectedResponses.remove((Integer) response.getSender().getDevice().getDeviceId());
				}
			}

		}

		// For example, with three devices and Pongs from only two of them within the wait, one id
		// is logged as missing and the process exits with -1 before the duration line.
		if (!expectedResponses.isEmpty()) {
			for (Integer integer : expectedResponses) {
				logger.severe("did not get response from " + integer);
			}
			System.exit(-1);
		}

		logger.info("PING BROADCAST TEST duration " + (RenbeLioUtils.getClockIndependMillis() - start) + " ms");
	}
}
