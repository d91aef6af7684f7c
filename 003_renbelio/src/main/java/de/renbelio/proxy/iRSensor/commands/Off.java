package de.renbelio.proxy.iRSensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an den IR Sensor.
	 * 	
	 * Der IR Sensor wird ausgeschaltet.
	 */
	public class Off implements IBusData, Serializable {
		
		/**
		 * Changing this value makes Off objects that were serialized earlier fail to deserialize.
		 */
		private static final long serialVersionUID = 5848702804373157359L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 33;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 0;
		
		
		
		/**
		 * Instantiiert eine leere Variante der Nachricht "Off".
		 */
		public Off() {
		}
		
		/**
		 * Instantiiert die Nachricht "Off" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public Off(final byte[] dataIn){
			// dataIn is not read: this message has no fields, so any telegram gives the same empty
			// Off.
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
			theStringBuilder.append("Off");
			return theStringBuilder.toString();
		}
		
	}
