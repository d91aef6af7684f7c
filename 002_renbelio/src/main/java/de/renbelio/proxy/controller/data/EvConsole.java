package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * EvConsole
 */
public class EvConsole implements IBusData, Serializable
{
		/**
		 * Changing this value makes EvConsole instances serialized before the change fail to
		 * deserialize.
		 */
		private static final long serialVersionUID = 2371048052343780261L;

		//@formatter:off
		public final static int CLASS_ID = 0;
		/**
		 * FUNCTION_ID is what separates this message from the others sharing CLASS_ID 0.
		 */
		public final static int FUNCTION_ID = 250;
		
		//@formatter:on

		@DataType(EFirmwareDataType.STRING)
		String consoleString;

		/**
		 * Constructor.
		 */
		public EvConsole(String consoleString)
		{
				this.consoleString = consoleString;
		}
	
		/**
		 * Constructor.
		 *
		 * @param dataIn Byte array with incoming data
		 */
		public EvConsole(byte[] dataIn)
		{
				Offset offset = new Offset();
				this.consoleString = RenbeLioUtils.bytesToString(dataIn, offset);
		}
	
		@Override
		public String toString()
		{
				StringBuilder builder = new StringBuilder();
				builder.append("EvConsole: ");
				// A null consoleString prints as "null" here rather than throwing.
				builder.append("consoleString = "+this.consoleString);
				return builder.toString();
		}
	
		/**
		 * Method getConsoleString.
		 *
		 * @return the consoleString of type String
		 */
		public String getConsoleString()
		{
				return this.consoleString;
		}
		
		/**
		 * Method setConsoleString.
		 *
		 * @param consoleString the consoleString of type String
		 */
		public void setConsoleString(String consoleString)
		{
				this.consoleString = consoleString;
		}
	
	}
