/*
 * Message carrying one EStatus value, either given directly or decoded from a byte array with
 * EStatus.fromData, which maps any unmatched number to SER_UNKNOWN.
 */
package de.renbelio.proxy.logicalButton.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.logicalButton.params.EStatus;

import java.io.Serializable;

public class Status implements IBusData, Serializable {
	private static final long serialVersionUID = -5940755248632778150L;
	public final static int CLASS_ID = 20;
	public final static int FUNCTION_ID = 129;
	private EStatus status;

	public Status(EStatus status) {
		super();
		this.status = status;
	}

	public Status(byte[] dataIn) {
		super();

		Offset off = new Offset();
		this.status = EStatus.fromData(dataIn, off);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Status: ");
		// status.name() throws a NullPointerException when the object was built or later set with
		// a null status.
		sb.append("status = " + status.name());
		return sb.toString();
	}

	public EStatus getStatus() {
		return this.status;
	}

	public void setStatus(EStatus status) {
		this.status = status;
	}
}
