package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an eine LED.
	 * 	
	 * Ändert die Minimalhelligkeit der LED.
	 */
	public class SetMinBrightness implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of SetMinBrightness objects serialized
		 * earlier.
		 */
		private static final long serialVersionUID = 6973725396946009099L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 21;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 6;
		
		/** Die Minimalhelligkeit. */
		private int minBrightness;
		
		
		
		/**
		 * Instantiiert die Nachricht "SetMinBrightness".
		 *
		 * @param minBrightness Die Minimalhelligkeit
	     */
		public SetMinBrightness(final int minBrightness){
			// The value is stored unchecked, so any int is accepted.
			this.minBrightness = minBrightness;
		}
		
		/**
		 * Instantiiert die Nachricht "SetMinBrightness" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public SetMinBrightness(final byte[] dataIn){
			Offset theOffset = new Offset();
			// Only one value is read, so any bytes after it in dataIn are ignored.
			this.minBrightness = RenbeLioUtils.byteToInt(dataIn, theOffset);
		}

		/**
		 * Builds a string representation.
		 *
		 * @return the string
		 */
		@Override
		public String toString(){
			StringBuilder theStringBuilder = new StringBuilder();
			theStringBuilder.append("SetMinBrightness: ");
			// Example output: "SetMinBrightness: minBrightness = 10".
			theStringBuilder.append("minBrightness = " + minBrightness);
			return theStringBuilder.toString();
		}
		
		
		
		
		/**
		 * Gets the Minimalhelligkeit.
		 *
		 * @return the int
		 */
		public int getMinBrightness() {
			return minBrightness;
		}
		
		/**
		 * Sets the Minimalhelligkeit.
		 *
		 * @param minBrightness the new int
		 */
		public void setMinBrightness(final int minBrightness) {
			// The setter changes this message in place after construction.
			this.minBrightness = minBrightness;
		}
		
		
	}
