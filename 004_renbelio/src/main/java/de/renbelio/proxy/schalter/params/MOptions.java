/*
 * Wraps an int as an eight-flag bit mask, with bits 0 to 7 each given a named setter and tester
 * that go through RenbeLioUtils.setBit and isBitSet. Setters return the same instance so calls can
 * be chained, and setEntry together with getEntryNames lets callers address the flags by string
 * name in bit order. The value can come from an int, default to zero, or be decoded with byteToInt
 * at a caller-supplied Offset.
 */
package de.renbelio.proxy.schalter.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MOptions implements IBusData, Serializable, IMask {

	/**
	 * Holds the flags as bits; for example value 5 (binary 101) reports isInvert and
	 * isDriveOffState true and every other flag false.
	 */
	private int value;
	
	/**
	 * Returns this so flag updates chain, e.g. new
	 * MOptions().setInvert(true).setDriveOnState(true) sets bits 0 and 1, giving value 3.
	 */
	public MOptions setInvert( boolean set  ) {
		value = RenbeLioUtils.setBit( set, 0, value );
		return this;
	}
	
	public boolean isInvert() {
		return RenbeLioUtils.isBitSet(0, value );
	}


	public MOptions setDriveOnState( boolean set  ) {
		value = RenbeLioUtils.setBit( set, 1, value );
		return this;
	}
	
	public boolean isDriveOnState() {
		return RenbeLioUtils.isBitSet(1, value );
	}


	public MOptions setDriveOffState( boolean set  ) {
		value = RenbeLioUtils.setBit( set, 2, value );
		return this;
	}
	
	public boolean isDriveOffState() {
		return RenbeLioUtils.isBitSet(2, value );
	}


	public MOptions setAdditionalLogicalSwitch( boolean set  ) {
		value = RenbeLioUtils.setBit( set, 3, value );
		return this;
	}
	
	public boolean isAdditionalLogicalSwitch() {
		return RenbeLioUtils.isBitSet(3, value );
	}


	public MOptions setReservedForLed( boolean set  ) {
		value = RenbeLioUtils.setBit( set, 4, value );
		return this;
	}
	
	public boolean isReservedForLed() {
		return RenbeLioUtils.isBitSet(4, value );
	}


	public MOptions setReserved5( boolean set  ) {
		value = RenbeLioUtils.setBit( set, 5, value );
		return this;
	}
	
	public boolean isReserved5() {
		return RenbeLioUtils.isBitSet(5, value );
	}


	public MOptions setReserved6( boolean set  ) {
		value = RenbeLioUtils.setBit( set, 6, value );
		return this;
	}
	
	public boolean isReserved6() {
		return RenbeLioUtils.isBitSet(6, value );
	}


	public MOptions setReserved7( boolean set  ) {
		value = RenbeLioUtils.setBit( set, 7, value );
		return this;
	}
	
	public boolean isReserved7() {
		return RenbeLioUtils.isBitSet(7, value );
	}


	public MOptions( int value ) {
		this.value = value;
	}

	public MOptions() {
		this.value = 0;
	}

	/**
	 * Reads from the position held by theOffset rather than the start of data, so this mask can be
	 * decoded from the middle of a larger payload.
	 */
	public MOptions( byte[] data, Offset theOffset ) {
		this.value = RenbeLioUtils.byteToInt( data, theOffset );
	}
	
	public int getValue() {
		return value;
	}

	/**
	 * Builds a new list on each call; each name's position equals its bit number, and the strings
	 * must match those tested in setEntry.
	 */
	public static List<String> getEntryNames() {
		List<String> entryNames = new ArrayList<String>();
		entryNames.add("Invert");
		entryNames.add("DriveOnState");
		entryNames.add("DriveOffState");
		entryNames.add("AdditionalLogicalSwitch");
		entryNames.add("ReservedForLed");
		entryNames.add("Reserved5");
		entryNames.add("Reserved6");
		entryNames.add("Reserved7");
		return entryNames;
	}

	/**
	 * Unknown names change nothing, and a null entryName throws NullPointerException from equals.
	 */
	public void setEntry( String entryName, boolean set ) {
		if( entryName.equals("Invert") ) setInvert( set );
		if( entryName.equals("DriveOnState") ) setDriveOnState( set );
		if( entryName.equals("DriveOffState") ) setDriveOffState( set );
		if( entryName.equals("AdditionalLogicalSwitch") ) setAdditionalLogicalSwitch( set );
		if( entryName.equals("ReservedForLed") ) setReservedForLed( set );
		if( entryName.equals("Reserved5") ) setReserved5( set );
		if( entryName.equals("Reserved6") ) setReserved6( set );
		if( entryName.equals("Reserved7") ) setReserved7( set );
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "MOptions: " );
		builder.append( "Invert = " +  this.isInvert() );
		builder.append( ", DriveOnState = " +  this.isDriveOnState() );
		builder.append( ", DriveOffState = " +  this.isDriveOffState() );
		builder.append( ", AdditionalLogicalSwitch = " +  this.isAdditionalLogicalSwitch() );
		builder.append( ", ReservedForLed = " +  this.isReservedForLed() );
		builder.append( ", Reserved5 = " +  this.isReserved5() );
		builder.append( ", Reserved6 = " +  this.isReserved6() );
		builder.append( ", Reserved7 = " +  this.isReserved7() );
		return builder.toString();
	}

}
