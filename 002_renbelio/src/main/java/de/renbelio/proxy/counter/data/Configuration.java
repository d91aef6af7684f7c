/*
 * Data record for counter class 35, function 128, with the same four fields and decoding as the
 * counter SetConfiguration command: a mode bitmask, a byte debounce time, and a word-sized report
 * time and scale factor. It is built from values or from a raw payload. For a payload, one Offset
 * object is passed through the MMode constructor and then to three RenbeLioUtils reads. The
 * DataType annotations name the firmware type of each field.
 */
package de.renbelio.proxy.counter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.counter.params.MMode;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {
    private static final long serialVersionUID = 5519866344240659517L;

    public static final int CLASS_ID    = 35;
    public static final int FUNCTION_ID = 128;

    @DataType(EFirmwareDataType.BITMASK)
    private MMode mode;
    @DataType(EFirmwareDataType.BYTE)
    private int debounceTime;
    @DataType(EFirmwareDataType.WORD)
    private int reportTime;
    @DataType(EFirmwareDataType.WORD)
    private int scaleFaktor;

    public Configuration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) {
        this.mode = mode;
        this.debounceTime = debounceTime;
        this.reportTime = reportTime;
        this.scaleFaktor = scaleFaktor;
    }

    /**
     * Decodes mode, debounceTime, reportTime and scaleFaktor in that order. Because off is shared,
     * the order of the calls, not the field names, decides which payload bytes land in which
     * field.
     */
    public Configuration(byte[] dataIn) {
        Offset off = new Offset();
        this.mode = new MMode(dataIn, off);
        this.debounceTime = RenbeLioUtils.byteToInt(dataIn, off);
        this.reportTime = RenbeLioUtils.bytesToWord(dataIn, off);
        this.scaleFaktor = RenbeLioUtils.bytesToWord(dataIn, off);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Configuration: ");
        // A null mode, possible through the value constructor or setMode, makes this line throw
        // NullPointerException.
        builder.append("mode = " + this.mode.toString());
        builder.append(", debounceTime = " + this.debounceTime);
        builder.append(", reportTime = " + this.reportTime);
        builder.append(", scaleFaktor = " + this.scaleFaktor);
        return builder.toString();
    }

	public MMode getMode() {
		return mode;
	}

	public void setMode(MMode mode) {
		this.mode = mode;
	}

	public int getDebounceTime() {
		return debounceTime;
	}

	public void setDebounceTime(int debounceTime) {
		this.debounceTime = debounceTime;
	}

	public int getReportTime() {
		return reportTime;
	}

	public void setReportTime(int reportTime) {
		this.reportTime = reportTime;
	}

	public int getScaleFaktor() {
		return scaleFaktor;
	}

	public void setScaleFaktor(int scaleFaktor) {
		this.scaleFaktor = scaleFaktor;
	}

}
