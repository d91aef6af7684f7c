/*
 * Mirrors SetConfiguration field for field and in decode order, but under FUNCTION_ID 128 with
 * CLASS_ID 17. The byte constructor reads the mode through EMode.fromData and then fadingTime,
 * dimmingTime, dimmingRangeStart and dimmingRangeEnd through byteToInt, all against a single
 * Offset created per call; the other constructor and the setters store values unchecked. toString
 * names each field and its value.
 */
package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.dimmer.params.EMode;

import java.io.Serializable;

/**
* Configuration
* FUNCTION_ID: 128 - 0x80
*/
public class Configuration implements IBusData, Serializable {
	
	private static final long serialVersionUID = 1055931699452589222L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 128;
	/**
	 * Must be non-null before toString runs, since it calls mode.name() and a null would throw
	 * NullPointerException.
	 */
	private EMode mode;
	private int fadingTime;
	private int dimmingTime;
	private int dimmingRangeStart;
	private int dimmingRangeEnd;
	
	/**
	* Constructor 
	*/
	public Configuration(EMode mode, int fadingTime, int dimmingTime, int dimmingRangeStart, int dimmingRangeEnd) {
		this.mode = mode;
		this.fadingTime = fadingTime;
		this.dimmingTime = dimmingTime;
		this.dimmingRangeStart = dimmingRangeStart;
		this.dimmingRangeEnd = dimmingRangeEnd;
	}

	/**
	* Constructor with parameters
	*/
	public Configuration(byte[] dataIn) {
	
		// A new Offset per call means each decode starts from the Offset's initial state, and
		// sharing it across the five reads makes their order the byte layout of dataIn.
		Offset offset = new Offset();	
		mode = EMode.fromData(dataIn, offset);
		fadingTime = RenbeLioUtils.byteToInt(dataIn, offset);
		dimmingTime = RenbeLioUtils.byteToInt(dataIn, offset);
		dimmingRangeStart = RenbeLioUtils.byteToInt(dataIn, offset);
		dimmingRangeEnd = RenbeLioUtils.byteToInt(dataIn, offset);
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("Configuration: ");
		sb.append("mode = " + mode.name());
		sb.append(", fadingTime = " + fadingTime);
		sb.append(", dimmingTime = " + dimmingTime);
		sb.append(", dimmingRangeStart = " + dimmingRangeStart);
		sb.append(", dimmingRangeEnd = " + dimmingRangeEnd);
		return sb.toString();
	}

	public EMode getMode() {
		return mode;
	}

	public void setMode(EMode mode) {
		this.mode = mode;
	}

	public int getFadingTime() {
		return fadingTime;
	}

	public void setFadingTime(int fadingTime) {
		this.fadingTime = fadingTime;
	}

	public int getDimmingTime() {
		return dimmingTime;
	}

	public void setDimmingTime(int dimmingTime) {
		this.dimmingTime = dimmingTime;
	}

	public int getDimmingRangeStart() {
		return dimmingRangeStart;
	}

	/**
	 * Like the other setters, accepts any int, so nothing keeps dimmingRangeStart at or below
	 * dimmingRangeEnd.
	 */
	public void setDimmingRangeStart(int dimmingRangeStart) {
		this.dimmingRangeStart = dimmingRangeStart;
	}

	public int getDimmingRangeEnd() {
		return dimmingRangeEnd;
	}

	public void setDimmingRangeEnd(int dimmingRangeEnd) {
		this.dimmingRangeEnd = dimmingRangeEnd;
	}

}
