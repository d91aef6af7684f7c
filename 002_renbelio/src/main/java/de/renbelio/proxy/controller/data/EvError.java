package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.EErrorCode;

import java.io.Serializable;

/**
 * EvError
 */
public class EvError implements IBusData, Serializable
{
		private static final long serialVersionUID = -4987608205974226473L;

		//@formatter:off
		public final static int CLASS_ID = 0;
		/**
		 * FUNCTION_ID is what separates this message from the others sharing CLASS_ID 0.
		 */
		public final static int FUNCTION_ID = 255;
		
		//@formatter:on

		@DataType(EFirmwareDataType.ENUM)
		private EErrorCode errorCode;

		/**
		 * Constructor.
		 */
		public EvError(EErrorCode errorCode)
		{
				this.errorCode = errorCode;
		}
	
		/**
		 * Constructor.
		 *
		 * @param dataIn Byte array with incoming data
		 */
		public EvError(byte[] dataIn)
		{
				Offset offset = new Offset();
				// EErrorCode.fromData decides what an unknown code on the wire becomes. This
				// constructor adds no check.
				this.errorCode = EErrorCode.fromData(dataIn, offset);
		}
	
		@Override
		public String toString()
		{
				StringBuilder builder = new StringBuilder();
				builder.append("EvError: ");
				// name() throws NullPointerException if errorCode was set to null through the
				// constructor or setter.
				builder.append("errorCode = "+this.errorCode.name());
				return builder.toString();
		}
	
		/**
		 * Method getErrorCode.
		 * @return the errorCode of type EErrorCode
		 */
		public EErrorCode getErrorCode()
		{
				return this.errorCode;
		}
		
		/**
		 * Method setErrorCode.
		 * @param errorCode the errorCode of type EErrorCode
		 */
		public void setErrorCode(EErrorCode errorCode)
		{
				this.errorCode = errorCode;
		}
	
	}
