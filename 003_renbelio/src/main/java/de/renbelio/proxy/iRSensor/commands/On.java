package de.renbelio.proxy.iRSensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an den IR Sensor.
	 * 	
	 * Der IR Sensor wird eingeschaltet.
	 */
	public class On implements IBusData, Serializable {
		
		/**
		 * Changing this value makes On objects that were serialized earlier fail to deserialize.
		 */
		private static final long serialVersionUID = -509985544405831071L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 33;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 1;
		
		
		
		/**
		 * Instantiiert eine leere Variante der Nachricht "On".
		 */
		public On() {
		}
		
		/**
		 * Instantiiert die Nachricht "On" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public On(final byte[] dataIn){
			// dataIn is not read, so any telegram, even an empty array, gives the same empty On
			// message.
			Offset theOffset = new Offset();
			
			
		}

		/**
		 * Builds a string representation.
		 *
		 * @return the string
		 */
		@Override
		public String toString(){
			StringBuilder theStringBuilder = new StringBuilder();
			theStringBuilder.append("On");
			return theStringBuilder.toString();
		}
		
	}
