package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.EType;

import java.io.Serializable;

/**
 * EvSystemVariableChanged
 */
public class EvSystemVariableChanged implements IBusData, Serializable
{
		private static final long serialVersionUID = 3934633368069158771L;

		//@formatter:off
		public final static int CLASS_ID = 0;
		/**
		 * FUNCTION_ID is what separates this message from the others sharing CLASS_ID 0.
		 */
		public final static int FUNCTION_ID = 210;
		
		//@formatter:on

		@DataType(EFirmwareDataType.ENUM)
		private EType type;

		/**
		 * Fields follow wire order, type then index then value. The byte-array constructor relies
		 * on this order.
		 */
		@DataType(EFirmwareDataType.BYTE)
		private int index;

		@DataType(EFirmwareDataType.WORD)
		private int value;

		/**
		 * Constructor.
		 */
		public EvSystemVariableChanged(EType type, int index, int value)
		{
				// Values are stored unchecked. A null type is accepted here but breaks toString.
				this.type = type;
				this.index = index;
				this.value = value;
		}
	
		/**
		 * Constructor.
		 *
		 * @param dataIn Byte array with incoming data
		 */
		public EvSystemVariableChanged(byte[] dataIn)
		{
				Offset offset = new Offset();
				// type must be decoded first, and index before value. Any other order reads every
				// field from the wrong bytes.
				this.type = EType.fromData(dataIn, offset);
				this.index = RenbeLioUtils.byteToInt(dataIn, offset);
				this.value = RenbeLioUtils.bytesToWord(dataIn, offset);
		}
	
		@Override
		public String toString()
		{
				StringBuilder builder = new StringBuilder();
				builder.append("EvSystemVariableChanged: ");
				// name() throws NullPointerException when type is null.
				builder.append("type = "+this.type.name());
				builder.append(", index = "+this.index);
				builder.append(", value = "+this.value);
				return builder.toString();
		}
	
		/**
		 * Method getType.
		 * @return the type of type EType
		 */
		public EType getType()
		{
				return this.type;
		}
		
		/**
		 * Method setType.
		 * @param type the type of type EType
		 */
		public void setType(EType type)
		{
				this.type = type;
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
		 * Method getValue.
		 *
		 * @return the value of type int
		 */
		public int getValue()
		{
				return this.value;
		}
		
		/**
		 * Method setValue.
		 *
		 * @param value the value of type int
		 */
		public void setValue(int value)
		{
				this.value = value;
		}
	
	}
