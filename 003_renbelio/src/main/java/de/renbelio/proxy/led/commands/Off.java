package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an eine LED.
	 * 	
	 * Die LED schaltet aus. 
	 */
	public class Off implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of LED Off objects serialized earlier.
		 */
		private static final long serialVersionUID = 2192130019228136557L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 21;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 2;
		
		/** Die Ausschaltverzoegerung. */
		private int offDelay;
		
		
		
		/**
		 * Instantiiert die Nachricht "Off".
		 *
		 * @param offDelay Die Ausschaltverzoegerung
	     */
		public Off(final int offDelay){
			// The delay is stored unchecked, so any int is accepted.
			this.offDelay = offDelay;
		}
		
		/**
		 * Instantiiert die Nachricht "Off" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public Off(final byte[] dataIn){
			Offset theOffset = new Offset();
			// offDelay is the only field and is read with bytesToWord; the IR sensor Off of the
			// same name, under class 33, reads nothing.
			this.offDelay = RenbeLioUtils.bytesToWord(dataIn, theOffset);
		}

		/**
		 * Builds a string representation.
		 *
		 * @return the string
		 */
		@Override
		public String toString(){
			StringBuilder theStringBuilder = new StringBuilder();
			theStringBuilder.append("Off: ");
			// Example output: "Off: offDelay = 30".
			theStringBuilder.append("offDelay = " + offDelay);
			return theStringBuilder.toString();
		}
		
		
		
		
		/**
		 * Gets the Ausschaltverzoegerung.
		 *
		 * @return the int
		 */
		public int getOffDelay() {
			return offDelay;
		}
		
		/**
		 * Sets the Ausschaltverzoegerung.
		 *
		 * @param offDelay the new int
		 */
		public void setOffDelay(final int offDelay) {
			this.offDelay = offDelay;
		}
		
		
	}
