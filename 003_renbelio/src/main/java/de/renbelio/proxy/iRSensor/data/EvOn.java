package de.renbelio.proxy.iRSensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht des Gerätes.
	 * 	
	 * Das Gerät meldet den "On"-Modus.
	 */
	public class EvOn implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of EvOn objects serialized earlier.
		 */
		private static final long serialVersionUID = 5033386904632506029L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 33;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 201;
		
		
		
		/**
		 * Instantiiert eine leere Variante der Nachricht "EvOn".
		 */
		public EvOn() {
		}
		
		/**
		 * Instantiiert die Nachricht "EvOn" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public EvOn(final byte[] dataIn){
			// Nothing is read from dataIn, so every telegram yields the same field-less EvOn.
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
			theStringBuilder.append("EvOn");
			return theStringBuilder.toString();
		}
		
	}
