package de.renbelio.proxy.iRSensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht des Gerätes.
	 * 	
	 * Das Gerät meldet den "Off"-Modus.
	 */
	public class EvOff implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of EvOff objects serialized earlier.
		 */
		private static final long serialVersionUID = -3419236652575543288L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 33;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 200;
		
		
		
		/**
		 * Instantiiert eine leere Variante der Nachricht "EvOff".
		 */
		public EvOff() {
		}
		
		/**
		 * Instantiiert die Nachricht "EvOff" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public EvOff(final byte[] dataIn){
			// Nothing is read from dataIn, so every telegram yields the same field-less EvOff.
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
			theStringBuilder.append("EvOff");
			return theStringBuilder.toString();
		}
		
	}
