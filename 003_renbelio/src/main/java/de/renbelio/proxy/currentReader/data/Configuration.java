/*
 * Carries configuration data as an MConfig plus impPerKwh, startCurrent and currentReportInterval.
 * The telegram constructor walks the bytes with one shared Offset, reading MConfig first and then
 * calling bytesToWord, bytesToDWord and bytesToWord. The field set and read order are identical to
 * SetConfiguration. Accessors give unchecked read and write access, and toString joins every field
 * into one line.
 */
package de.renbelio.proxy.currentReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.currentReader.params.MConfig;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {
	private static final long	serialVersionUID	= -1273697184069567108L;

	/* Data characterization */
	public static final int		CLASS_ID			= 90;
	/**
	 * FUNCTION_ID 129 distinguishes this data class from the command with the same field layout,
	 * which uses 3.
	 */
	public static final int		FUNCTION_ID			= 129;

	/* All attributes */
	private MConfig				config;
	private int					impPerKwh;
	private int					startCurrent;
	private int					currentReportInterval;

	/**
  * Constructor with all variables as parameter.
  */
	public Configuration(MConfig config, int impPerKwh, int startCurrent, int currentReportInterval) {

		this.config = config;
		this.impPerKwh = impPerKwh;
		this.startCurrent = startCurrent;
		this.currentReportInterval = currentReportInterval;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public Configuration(byte[] dataIn) {
		// Each call decodes through a brand-new Offset, so every instance starts from the same
		// point in dataIn, with the MConfig read first.
		Offset offset = new Offset();
		this.config = new MConfig(dataIn, offset);
		this.impPerKwh = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.startCurrent = RenbeLioUtils.bytesToDWord(dataIn, offset);
		this.currentReportInterval = RenbeLioUtils.bytesToWord(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("Configuration: ");
		// Throws NullPointerException if config is null, which the value constructor and setConfig
		// both allow.
		stringBuilder.append("config = " + config.toString());
		stringBuilder.append(", impPerKwh = " + impPerKwh);
		stringBuilder.append(", startCurrent = " + startCurrent);
		stringBuilder.append(", currentReportInterval = " + currentReportInterval);

		return stringBuilder.toString();
	}

	public MConfig getConfig() {
		return config;
	}

	public void setConfig(MConfig config) {
		this.config = config;
	}

	public int getImpPerKwh() {
		return impPerKwh;
	}

	public void setImpPerKwh(int impPerKwh) {
		this.impPerKwh = impPerKwh;
	}

	public int getStartCurrent() {
		return startCurrent;
	}

	public void setStartCurrent(int startCurrent) {
		this.startCurrent = startCurrent;
	}

	public int getCurrentReportInterval() {
		return currentReportInterval;
	}

	public void setCurrentReportInterval(int currentReportInterval) {
		this.currentReportInterval = currentReportInterval;
	}
}
