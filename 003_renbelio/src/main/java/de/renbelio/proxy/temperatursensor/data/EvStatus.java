/*
 * Carries celsius, centiCelsius and the last event for the message tagged CLASS_ID 0x20 and
 * FUNCTION_ID 0xCB. The fields, decode order and readers match Status under FUNCTION_ID 0x81.
 */
package de.renbelio.proxy.temperatursensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.temperatursensor.params.ELastEvent;

import java.io.Serializable;

public class EvStatus implements IBusData, Serializable {

	private static final long serialVersionUID = 4706506102771628046L;

	public final static int CLASS_ID = 0x20;
	public final static int FUNCTION_ID = 0xCB;

	private int celsius;
	private int centiCelsius;
	private ELastEvent lastEvent;

	public EvStatus(int celsius, int centiCelsius, ELastEvent lastEvent) {
		this.celsius = celsius;
		this.centiCelsius = centiCelsius;
		this.lastEvent = lastEvent;
	}

	/**
	 * Reads the two signed numbers through the shared Offset, then passes that same Offset to
	 * ELastEvent.fromData. The enum is therefore read from the position the number reads leave
	 * behind.
	 */
	public EvStatus(byte[] dataIn) {
		Offset offset = new Offset();
		this.celsius = RenbeLioUtils.bytesToSInt(dataIn, offset);
		this.centiCelsius = RenbeLioUtils.bytesToSInt(dataIn, offset);
		this.lastEvent = ELastEvent.fromData(dataIn, offset);

	}

	@Override
	public String toString() {
		// Shows celsius and centiCelsius as two separate numbers without combining them. A null
		// lastEvent makes name() throw NullPointerException.
		StringBuilder builder = new StringBuilder();
		builder.append("EvStatus: ");
		builder.append("celsius = " + this.celsius);
		builder.append(", centiCelsius = " + this.centiCelsius);
		builder.append(", lastEvent = " + this.lastEvent.name());
		return builder.toString();
	}

	public int getCelsius() {
		return celsius;
	}

	public void setCelsius(int celsius) {
		this.celsius = celsius;
	}

	public int getCentiCelsius() {
		return centiCelsius;
	}

	public void setCentiCelsius(int centiCelsius) {
		this.centiCelsius = centiCelsius;
	}

	public ELastEvent getLastEvent() {
		return lastEvent;
	}

	public void setLastEvent(ELastEvent lastEvent) {
		this.lastEvent = lastEvent;
	}

}
