/*
 * Wraps a single error code tagged with class id 0x0f and function id 0xff. It is built either
 * directly from an EErrorCode or by decoding one code from a byte array via EErrorCode.fromData.
 * The code can then be read or replaced through its accessors.
 */
package de.renbelio.proxy.digitalPort.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.digitalPort.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable{

  // ----- Fields --------------------------------------------------------------

  private static final long serialVersionUID = 8723371518756404135L;

  public static final int CLASS_ID    = 0x0f;
  public static final int FUNCTION_ID = 0xff;

  private EErrorCode errorCode;

  // ----- Constructors --------------------------------------------------------

  public EvError(EErrorCode errorCode){
    super();

    this.errorCode = errorCode;
  }

  /**
   * Create EvError from data.
   *
   * @param dataIn The byte array to deserialize data from
   */
  public EvError(byte[] dataIn){

		Offset myOffset = new Offset();

    // A byte that matches no listed code yields EErrorCode.SER_UNKNOWN rather than an exception.
    errorCode = EErrorCode.fromData(dataIn, myOffset);

  }

  // ----- toString-------------------------------------------------------------

  @Override
  public String toString(){
    StringBuilder result = new StringBuilder();

    result.append( "EvError: "                    );
    // errorCode must be non-null here, because name() is called on it.
    result.append( "errorCode = " + errorCode.name());

    return result.toString();
  }

  public EErrorCode getErrorCode(){
    return errorCode;
  }

  public void setErrorCode(EErrorCode errorCode){
    this.errorCode = errorCode;
  }
}
