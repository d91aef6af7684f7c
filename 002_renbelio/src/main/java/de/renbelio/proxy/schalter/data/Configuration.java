/*
 * Holds the five configuration values of function 0x80 in class 0x13, either built from values or
 * parsed from a received byte array. The byte-array constructor reads every field through one
 * shared Offset, in the order the fields are declared. The @DataType annotations record each
 * field's firmware width. Field order, annotations and read order therefore have to change
 * together. Setters let the values be changed after either kind of construction.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.schalter.params.MOptions;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

    private static final long serialVersionUID = -7014767403346348420L;

    public static final int CLASS_ID = 0x13;

    public static final int FUNCTION_ID = 0x80;

    /**
     * Declared as a firmware BYTE but held in an int, and neither the constructor nor the setter
     * checks the range, so an out-of-range value is stored as given.
     */
    @DataType(value = EFirmwareDataType.BYTE)
    private int maxOnTime;

    @DataType(value = EFirmwareDataType.BYTE)
    private int offDelayTime;

    @DataType(value = EFirmwareDataType.WORD)
    private int timeBase;

    @DataType(value = EFirmwareDataType.BITMASK)
    private MOptions options;

    @DataType(value = EFirmwareDataType.BYTE)
    private int disableBitIndex;

    public Configuration(int maxOnTime, int offDelayTime, int timeBase, MOptions options, int disableBitIndex) {
        this.maxOnTime = maxOnTime;
        this.offDelayTime = offDelayTime;
        this.timeBase = timeBase;
        this.options = options;
        this.disableBitIndex = disableBitIndex;
    }

    /**
     * Parses the payload from its start. The single Offset is passed to every read, so each read
     * continues where the previous one stopped, and swapping two lines would shift every later
     * field.
     */
    public Configuration(byte[] dataIn) {
        Offset offset = new Offset();

        this.maxOnTime = RenbeLioUtils.byteToInt(dataIn, offset);
        this.offDelayTime = RenbeLioUtils.byteToInt(dataIn, offset);
        this.timeBase = RenbeLioUtils.bytesToWord(dataIn, offset);
        // MOptions takes the same Offset, so disableBitIndex is read only after however many bytes
        // the bitmask consumes.
        this.options = new MOptions(dataIn, offset);
        this.disableBitIndex = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Configuration: ");
        builder.append("maxOnTime = " + maxOnTime);
        builder.append(", offDelayTime = " + offDelayTime);
        builder.append(", timeBase = " + timeBase);
        // options must be non-null here, because its toString is called directly.
        builder.append(", options = " + options.toString());
        builder.append(", disableBitIndex = " + disableBitIndex);
        return builder.toString();
    }

    // Method getters and setters

    public int getMaxOnTime() {
        return maxOnTime;
    }

    public void setMaxOnTime(int maxOnTime) {
        this.maxOnTime = maxOnTime;
    }

    public int getOffDelayTime() {
        return offDelayTime;
    }

    public void setOffDelayTime(int offDelayTime) {
        this.offDelayTime = offDelayTime;
    }

    public int getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(int timeBase) {
        this.timeBase = timeBase;
    }

    public MOptions getOptions() {
        return options;
    }

    public void setOptions(MOptions options) {
        this.options = options;
    }

    public int getDisableBitIndex() {
        return disableBitIndex;
    }

    public void setDisableBitIndex(int disableBitIndex) {
        this.disableBitIndex = disableBitIndex;
    }
}
