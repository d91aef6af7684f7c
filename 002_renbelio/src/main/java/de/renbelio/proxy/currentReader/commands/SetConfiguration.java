/*
 * Configuration command for the current reader class 90, function 3, carrying a config bitmask, a
 * word-sized impPerKwh, a DWORD startCurrent and a word-sized currentReportInterval. It is built
 * from values or decoded from a payload. For a payload, one Offset is passed through the MConfig
 * constructor and then to three RenbeLioUtils reads in field order. Unlike the counter
 * SetConfiguration, its second field is a WORD and its third a DWORD.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.currentReader.params.MConfig;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {
    private static final long serialVersionUID = -547146745604918820L;

    public static final int CLASS_ID    = 90;
    public static final int FUNCTION_ID = 3;

    @DataType(EFirmwareDataType.BITMASK)
    private MConfig config;
    @DataType(EFirmwareDataType.WORD)
    private int impPerKwh;
    @DataType(EFirmwareDataType.DWORD)
    int startCurrent;
    @DataType(EFirmwareDataType.WORD)
    private int currentReportInterval;

    public SetConfiguration(MConfig config, int impPerKwh, int startCurrent, int currentReportInterval) {
        this.config = config;
        this.impPerKwh = impPerKwh;
        this.startCurrent = startCurrent;
        this.currentReportInterval = currentReportInterval;
    }

    /**
     * Decodes config, impPerKwh, startCurrent and currentReportInterval in that order. All reads
     * share off, so the sequence of WORD and DWORD readers here must match the DataType
     * annotations, or every later field is taken from the wrong bytes.
     */
    public SetConfiguration(byte[] dataIn) {
        Offset off = new Offset();
        this.config = new MConfig(dataIn, off);
        this.impPerKwh = RenbeLioUtils.bytesToWord(dataIn, off);
        this.startCurrent = RenbeLioUtils.bytesToDWord(dataIn, off);
        this.currentReportInterval = RenbeLioUtils.bytesToWord(dataIn, off);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetConfiguration: ");
        // A null config, possible through the value constructor or setConfig, makes this throw
        // NullPointerException.
        builder.append("config = " + this.config.toString());
        builder.append(", impPerKwh = " + this.impPerKwh);
        builder.append(", startCurrent = " + this.startCurrent);
        builder.append(", currentReportInterval = " + this.currentReportInterval);
        return builder.toString();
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
