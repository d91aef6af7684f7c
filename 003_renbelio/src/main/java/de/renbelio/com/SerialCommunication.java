/*
 * Singleton that drives one jSerialComm port at a time. searchForPorts caches the available ports
 * by descriptive name, connect opens one of those names and exposes its input and output streams,
 * and disconnect closes them. Each connect and disconnect writes the connected flag and port name
 * to persistence/serial.bin and notifies the registered listeners. init reads that file back and
 * reconnects to the saved port. Because connect looks names up in the cached map, searchForPorts
 * (or init) must run before connect.
 */
package de.renbelio.com;

import com.fazecast.jSerialComm.SerialPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SerialCommunication {

	private final Logger logger = RenbeLioUtils.getLogger(this.getClass());

	private static volatile SerialCommunication instance = null;
	private boolean connected = false;
	public String connectedPort = "";
	/**
	 * Keyed by descriptive port name; connect can only open names present here.
	 */
	private HashMap<String, SerialPort> portMap = new HashMap<String, SerialPort>();
	private final List<ISerialCommListener> listeners = new ArrayList<>();
	private SerialPort serialPort = null;

	private InputStream inputStream = null;

	private OutputStream outputStream = null;

	final static int TIMEOUT = 2000;

	public static SerialCommunication getInstance() {
		if (instance == null) {
			instance = new SerialCommunication();
		}
		return instance;
	}

	public List<String> searchForPorts() {
		SerialPort[] commPorts = SerialPort.getCommPorts();

		HashMap<String, SerialPort> actPortMap = new HashMap<String, SerialPort>();
		for (SerialPort serialPort : commPorts) {
			actPortMap.put(serialPort.getDescriptivePortName(), serialPort);
		}
		// The map is swapped only when the set of names differs, so unchanged names keep their
		// existing SerialPort objects, including one that is currently open.
		if (!actPortMap.keySet().equals(portMap.keySet())) {
			// the ports have changed
			portMap = actPortMap;
		}
		return new ArrayList<String>(portMap.keySet());
	}

	public boolean isConnected() {
		return connected;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public void connect(String selectedPort) throws Exception {
		if (isConnected()) {
			disconnect();
		}
		// An unknown name leaves serialPort null, and the call returns without connecting or
		// notifying, although any earlier connection has already been closed above.
		serialPort = portMap.get(selectedPort);
		if (serialPort != null) {
			// 57600 baud, 8 data bits, one stop bit and even parity (jSerialComm parity constant
			// 2).
			serialPort.setComPortParameters(57600, 8, 1, 2);
			if (!serialPort.openPort()) {
				throw new IOException("Could not open port " + selectedPort);
			}
			inputStream = serialPort.getInputStream();
			outputStream = serialPort.getOutputStream();
			connected = true;
			connectedPort = selectedPort;
			// The new state is persisted before listeners hear about it.
			save();
			for (ISerialCommListener listener : listeners) {
				listener.connectionStatusChanged(true);
			}
		}
	}

	public String getConnectedPort() {
		return connectedPort;
	}

	/**
	 * The flag is cleared, saved and announced to listeners before the streams and port are
	 * closed.
	 */
	public void disconnect() throws IOException {
		connected = false;
		save();
		for (ISerialCommListener listener : listeners) {
			listener.connectionStatusChanged(false);
		}
		inputStream.close();
		outputStream.close();
		serialPort.closePort();
	}

	/**
	 * Writes the boolean and then the port name with Java serialization, in the order init reads
	 * them back; failures are only logged, so a missing persistence directory never stops a
	 * connect or disconnect.
	 */
	private void save() {
		try {
			ObjectOutputStream oOut = new ObjectOutputStream(new FileOutputStream("persistence/serial.bin"));
			oOut.writeBoolean(connected);
			oOut.writeObject(connectedPort);
			oOut.close();
		} catch (IOException e) {
			logger.log(Level.SEVERE, "", e);
			e.printStackTrace();
		}
	}

	/**
	 * Ports are searched first so that connect can find the saved name. Any failure while reading
	 * or reconnecting is logged and swallowed, and the found port list is returned either way.
	 */
	public List<String> init() {
		// search for available ports
		List<String> result = searchForPorts();
		File serialPersistenceFile = new File("persistence/serial.bin");
		if (serialPersistenceFile.exists()) {
			try {
				ObjectInputStream oIn = new ObjectInputStream(new FileInputStream(serialPersistenceFile));
				if (oIn.readBoolean()) {
					// it was connected
					connect((String) oIn.readObject());
				}
				oIn.close();
			} catch (Throwable e) {
				logger.log(Level.SEVERE, "", e);
				System.out.println(e.toString());
			}
		}

		return result;
	}

	/**
	 * Listeners already present by equals are skipped, so each one is notified once per change.
	 */
	public void addListener(ISerialCommListener newListener) {
		if (!listeners.contains(newListener)) {
			listeners.add(newListener);
		}
	}


}
