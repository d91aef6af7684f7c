package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.com.WeekTime;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * EvTime
 */
public class EvTime implements IBusData, Serializable
{
		private static final long serialVersionUID = 6098883136045858672L;

		//@formatter:off
		public final static int CLASS_ID = 0;
		/**
		 * FUNCTION_ID is what separates this message from the others sharing CLASS_ID 0.
		 */
		public final static int FUNCTION_ID = 200;
		
		//@formatter:on

		@DataType(EFirmwareDataType.WEEKTIME)
		private WeekTime weektime;

		/**
		 * Constructor.
		 */
		public EvTime(WeekTime weektime)
		{
				this.weektime = weektime;
		}
	
		/**
		 * Constructor.
		 *
		 * @param dataIn Byte array with incoming data
		 */
		public EvTime(byte[] dataIn)
		{
				Offset offset = new Offset();
				// WeekTime reads its own bytes from the offset, so its layout alone defines this
				// payload.
				this.weektime = new WeekTime(dataIn, offset);
		}
	
		@Override
		public String toString()
		{
				StringBuilder builder = new StringBuilder();
				builder.append("EvTime: ");
				// This throws NullPointerException when weektime is null, which the constructor
				// and setter both allow.
				builder.append("weektime = "+this.weektime.toString());
				return builder.toString();
		}
	
		/**
		 * Method getWeektime.
		 *
		 * @return the weektime of type WeekTime
		 */
		public WeekTime getWeektime()
		{
				// Returns the held WeekTime itself, so changes made through it alter this event.
				return this.weektime;
		}
		
		/**
		 * Method setWeektime.
		 *
		 * @param weektime the weektime of type WeekTime
		 */
		public void setWeektime(WeekTime weektime)
		{
				this.weektime = weektime;
		}
	
	}
