package de.renbelio.proxy.led.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an eine LED.
	 * 	
	 * Erfragt die Konfiguration der LED.
	 */
	public class GetConfiguration implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of GetConfiguration objects serialized
		 * earlier.
		 */
		private static final long serialVersionUID = 1669384144421796819L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 21;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 0;
		
		
		
		/**
		 * Instantiiert eine leere Variante der Nachricht "GetConfiguration".
		 */
		public GetConfiguration() {
		}
		
		/**
		 * Instantiiert die Nachricht "GetConfiguration" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public GetConfiguration(final byte[] dataIn){
			// dataIn is not read, because this request carries no fields; any telegram gives the
			// same empty GetConfiguration.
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
			theStringBuilder.append("GetConfiguration");
			return theStringBuilder.toString();
		}
		
	}
