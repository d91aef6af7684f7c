/*
 * Holds a reply with a node number, an EFunction, a word address and a raw byte payload, with the
 * same fields as GenericCommand. It is built from its values or decoded from bytes by reading
 * node, function, address and payload in that order through one Offset, so changing the order
 * changes which bytes fill which field.
 */
package de.renbelio.proxy.modBusMaster.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.modBusMaster.params.EFunction;

import java.io.Serializable;

public class GenericResponse implements IBusData, Serializable
{
    private static final long serialVersionUID = -7883267492931420456L;
    public static final int CLASS_ID = 45;
    public static final int FUNCTION_ID = 129;

    private int node;
    private EFunction function;
    private int address;
    /**
     * The array stays the caller's own: the constructor, getData and setData pass the same
     * reference without copying.
     */
    private byte[] data;

    public GenericResponse(int node, EFunction function, int address, byte[] data)
    {
        this.node = node;
        this.function = function;
        this.address = address;
        this.data = data;
    }

    public GenericResponse(byte[] dataIn)
    {
        Offset offset = new Offset();
        this.node = RenbeLioUtils.byteToInt(dataIn, offset);
        // A function code absent from EFunction is mapped to SER_UNKNOWN.
        this.function = EFunction.fromData(dataIn, offset);
        this.address = RenbeLioUtils.bytesToWord(dataIn, offset);
        // The payload is read last, after the address word, from wherever the Offset then points.
        this.data = RenbeLioUtils.bytesToBlob(dataIn, offset);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("GenericResponse: ");
        sb.append("node = " + this.node);
        // function must be set, since a null value would fail at name().
        sb.append(", function = " + this.function.name());
        sb.append(", address = " + this.address);
        sb.append(", data = " + RenbeLioUtils.formatBytes(this.data));
        return sb.toString();
    }

    public int getNode()
    {
        return this.node;
    }

    public void setNode(int node)
    {
        this.node = node;
    }

    public EFunction getFunction()
    {
        return this.function;
    }

    public void setFunction(EFunction function)
    {
        this.function = function;
    }

    public int getAddress()
    {
        return this.address;
    }

    public void setAddress(int address)
    {
        this.address = address;
    }

    public byte[] getData()
    {
        return this.data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

}
