/*
 * Reply data with a single WORD-typed reader id, identified by CLASS_ID 43 and FUNCTION_ID 128; it
 * has the same field layout as the SetConfiguration command and can be built from an int or
 * decoded from bytes.
 */
package de.renbelio.proxy.rFIDReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

	private static final long serialVersionUID = 5146904787835041558L;
	public static final int CLASS_ID = 43;
	public static final int FUNCTION_ID = 128;

	@DataType( EFirmwareDataType.WORD )
	private int readerId;

	public Configuration( 
				int readerId				 ) {

		this.readerId = readerId;

	}

	/**
	 * Decodes the WORD from the start of dataIn using a fresh Offset; no later bytes are decoded.
	 */
	public Configuration( byte[] dataIn ) {
		Offset offset = new Offset();

		this.readerId = RenbeLioUtils.bytesToWord(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "Configuration: " );
		builder.append( "readerId = " +  this.readerId );

		return builder.toString();
	}

	public int getReaderId() {
		return this.readerId;
	}

	public void setReaderId( int readerId ) {
		this.readerId = readerId;
	}

}
