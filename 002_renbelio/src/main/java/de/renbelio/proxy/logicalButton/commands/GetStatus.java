/*
 * Request with class 20 and function 5 with no payload. The byte constructor only creates an
 * unused Offset, and toString yields just the name.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {
	private static final long serialVersionUID = 4092973050491899290L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 5;
	
	public GetStatus() {
		super();
	}
	
	public GetStatus(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GetStatus");
		return sb.toString();
	}

}
