/*
 * Data object under CLASS_ID 43 and FUNCTION_ID 130 holding a DWORD-typed tagID followed by a
 * WORD-typed logicalTagId; it is built from two ints or decoded from bytes, with plain getters and
 * setters.
 */
package de.renbelio.proxy.rFIDReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class LastData implements IBusData, Serializable {

	private static final long serialVersionUID = 5606143112349037964L;
	public static final int CLASS_ID = 43;
	public static final int FUNCTION_ID = 130;

	@DataType( EFirmwareDataType.DWORD )
	int tagID;

	@DataType( EFirmwareDataType.WORD )
	private int logicalTagId;

	public LastData( 
				int tagID				,
				int logicalTagId				 ) {

		this.tagID = tagID;
		this.logicalTagId = logicalTagId;

	}

	/**
	 * Both reads share one Offset, so the DWORD tagID must be decoded before the WORD logicalTagId
	 * to match the payload order declared by the field annotations.
	 */
	public LastData( byte[] dataIn ) {
		Offset offset = new Offset();

		this.tagID = RenbeLioUtils.bytesToDWord(dataIn, offset);
		this.logicalTagId = RenbeLioUtils.bytesToWord(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "LastData: " );
		builder.append( "tagID = " +  this.tagID );
		builder.append( ", logicalTagId = " +  this.logicalTagId );

		return builder.toString();
	}

	public int getTagID() {
		return this.tagID;
	}

	public void setTagID( int tagID ) {
		this.tagID = tagID;
	}

	public int getLogicalTagId() {
		return this.logicalTagId;
	}

	public void setLogicalTagId( int logicalTagId ) {
		this.logicalTagId = logicalTagId;
	}

}
