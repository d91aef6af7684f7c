/*
 * Wraps an EDirection value for a start message. The value is set directly or decoded from a byte
 * array by EDirection.fromData, and toString prints it through the enum's name.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.rollladen.params.EDirection;

import java.io.Serializable;

public class Start implements IBusData, Serializable {

  	private static final long serialVersionUID = 5698172961876818045L;

	public final static int CLASS_ID    = 18;
	public final static int FUNCTION_ID = 3;

  	@DataType(EFirmwareDataType.ENUM)
  	private EDirection direction;

  	/**
  	 * direction must not be null, because toString calls name() on it and would throw a
  	 * NullPointerException.
  	 */
  	public Start(final EDirection direction) {
 	
 		this.direction = direction;
 	} 
 	
 	public Start(final byte[] dataIn) {

 		Offset offset = new Offset();

 		// Decoding the enum value is left entirely to EDirection, which receives a fresh Offset.
 		this.direction = EDirection.fromData(dataIn, offset);
 	}

 	@Override
 	public String toString() {
 		StringBuilder builder = new StringBuilder();
 		builder.append("Start: ");
 		builder.append("direction = " + this.direction.name());
 		return builder.toString();
 	}

	public EDirection getDirection() {
		return direction;
	}

	public void setDirection(final EDirection direction) {
		this.direction = direction;
	}
}
