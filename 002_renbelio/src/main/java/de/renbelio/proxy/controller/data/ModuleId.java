/*
 * Describes a module with a name, a DWORD size, major and minor release bytes and a firmware id
 * enum. An instance is either given these values or decodes them from a byte array in a fixed
 * order: string, DWORD, two bytes, then the enum through EFirmwareId.fromData. The same Offset is
 * passed to every read. toString prints the five fields in that order.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.EFirmwareId;

import java.io.Serializable;

public class ModuleId implements IBusData, Serializable
{
    private static final long serialVersionUID = 6599193148779396888L;
    public static final int   CLASS_ID         = 0;
    public static final int   FUNCTION_ID      = 128;

    /**
     * Read first from the buffer, so its length sets where every later field starts.
     */
    @DataType (EFirmwareDataType.STRING)
    String                    name;
    @DataType (EFirmwareDataType.DWORD)
    int                       size;
    @DataType (EFirmwareDataType.BYTE)
    private int               majorRelease;
    @DataType (EFirmwareDataType.BYTE)
    private int               minorRelease;
    @DataType (EFirmwareDataType.ENUM)
    private EFirmwareId       firmwareId;

    /**
     * The parameters major and minor fill majorRelease and minorRelease; values are stored
     * unchecked, including a null name or firmwareId.
     */
    public ModuleId(String name, int size, int major, int minor, EFirmwareId firmwareId)
    {
        this.name = name;
        this.size = size;
        this.majorRelease = major;
        this.minorRelease = minor;
        this.firmwareId = firmwareId;
    }

    /**
     * The read order below is the wire layout and must match the field order: string, DWORD, byte,
     * byte, enum. Nothing here checks the length of dataIn.
     */
    public ModuleId(byte[] dataIn)
    {
        Offset offset = new Offset();
        // The string comes first, so the position of size and of every value after it depends on
        // how far the string reader advances the Offset.
        this.name = RenbeLioUtils.bytesToString(dataIn, offset);
        this.size = RenbeLioUtils.bytesToDWord(dataIn, offset);
        this.majorRelease = RenbeLioUtils.byteToInt(dataIn, offset);
        this.minorRelease = RenbeLioUtils.byteToInt(dataIn, offset);
        // The firmware id is decoded last by the enum's own fromData, sharing the same Offset as
        // the earlier reads.
        this.firmwareId = EFirmwareId.fromData(dataIn, offset);
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append("ModuleId: ");
        // A null name is printed as the text null rather than throwing.
        result.append("name = " + this.name);
        result.append(", size = " + this.size);
        result.append(", majorRelease = " + this.majorRelease);
        result.append(", minorRelease = " + this.minorRelease);
        // Calls name() on firmwareId, so an instance holding a null firmwareId throws
        // NullPointerException here.
        result.append(", firmwareId = " + this.firmwareId.name());
        return result.toString();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getSize()
    {
        return size;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public int getMajorRelease()
    {
        return majorRelease;
    }

    public void setMajorRelease(int majorRelease)
    {
        this.majorRelease = majorRelease;
    }

    public int getMinorRelease()
    {
        return minorRelease;
    }

    public void setMinorRelease(int minorRelease)
    {
        this.minorRelease = minorRelease;
    }

    public EFirmwareId getFirmwareId()
    {
        return firmwareId;
    }

    public void setFirmwareId(EFirmwareId firmwareId)
    {
        this.firmwareId = firmwareId;
    }
}
