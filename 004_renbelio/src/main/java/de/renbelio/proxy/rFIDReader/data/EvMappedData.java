/*
 * Data object under CLASS_ID 43 and FUNCTION_ID 202 carrying one WORD-typed logical tag id, built
 * from an int or decoded from an incoming byte array.
 */
package de.renbelio.proxy.rFIDReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvMappedData implements IBusData, Serializable {

	private static final long serialVersionUID = -357582331127451094L;
	public static final int CLASS_ID = 43;
	public static final int FUNCTION_ID = 202;

	@DataType( EFirmwareDataType.WORD )
	private int logicalTagId;

	public EvMappedData( 
				int logicalTagId				 ) {

		this.logicalTagId = logicalTagId;

	}

	/**
	 * Uses a new Offset, so the logical tag id is always read from the start of dataIn; whatever
	 * follows that first WORD is not decoded.
	 */
	public EvMappedData( byte[] dataIn ) {
		Offset offset = new Offset();

		this.logicalTagId = RenbeLioUtils.bytesToWord(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "EvMappedData: " );
		builder.append( "logicalTagId = " +  this.logicalTagId );

		return builder.toString();
	}

	public int getLogicalTagId() {
		return this.logicalTagId;
	}

	public void setLogicalTagId( int logicalTagId ) {
		this.logicalTagId = logicalTagId;
	}

}
