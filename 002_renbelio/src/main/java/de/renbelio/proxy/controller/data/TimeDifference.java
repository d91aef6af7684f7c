/*
 * Holds one BYTE-typed time difference for function id 0xC5. It is given directly or read from the
 * start of a byte array, and it is printed as a plain number.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class TimeDifference implements IBusData, Serializable {

    private static final long serialVersionUID = -6010408862278207464L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 0xC5;

    /**
     * Whether this value can be negative depends on what byteToInt returns. This class adds no
     * conversion or range check.
     */
    @DataType(EFirmwareDataType.BYTE)
    private int timeDifference;

    public TimeDifference(int timeDifference) {
        this.timeDifference = timeDifference;
    }

    /**
     * Makes a single read from a fresh Offset, so this class makes no use of any later bytes in
     * dataIn.
     */
    public TimeDifference(byte[] dataIn) {
        Offset offset = new Offset();
        this.timeDifference = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TimeDifference: ");
        sb.append("timeDifference = " + timeDifference);
        return sb.toString();
    }

    public int getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(int timeDifference) {
        this.timeDifference = timeDifference;
    }
}
