/*
 * Holds a mode bit mask, a debounce time, a report time and a scale factor for the message with
 * class id 0x23 and function id 1. The object is built either from values or by decoding a byte
 * payload, and getters, setters and toString expose the four fields.
 */
package de.renbelio.proxy.counter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.counter.params.MMode;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = 6875259925780773925L;

	public static final int CLASS_ID = 0x23;
	public static final int FUNCTION_ID = 1;

	private MMode mode;
	private int debounceTime;
	private int reportTime;
	private int scaleFaktor;

	public SetConfiguration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) {
		super();
		this.mode = mode;
		this.debounceTime = debounceTime;
		this.reportTime = reportTime;
		this.scaleFaktor = scaleFaktor;
	}

	/**
	 * Decodes the fields from the start of data in the order mode, debounce time, report time,
	 * scale factor. One Offset is shared by all four reads, so reordering these lines changes
	 * which bytes each field is taken from.
	 */
	public SetConfiguration(byte[] data) {
		Offset theOffset = new Offset();

		mode = new MMode(data, theOffset);
		debounceTime = RenbeLioUtils.byteToInt(data, theOffset);
		reportTime = RenbeLioUtils.bytesToWord(data, theOffset);
		scaleFaktor = RenbeLioUtils.bytesToWord(data, theOffset);
	}

	/**
	 * mode must be non-null here, because mode.toString() is called without a check and a null
	 * mode throws NullPointerException.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("SetConfiguration: ");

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
