/*
 * Carries a sensor value and the last event, decoded from a byte payload or built from given
 * values. Decoding reads a WORD and then an ELastEvent from the same Offset. Status has the same
 * fields, decoding and layout, and the two differ only in FUNCTION_ID, 0xCB here against 0x81.
 */
package de.renbelio.proxy.drucksensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.drucksensor.params.ELastEvent;

import java.io.Serializable;

// Latest actual values
public class EvStatus implements IBusData, Serializable {

	private static final long serialVersionUID = 3339776544868479289L;
	public static final int CLASS_ID = 0x30;
	/**
	 * FUNCTION_ID 0xCB under CLASS_ID 0x30 is the only member that tells this class apart from
	 * Status.
	 */
	public static final int FUNCTION_ID = 0xCB;

	// sensor value
	@DataType(EFirmwareDataType.WORD)
	private int value;

	// last event
	@DataType(EFirmwareDataType.ENUM)
	private ELastEvent lastEvent;

	public EvStatus(int value, ELastEvent lastEvent) {
		this.value = value;
		this.lastEvent = lastEvent;
	}

	public EvStatus(byte[] dataIn) {
		Offset offset = new Offset();
		this.value = RenbeLioUtils.bytesToWord(dataIn, offset);
		// ELastEvent.fromData reads from wherever bytesToWord left the Offset, so the event has to
		// be decoded after the value.
		this.lastEvent = ELastEvent.fromData(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();

		buff.append("EvStatus: ");
		buff.append("value = " + this.value);
		// Calls name() on lastEvent, so a null lastEvent from the constructor or the setter makes
		// toString throw NullPointerException.
		buff.append(", lastEvent = " + this.lastEvent.name());

		return buff.toString();
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public ELastEvent getLastEvent() {
		return lastEvent;
	}

	public void setLastEvent(ELastEvent lastEvent) {
		this.lastEvent = lastEvent;
	}
}
