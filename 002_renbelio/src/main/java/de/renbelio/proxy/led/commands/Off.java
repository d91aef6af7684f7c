package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * 
 * This message instantly set the brightness to the internal off value applying a delay 
 * given by the new_delay parameter for the next communication from the LED module to the sender.
 *
 */
public class Off implements IBusData, Serializable {
	
	private static final long serialVersionUID = 2192130019228136557L;
	
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0x02;

	/**
	 * This is the only payload field, one two-byte WORD, so 0 to 65535 on the wire.
	 */
	@DataType(EFirmwareDataType.WORD)
	private int offDelay;
	
	public Off(int offDelay) {
		this.offDelay = offDelay;
	}	
	
	/**
	 * Decodes exactly one WORD from the start of dataIn; any further bytes stay unread.
	 */
	public Off(byte[] dataIn) {
		Offset offset = new Offset();
		this.offDelay = RenbeLioUtils.bytesToWord(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Off: ");
		builder.append("offDelay = " + this.offDelay);
		return builder.toString();
	}

		public int getOffDelay() {
		return offDelay;	
	}

	/**
	set new delay model_applying
	*/	
	public void setOffDelay(int offDelay) {
		this.offDelay = offDelay;
	}
}
