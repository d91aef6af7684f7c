/*
 * Carries a memory address and a byte payload, built either from values or by decoding a buffer in
 * which the DWORD address comes first and the blob follows, both read through one shared Offset.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class MemoryData implements IBusData, Serializable
{
    private static final long serialVersionUID = -7701470118535876100L;
    public static final int   CLASS_ID         = 0;
    public static final int   FUNCTION_ID      = 132;

    @DataType (EFirmwareDataType.DWORD)
    int                       address;
    @DataType (EFirmwareDataType.BLOB)
    private byte[]            data;

    /**
     * Keeps the caller's array reference as is, so later changes to that array show through
     * getData and toString.
     */
    public MemoryData(int address, byte[] data)
    {
        this.address = address;
        this.data = data;
    }

    public MemoryData(byte[] dataIn)
    {
        Offset offset = new Offset();
        // The address must be read before the blob, because both reads share the same Offset and
        // the blob starts where the address ends.
        this.address = RenbeLioUtils.bytesToDWord(dataIn, offset);
        this.data = RenbeLioUtils.bytesToBlob(dataIn, offset);
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append("MemoryData: ");
        result.append("address = " + this.address);
        // Byte formatting is left to RenbeLioUtils.formatBytes.
        result.append(", data = " + RenbeLioUtils.formatBytes(this.data));
        return result.toString();
    }

    public int getAddress()
    {
        return address;
    }

    public void setAddress(int address)
    {
        this.address = address;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }
}
