package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Dimmer event (CLASS_ID 17, FUNCTION_ID 201) with the same layout of a brightness byte and a
 * duration word as SetBrightness and Status.
 */
public class EvOn implements IBusData, Serializable {

	private static final long serialVersionUID = 8138889008277371805L;

	public static final int CLASS_ID = 17;
	public static final int FUNCTION_ID = 201;

	@DataType(EFirmwareDataType.BYTE)
	private int brightness;

	@DataType(EFirmwareDataType.WORD)
	private int duration;

	/**
	 * Konstruktor (reicht die Parameter durch)
	 */
	public EvOn(int brightness, int duration) {
		this.brightness = brightness;
		this.duration = duration;
	}
	
	/**
	* Konstruktor (extrahiert die Daten aus einem byte-Array)
	* @param dataIn Byte-Array mit den Daten
	*/
	public EvOn(byte[] dataIn) {
		Offset offset = new Offset();
		// The shared Offset makes the read order the byte order, so brightness must be read before
		// duration.
		this.brightness = RenbeLioUtils.byteToInt(dataIn, offset);
		this.duration = RenbeLioUtils.bytesToWord(dataIn, offset);
	}


	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvOn: ");
		sb.append("brightness = " + brightness);
		sb.append(", duration = " + duration);
		return sb.toString();
	}

	/**
	 * @return brightness
	 */
	public int getBrightness() {
		return brightness;
	}

	/**
	 * brightness
	 *
	 * @param brightness Wert für Eigenschaft brightness
	 */
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	/**
	 * @return duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * duration
	 *
	 * @param duration Wert für Eigenschaft duration
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
}
