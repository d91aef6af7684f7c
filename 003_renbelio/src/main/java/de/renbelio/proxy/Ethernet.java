package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.ethernet.data.Configuration;
import de.renbelio.proxy.ethernet.data.CurrentIp;
import de.renbelio.proxy.ethernet.params.EErrorCode;
import de.renbelio.proxy.ethernet.params.MOptions;

/**

Ethernet

**/

public class Ethernet extends ABusFeature {

	/**
	 * Class identifier that the two-argument constructor combines with a device ID and an instance
	 * number to form the object ID.
	 */
	public static final int CLASS_ID = 0xA2;
	private static final long serialVersionUID = 1042507864107000165L;

	public Ethernet(int objectId) {
		super(objectId);
	}

	public Ethernet(int deviceID, int instance) {
		super(RenbeLioUtils.getObjectId(deviceID, CLASS_ID, instance));
	}

	/**

	WakeUpDevice Request: WakeUpDevice - Weckt ein Gerät auf.

	 * @param mac5  
	        MAC Adresse
	 * @param mac4  
	        MAC Adresse
	 * @param mac3  
	        MAC Adresse
	 * @param mac2  
	        MAC Adresse
	 * @param mac1  
	        MAC Adresse
	 * @param mac0  
	        MAC Adresse
	 */
	public void wakeUpDevice(int mac5, int mac4, int mac3, int mac2, int mac1, int mac0) throws BusException {
		logger.finest("wakeUpDevice mac5 = " + mac5 + " mac4 = " + mac4 + " mac3 = " + mac3 + " mac2 = " + mac2 + " mac1 = " + mac1 + " mac0 = " + mac0);
		// The MAC bytes are sent from mac5 down to mac0, so mac5 is the first payload byte.
		// Swapping the argument order reverses the address on the wire.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x02, "wakeUpDevice");
		cmd.addByte(mac5);
		cmd.addByte(mac4);
		cmd.addByte(mac3);
		cmd.addByte(mac2);
		cmd.addByte(mac1);
		cmd.addByte(mac0);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**
	Configuration<br>
	Response: Configuration - Aktuelle Konfiguration<br>
	 * @param IP0  
	        Statische IP Adresse. IP0  IP1  IP2  IP3
	 * @param IP1  
	        Statische IP Adresse
	 * @param IP2  
	        Statische IP Adresse
	 * @param IP3  
	        Statische IP Adresse
	 * @param Options  
	        Ethernet Optionen
	 * @param Server_Port  
	        Port auf den, die Nachrichten gesendet werden
	 * @param Server_IP0  
	        IP Adresse zu der, die Nachrichten gesendet werden
	 */
	public void Configuration(int IP0, int IP1, int IP2, int IP3, MOptions Options, int Server_Port, int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3) throws BusException {
		logger.finest("Configuration IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " options = " + Options + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
		cmd.addByte(IP0);
		cmd.addByte(IP1);
		cmd.addByte(IP2);
		cmd.addByte(IP3);
		// Options is packed into one byte through getValue. A null Options fails here, before
		// anything is sent.
		cmd.addByte(Options.getValue());
		// Server_Port is the only word in this payload and sits between Options and the four
		// server address bytes. Moving it shifts every byte that follows.
		cmd.addWord(Server_Port);
		cmd.addByte(Server_IP0);
		cmd.addByte(Server_IP1);
		cmd.addByte(Server_IP2);
		cmd.addByte(Server_IP3);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Konfiguration ändern

	 * @param IP0  
	        Statische IP Adresse
	 * @param IP1  
	        Statische IP Adresse
	 * @param IP2  
	        Statische IP Adresse
	 * @param IP3  
	        Statische IP Adresse
	 * @param Options  
	        Ethernet Optionen
	 * @param Server_Port  
	        Port auf den, die Nachrichten gesendet werden
	 * @param Server_IP0  
	        IP Adresse zu der, die Nachrichten gesendet werden
	 */
	public void setConfiguration(int IP0, int IP1, int IP2, int IP3, MOptions Options, int Server_Port, int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3) throws BusException {
		logger.finest("setConfiguration IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " options = " + Options + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);
		// Request opcode 0x01 carries exactly the payload of the 0x80 Configuration response, in
		// the same field order.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		cmd.addByte(IP0);
		cmd.addByte(IP1);
		cmd.addByte(IP2);
		cmd.addByte(IP3);
		cmd.addByte(Options.getValue());
		cmd.addWord(Server_Port);
		cmd.addByte(Server_IP0);
		cmd.addByte(Server_IP1);
		cmd.addByte(Server_IP2);
		cmd.addByte(Server_IP3);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Konfiguration ändern

	 * @param inConf object with params
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// inConf and its Options must be present. All ten fields are read before anything is
		// logged or sent.
		int IP0 = inConf.getIP0();
		int IP1 = inConf.getIP1();
		int IP2 = inConf.getIP2();
		int IP3 = inConf.getIP3();
		MOptions Options = inConf.getOptions();
		int Server_Port = inConf.getServer_Port();
		int Server_IP0 = inConf.getServer_IP0();
		int Server_IP1 = inConf.getServer_IP1();
		int Server_IP2 = inConf.getServer_IP2();
		int Server_IP3 = inConf.getServer_IP3();
		// Each value appears twice in this log line.
		logger.finest("setConfiguration IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " options = " + Options + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3 + " IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " options = " + Options + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		cmd.addByte(IP0);
		cmd.addByte(IP1);
		cmd.addByte(IP2);
		cmd.addByte(IP3);
		cmd.addByte(Options.getValue());
		cmd.addWord(Server_Port);
		cmd.addByte(Server_IP0);
		cmd.addByte(Server_IP1);
		cmd.addByte(Server_IP2);
		cmd.addByte(Server_IP3);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	public Configuration getConfigurationFromCacheOrCall() {
		return this.getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**
	Request: GetConfiguration - Abfrage der Konfiguration

	 * @return 
	        Configuration	Response: Configuration - Aktuelle Konfiguration
	 */
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		// Waits for the reply with 1500 as the limit, then records it with addToLastReceived
		// before returning it.
		Configuration result = cmd.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(result);
		logger.finest("returns " + result);
		return result;
	}

	/**

	Antwort mit einer Fehlermeldung

	 * @param errorCode  
	        Fehlercode
	 */
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = " + errorCode);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xFF, "evError");
		cmd.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**
	Aktuelle IP Adresse<br>
	Response: CurrentIp - Aktuelle IP Adresse<br>
	 * @param IP0  
	        Aktuelle IP Adresse
	 */
	public void CurrentIp(int IP0, int IP1, int IP2, int IP3) throws BusException {
		logger.finest("CurrentIp IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3);
		// The CurrentIp response at 0x81 carries only the four address bytes, with no options or
		// server data.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "CurrentIp");
		cmd.addByte(IP0);
		cmd.addByte(IP1);
		cmd.addByte(IP2);
		cmd.addByte(IP3);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**
	Fragt die aktuelle IP ab<br>
	Request: GetCurrentIp - Abfrage der aktuellen IP Adresse<br>
	 * @return 
	        CurrentIp	Response: - Aktuelle IP
	 */
	public CurrentIp getCurrentIp() throws BusException {
		logger.finest("getCurrentIp");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x03, "getCurrentIp");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		// The reply to request 0x03 is parsed as CurrentIp with the same 1500 limit, and is
		// recorded with addToLastReceived before it is returned.
		CurrentIp result = cmd.sendAndReceive(CurrentIp.class, 1500);
		addToLastReceived(result);
		logger.finest("returns " + result);
		return result;
	}

}
