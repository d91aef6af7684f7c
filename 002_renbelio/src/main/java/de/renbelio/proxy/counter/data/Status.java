/*
 * Status data for counter class 35, function 129: a DWORD counter and a WORD fraction, constructed
 * from values or decoded from a payload, with a getter and setter for each.
 */
package de.renbelio.proxy.counter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Status implements IBusData, Serializable {
    private static final long serialVersionUID = -5934855761718854113L;

    public static final int CLASS_ID    = 35;
    public static final int FUNCTION_ID = 129;

    @DataType(EFirmwareDataType.DWORD)
    int counter;
    @DataType(EFirmwareDataType.WORD)
    private int fraction;

    public Status(int counter, int fraction) {
        this.counter = counter;
        this.fraction = fraction;
    }

    /**
     * One Offset is shared by both reads, so the DWORD counter must precede the WORD fraction in
     * dataIn. Swapping the two calls would change which bytes each field receives.
     */
    public Status(byte[] dataIn) {
        Offset off = new Offset();
        this.counter = RenbeLioUtils.bytesToDWord(dataIn, off);
        this.fraction = RenbeLioUtils.bytesToWord(dataIn, off);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Status: ");
        builder.append("counter = " + this.counter);
        builder.append(", fraction = " + this.fraction);
        return builder.toString();
    }

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public int getFraction() {
		return fraction;
	}

	public void setFraction(int fraction) {
		this.fraction = fraction;
	}

}
