package de.renbelio.proxy.iRSensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

	/** 
	 * Eine Nachricht des Gerätes.
	 * 	
	 * Der Taster wurde lang gedrückt
	 */
	public class EvHoldStart implements IBusData, Serializable {
		
		/**
		 * Changing this value breaks deserialization of EvHoldStart objects serialized earlier.
		 */
		private static final long serialVersionUID = -2299942898598987763L;

		/** Die Modulkennung. */
		public static final int CLASS_ID = 33;
		
		/** Die Funktionskennung. */
		public static final int FUNCTION_ID = 203;
		
		/** Die Adresse. */
		private int address;
		
		/** Der Befehl. */
		private int command;
		
		
		
		/**
		 * Instantiiert die Nachricht "EvHoldStart".
		 *
		 * @param address Die Adresse
		 * @param command Der Befehl
	     */
		public EvHoldStart(final int address, final int command){
			// Both values are stored unchecked, so any int is accepted.
			this.address = address;
			this.command = command;
		}
		
		/**
		 * Instantiiert die Nachricht "EvHoldStart" aus dem empfangenen Telegramm.
		 *
		 * @param dataIn Das BusData-Array aus einem eintreffenden Telegramm
	     */
		public EvHoldStart(final byte[] dataIn){
			// The order is address, then command, through one shared Offset; the telegram layout
			// must match this order.
			Offset theOffset = new Offset();
			this.address = RenbeLioUtils.bytesToWord(dataIn, theOffset);
			this.command = RenbeLioUtils.bytesToWord(dataIn, theOffset);
		}

		/**
		 * Builds a string representation.
		 *
		 * @return the string
		 */
		@Override
		public String toString(){
			// Example output: "EvHoldStart: address = 5, command = 12".
			StringBuilder theStringBuilder = new StringBuilder();
			theStringBuilder.append("EvHoldStart: ");
			theStringBuilder.append("address = " + address);
			theStringBuilder.append(", command = " + command);
			return theStringBuilder.toString();
		}
		
		
		
		/**
		 * Gets the Adresse.
		 *
		 * @return the int
		 */
		public int getAddress() {
			return address;
		}
		
		/**
		 * Sets the Adresse.
		 *
		 * @param address the new int
		 */
		public void setAddress(final int address) {
			// The setters change this message in place after construction.
			this.address = address;
		}
		
		/**
		 * Gets the Befehl.
		 *
		 * @return the int
		 */
		public int getCommand() {
			return command;
		}
		
		/**
		 * Sets the Befehl.
		 *
		 * @param command the new int
		 */
		public void setCommand(final int command) {
			this.command = command;
		}
		
	}
