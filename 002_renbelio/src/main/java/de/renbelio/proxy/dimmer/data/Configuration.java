package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.dimmer.params.EMode;

import java.io.Serializable;

/**
 * Dimmer configuration message (CLASS_ID 17, FUNCTION_ID 128) with the same fields and order as
 * the SetConfiguration command.
 */
public class Configuration implements IBusData, Serializable {
	
/**
 * Changing this value stops instances written under the old value from deserializing.
 */
private static final long serialVersionUID = 1055931699452589222L;

	public static final int CLASS_ID = 17;
	public static final int FUNCTION_ID = 128;

	@DataType(EFirmwareDataType.ENUM)
	private EMode mode;

	@DataType(EFirmwareDataType.BYTE)
	private int fadingTime;

	@DataType(EFirmwareDataType.BYTE)
	private int dimmingTime;

	@DataType(EFirmwareDataType.BYTE)
	private int dimmingRangeStart;

	@DataType(EFirmwareDataType.BYTE)
	private int dimmingRangeEnd;

	/**
	 * Konstruktor (reicht die Parameter durch)
	 */
	public Configuration(EMode mode, int fadingTime, int dimmingTime, int dimmingRangeStart, int dimmingRangeEnd) {
		this.mode = mode;
		this.fadingTime = fadingTime;
		this.dimmingTime = dimmingTime;
		this.dimmingRangeStart = dimmingRangeStart;
		this.dimmingRangeEnd = dimmingRangeEnd;
	}
	
	/**
	* Konstruktor (extrahiert die Daten aus einem byte-Array)
	* @param dataIn Byte-Array mit den Daten
	*/
	public Configuration(byte[] dataIn) {
		// The shared Offset makes the read order the byte order: the mode enum, then four
		// single-byte values from fadingTime to dimmingRangeEnd. These lines follow the same order
		// as in SetConfiguration.
		Offset offset = new Offset();
		this.mode = EMode.fromData(dataIn, offset);
		this.fadingTime = RenbeLioUtils.byteToInt(dataIn, offset);
		this.dimmingTime = RenbeLioUtils.byteToInt(dataIn, offset);
		this.dimmingRangeStart = RenbeLioUtils.byteToInt(dataIn, offset);
		this.dimmingRangeEnd = RenbeLioUtils.byteToInt(dataIn, offset);
	}


	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Configuration: ");
		// mode must be set, since a null mode makes name() throw a NullPointerException.
		sb.append("mode = " + mode.name());
		sb.append(", fadingTime = " + fadingTime);
		sb.append(", dimmingTime = " + dimmingTime);
		sb.append(", dimmingRangeStart = " + dimmingRangeStart);
		sb.append(", dimmingRangeEnd = " + dimmingRangeEnd);
		return sb.toString();
	}

	/**
	 * @return mode
	 */
	public EMode getMode() {
		return mode;
	}

	/**
	 * mode
	 *
	 * @param mode Wert für Eigenschaft mode
	 */
	public void setMode(EMode mode) {
		this.mode = mode;
	}

	/**
	 * @return fadingTime
	 */
	public int getFadingTime() {
		return fadingTime;
	}

	/**
	 * fadingTime
	 *
	 * @param fadingTime Wert für Eigenschaft fadingTime
	 */
	public void setFadingTime(int fadingTime) {
		this.fadingTime = fadingTime;
	}

	/**
	 * @return dimmingTime
	 */
	public int getDimmingTime() {
		return dimmingTime;
	}

	/**
	 * dimmingTime
	 *
	 * @param dimmingTime Wert für Eigenschaft dimmingTime
	 */
	public void setDimmingTime(int dimmingTime) {
		this.dimmingTime = dimmingTime;
	}

	/**
	 * @return dimmingRangeStart
	 */
	public int getDimmingRangeStart() {
		return dimmingRangeStart;
	}

	/**
	 * dimmingRangeStart
	 *
	 * @param dimmingRangeStart Wert für Eigenschaft dimmingRangeStart
	 */
	public void setDimmingRangeStart(int dimmingRangeStart) {
		this.dimmingRangeStart = dimmingRangeStart;
	}

	/**
	 * @return dimmingRangeEnd
	 */
	public int getDimmingRangeEnd() {
		return dimmingRangeEnd;
	}

	/**
	 * dimmingRangeEnd
	 *
	 * @param dimmingRangeEnd Wert für Eigenschaft dimmingRangeEnd
	 */
	public void setDimmingRangeEnd(int dimmingRangeEnd) {
		this.dimmingRangeEnd = dimmingRangeEnd;
	}
}
