package de.renbelio.proxy.rollladen.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Eight option flags packed into one int. Flag n lives in bit n, with bits 0 to 7 in the order
 * that getEntryNames lists them.
 */
public class MOptions implements IBusData, Serializable, IMask
{
	private int value;

	/**
	 * Sets the bit InvertDirection true or false
	 * 
	 * @param arg <code>true</code> or <code>false</code> 
	 * @return a reference of the <code>MOptions</code> object
	 */
	public MOptions setInvertDirection(boolean arg)
	{
		// Setters change this object in place and return it, so calls can be chained. For example,
		// new MOptions().setInvertDirection(true).setSoftStartDCMotor(true) sets bits 0 and 3.
		this.value = RenbeLioUtils.setBit(arg, 0, this.value);
		return this;
	}

	/**
	 * Checks if the bit InvertDirection true or false
	 * 
	 * @return <code>true</code> or <code>false</code> 
	 */
	public boolean isInvertDirection()
	{
		return RenbeLioUtils.isBitSet(0, this.value);
	}

	/**
	 * Sets the bit Independent true or false
	 * 
	 * @param arg <code>true</code> or <code>false</code> 
	 * @return a reference of the <code>MOptions</code> object
	 */
	public MOptions setIndependent(boolean arg)
	{
		this.value = RenbeLioUtils.setBit(arg, 1, this.value);
		return this;
	}

	/**
	 * Checks if the bit Independent true or false
	 * 
	 * @return <code>true</code> or <code>false</code> 
	 */
	public boolean isIndependent()
	{
		return RenbeLioUtils.isBitSet(1, this.value);
	}

	/**
	 * Sets the bit InvertOutputs true or false
	 * 
	 * @param arg <code>true</code> or <code>false</code> 
	 * @return a reference of the <code>MOptions</code> object
	 */
	public MOptions setInvertOutputs(boolean arg)
	{
		this.value = RenbeLioUtils.setBit(arg, 2, this.value);
		return this;
	}

	/**
	 * Checks if the bit InvertOutputs true or false
	 * 
	 * @return <code>true</code> or <code>false</code> 
	 */
	public boolean isInvertOutputs()
	{
		return RenbeLioUtils.isBitSet(2, this.value);
	}

	/**
	 * Sets the bit SoftStartDCMotor true or false
	 * 
	 * @param arg <code>true</code> or <code>false</code> 
	 * @return a reference of the <code>MOptions</code> object
	 */
	public MOptions setSoftStartDCMotor(boolean arg)
	{
		this.value = RenbeLioUtils.setBit(arg, 3, this.value);
		return this;
	}

	/**
	 * Checks if the bit SoftStartDCMotor true or false
	 * 
	 * @return <code>true</code> or <code>false</code> 
	 */
	public boolean isSoftStartDCMotor()
	{
		return RenbeLioUtils.isBitSet(3, this.value);
	}

	/**
	 * Sets the bit Reserved1 true or false
	 * 
	 * @param arg <code>true</code> or <code>false</code> 
	 * @return a reference of the <code>MOptions</code> object
	 */
	public MOptions setReserved1(boolean arg)
	{
		this.value = RenbeLioUtils.setBit(arg, 4, this.value);
		return this;
	}

	/**
	 * Checks if the bit Reserved1 true or false
	 * 
	 * @return <code>true</code> or <code>false</code> 
	 */
	public boolean isReserved1()
	{
		return RenbeLioUtils.isBitSet(4, this.value);
	}

	/**
	 * Sets the bit Reserved2 true or false
	 * 
	 * @param arg <code>true</code> or <code>false</code> 
	 * @return a reference of the <code>MOptions</code> object
	 */
	public MOptions setReserved2(boolean arg)
	{
		this.value = RenbeLioUtils.setBit(arg, 5, this.value);
		return this;
	}

	/**
	 * Checks if the bit Reserved2 true or false
	 * 
	 * @return <code>true</code> or <code>false</code> 
	 */
	public boolean isReserved2()
	{
		return RenbeLioUtils.isBitSet(5, this.value);
	}

	/**
	 * Sets the bit Reserved3 true or false
	 * 
	 * @param arg <code>true</code> or <code>false</code> 
	 * @return a reference of the <code>MOptions</code> object
	 */
	public MOptions setReserved3(boolean arg)
	{
		this.value = RenbeLioUtils.setBit(arg, 6, this.value);
		return this;
	}

	/**
	 * Checks if the bit Reserved3 true or false
	 * 
	 * @return <code>true</code> or <code>false</code> 
	 */
	public boolean isReserved3()
	{
		return RenbeLioUtils.isBitSet(6, this.value);
	}

	/**
	 * Sets the bit EnableTracing true or false
	 * 
	 * @param arg <code>true</code> or <code>false</code> 
	 * @return a reference of the <code>MOptions</code> object
	 */
	public MOptions setEnableTracing(boolean arg)
	{
		this.value = RenbeLioUtils.setBit(arg, 7, this.value);
		return this;
	}

	/**
	 * Checks if the bit EnableTracing true or false
	 * 
	 * @return <code>true</code> or <code>false</code> 
	 */
	public boolean isEnableTracing()
	{
		return RenbeLioUtils.isBitSet(7, this.value);
	}

	/**
	 * Constructor for the class <code>MOptions</code>.
	 * @param arg
	 */
	public MOptions(int arg)
	{
		// The int is kept as given, including any bits above 7. No flag getter reports those bits,
		// but getValue still returns them.
		this.value = arg;
	}

	/**
	 * Constructor for the class <code>MOptions</code>.
	 * 
	 */
	public MOptions()
	{
		// Default with all flags cleared.
		this.value = 0x00;
	}

	/**
	 * Constructor for the class <code>MOptions</code>.
	 * @param dataIn
	 * @param theOffset the theOffset that is used and incremented
	 */
	public MOptions(byte[] dataIn, Offset theOffset)
	{
		// Reads one value at theOffset. The caller shares that Offset with the fields read before
		// and after, so the mask must sit at this position in the payload.
		this.value = RenbeLioUtils.byteToInt(dataIn, theOffset);
	}

	public int getValue()
	{
		return value;
	}

	public static List<String> getEntryNames()
	{
		// Names in bit order: index i in this list is bit i, and setEntry accepts exactly these
		// strings. A new list is built on every call.
		List<String> valueList = new ArrayList<String>();
		valueList.add("InvertDirection");
		valueList.add("Independent");
		valueList.add("InvertOutputs");
		valueList.add("SoftStartDCMotor");
		valueList.add("Reserved1");
		valueList.add("Reserved2");
		valueList.add("Reserved3");
		valueList.add("EnableTracing");
		return valueList;
	}

	public void setEntry(String theName, boolean theValue)
	{
		// Names are matched case-sensitively, and unknown names are ignored without error. A null
		// name throws NullPointerException on the first check.
		if (theName.equals("InvertDirection")) this.setInvertDirection(theValue);
		if (theName.equals("Independent")) this.setIndependent(theValue);
		if (theName.equals("InvertOutputs")) this.setInvertOutputs(theValue);
		if (theName.equals("SoftStartDCMotor")) this.setSoftStartDCMotor(theValue);
		if (theName.equals("Reserved1")) this.setReserved1(theValue);
		if (theName.equals("Reserved2")) this.setReserved2(theValue);
		if (theName.equals("Reserved3")) this.setReserved3(theValue);
		if (theName.equals("EnableTracing")) this.setEnableTracing(theValue);
	}

	/**
	 * Returns a <code>String</code> representation for this instance.
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Only bits 0 to 7 are shown, so higher bits in value do not appear here.
		StringBuilder builder = new StringBuilder();
		builder.append("MOptions: ");
		builder.append("InvertDirection = " + this.isInvertDirection());
		builder.append(", Independent = " + this.isIndependent());
		builder.append(", InvertOutputs = " + this.isInvertOutputs());
		builder.append(", SoftStartDCMotor = " + this.isSoftStartDCMotor());
		builder.append(", Reserved1 = " + this.isReserved1());
		builder.append(", Reserved2 = " + this.isReserved2());
		builder.append(", Reserved3 = " + this.isReserved3());
		builder.append(", EnableTracing = " + this.isEnableTracing());
		return builder.toString();
	}
}
