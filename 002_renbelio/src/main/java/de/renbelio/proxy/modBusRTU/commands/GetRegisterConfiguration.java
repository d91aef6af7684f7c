/*
 * Request carrying one value, the BYTE-tagged idx, which is either given directly or parsed from a
 * byte array; the getters, setters and toString expose that single value.
 */
package de.renbelio.proxy.modBusRTU.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class GetRegisterConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -4864940538147422256L;
	
	public static final int CLASS_ID = 0x2D;
	public static final int FUNCTION_ID = 0x02;
	

	@DataType(EFirmwareDataType.BYTE)
	private int idx;
	

	public GetRegisterConfiguration(int idx) {
		this.idx = idx;
	}

	/**
	 * Reads idx from the start of dataIn through a fresh Offset; no other field is read, so any
	 * later bytes are left unread.
	 */
	public GetRegisterConfiguration(byte[] dataIn) {
		Offset o = new Offset();

		idx = RenbeLioUtils.byteToInt(dataIn, o);

	}



	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GetRegisterConfiguration: ");
		sb.append("idx = " + idx);
		return sb.toString();
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

}
