package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * EvNewDeviceId
 */
public class EvNewDeviceId implements IBusData, Serializable
{
		private static final long serialVersionUID = 7957303736722273981L;

		//@formatter:off
		public final static int CLASS_ID = 0;
		/**
		 * FUNCTION_ID is what separates this message from the others sharing CLASS_ID 0.
		 */
		public final static int FUNCTION_ID = 201;
		
		//@formatter:on

		@DataType(EFirmwareDataType.WORD)
		private int deviceId;

		/**
		 * Constructor.
		 */
		public EvNewDeviceId(int deviceId)
		{
				// The value is stored unchecked against the WORD width.
				this.deviceId = deviceId;
		}
	
		/**
		 * Constructor.
		 *
		 * @param dataIn Byte array with incoming data
		 */
		public EvNewDeviceId(byte[] dataIn)
		{
				Offset offset = new Offset();
				// The whole payload is this one WORD, read at the start of a fresh offset.
				this.deviceId = RenbeLioUtils.bytesToWord(dataIn, offset);
		}
	
		@Override
		public String toString()
		{
				StringBuilder builder = new StringBuilder();
				builder.append("EvNewDeviceId: ");
				builder.append("deviceId = "+this.deviceId);
				return builder.toString();
		}
	
		/**
		 * Method getDeviceId.
		 *
		 * @return the deviceId of type int
		 */
		public int getDeviceId()
		{
				return this.deviceId;
		}
		
		/**
		 * Method setDeviceId.
		 *
		 * @param deviceId the deviceId of type int
		 */
		public void setDeviceId(int deviceId)
		{
				this.deviceId = deviceId;
		}
	
	}
