/*
 * Carries one BYTE position under CLASS_ID 18 and FUNCTION_ID 2. It is created from an int or
 * decoded from a byte array, and toString prints it.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class MoveToPosition implements IBusData, Serializable {

  	private static final long serialVersionUID = 6322462215231517719L;

	public final static int CLASS_ID    = 18;
	public final static int FUNCTION_ID = 2;

  	@DataType(EFirmwareDataType.BYTE)
  	private int position;

  	/**
  	 * The position is stored unchecked, and no range is enforced here.
  	 */
  	public MoveToPosition(final int position) {
 	
 		this.position = position;
 	} 
 	
 	/**
 	 * Uses its own Offset and reads just one field, so any extra bytes are left unread.
 	 */
 	public MoveToPosition(final byte[] dataIn) {

 		Offset offset = new Offset();

 		this.position = RenbeLioUtils.byteToInt(dataIn, offset);
 	}

 	@Override
 	public String toString() {
 		StringBuilder builder = new StringBuilder();
 		builder.append("MoveToPosition: ");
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
