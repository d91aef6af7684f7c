/*
 * Maps the day-of-month code of a message byte to one of DATE_1 to DATE_31, and any other code to
 * SER_UNKNOWN; getValue returns the numeric code.
 */
package de.renbelio.proxy.systemTime.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// enum EDate  
public enum EDate implements IBusData, Serializable {

    DATE_1(1), DATE_2(2), DATE_3(3), DATE_4(4), DATE_5(5), DATE_6(6), DATE_7(7), DATE_8(8), DATE_9(9), DATE_10(10), DATE_11(11), DATE_12(12), DATE_13(13), DATE_14(14), DATE_15(15), DATE_16(16), DATE_17(17), DATE_18(18), DATE_19(19), DATE_20(20), DATE_21(21), DATE_22(22), DATE_23(23), DATE_24(24), DATE_25(25), DATE_26(26), DATE_27(27), DATE_28(28), DATE_29(29), DATE_30(30), DATE_31(31), SER_UNKNOWN(-1);

    private final int value;

    private EDate(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over all constants for one whose value equals the byte read; for example 15
     * gives DATE_15, while 0 or 32 give SER_UNKNOWN instead of an exception.
     */
    public static EDate fromData(byte[] dataIn, Offset theOffset) {
        int arrayIndex = RenbeLioUtils.byteToInt(dataIn, theOffset);
        EDate[] enumValues = EDate.values();
        for (EDate e : enumValues) {
            if (e.value == arrayIndex) {
                return e;
            }
        }
        return SER_UNKNOWN;
    }
}
