/*
 * Status reply 0x29/0x81 carries the meter's power value, its centiPower part and the last power
 * level event. Decoding and fields mirror EvStatus exactly; only the function identifier and the
 * toString prefix differ.
 */
package de.renbelio.proxy.powerMeter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.powerMeter.params.ELastEvent;

import java.io.Serializable;

public class Status implements IBusData, Serializable {
	private static final long serialVersionUID = 3951659441437094416L;

	public static final int CLASS_ID = 0x29;
	public static final int FUNCTION_ID = 0x81;

	private int power;
	private int centiPower;
	private ELastEvent lastEvent;

	public Status(int power, int centiPower, ELastEvent lastEvent) {
		super();
		this.power = power;
		this.centiPower = centiPower;
		this.lastEvent = lastEvent;
	}

	public Status(byte[] dataIn) {
		Offset theOffset = new Offset();

		// The read order (power, centiPower, then the event value) must match the payload, because
		// all three reads advance the same Offset.
		power = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
		centiPower = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
		// An unmatched value yields SER_UNKNOWN, so lastEvent is never null after decoding.
		lastEvent = ELastEvent.fromData(dataIn, theOffset);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Status: ");
		builder.append("power = " + this.power);
		builder.append(", centiPower = " + this.centiPower);
		// A Status built by hand with a null lastEvent would fail here, since name() is called on
		// it.
		builder.append(", lastEvent = " + this.lastEvent.name());
		return builder.toString();
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getCentiPower() {
		return centiPower;
	}

	public void setCentiPower(int centiPower) {
		this.centiPower = centiPower;
	}

	public ELastEvent getLastEvent() {
		return lastEvent;
	}

	public void setLastEvent(ELastEvent lastEvent) {
		this.lastEvent = lastEvent;
	}

}
