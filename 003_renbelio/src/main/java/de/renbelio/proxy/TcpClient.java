package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.tcpClient.data.CurrentIp;

/**
 * Proxy for one TcpClient feature object, class 0x5B.
 */
public class TcpClient extends ABusFeature {

	private static final long serialVersionUID = 7149958860652165833L;
	public static final int CLASS_ID = 0x5B;

	public TcpClient(int objectId) {
		super(objectId);
	}

	public TcpClient(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * Sending the IP and Port from server Device
	 * 
	 * @param IP0
	 *            Ip Byte 0
	 * @param IP1
	 *            Ip Byte 1
	 * @param IP2
	 *            Ip Byte 2
	 * @param IP3
	 *            Ip Byte 3
	 * @param port
	 *            Port
	 * @throws BusException
	 */
	public void announceServer(int IP0, int IP1, int IP2, int IP3, int port) throws BusException {
		logger.finest("announceServer" + " IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " port = "
				+ port);
		// The payload is the four address bytes, IP0 first, followed by the port as a word. Each
		// IP part is a separate int and must fit in one byte.
		RenbeLioCommand comd = new RenbeLioCommand(objectId, 0x01, "announceServer");
		comd.addByte(IP0);
		comd.addByte(IP1);
		comd.addByte(IP2);
		comd.addByte(IP3);
		comd.addWord(port);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			comd.setHostAddress(hostAddress);
		}
		comd.send();
		logger.finest("returns");
	}

	/**
	 * current ip address when request happened
	 * 
	 * @return CurrentIp
	 * @throws BusException
	 */
	public CurrentIp getCurrentIp() throws BusException {
		logger.finest("getCurrentIp");
		RenbeLioCommand comd = new RenbeLioCommand(objectId, 0x02, "getCurrentIp");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			comd.setHostAddress(hostAddress);
		}
		CurrentIp data = comd.sendAndReceive(CurrentIp.class, 1500);
		this.addToLastReceived(data);
		logger.finest("returns " + data);
		return data;
	}

	/**
	 * current ip address is following
	 * 
	 * @param IP0
	 *            Ip Byte 0
	 * @param IP1
	 *            Ip Byte 1
	 * @param IP2
	 *            Ip Byte 2
	 * @param IP3
	 *            Ip Byte 3
	 * @throws BusException
	 */
	public void CurrentIp(int IP0, int IP1, int IP2, int IP3) throws BusException {
		logger.finest("CurrentIp" + " IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3);
		// This reply carries only the four address bytes, with no port, unlike announceServer.
		RenbeLioCommand comd = new RenbeLioCommand(objectId, 0x80, "CurrentIp");
		comd.addByte(IP0);
		comd.addByte(IP1);
		comd.addByte(IP2);
		comd.addByte(IP3);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			comd.setHostAddress(hostAddress);
		}
		comd.send();
		logger.finest("returns");
	}

	/**
	 * Broadcast event to question is there a server available for connection
	 * 
	 * @throws BusException
	 */
	public void evWhoIsServer() throws BusException {
		logger.finest("evWhoIsServer");
		// No payload: the event itself is the question.
		RenbeLioCommand comd = new RenbeLioCommand(objectId, 0xC8, "evWhoIsServer");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			comd.setHostAddress(hostAddress);
		}
		comd.send();
		logger.finest("returns");
	}

}
