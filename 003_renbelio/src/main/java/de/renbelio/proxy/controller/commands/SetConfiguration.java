/*
 * Command with class 0 and function 6 that carries a full configuration: a startup delay, a
 * logical button mask, a device id, a memory-status report time and eight slot types. Parsing
 * walks one shared Offset through dataIn in a fixed order, so the field order in the byte-array
 * constructor is the layout of the data. The value constructor takes its arguments in that same
 * order. toString prints every field.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.ESlotType;
import de.renbelio.proxy.controller.params.MLogicalButtonMask;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

    private static final long serialVersionUID = 5601333221935300563L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 6;

    /**
     * Read with byteToInt as the first value of dataIn.
     */
    private int startupDelay;
    /**
     * Parsed by MLogicalButtonMask's own constructor from the shared cursor, right after
     * startupDelay.
     */
    private MLogicalButtonMask logicalButtonMask;
    /**
     * Read as a word with bytesToWord, unlike the neighbouring fields, which are read with
     * byteToInt.
     */
    private int deviceId;
    private int reportMemoryStatusTime;
    /**
     * Eight independent slot fields, slotType0 through slotType7, each read with
     * ESlotType.fromData. In dataIn they appear in ascending slot order after
     * reportMemoryStatusTime.
     */
    private ESlotType slotType0;
    private ESlotType slotType1;
    private ESlotType slotType2;
    private ESlotType slotType3;
    private ESlotType slotType4;
    private ESlotType slotType5;
    private ESlotType slotType6;
    private ESlotType slotType7;

    /**
     * The parameter order matches the order in which the byte-array constructor reads the fields,
     * so a positional mix-up here shows up as a different field order from parsed instances.
     */
    public SetConfiguration(int startupDelay, MLogicalButtonMask logicalButtonMask, int deviceId, int reportMemoryStatusTime, ESlotType slotType0, ESlotType slotType1, ESlotType slotType2, ESlotType slotType3, ESlotType slotType4, ESlotType slotType5, ESlotType slotType6, ESlotType slotType7) {
        this.startupDelay = startupDelay;
        this.logicalButtonMask = logicalButtonMask;
        this.deviceId = deviceId;
        this.reportMemoryStatusTime = reportMemoryStatusTime;
        this.slotType0 = slotType0;
        this.slotType1 = slotType1;
        this.slotType2 = slotType2;
        this.slotType3 = slotType3;
        this.slotType4 = slotType4;
        this.slotType5 = slotType5;
        this.slotType6 = slotType6;
        this.slotType7 = slotType7;
    }

    /**
     * Reads run in this sequence on one fresh Offset: startupDelay, logicalButtonMask, deviceId,
     * reportMemoryStatusTime, then slotType0 to slotType7. Because every read shares theOffset,
     * inserting, removing or reordering a line shifts every later field onto the wrong bytes.
     */
    public SetConfiguration(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.startupDelay = RenbeLioUtils.byteToInt(dataIn, theOffset);
        // The mask object is handed the same dataIn and theOffset, so deviceId below is read from
        // the point the mask parsing leaves the shared cursor at.
        this.logicalButtonMask = new MLogicalButtonMask(dataIn, theOffset);
        this.deviceId = RenbeLioUtils.bytesToWord(dataIn, theOffset);
        this.reportMemoryStatusTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
        // The eight slot types are read back to back with no other field in between, so slotType0
        // comes directly after reportMemoryStatusTime.
        this.slotType0 = ESlotType.fromData(dataIn, theOffset);
        this.slotType1 = ESlotType.fromData(dataIn, theOffset);
        this.slotType2 = ESlotType.fromData(dataIn, theOffset);
        this.slotType3 = ESlotType.fromData(dataIn, theOffset);
        this.slotType4 = ESlotType.fromData(dataIn, theOffset);
        this.slotType5 = ESlotType.fromData(dataIn, theOffset);
        this.slotType6 = ESlotType.fromData(dataIn, theOffset);
        this.slotType7 = ESlotType.fromData(dataIn, theOffset);
    }

    /**
     * logicalButtonMask and all eight slot types must be non-null, because toString and name() are
     * called on them. The int fields print in decimal.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SetConfiguration: ");
        sb.append("startupDelay = " + startupDelay);
        sb.append(", logicalButtonMask = " + logicalButtonMask.toString());
        sb.append(", deviceId = " + deviceId);
        sb.append(", reportMemoryStatusTime = " + reportMemoryStatusTime);
        sb.append(", slotType0 = " + slotType0.name());
        sb.append(", slotType1 = " + slotType1.name());
        sb.append(", slotType2 = " + slotType2.name());
        sb.append(", slotType3 = " + slotType3.name());
        sb.append(", slotType4 = " + slotType4.name());
        sb.append(", slotType5 = " + slotType5.name());
        sb.append(", slotType6 = " + slotType6.name());
        sb.append(", slotType7 = " + slotType7.name());
        return sb.toString();
    }

    public int getStartupDelay() {
        return this.startupDelay;
    }

    public void setStartupDelay(int startupDelay) {
        this.startupDelay = startupDelay;
    }

    public MLogicalButtonMask getLogicalButtonMask() {
        return this.logicalButtonMask;
    }

    public void setLogicalButtonMask(MLogicalButtonMask logicalButtonMask) {
        this.logicalButtonMask = logicalButtonMask;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getReportMemoryStatusTime() {
        return this.reportMemoryStatusTime;
    }

    public void setReportMemoryStatusTime(int reportMemoryStatusTime) {
        this.reportMemoryStatusTime = reportMemoryStatusTime;
    }

    /**
     * Each slot getter and setter pair touches only its own field. Changing one slot leaves the
     * others and the parse order unaffected.
     */
    public ESlotType getSlotType0() {
        return this.slotType0;
    }

    public void setSlotType0(ESlotType slotType0) {
        this.slotType0 = slotType0;
    }

    public ESlotType getSlotType1() {
        return this.slotType1;
    }

    public void setSlotType1(ESlotType slotType1) {
        this.slotType1 = slotType1;
    }

    public ESlotType getSlotType2() {
        return this.slotType2;
    }

    public void setSlotType2(ESlotType slotType2) {
        this.slotType2 = slotType2;
    }

    public ESlotType getSlotType3() {
        return this.slotType3;
    }

    public void setSlotType3(ESlotType slotType3) {
        this.slotType3 = slotType3;
    }

    public ESlotType getSlotType4() {
        return this.slotType4;
    }

    public void setSlotType4(ESlotType slotType4) {
        this.slotType4 = slotType4;
    }

    public ESlotType getSlotType5() {
        return this.slotType5;
    }

    public void setSlotType5(ESlotType slotType5) {
        this.slotType5 = slotType5;
    }

    public ESlotType getSlotType6() {
        return this.slotType6;
    }

    public void setSlotType6(ESlotType slotType6) {
        this.slotType6 = slotType6;
    }

    public ESlotType getSlotType7() {
        return this.slotType7;
    }

    public void setSlotType7(ESlotType slotType7) {
        this.slotType7 = slotType7;
    }

}
