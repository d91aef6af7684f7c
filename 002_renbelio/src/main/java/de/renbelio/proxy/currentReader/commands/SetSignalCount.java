/*
 * Command for current reader class 90, function 2, carrying one DWORD signal count that is either
 * set from a value or decoded from a payload.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetSignalCount implements IBusData, Serializable {
    private static final long serialVersionUID = 3024054002644237991L;

    public static final int CLASS_ID    = 90;
    public static final int FUNCTION_ID = 2;

    @DataType(EFirmwareDataType.DWORD)
    int signalCount;

    public SetSignalCount(int signalCount) {
        this.signalCount = signalCount;
    }

    /**
     * Only a single DWORD is read, so any bytes in dataIn after it are ignored by this
     * constructor.
     */
    public SetSignalCount(byte[] dataIn) {
        Offset off = new Offset();
        this.signalCount = RenbeLioUtils.bytesToDWord(dataIn, off);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetSignalCount: ");
        builder.append("signalCount = " + this.signalCount);
        return builder.toString();
    }

	public int getSignalCount() {
		return signalCount;
	}

	public void setSignalCount(int signalCount) {
		this.signalCount = signalCount;
	}

}
