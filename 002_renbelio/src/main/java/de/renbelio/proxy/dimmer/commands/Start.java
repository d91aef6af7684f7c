package de.renbelio.proxy.dimmer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.dimmer.params.EDirection;

import java.io.Serializable;

/**
 * Dimmer command (CLASS_ID 17, FUNCTION_ID 3) with a single direction. EvStart carries the same
 * field with FUNCTION_ID 202.
 */
public class Start implements IBusData, Serializable {
	
private static final long serialVersionUID = -3139230481743728205L;

	public static final int CLASS_ID = 17;
	public static final int FUNCTION_ID = 3;

	@DataType(EFirmwareDataType.ENUM)
	private EDirection direction;

	/**
	 * Konstruktor (reicht die Parameter durch)
	 */
	public Start(EDirection direction) {
		this.direction = direction;
	}
	
	/**
	* Konstruktor (extrahiert die Daten aus einem byte-Array)
	* @param dataIn Byte-Array mit den Daten
	*/
	public Start(byte[] dataIn) {
		Offset offset = new Offset();
		this.direction = EDirection.fromData(dataIn, offset);
	}


	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Start: ");
		// direction must not be null here, or name() throws a NullPointerException.
		sb.append("direction = " + direction.name());
		return sb.toString();
	}

	/**
	 * @return direction
	 */
	public EDirection getDirection() {
		return direction;
	}

	/**
	 * direction
	 *
	 * @param direction Wert für Eigenschaft direction
	 */
	public void setDirection(EDirection direction) {
		this.direction = direction;
	}
}
