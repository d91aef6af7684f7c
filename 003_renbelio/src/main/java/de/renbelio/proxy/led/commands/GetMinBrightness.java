package de.renbelio.proxy.led.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an eine LED.
	 * 	
	 * Erfragt die Minimalhelligkeit der LED.
	 */
	public class GetMinBrightness implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of GetMinBrightness objects serialized
		 * earlier.
		 */
		private static final long serialVersionUID = -3243806095110620740L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 21;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 7;
		
		
		
		/**
		 * Instantiiert eine leere Variante der Nachricht "GetMinBrightness".
		 */
		public GetMinBrightness() {
		}
		
		/**
		 * Instantiiert die Nachricht "GetMinBrightness" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public GetMinBrightness(final byte[] dataIn){
			// dataIn is not read, because this request carries no fields; any telegram gives the
			// same empty GetMinBrightness.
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
			theStringBuilder.append("GetMinBrightness");
			return theStringBuilder.toString();
		}
		
	}
