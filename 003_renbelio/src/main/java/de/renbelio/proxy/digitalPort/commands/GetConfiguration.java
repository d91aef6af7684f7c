/*
 * Represents a request that carries no payload fields, tagged with class id 0x0f and function id
 * 0x00. It holds no state, so every instance, however it was built, renders the same fixed text.
 */
package de.renbelio.proxy.digitalPort.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable{

  // ----- Fields --------------------------------------------------------------

  private static final long serialVersionUID = -2928076467632852108L;

  /**
   * Together with FUNCTION_ID, this value tags the message type. SetConfiguration shares this
   * class id but uses function id 0x01.
   */
  public static final int CLASS_ID    = 0x0f;
  public static final int FUNCTION_ID = 0x00;

  // ----- Constructors --------------------------------------------------------

  public GetConfiguration(){
    super();
  }

  /**
   * Create GetConfiguration from data.
   *
   * @param dataIn The byte array to deserialize data from
   */
  public GetConfiguration(byte[] dataIn){

	  Offset myOffset = new Offset();

  }

  // ----- toString-------------------------------------------------------------

  @Override
  public String toString(){
    StringBuilder result = new StringBuilder();

    result.append( "GetConfiguration"      );

    return result.toString();
  }

}
