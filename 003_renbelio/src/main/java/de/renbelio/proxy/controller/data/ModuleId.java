/*
 * Holds a module description of name, size, two release numbers and a firmware id, built either
 * from values or by decoding a byte array, and printable through toString. The byte constructor
 * reads the fields in a fixed order through one shared Offset, so that order is the byte layout.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.EFirmwareId;

import java.io.Serializable;

public class ModuleId implements IBusData, Serializable
{
	private static final long serialVersionUID = 6599193148779396888L;
	public static final int CLASS_ID = 0;
	/**
	 * Every class in this package uses CLASS_ID 0, so only FUNCTION_ID differs among them; this
	 * one is 128.
	 */
	public static final int FUNCTION_ID = 128;

	private String name;
	private int size;
	private int majorRelease;
	private int minorRelease;
	private EFirmwareId firmwareId;

	public ModuleId(String name, int size, int majorRelease, int minorRelease, EFirmwareId firmwareId)
	{
		this.name = name;
		this.size = size;
		this.majorRelease = majorRelease;
		this.minorRelease = minorRelease;
		this.firmwareId = firmwareId;
	}

	public ModuleId(byte[] dataIn)
	{
		// One Offset is passed to every read below, so the reads must stay in this order: string,
		// double word, two single bytes, then the firmware id; swapping two would decode bytes
		// from the wrong positions.
		Offset offset = new Offset();
		this.name = RenbeLioUtils.bytesToString(dataIn, offset);
		this.size = RenbeLioUtils.bytesToDWord(dataIn, offset);
		this.majorRelease = RenbeLioUtils.byteToInt(dataIn, offset);
		this.minorRelease = RenbeLioUtils.byteToInt(dataIn, offset);
		this.firmwareId = EFirmwareId.fromData(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("ModuleId: ");
		builder.append("name = " + name);
		builder.append(", size = " + size);
		builder.append(", majorRelease = " + majorRelease);
		builder.append(", minorRelease = " + minorRelease);
		// Calls name() on firmwareId, so printing needs a non-null firmware id.
		builder.append(", firmwareId = " + firmwareId.name());
		return builder.toString();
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
