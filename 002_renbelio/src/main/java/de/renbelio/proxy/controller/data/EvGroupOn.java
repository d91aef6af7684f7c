package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * EvGroupOn
 */
public class EvGroupOn implements IBusData, Serializable
{
		private static final long serialVersionUID = -7774216519454609157L;

		//@formatter:off
		public final static int CLASS_ID = 0;
		/**
		 * This class has the same index-then-status layout as EvGroupOff and EvGroupUndefined.
		 * Only FUNCTION_ID 203, against 205 and 204, tells them apart.
		 */
		public final static int FUNCTION_ID = 203;
		
		//@formatter:on

		@DataType(EFirmwareDataType.BYTE)
		private int index;

		@DataType(EFirmwareDataType.WORD)
		private int status;

		/**
		 * Constructor.
		 */
		public EvGroupOn(int index, int status)
		{
				// Values are stored unchecked against the BYTE and WORD widths declared for the
				// fields.
				this.index = index;
				this.status = status;
		}
	
		/**
		 * Constructor.
		 *
		 * @param dataIn Byte array with incoming data
		 */
		public EvGroupOn(byte[] dataIn)
		{
				Offset offset = new Offset();
				// index must be read before status. Swapping the two reads decodes both fields
				// from the wrong bytes without any error.
				this.index = RenbeLioUtils.byteToInt(dataIn, offset);
				this.status = RenbeLioUtils.bytesToWord(dataIn, offset);
		}
	
		@Override
		public String toString()
		{
				StringBuilder builder = new StringBuilder();
				builder.append("EvGroupOn: ");
				builder.append("index = "+this.index);
				builder.append(", status = "+this.status);
				return builder.toString();
		}
	
		/**
		 * Method getIndex.
		 *
		 * @return the index of type int
		 */
		public int getIndex()
		{
				return this.index;
		}
		
		/**
		 * Method setIndex.
		 *
		 * @param index the index of type int
		 */
		public void setIndex(int index)
		{
				this.index = index;
		}
	
		/**
		 * Method getStatus.
		 *
		 * @return the status of type int
		 */
		public int getStatus()
		{
				return this.status;
		}
		
		/**
		 * Method setStatus.
		 *
		 * @param status the status of type int
		 */
		public void setStatus(int status)
		{
				this.status = status;
		}
	
	}
