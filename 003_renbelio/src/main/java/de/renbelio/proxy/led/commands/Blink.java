package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht an eine LED.
	 * 	
	 * Die LED blinkt <i>quantity</i> mal.
	 */
	public class Blink implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of Blink objects serialized earlier.
		 */
		private static final long serialVersionUID = -2765550035347033830L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 21;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 4;
		
		/** Die Helligkeit. */
		private int brightness;
		
		/** Die Dauer der Aus-Phase. */
		private int offTime;
		
		/** Die Dauer der An-Phase. */
		private int onTime;
		
		/** Die Anzahl der Schwingungen. */
		private int quantity;
		
		
		
		/**
		 * Instantiiert die Nachricht "Blink".
		 *
		 * @param brightness Die Helligkeit
		 * @param offTime Die Dauer der Aus-Phase
		 * @param onTime Die Dauer der An-Phase
		 * @param quantity Die Anzahl der Schwingungen
	     */
		public Blink(final int brightness, final int offTime, final int onTime, final int quantity){
			// All values are stored unchecked, so a quantity of zero or a negative value is kept
			// as given.
			this.brightness = brightness;
			this.offTime = offTime;
			this.onTime = onTime;
			this.quantity = quantity;
		}
		
		/**
		 * Instantiiert die Nachricht "Blink" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public Blink(final byte[] dataIn){
			// All four fields are read through one Offset in the order brightness, offTime,
			// onTime, quantity, matching the constructor's parameter order; reordering these lines
			// reassigns the bytes.
			Offset theOffset = new Offset();
			this.brightness = RenbeLioUtils.byteToInt(dataIn, theOffset);
			this.offTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
			this.onTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
			// quantity is the last field read, so any bytes after it in dataIn are ignored.
			this.quantity = RenbeLioUtils.byteToInt(dataIn, theOffset);
		}

		/**
		 * Builds a string representation.
		 *
		 * @return the string
		 */
		@Override
		public String toString(){
			// Example output: "Blink: brightness = 100, offTime = 5, onTime = 5, quantity = 3".
			StringBuilder theStringBuilder = new StringBuilder();
			theStringBuilder.append("Blink: ");
			theStringBuilder.append("brightness = " + brightness);
			theStringBuilder.append(", offTime = " + offTime);
			theStringBuilder.append(", onTime = " + onTime);
			theStringBuilder.append(", quantity = " + quantity);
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
		 * Gets the Dauer der Aus-Phase.
		 *
		 * @return the int
		 */
		public int getOffTime() {
			return offTime;
		}
		
		/**
		 * Sets the Dauer der Aus-Phase.
		 *
		 * @param offTime the new int
		 */
		public void setOffTime(final int offTime) {
			this.offTime = offTime;
		}
		
		/**
		 * Gets the Dauer der An-Phase.
		 *
		 * @return the int
		 */
		public int getOnTime() {
			return onTime;
		}
		
		/**
		 * Sets the Dauer der An-Phase.
		 *
		 * @param onTime the new int
		 */
		public void setOnTime(final int onTime) {
			this.onTime = onTime;
		}
		
		/**
		 * Gets the Anzahl der Schwingungen.
		 *
		 * @return the int
		 */
		public int getQuantity() {
			return quantity;
		}
		
		/**
		 * Sets the Anzahl der Schwingungen.
		 *
		 * @param quantity the new int
		 */
		public void setQuantity(final int quantity) {
			// The setters change this message in place, and no range is checked.
			this.quantity = quantity;
		}
		
	}
