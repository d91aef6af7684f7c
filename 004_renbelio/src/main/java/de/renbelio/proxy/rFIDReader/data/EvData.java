/*
 * Holds the physical tag id of the message with function 201 of class 43, either given directly or
 * decoded from the payload.
 */
package de.renbelio.proxy.rFIDReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvData implements IBusData, Serializable {

	private static final long serialVersionUID = -3515970721858656134L;
	public static final int CLASS_ID = 43;
	public static final int FUNCTION_ID = 201;

	private int physicalTagId;

	public EvData( 
				int physicalTagId				 ) {

		this.physicalTagId = physicalTagId;

	}

	/**
	 * A fresh Offset means the id is read from the start of dataIn, using the double-word reader
	 * rather than a single-byte one.
	 */
	public EvData( byte[] dataIn ) {
		Offset offset = new Offset();

		this.physicalTagId = RenbeLioUtils.bytesToDWord(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "EvData: " );
		builder.append( "physicalTagId = " +  this.physicalTagId );

		return builder.toString();
	}

	public int getPhysicalTagId() {
		return this.physicalTagId;
	}

	public void setPhysicalTagId( int physicalTagId ) {
		this.physicalTagId = physicalTagId;
	}

}
