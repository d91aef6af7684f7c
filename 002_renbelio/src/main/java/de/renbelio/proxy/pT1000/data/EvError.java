package de.renbelio.proxy.pT1000.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.pT1000.params.EErrorCode;

import java.io.Serializable;

/**
 * Error event for class 49. Function 255 tells it apart from the other pT1000 data objects that
 * share this class.
 */
public class EvError implements IBusData, Serializable {


	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 7178845071608133219L;

	/**
	 * Class ID
	 */
	public static final int CLASS_ID = 49;
	
	/**
	 * Function ID
	 */
	public static final int FUNCTION_ID = 255;
	
	@DataType( EFirmwareDataType.ENUM )
	private EErrorCode errorCode;

	/**
	 * Instantiates a new EvError data object
	 * @param errorCode
	 * 	 See {@link EErrorCode}
	 */
	public EvError (EErrorCode errorCode)
	{
		this.errorCode = errorCode;
	}

	/**
	 * Instantiates a new data object from a byte use to deserialize the
	 * incoming data from the bus
	 * @param dataIn
	 *    The byte array used for deserializing
	 */
	public EvError(byte[] dataIn)
	{
		Offset offset = new Offset();
		
		// The enum reads its own value from the data, starting at a fresh offset.
		this.errorCode = EErrorCode.fromData(dataIn, offset);
	}
	
	/**
	 * Converts this object to a string representation
	 * @return A human readable string representing this object
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("EvError: ");
		// errorCode must not be null here, because name() on null throws NullPointerException.
		// Neither the constructor nor the setter rejects null.
		sb.append("errorCode = " + this.errorCode.name());
		return sb.toString();
	}

	
	public EErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}


	
}
