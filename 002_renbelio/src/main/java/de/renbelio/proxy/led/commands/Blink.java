package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * 
 * This message is used to fade the LED quantity times with given delay time.
 * starts with off time
 *
 */
public class Blink implements IBusData, Serializable {
	
	/**
	 * Class 0x15 with function 0x04 names this message; the pair must stay distinct from the other
	 * commands and events of the class.
	 */
	private static final long serialVersionUID = -2765550035347033830L;
	
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0x04;

	/**
	 * Each BYTE field is one byte on the wire, so the payload is four bytes in declaration order:
	 * brightness, offTime, onTime, quantity.
	 */
	@DataType(EFirmwareDataType.BYTE)
	private int brightness;
	
	@DataType(EFirmwareDataType.BYTE)
	private int offTime;
	
	@DataType(EFirmwareDataType.BYTE)
	private int onTime;
	
	/**
	 * For example, offTime 3 and onTime 5 give 300 ms off and then 500 ms phases, and quantity 6
	 * gives three fades.
	 */
	@DataType(EFirmwareDataType.BYTE)
	private int quantity;
	
	public Blink(int brightness, int offTime, int onTime, int quantity) {
		this.brightness = brightness;
		this.offTime = offTime;
		this.onTime = onTime;
		this.quantity = quantity;
	}	
	
	/**
	 * Every read shares one Offset, so the calls must stay in field declaration order; swapping
	 * two lines swaps the decoded values.
	 */
	public Blink(byte[] dataIn) {
		Offset offset = new Offset();
		this.brightness = RenbeLioUtils.byteToInt(dataIn,offset);
		this.offTime = RenbeLioUtils.byteToInt(dataIn,offset);
		this.onTime = RenbeLioUtils.byteToInt(dataIn,offset);
		this.quantity = RenbeLioUtils.byteToInt(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Blink: ");
		builder.append("brightness = " + this.brightness);
		builder.append(", offTime = " + this.offTime);
		builder.append(", onTime = " + this.onTime);
		builder.append(", quantity = " + this.quantity);
		return builder.toString();
	}

		public int getBrightness() {
		return brightness;	
	}

	/**
	Possible values are:
		 0x00-0xC7 - permanent brightness value
		 0xFF - no effect
	*/	
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getOffTime() {
		return offTime;	
	}

	/**
	Time in 100 ms to leave all LEDs on dimmOffset. If value is zero
	no LED action will follow.
	*/	
	public void setOffTime(int offTime) {
		this.offTime = offTime;
	}

	public int getOnTime() {
		return onTime;	
	}

	/**
	Time in 100 ms for each phase. A zero value will trigger a quantity
	time of zero ignoring a value unequal zero for quantity. Multi LEDs
	will start with delay depending on index multiplied with delay.
	*/	
	public void setOnTime(int onTime) {
		this.onTime = onTime;
	}

	public int getQuantity() {
		return quantity;	
	}

	/**
	quantity/2 times fade will take place starting with previous off
	time.
	*/	
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
