/*
 * Data with the same three fields and the same decode order as SetConfiguration, but with its own
 * FUNCTION_ID, 0x80: a baud-rate enum, a data-setting enum and a word response timeout. Fields are
 * filled either by the value constructor or by parsing a byte array, then read through the getters
 * or toString.
 */
package de.renbelio.proxy.modBusRTU.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.modBusRTU.params.EBaudrate;
import de.renbelio.proxy.modBusRTU.params.EDataSetting;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

	private static final long serialVersionUID = 6497842921090858556L;
	
	public static final int CLASS_ID = 0x2D;
	public static final int FUNCTION_ID = 0x80;
	

	@DataType(EFirmwareDataType.ENUM)
	private EBaudrate baudrate;
	@DataType(EFirmwareDataType.ENUM)
	private EDataSetting dataSetting;
	@DataType(EFirmwareDataType.WORD)
	private int responseTimeout;
	

	public Configuration(EBaudrate baudrate, EDataSetting dataSetting, int responseTimeout) {
		this.baudrate = baudrate;
		this.dataSetting = dataSetting;
		this.responseTimeout = responseTimeout;
	}

	/**
	 * One Offset threads through the three reads, so both enums are consumed before the word
	 * timeout; changing the order would shift every later field.
	 */
	public Configuration(byte[] dataIn) {
		Offset o = new Offset();

		baudrate = EBaudrate.fromData(dataIn, o);
		dataSetting = EDataSetting.fromData(dataIn, o);
		responseTimeout = RenbeLioUtils.bytesToWord(dataIn, o);

	}



	/**
	 * Throws NullPointerException if either enum field is null, since name() is called on both.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Configuration: ");
		sb.append("baudrate = " + baudrate.name());
		sb.append(", dataSetting = " + dataSetting.name());
		sb.append(", responseTimeout = " + responseTimeout);
		return sb.toString();
	}

	public EBaudrate getBaudrate() {
		return baudrate;
	}

	public void setBaudrate(EBaudrate baudrate) {
		this.baudrate = baudrate;
	}

	public EDataSetting getDataSetting() {
		return dataSetting;
	}

	public void setDataSetting(EDataSetting dataSetting) {
		this.dataSetting = dataSetting;
	}

	public int getResponseTimeout() {
		return responseTimeout;
	}

	public void setResponseTimeout(int responseTimeout) {
		this.responseTimeout = responseTimeout;
	}

}
