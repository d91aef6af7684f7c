package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.led.params.MOptions;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an eine LED.
	 * 	
	 * Setzt die Konfiguration der LED.
	 */
	public class SetConfiguration implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of SetConfiguration objects serialized
		 * earlier.
		 */
		private static final long serialVersionUID = 3621316037186499881L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 21;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 1;
		
		/** Das Dimm-Offset der LED. */
		private int dimmOffset;
		
		/** Die Minimalhelligkeit. */
		private int minBrightness;
		
		/** Die Zeitbasis. */
		private int timeBase;
		
		/** Die Optionen. */
		private MOptions options;
		
		
		
		/**
		 * Instantiiert die Nachricht "SetConfiguration".
		 *
		 * @param dimmOffset Das Dimm-Offset der LED
		 * @param minBrightness Die Minimalhelligkeit
		 * @param timeBase Die Zeitbasis
		 * @param options Die Optionen
	     */
		public SetConfiguration(final int dimmOffset, final int minBrightness, final int timeBase, final MOptions options){
			this.dimmOffset = dimmOffset;
			this.minBrightness = minBrightness;
			this.timeBase = timeBase;
			// The MOptions reference is kept, not copied, so later changes to that object show up
			// in this message.
			this.options = options;
		}
		
		/**
		 * Instantiiert die Nachricht "SetConfiguration" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public SetConfiguration(final byte[] dataIn){
			// Fields are read in wire order through one shared Offset: dimmOffset and
			// minBrightness with byteToInt, then timeBase with bytesToWord, then options.
			Offset theOffset = new Offset();
			this.dimmOffset = RenbeLioUtils.byteToInt(dataIn, theOffset);
			this.minBrightness = RenbeLioUtils.byteToInt(dataIn, theOffset);
			this.timeBase = RenbeLioUtils.bytesToWord(dataIn, theOffset);
			// MOptions continues from the same Offset, so it must stay last; moving it earlier
			// would make it parse bytes meant for the numeric fields.
			this.options = new MOptions(dataIn, theOffset);
		}

		/**
		 * Builds a string representation.
		 *
		 * @return the string
		 */
		@Override
		public String toString(){
			StringBuilder theStringBuilder = new StringBuilder();
			theStringBuilder.append("SetConfiguration: ");
			theStringBuilder.append("dimmOffset = " + dimmOffset);
			theStringBuilder.append(", minBrightness = " + minBrightness);
			theStringBuilder.append(", timeBase = " + timeBase);
			// options.toString() is called directly, so a null options, which the constructor and
			// setOptions both accept, throws NullPointerException here.
			theStringBuilder.append(", options = " + options.toString());
			return theStringBuilder.toString();
		}
		
		
		
		/**
		 * Gets the Dimm-Offset der LED.
		 *
		 * @return the int
		 */
		public int getDimmOffset() {
			return dimmOffset;
		}
		
		/**
		 * Sets the Dimm-Offset der LED.
		 *
		 * @param dimmOffset the new int
		 */
		public void setDimmOffset(final int dimmOffset) {
			this.dimmOffset = dimmOffset;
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
			this.minBrightness = minBrightness;
		}
		
		/**
		 * Gets the Zeitbasis.
		 *
		 * @return the int
		 */
		public int getTimeBase() {
			return timeBase;
		}
		
		/**
		 * Sets the Zeitbasis.
		 *
		 * @param timeBase the new int
		 */
		public void setTimeBase(final int timeBase) {
			this.timeBase = timeBase;
		}
		
		/**
		 * Gets the Optionen.
		 *
		 * @return the MOptions
		 */
		public MOptions getOptions() {
			return options;
		}
		
		/**
		 * Sets the Optionen.
		 *
		 * @param options the new MOptions
		 */
		public void setOptions(final MOptions options) {
			this.options = options;
		}
		
	}
