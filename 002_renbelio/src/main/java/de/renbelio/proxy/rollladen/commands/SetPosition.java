/*
 * Holds one BYTE position and is built from an int or decoded from a byte array. Its code matches
 * MoveToPosition, and the one difference is FUNCTION_ID 6 instead of 2.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetPosition implements IBusData, Serializable {

  	private static final long serialVersionUID = -1322261632692897142L;

	public final static int CLASS_ID    = 18;
	public final static int FUNCTION_ID = 6;

  	@DataType(EFirmwareDataType.BYTE)
  	private int position;

  	public SetPosition(final int position) {
 	
 		this.position = position;
 	} 
 	
 	/**
 	 * A new Offset per call and a single read mean that only the first field is decoded.
 	 */
 	public SetPosition(final byte[] dataIn) {

 		Offset offset = new Offset();

 		this.position = RenbeLioUtils.byteToInt(dataIn, offset);
 	}

 	@Override
 	public String toString() {
 		StringBuilder builder = new StringBuilder();
 		builder.append("SetPosition: ");
 		builder.append("position = " + this.position);
 		return builder.toString();
 	}

	public int getPosition() {
		return position;
	}

	public void setPosition(final int position) {
		this.position = position;
	}
}
