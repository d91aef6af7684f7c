/*
 * Status event for counter class 35, function 200, holding a DWORD counter and a WORD fraction.
 * The same fields and decoding appear in Status (function 129) and SetCount (function 3); the
 * three classes differ only in FUNCTION_ID, serialVersionUID and the toString label.
 */
package de.renbelio.proxy.counter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvStatus implements IBusData, Serializable {
    private static final long serialVersionUID = -7060087632112697820L;

    public static final int CLASS_ID    = 35;
    public static final int FUNCTION_ID = 200;

    @DataType(EFirmwareDataType.DWORD)
    int counter;
    @DataType(EFirmwareDataType.WORD)
    private int fraction;

    public EvStatus(int counter, int fraction) {
        this.counter = counter;
        this.fraction = fraction;
    }

    /**
     * Reads the counter first and the fraction second through one shared Offset, matching the
     * field order and the DataType annotations above.
     */
    public EvStatus(byte[] dataIn) {
        Offset off = new Offset();
        this.counter = RenbeLioUtils.bytesToDWord(dataIn, off);
        this.fraction = RenbeLioUtils.bytesToWord(dataIn, off);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvStatus: ");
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
