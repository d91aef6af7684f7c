/*
 * Uses the same field layout as the set-configuration command, for the message with class id 0x23
 * and function id 128. It holds a mode mask, a debounce time, a report time and a scale factor,
 * filled from arguments or decoded from a payload.
 */
package de.renbelio.proxy.counter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.counter.params.MMode;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

	private static final long serialVersionUID = 5519866344240659517L;

	public static final int CLASS_ID = 0x23;
	public static final int FUNCTION_ID = 128;

	private MMode mode;
	private int debounceTime;
	private int reportTime;
	private int scaleFaktor;

	public Configuration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) {
		super();
		this.mode = mode;
		this.debounceTime = debounceTime;
		this.reportTime = reportTime;
		this.scaleFaktor = scaleFaktor;
	}

	/**
	 * Reads the four fields in declaration order through one shared Offset. The order of these
	 * reads fixes the payload layout, so a new field must be read at its position in the payload
	 * rather than simply appended.
	 */
	public Configuration(byte[] data) {
		Offset theOffset = new Offset();

		mode = new MMode(data, theOffset);
		debounceTime = RenbeLioUtils.byteToInt(data, theOffset);
		reportTime = RenbeLioUtils.bytesToWord(data, theOffset);
		scaleFaktor = RenbeLioUtils.bytesToWord(data, theOffset);
	}

	/**
	 * Requires a non-null mode, because mode.toString() is called without a check and a null mode
	 * throws NullPointerException.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Configuration: ");

		sb.append("mode = " + mode.toString());
		sb.append(", debounceTime = " + debounceTime);
		sb.append(", reportTime = " + reportTime);
		sb.append(", scaleFaktor = " + scaleFaktor);

		return sb.toString();
	}

	public MMode getMode() {
		return this.mode;
	}

	public void setMode(MMode mode) {
		this.mode = mode;
	}

	public int getDebounceTime() {
		return this.debounceTime;
	}

	public void setDebounceTime(int debounceTime) {
		this.debounceTime = debounceTime;
	}

	public int getReportTime() {
		return this.reportTime;
	}

	public void setReportTime(int reportTime) {
		this.reportTime = reportTime;
	}

	public int getScaleFaktor() {
		return this.scaleFaktor;
	}

	public void setScaleFaktor(int scaleFaktor) {
		this.scaleFaktor = scaleFaktor;
	}

}
