/*
 * Proxy for a dimmer object on the bus: each public method builds one RenbeLioCommand for this
 * object's objectId, using a fixed command code and a method name, and appends the arguments as
 * byte or word fields in a fixed order. It adds the inherited hostAddress only when the device
 * part of objectId is nonzero, then sends the command. The two getters, getConfiguration and
 * getStatus, instead call sendAndReceive with a reply class and 1500, and pass the decoded reply
 * to addToLastReceived before returning it. The frame layout is set only by the order of the add
 * calls, so reordering them changes what goes on the bus.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.dimmer.data.Configuration;
import de.renbelio.proxy.dimmer.data.Status;
import de.renbelio.proxy.dimmer.params.EDirection;
import de.renbelio.proxy.dimmer.params.EErrorCode;
import de.renbelio.proxy.dimmer.params.EMode;

/**

Dimmer

**/

public class Dimmer extends ABusFeature {

	/**
	 * Class code used by the two-argument constructor, together with deviceID and instance, to
	 * compose the objectId.
	 */
	public static final int CLASS_ID = 0x11;
	private static final long serialVersionUID = 7453196917567469307L;

	/**
	 * Takes an already composed objectId as is; nothing here checks that its class part equals
	 * CLASS_ID.
	 */
	public Dimmer(int objectId) {
		super(objectId);
	}

	public Dimmer(int deviceID, int instance) {
		super(RenbeLioUtils.getObjectId(deviceID, CLASS_ID, instance));
	}

	/**

	evOn Eine gerufene on-Route wurde erreicht.

	 * @param Brightness  
	        Gewünschte Helligkeit
	 * @param FadingTime  
	        Dimmzeit beim Überblenden (Aus<->An)
	 */
	public void evOn(int Brightness, int FadingTime) throws BusException {
		logger.finest("evOn brightness = " + Brightness + " duration = " + FadingTime);
		// Payload is Brightness as one byte followed by FadingTime as one word; setBrightness and
		// Status build the same layout under codes 0x02 and 0x81.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC9, "evOn");
		cmd.addByte(Brightness);
		cmd.addWord(FadingTime);
		// The host address is attached only when the device id extracted from objectId is nonzero;
		// with device id 0 the command is sent without it.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Parametrierung

	 * @param Mode  
	        Betriebsart
	 * @param FadingTime  
	        Dimmzeit beim Überblenden (Aus<->An)
	 * @param DimmingTime  
	        Zeit für einen Dimmvorgang
	 * @param DimmingRangeStart  
	        Wertebereich Helligkeit
	 * @param DimmingRangeEnd  
	        Wertebereich Helligkeit
	 */
	public void setConfiguration(EMode Mode, int FadingTime, int DimmingTime, int DimmingRangeStart, int DimmingRangeEnd) throws BusException {
		logger.finest("setConfiguration mode = " + Mode + " fadingTime = " + FadingTime + " dimmingTime = " + DimmingTime + " dimmingRangeStart = " + DimmingRangeStart + " dimmingRangeEnd = " + DimmingRangeEnd);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		// Payload is five single bytes: mode value, FadingTime, DimmingTime, range start, range
		// end. A null Mode throws NullPointerException here, before anything is sent.
		cmd.addByte(Mode.getValue());
		cmd.addByte(FadingTime);
		cmd.addByte(DimmingTime);
		cmd.addByte(DimmingRangeStart);
		cmd.addByte(DimmingRangeEnd);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Parametrierung

	 * @param inConf object with params
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// Unpacks inConf and then sends the same 0x01 frame as the five-argument overload; a null
		// inConf, or a null mode inside it, fails with NullPointerException before sending.
		EMode Mode = inConf.getMode();
		int FadingTime = inConf.getFadingTime();
		int DimmingTime = inConf.getDimmingTime();
		int DimmingRangeStart = inConf.getDimmingRangeStart();
		int DimmingRangeEnd = inConf.getDimmingRangeEnd();
		logger.finest("setConfiguration mode = " + Mode + " fadingTime = " + FadingTime + " dimmingTime = " + DimmingTime + " dimmingRangeStart = " + DimmingRangeStart + " dimmingRangeEnd = " + DimmingRangeEnd + " mode = " + Mode + " fadingTime = " + FadingTime + " dimmingTime = " + DimmingTime + " dimmingRangeStart = " + DimmingRangeStart + " dimmingRangeEnd = " + DimmingRangeEnd);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		cmd.addByte(Mode.getValue());
		cmd.addByte(FadingTime);
		cmd.addByte(DimmingTime);
		cmd.addByte(DimmingRangeStart);
		cmd.addByte(DimmingRangeEnd);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * Delegates to the inherited generic method, passing Configuration.class so that the result is
	 * typed for this feature.
	 */
	public Configuration getConfigurationFromCacheOrCall() {
		return this.getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**

	Parametrierung

	 * @return 
	        Configuration	Antwort der Parametrierung
	 */
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		// Blocks in sendAndReceive with the limit 1500 and decodes the reply into Configuration;
		// any BusException propagates before addToLastReceived runs, so a failed call records
		// nothing.
		Configuration result = cmd.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(result);
		logger.finest("returns " + result);
		return result;
	}

	/**

	Setzt einen statischen Helligkeitswert

	 * @param Brightness  
	        Gewünschte Helligkeit
	 * @param FadingTime  
	        Dimmzeit beim Überblenden (Aus<->An)
	 */
	public void setBrightness(int Brightness, int FadingTime) throws BusException {
		logger.finest("setBrightness brightness = " + Brightness + " duration = " + FadingTime);
		// For example, setBrightness(100, 500) sends code 0x02 with payload byte 100 followed by
		// the word 500.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x02, "setBrightness");
		cmd.addByte(Brightness);
		cmd.addWord(FadingTime);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**
	Configuration<br>
	Antwort der Parametrierung<br>
	 * @param Mode  
	        Betriebsart
	 * @param FadingTime  
	        Dimmzeit beim Überblenden (Aus<->An)
	 * @param DimmingTime  
	        Zeit für einen Dimmvorgang
	 * @param DimmingRangeStart  
	        Wertebereich Helligkeit
	 * @param DimmingRangeEnd  
	        Wertebereich Helligkeit
	 */
	public void Configuration(EMode Mode, int FadingTime, int DimmingTime, int DimmingRangeStart, int DimmingRangeEnd) throws BusException {
		logger.finest("Configuration mode = " + Mode + " fadingTime = " + FadingTime + " dimmingTime = " + DimmingTime + " dimmingRangeStart = " + DimmingRangeStart + " dimmingRangeEnd = " + DimmingRangeEnd);
		// Uses code 0x80 with the same five-byte layout as setConfiguration; only the code and the
		// log name differ.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
		cmd.addByte(Mode.getValue());
		cmd.addByte(FadingTime);
		cmd.addByte(DimmingTime);
		cmd.addByte(DimmingRangeStart);
		cmd.addByte(DimmingRangeEnd);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	evOff Eine gerufene off-Route wurde erreicht.

	 */
	public void evOff() throws BusException {
		logger.finest("evOff");
		// Carries no payload; the command code 0xC8 alone is sent.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC8, "evOff");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	evStart Event start heller/dunkler

	 * @param Direction  
	        Dimmrichtung
	 */
	public void evStart(EDirection Direction) throws BusException {
		logger.finest("evStart direction = " + Direction);
		// Direction is sent as the single byte returned by getValue; a null Direction throws
		// NullPointerException before sending.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xCA, "evStart");
		cmd.addByte(Direction.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Start in Dimmrichtung

	 * @param Direction  
	        Dimmrichtung
	 */
	public void start(EDirection Direction) throws BusException {
		logger.finest("start direction = " + Direction);
		// Same one-byte direction payload as evStart, but under request code 0x03.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x03, "start");
		cmd.addByte(Direction.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Dimmvorgang stoppen

	 */
	public void stop() throws BusException {
		logger.finest("stop");
		// Sends code 0x04 without payload.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x04, "stop");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Holt den aktuellen Status

	 * @return 
	        Status	Antwort auf GetStatus
	 */
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x05, "getStatus");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		// Same request and reply pattern as getConfiguration, using code 0x05 and decoding the
		// reply into Status.
		Status result = cmd.sendAndReceive(Status.class, 1500);
		addToLastReceived(result);
		logger.finest("returns " + result);
		return result;
	}

	/**
	Status<br>
	Antwort auf GetStatus<br>
	 * @param Brightness  
	        Gewünschte Helligkeit
	 * @param FadingTime  
	        Dimmzeit beim Überblenden (Aus<->An)
	 */
	public void Status(int Brightness, int FadingTime) throws BusException {
		logger.finest("Status brightness = " + Brightness + " duration = " + FadingTime);
		// Uses code 0x81 with the byte-then-word layout of setBrightness, so Brightness takes one
		// byte and FadingTime one word.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "Status");
		cmd.addByte(Brightness);
		cmd.addWord(FadingTime);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Antwort mit einer Fehlermeldung

	 * @param ErrorCode  
	        Fehlercode
	 */
	public void evError(EErrorCode ErrorCode) throws BusException {
		logger.finest("evError errorCode = " + ErrorCode);
		// The single payload byte is the error code's getValue(); a null ErrorCode throws
		// NullPointerException before sending.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xFF, "evError");
		cmd.addByte(ErrorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

}
