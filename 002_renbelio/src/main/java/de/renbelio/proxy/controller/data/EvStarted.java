package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.EReason;

import java.io.Serializable;

/**
 * EvStarted
 */
public class EvStarted implements IBusData, Serializable
{
		private static final long serialVersionUID = 7495680389865357195L;

		//@formatter:off
		public final static int CLASS_ID = 0;
		/**
		 * FUNCTION_ID is what separates this message from the others sharing CLASS_ID 0.
		 */
		public final static int FUNCTION_ID = 202;
		
		//@formatter:on

		@DataType(EFirmwareDataType.ENUM)
		private EReason reason;

		/**
		 * Constructor.
		 */
		public EvStarted(EReason reason)
		{
				this.reason = reason;
		}
	
		/**
		 * Constructor.
		 *
		 * @param dataIn Byte array with incoming data
		 */
		public EvStarted(byte[] dataIn)
		{
				Offset offset = new Offset();
				// EReason.fromData decides what an unknown reason value becomes. This constructor
				// adds no check.
				this.reason = EReason.fromData(dataIn, offset);
		}
	
		@Override
		public String toString()
		{
				StringBuilder builder = new StringBuilder();
				builder.append("EvStarted: ");
				// name() throws NullPointerException if reason was set to null through the
				// constructor or setter.
				builder.append("reason = "+this.reason.name());
				return builder.toString();
		}
	
		/**
		 * Method getReason.
		 * @return the reason of type EReason
		 */
		public EReason getReason()
		{
				return this.reason;
		}
		
		/**
		 * Method setReason.
		 * @param reason the reason of type EReason
		 */
		public void setReason(EReason reason)
		{
				this.reason = reason;
		}
	
	}
