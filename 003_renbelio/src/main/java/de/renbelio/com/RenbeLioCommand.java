package de.renbelio.com;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * One bus command. The sent frame is: two leading bytes, sender object id (4), receiver object id
 * (4), params length (2), params with the function id first. Multi-byte values are low byte first.
 */
public class RenbeLioCommand {
	
	/**
	 * While this is set, send() waits unless the current thread was marked through
	 * markAsUnblockableThread(true).
	 */
	private static volatile boolean COMMUNICATION_BLOCKED=false;
	private static final ThreadLocal<Boolean> COMMUNICATION_ALLOWED=new ThreadLocal<>();
	
	private String hostAddress=null;

	/* static number of command for counting commands */
	private static int commandCounter = 0;

	private final Logger logger=RenbeLioUtils.getLogger(getClass());
	private final BusHandler udpHandler;
	private final int receiverObjectId;
	private final String debug;
	
	private List<Byte> data = new ArrayList<Byte>();
	
	/* parameter list */
	private List<Byte> params = new ArrayList<Byte>();
	/* stores the command in bytes if all params are set */
	private byte[] bytes = null;

	/**
	 * Constructor for RenbeLioCommand
	 * 
	 * @param receiverObjectId ObjectId of the instance that receives this command
	 * @param functionId bus function id of the command
	 * @param debug A short description of what this command does, for logging
	 */
	public RenbeLioCommand(int receiverObjectId, int functionId, String debug) {
		super();
		this.receiverObjectId=receiverObjectId;
		this.debug = debug;
		this.udpHandler=BusHandler.instance();
		/* reserve two bytes for command length */
		this.data.add((byte) 0);
		this.data.add((byte) 0);

		// senderobjectid
		for (byte b : RenbeLioUtils.dWordToBytes(HomeServer.HOMESERVER_OBJECT_ID)) {
			this.data.add(b);
		}
		for (byte b : RenbeLioUtils.dWordToBytes(receiverObjectId)) {
			this.data.add(b);
		}
		/* set FUNCTION ID as first param byte */
		this.params.add((byte) functionId);
	}

	/**
	 * add byte to params
	 * @param byteParam int that stands for the byte to be added
	 */
	public void addByte(int byteParam) {
		this.params.add((byte) byteParam);
	}
	
	public void addSByte(int sByteParam) {
		// Negative values are stored as two's complement, e.g. -1 becomes 255 (0xff).
		if (sByteParam<0) {
			this.params.add((byte) (256+sByteParam));
		} else {
			this.params.add((byte) sByteParam);
		}
	}

	/**
	 * add a blob to the command
	 * @param blob the blob
	 */
	public void addBlob(byte[] blob) {
		for (byte b : blob) {
			this.params.add(b);
		}
	}

	/**
	 * add string parameter to command
	 * @param in the string to be added
	 */
	public void addString(String in) {
		// Each char is narrowed to a byte, so only its low 8 bits are sent. A 0 terminator
		// follows.
		for (int i = 0; i < in.length(); i++) {
			this.params.add((byte) in.charAt(i));
		}
		this.params.add((byte) 0);
	}
	
	/**
	 * add a map to the command
	 * @param map the map
	 */
	public void addMap(Map<Integer, Integer> map) {
		// Each entry becomes two bytes, key then value, in the map's iteration order.
		for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
			this.addByte(entry.getKey());
			this.addByte(entry.getValue());
		}
	}

	/**
	 * add a word (16 bit) to params. last byte first
	 * @param wordParam the word
	 */
	public void addWord(int wordParam) {
		RenbeLioUtils.addWord(wordParam, params);
	}
	
	/**
	 * add a double word (32 bit) to params. last byte first
	 * @param dWordParam the double word
	 */
	public void addDWord(int dWordParam) {
		RenbeLioUtils.addDword(dWordParam, params);
	}

	/**
	 * convert the command to the byte string to be used for UDP-sending
	 */
	private void createBytes() {
		// Länge in bytes
		// fügt die zwei bytes für Datenlänge am Anfang hinzu
		for (byte b : RenbeLioUtils.wordToBytes(params.size())) {
			this.data.add(b);
		}
		// fügt die parameter hinzu
		for (byte b : this.params) {
			this.data.add(b);
		}
		this.bytes = new byte[this.data.size()];
		for (int i = 0; i < this.data.size(); i++) {
			this.bytes[i] = this.data.get(i);
		}
	}
	
	public String getHostAddress() {
		return hostAddress;
	}

	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
	}

	public SendReceiveMarker send() {
		logger.finest("Sende "+debug+" an "+new ObjectId(receiverObjectId));
		// The bytes are built once. Params added after the first send are not sent, and
		// createBytes must not run twice because it appends to data.
		if (this.bytes == null) {
			this.createBytes();
		}
		// The blocked check runs while holding udpHandler's monitor, which udpHandler.wait()
		// requires.
		synchronized (udpHandler) {
			checkBlockedCommunication();
			return udpHandler.sendData(this.bytes, this.debug+" to "+RenbeLioUtils.getDeviceId(receiverObjectId),hostAddress);
		}
	}
	
	void checkBlockedCommunication() {
		if (COMMUNICATION_BLOCKED && !Boolean.valueOf(true).equals(COMMUNICATION_ALLOWED.get())) {
			logger.finest("communication is blocked. waiting...");
			// Rechecks the flag about once a second and releases the monitor while waiting. An
			// interrupt only prints the stack trace and the wait goes on.
			while (COMMUNICATION_BLOCKED) {
				try {
					udpHandler.wait(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public <T extends IBusData> T sendAndReceive(Class<T> responseType) throws BusException {
		// Default 1500 ms per try; with three tries this is up to 4.5 s before the BusException.
		return sendAndReceive(responseType,1500);
	}

	/**
	 * send command via UDP and return the response from BusHandler.
	 * If no corresponding response is received, the command is repeated two
	 * times before an exception is thrown
	 * 
	 * @param responseType
	 * @return the data from the response
	 * @param timeoutInMs 
	 * @throws BusException
	 *             if command fails, a BusException is thrown
	 */
	public synchronized <T extends IBusData> T sendAndReceive(Class<T> responseType, int timeoutInMs) throws BusException {
		// try three times
		for (int tries=0;tries<3;tries++) {
			SendReceiveMarker marker = send();
			IBusData rData = udpHandler.waitForResponse(responseType, receiverObjectId,timeoutInMs,marker);
			if (rData != null) {
				return (T) rData;
			} else if (tries==1 && hostAddress!=null) {
				logger.finer("repeating with broadcast");
				hostAddress=null;
			} else if (tries<2) {
				logger.warning("repeating "+this.toString());
			}
		}
		
		// A receiver object id of 0 is not reported as a failed command.
		if (receiverObjectId!=0) {
			HomeServer homeServer =(HomeServer) HomeServer.getInstance();
			homeServer.commandFailed(receiverObjectId);
		}
		throw new BusException("Timeout for "+this.toString(),logger);
	}
	
	/**
	 * Blocks sending for all other threads. The calling thread stays allowed through its
	 * ThreadLocal mark.
	 */
	public static void notifyFirmwareUpdateStarted() {
		COMMUNICATION_BLOCKED=true;
		markAsUnblockableThread(true);
	}
	
	public static void markAsUnblockableThread(boolean b) {
		COMMUNICATION_ALLOWED.set(b);
	}
	
	/**
	 * Waiting senders continue within about one second after this.
	 */
	public static void notifyFirmwareUpdateFinished() {
		COMMUNICATION_BLOCKED=false;
		markAsUnblockableThread(false);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RenbeLioCommand [");
		builder.append(debug);
		builder.append(" to ");
		builder.append(RenbeLioUtils.formatObjectId(receiverObjectId));
		builder.append(", params=");
		builder.append(params);
		builder.append("]");
		return builder.toString();
	}

}
