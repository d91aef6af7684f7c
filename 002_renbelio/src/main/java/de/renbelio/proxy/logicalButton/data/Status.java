/*
 * Wraps one ENUM-tagged EStatus in a data message with CLASS_ID 20 and FUNCTION_ID 129, built from
 * a value or decoded from a payload.
 */
package de.renbelio.proxy.logicalButton.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.logicalButton.params.EStatus;

import java.io.Serializable;

public class Status implements IBusData, Serializable {
	private static final long serialVersionUID = -5940755248632778150L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 129;
	@DataType(EFirmwareDataType.ENUM)
	private EStatus status;
	
	public Status(EStatus status) {
		super();
		this.status = status;
	}
	
	/**
	 * Leaves the decoding to EStatus.fromData, which receives a new Offset.
	 */
	public Status(byte[] dataIn) {
		Offset offset = new Offset();
		status = EStatus.fromData(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Status: ");
		// status.name() throws NullPointerException when status is null, which can happen if null
		// is passed to the value constructor or the setter.
		sb.append("status = " + status.name());
		return sb.toString();
	}

	public EStatus getStatus() {
		return status;
	}

	public void setStatus(EStatus status) {
		this.status = status;
	}

}
