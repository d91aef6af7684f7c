/*
 * Pairs a status enum with a memory address. The values are either given directly or decoded from
 * a buffer where EStatus.fromData reads the status first and the DWORD address follows, with both
 * reads sharing one Offset.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.EStatus;

import java.io.Serializable;

public class MemoryStatus implements IBusData, Serializable
{
    private static final long serialVersionUID = 5332588105118530036L;
    public static final int   CLASS_ID         = 0;
    public static final int   FUNCTION_ID      = 133;

    @DataType (EFirmwareDataType.ENUM)
    private EStatus           status;
    @DataType (EFirmwareDataType.DWORD)
    int                       address;

    /**
     * No checks are made here; a null status is stored and only fails later, in toString.
     */
    public MemoryStatus(EStatus status, int address)
    {
        this.status = status;
        this.address = address;
    }

    public MemoryStatus(byte[] dataIn)
    {
        Offset offset = new Offset();
        // The status is read first, so the address's position depends on how far EStatus.fromData
        // advances the Offset.
        this.status = EStatus.fromData(dataIn, offset);
        this.address = RenbeLioUtils.bytesToDWord(dataIn, offset);
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append("MemoryStatus: ");
        // Calls name() on status, so an instance holding a null status throws NullPointerException
        // here.
        result.append("status = " + this.status.name());
        result.append(", address = " + this.address);
        return result.toString();
    }

    public EStatus getStatus()
    {
        return status;
    }

    public void setStatus(EStatus status)
    {
        this.status = status;
    }

    public int getAddress()
    {
        return address;
    }

    public void setAddress(int address)
    {
        this.address = address;
    }
}
