/*
 * Holds two integer times and an MOptions bit set as bus data tagged with class id 0x12 and
 * function id 0x80. It is built either from given values or by decoding a raw byte array, where
 * one Offset is passed through every read so closeTime, openTime and options are taken in that
 * order. The getters and setters expose each field without any checks.
 */
package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.rollladen.params.MOptions;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable
{
	private static final long serialVersionUID = 866243294470421871L;
	public static final int CLASS_ID = 0x12;
	public static final int FUNCTION_ID = 0x80;
	private int closeTime;
	private int openTime;
	private MOptions options;

	/**
	 * Constructor for the class <code>Configuration</code>.
	 * 
	 * @param closeTime
	 * @param openTime
	 * @param options
	 */
	public Configuration(int closeTime, int openTime, MOptions options)
	{
		this.closeTime = closeTime;
		this.openTime = openTime;
		this.options = options;
	}

	/**
	 * Constructor for the class <code>Configuration</code>.
	 * 
	 * @param dataIn the raw data
	 */
	public Configuration(byte[] dataIn)
	{
		// Each read below gets this same Offset, so reordering the three reads changes which bytes
		// each field receives.
		Offset theOffset = new Offset();
		closeTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
		openTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
		options = new MOptions(dataIn, theOffset);
	}

	/**
	 * Returns a <code>String</code> representation for this instance.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("Configuration: ");
		builder.append("closeTime = " + this.closeTime);
		builder.append(", openTime = " + this.openTime);
		// This calls toString on options, so options must be non-null by the time this runs.
		builder.append(", options = " + this.options.toString());
		return builder.toString();
	}

	public int getCloseTime()
	{
		return closeTime;
	}

	public void setCloseTime(int value)
	{
		this.closeTime = value;
	}

	public int getOpenTime()
	{
		return openTime;
	}

	public void setOpenTime(int value)
	{
		this.openTime = value;
	}

	public MOptions getOptions()
	{
		return options;
	}

	public void setOptions(MOptions value)
	{
		this.options = value;
	}

}
