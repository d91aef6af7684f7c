package de.renbelio.proxy.led.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an eine LED.
	 * 	
	 * Erfragt den Status der LED.
	 */
	public class GetStatus implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of GetStatus objects serialized earlier.
		 */
		private static final long serialVersionUID = 4582639945775068649L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 21;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 5;
		
		
		
		/**
		 * Instantiiert eine leere Variante der Nachricht "GetStatus".
		 */
		public GetStatus() {
		}
		
		/**
		 * Instantiiert die Nachricht "GetStatus" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public GetStatus(final byte[] dataIn){
			// dataIn is not read, because this request carries no fields; any telegram gives the
			// same empty GetStatus.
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
			theStringBuilder.append("GetStatus");
			return theStringBuilder.toString();
		}
		
	}
