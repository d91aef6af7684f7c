/*
 * Holds one bus message made of three single-byte values followed by sixteen low-time words and
 * sixteen pulse-width words, 35 int fields in all. An instance is either built from known values
 * through the long constructor or decoded from a received byte array. During decoding one Offset
 * cursor is passed through every read, so the fields come out in declaration order. The DataType
 * annotations record each field's firmware width beside the field, and toString prints every field
 * in that same order. CLASS_ID and FUNCTION_ID are public constants that nothing inside the class
 * reads.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Every field is a primitive int, so Java serialization stores them all directly. Nothing in the
 * class checks that a stored value fits the BYTE or WORD width its annotation names.
 */
public class EvZeroCrossData implements IBusData, Serializable
{
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4480887926298459170L;
    /**
     * Identifier constants for this message type; they matter only to code outside this class,
     * since no constructor or method here uses them.
     */
    public static final int   CLASS_ID         = 0;
    public static final int   FUNCTION_ID      = 209;

    /**
     * First value in the buffer, annotated as BYTE; the int type and the setter accept any value,
     * so keeping it within a byte is left to the caller.
     */
    @DataType (EFirmwareDataType.BYTE)
    private int               channel;
    /**
     * Second single-byte value, read right after channel.
     */
    @DataType (EFirmwareDataType.BYTE)
    private int               pulseCount;
    /**
     * Third and last single-byte value; the word-sized block starts right after it.
     */
    @DataType (EFirmwareDataType.BYTE)
    private int               deltaTime;
    /**
     * lowTime0 to lowTime15 form one block of sixteen WORD values read back to back after
     * deltaTime. The number in each name is its position within the block, so lowTime0 is the
     * fourth value decoded overall.
     */
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime0;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime1;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime2;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime3;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime4;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime5;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime6;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime7;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime8;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime9;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime10;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime11;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime12;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime13;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime14;
    @DataType (EFirmwareDataType.WORD)
    private int               lowTime15;
    /**
     * pulsWidth0 to pulsWidth15 form a second block of sixteen WORD values that follows lowTime15
     * directly. With 3 byte fields and 16 low times ahead of it, pulsWidth0 is the twentieth value
     * decoded and pulsWidth15 the thirty-fifth.
     */
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth0;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth1;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth2;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth3;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth4;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth5;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth6;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth7;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth8;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth9;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth10;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth11;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth12;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth13;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth14;
    @DataType (EFirmwareDataType.WORD)
    private int               pulsWidth15;

    /**
     * Builds an instance from known values with no checks. The 35 parameters are all positional
     * ints, so swapping two arguments still compiles. Their order follows the field order:
     * channel, pulseCount, deltaTime, the sixteen low times, then the sixteen pulse widths.
     */
    public EvZeroCrossData(int channel, int pulseCount, int deltaTime, int lowTime0, int lowTime1, int lowTime2, int lowTime3, int lowTime4, int lowTime5, int lowTime6, int lowTime7, int lowTime8, int lowTime9, int lowTime10, int lowTime11, int lowTime12, int lowTime13, int lowTime14, int lowTime15, int pulsWidth0, int pulsWidth1, int pulsWidth2, int pulsWidth3, int pulsWidth4, int pulsWidth5, int pulsWidth6, int pulsWidth7, int pulsWidth8, int pulsWidth9, int pulsWidth10, int pulsWidth11, int pulsWidth12, int pulsWidth13,
            int pulsWidth14, int pulsWidth15)
    {
        // Each argument is stored as given; no field is derived from another, and the BYTE and
        // WORD widths are not enforced here.
        this.channel = channel;
        this.pulseCount = pulseCount;
        this.deltaTime = deltaTime;
        this.lowTime0 = lowTime0;
        this.lowTime1 = lowTime1;
        this.lowTime2 = lowTime2;
        this.lowTime3 = lowTime3;
        this.lowTime4 = lowTime4;
        this.lowTime5 = lowTime5;
        this.lowTime6 = lowTime6;
        this.lowTime7 = lowTime7;
        this.lowTime8 = lowTime8;
        this.lowTime9 = lowTime9;
        this.lowTime10 = lowTime10;
        this.lowTime11 = lowTime11;
        this.lowTime12 = lowTime12;
        this.lowTime13 = lowTime13;
        this.lowTime14 = lowTime14;
        this.lowTime15 = lowTime15;
        this.pulsWidth0 = pulsWidth0;
        this.pulsWidth1 = pulsWidth1;
        this.pulsWidth2 = pulsWidth2;
        this.pulsWidth3 = pulsWidth3;
        this.pulsWidth4 = pulsWidth4;
        this.pulsWidth5 = pulsWidth5;
        this.pulsWidth6 = pulsWidth6;
        this.pulsWidth7 = pulsWidth7;
        this.pulsWidth8 = pulsWidth8;
        this.pulsWidth9 = pulsWidth9;
        this.pulsWidth10 = pulsWidth10;
        this.pulsWidth11 = pulsWidth11;
        this.pulsWidth12 = pulsWidth12;
        this.pulsWidth13 = pulsWidth13;
        this.pulsWidth14 = pulsWidth14;
        this.pulsWidth15 = pulsWidth15;
    }

    /**
     * Decodes a received payload. The statement order below is the wire layout, so moving, adding
     * or removing one read shifts every value after it. Nothing here checks the length of dataIn,
     * so a buffer shorter than the 35 values, or a null one, goes straight to the RenbeLioUtils
     * readers to handle.
     */
    public EvZeroCrossData(byte[] dataIn)
    {
        // A fresh Offset is made for this buffer alone and passed to every read, so each value is
        // taken where the previous one ended.
        Offset offset = new Offset();
        // The three leading values use the single-byte reader, matching their BYTE annotations.
        this.channel = RenbeLioUtils.byteToInt(dataIn, offset);
        this.pulseCount = RenbeLioUtils.byteToInt(dataIn, offset);
        this.deltaTime = RenbeLioUtils.byteToInt(dataIn, offset);
        // From here on every read uses the word reader, matching the WORD annotations; all 32
        // remaining fields are words.
        this.lowTime0 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime1 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime2 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime3 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime4 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime5 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime6 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime7 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime8 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime9 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime10 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime11 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime12 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime13 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime14 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.lowTime15 = RenbeLioUtils.bytesToWord(dataIn, offset);
        // The pulse-width block starts right after lowTime15 with no separator; only the shared
        // Offset carries the position across.
        this.pulsWidth0 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth1 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth2 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth3 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth4 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth5 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth6 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth7 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth8 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth9 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth10 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth11 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth12 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth13 = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.pulsWidth14 = RenbeLioUtils.bytesToWord(dataIn, offset);
        // This is the last read. Any bytes left in dataIn after it are not consumed or checked.
        this.pulsWidth15 = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    /**
     * Lists every field as name = value in declaration order, separated by commas. For example,
     * channel 1 and pulseCount 4 give "EvZeroCrossData: channel = 1, pulseCount = 4, deltaTime =
     * ...". All fields are ints, so no field can make this throw on null.
     */
    @Override
    public String toString()
    {
        // The builder collects 36 appends, one header and one per field; each append first joins
        // its label and value into a temporary String.
        StringBuilder result = new StringBuilder();
        result.append("EvZeroCrossData: ");
        result.append("channel = " + this.channel);
        result.append(", pulseCount = " + this.pulseCount);
        result.append(", deltaTime = " + this.deltaTime);
        // The low times are printed under their field names in index order, so the text reads the
        // same way the buffer is laid out.
        result.append(", lowTime0 = " + this.lowTime0);
        result.append(", lowTime1 = " + this.lowTime1);
        result.append(", lowTime2 = " + this.lowTime2);
        result.append(", lowTime3 = " + this.lowTime3);
        result.append(", lowTime4 = " + this.lowTime4);
        result.append(", lowTime5 = " + this.lowTime5);
        result.append(", lowTime6 = " + this.lowTime6);
        result.append(", lowTime7 = " + this.lowTime7);
        result.append(", lowTime8 = " + this.lowTime8);
        result.append(", lowTime9 = " + this.lowTime9);
        result.append(", lowTime10 = " + this.lowTime10);
        result.append(", lowTime11 = " + this.lowTime11);
        result.append(", lowTime12 = " + this.lowTime12);
        result.append(", lowTime13 = " + this.lowTime13);
        result.append(", lowTime14 = " + this.lowTime14);
        result.append(", lowTime15 = " + this.lowTime15);
        // Pulse widths follow the low times, as in the decode order.
        result.append(", pulsWidth0 = " + this.pulsWidth0);
        result.append(", pulsWidth1 = " + this.pulsWidth1);
        result.append(", pulsWidth2 = " + this.pulsWidth2);
        result.append(", pulsWidth3 = " + this.pulsWidth3);
        result.append(", pulsWidth4 = " + this.pulsWidth4);
        result.append(", pulsWidth5 = " + this.pulsWidth5);
        result.append(", pulsWidth6 = " + this.pulsWidth6);
        result.append(", pulsWidth7 = " + this.pulsWidth7);
        result.append(", pulsWidth8 = " + this.pulsWidth8);
        result.append(", pulsWidth9 = " + this.pulsWidth9);
        result.append(", pulsWidth10 = " + this.pulsWidth10);
        result.append(", pulsWidth11 = " + this.pulsWidth11);
        result.append(", pulsWidth12 = " + this.pulsWidth12);
        result.append(", pulsWidth13 = " + this.pulsWidth13);
        result.append(", pulsWidth14 = " + this.pulsWidth14);
        result.append(", pulsWidth15 = " + this.pulsWidth15);
        return result.toString();
    }

    /**
     * The accessors below are plain reads and writes with no range checks and no side effects.
     */
    public int getChannel()
    {
        return channel;
    }

    /**
     * A setter can store a value wider than the field's annotated BYTE or WORD type; nothing here
     * rejects it.
     */
    public void setChannel(int channel)
    {
        this.channel = channel;
    }

    public int getPulseCount()
    {
        return pulseCount;
    }

    public void setPulseCount(int pulseCount)
    {
        this.pulseCount = pulseCount;
    }

    public int getDeltaTime()
    {
        return deltaTime;
    }

    public void setDeltaTime(int deltaTime)
    {
        this.deltaTime = deltaTime;
    }

    /**
     * Each low-time slot has its own getter and setter; there is no indexed or array form, so code
     * that walks all sixteen slots must call each one by name.
     */
    public int getLowTime0()
    {
        return lowTime0;
    }

    public void setLowTime0(int lowTime0)
    {
        this.lowTime0 = lowTime0;
    }

    public int getLowTime1()
    {
        return lowTime1;
    }

    public void setLowTime1(int lowTime1)
    {
        this.lowTime1 = lowTime1;
    }

    public int getLowTime2()
    {
        return lowTime2;
    }

    public void setLowTime2(int lowTime2)
    {
        this.lowTime2 = lowTime2;
    }

    public int getLowTime3()
    {
        return lowTime3;
    }

    public void setLowTime3(int lowTime3)
    {
        this.lowTime3 = lowTime3;
    }

    public int getLowTime4()
    {
        return lowTime4;
    }

    public void setLowTime4(int lowTime4)
    {
        this.lowTime4 = lowTime4;
    }

    public int getLowTime5()
    {
        return lowTime5;
    }

    public void setLowTime5(int lowTime5)
    {
        this.lowTime5 = lowTime5;
    }

    public int getLowTime6()
    {
        return lowTime6;
    }

    public void setLowTime6(int lowTime6)
    {
        this.lowTime6 = lowTime6;
    }

    public int getLowTime7()
    {
        return lowTime7;
    }

    public void setLowTime7(int lowTime7)
    {
        this.lowTime7 = lowTime7;
    }

    public int getLowTime8()
    {
        return lowTime8;
    }

    public void setLowTime8(int lowTime8)
    {
        this.lowTime8 = lowTime8;
    }

    public int getLowTime9()
    {
        return lowTime9;
    }

    public void setLowTime9(int lowTime9)
    {
        this.lowTime9 = lowTime9;
    }

    public int getLowTime10()
    {
        return lowTime10;
    }

    public void setLowTime10(int lowTime10)
    {
        this.lowTime10 = lowTime10;
    }

    public int getLowTime11()
    {
        return lowTime11;
    }

    public void setLowTime11(int lowTime11)
    {
        this.lowTime11 = lowTime11;
    }

    public int getLowTime12()
    {
        return lowTime12;
    }

    public void setLowTime12(int lowTime12)
    {
        this.lowTime12 = lowTime12;
    }

    public int getLowTime13()
    {
        return lowTime13;
    }

    public void setLowTime13(int lowTime13)
    {
        this.lowTime13 = lowTime13;
    }

    public int getLowTime14()
    {
        return lowTime14;
    }

    public void setLowTime14(int lowTime14)
    {
        this.lowTime14 = lowTime14;
    }

    public int getLowTime15()
    {
        return lowTime15;
    }

    public void setLowTime15(int lowTime15)
    {
        this.lowTime15 = lowTime15;
    }

    /**
     * The pulse-width accessors mirror the low-time ones, one getter and one setter for each index
     * from 0 to 15.
     */
    public int getPulsWidth0()
    {
        return pulsWidth0;
    }

    public void setPulsWidth0(int pulsWidth0)
    {
        this.pulsWidth0 = pulsWidth0;
    }

    public int getPulsWidth1()
    {
        return pulsWidth1;
    }

    public void setPulsWidth1(int pulsWidth1)
    {
        this.pulsWidth1 = pulsWidth1;
    }

    public int getPulsWidth2()
    {
        return pulsWidth2;
    }

    public void setPulsWidth2(int pulsWidth2)
    {
        this.pulsWidth2 = pulsWidth2;
    }

    public int getPulsWidth3()
    {
        return pulsWidth3;
    }

    public void setPulsWidth3(int pulsWidth3)
    {
        this.pulsWidth3 = pulsWidth3;
    }

    public int getPulsWidth4()
    {
        return pulsWidth4;
    }

    public void setPulsWidth4(int pulsWidth4)
    {
        this.pulsWidth4 = pulsWidth4;
    }

    public int getPulsWidth5()
    {
        return pulsWidth5;
    }

    public void setPulsWidth5(int pulsWidth5)
    {
        this.pulsWidth5 = pulsWidth5;
    }

    public int getPulsWidth6()
    {
        return pulsWidth6;
    }

    public void setPulsWidth6(int pulsWidth6)
    {
        this.pulsWidth6 = pulsWidth6;
    }

    public int getPulsWidth7()
    {
        return pulsWidth7;
    }

    public void setPulsWidth7(int pulsWidth7)
    {
        this.pulsWidth7 = pulsWidth7;
    }

    public int getPulsWidth8()
    {
        return pulsWidth8;
    }

    public void setPulsWidth8(int pulsWidth8)
    {
        this.pulsWidth8 = pulsWidth8;
    }

    public int getPulsWidth9()
    {
        return pulsWidth9;
    }

    public void setPulsWidth9(int pulsWidth9)
    {
        this.pulsWidth9 = pulsWidth9;
    }

    public int getPulsWidth10()
    {
        return pulsWidth10;
    }

    public void setPulsWidth10(int pulsWidth10)
    {
        this.pulsWidth10 = pulsWidth10;
    }

    public int getPulsWidth11()
    {
        return pulsWidth11;
    }

    public void setPulsWidth11(int pulsWidth11)
    {
        this.pulsWidth11 = pulsWidth11;
    }

    public int getPulsWidth12()
    {
        return pulsWidth12;
    }

    public void setPulsWidth12(int pulsWidth12)
    {
        this.pulsWidth12 = pulsWidth12;
    }

    public int getPulsWidth13()
    {
        return pulsWidth13;
    }

    public void setPulsWidth13(int pulsWidth13)
    {
        this.pulsWidth13 = pulsWidth13;
    }

    public int getPulsWidth14()
    {
        return pulsWidth14;
    }

    public void setPulsWidth14(int pulsWidth14)
    {
        this.pulsWidth14 = pulsWidth14;
    }

    public int getPulsWidth15()
    {
        return pulsWidth15;
    }

    public void setPulsWidth15(int pulsWidth15)
    {
        this.pulsWidth15 = pulsWidth15;
    }
}
