package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an eine LED.
	 * 	
	 * Die LED wird mit der angegebenen Helligkeit eingeschaltet.
	 */
	public class On implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of LED On objects serialized earlier.
		 */
		private static final long serialVersionUID = -6081021181530852243L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 21;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 3;
		
		/** Die Helligkeit. */
		private int brightness;
		
		/** Die Dauer. */
		private int duration;
		
		/** Die Verzoegerung. */
		private int onDelay;
		
		
		
		/**
		 * Instantiiert die Nachricht "On".
		 *
		 * @param brightness Die Helligkeit
		 * @param duration Die Dauer
		 * @param onDelay Die Verzoegerung
	     */
		public On(final int brightness, final int duration, final int onDelay){
			// The values are stored unchecked, so zero or negative values pass through.
			this.brightness = brightness;
			this.duration = duration;
			this.onDelay = onDelay;
		}
		
		/**
		 * Instantiiert die Nachricht "On" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public On(final byte[] dataIn){
			// The read order through one Offset is brightness, duration, onDelay. Brightness uses
			// byteToInt while the other two use bytesToWord, so the widths differ and reordering
			// these lines would misread the telegram.
			Offset theOffset = new Offset();
			this.brightness = RenbeLioUtils.byteToInt(dataIn, theOffset);
			this.duration = RenbeLioUtils.bytesToWord(dataIn, theOffset);
			this.onDelay = RenbeLioUtils.bytesToWord(dataIn, theOffset);
		}

		/**
		 * Builds a string representation.
		 *
		 * @return the string
		 */
		@Override
		public String toString(){
			// Example output: "On: brightness = 80, duration = 600, onDelay = 0".
			StringBuilder theStringBuilder = new StringBuilder();
			theStringBuilder.append("On: ");
			theStringBuilder.append("brightness = " + brightness);
			theStringBuilder.append(", duration = " + duration);
			theStringBuilder.append(", onDelay = " + onDelay);
			return theStringBuilder.toString();
		}
		
		
		
		
		/**
		 * Gets the Helligkeit.
		 *
		 * @return the int
		 */
		public int getBrightness() {
			return brightness;
		}
		
		/**
		 * Sets the Helligkeit.
		 *
		 * @param brightness the new int
		 */
		public void setBrightness(final int brightness) {
			this.brightness = brightness;
		}
		
		/**
		 * Gets the Dauer.
		 *
		 * @return the int
		 */
		public int getDuration() {
			return duration;
		}
		
		/**
		 * Sets the Dauer.
		 *
		 * @param duration the new int
		 */
		public void setDuration(final int duration) {
			this.duration = duration;
		}
		
		/**
		 * Gets the Verzoegerung.
		 *
		 * @return the int
		 */
		public int getOnDelay() {
			return onDelay;
		}
		
		/**
		 * Sets the Verzoegerung.
		 *
		 * @param onDelay the new int
		 */
		public void setOnDelay(final int onDelay) {
			// The setters change this message in place after construction.
			this.onDelay = onDelay;
		}
		
		
	}
