/*
 * Event data holding a value and the kind of the last event, built from the two values or parsed
 * from bytes in that order through one Offset. toString prints the value and the enum name.
 */
package de.renbelio.proxy.analogEingang.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.analogEingang.params.ELastEvent;

import java.io.Serializable;

public class EvStatus implements IBusData, Serializable {

	private static final long serialVersionUID = 3554584592098743923L;
	public static final int CLASS_ID = 0x24;
	public static final int FUNCTION_ID = 203;
	
	private int value;
	private ELastEvent lastEvent;

	public EvStatus(int value, ELastEvent lastEvent) {
		super();
		this.value = value;
		this.lastEvent = lastEvent;
	}

	public EvStatus(byte[] dataIn) {

		Offset offset = new Offset();
		
		this.value = RenbeLioUtils.bytesToWord(dataIn ,offset);
		// Parsed after value through the same Offset, so it takes the bytes that follow the value.
		this.lastEvent = ELastEvent.fromData(dataIn ,offset);
	}		

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("EvStatus: ");
		sb.append("value = " + this.value);
		// lastEvent must not be null here, because name() is called on it.
		sb.append(", lastEvent = " + this.lastEvent.name());

		return sb.toString();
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
