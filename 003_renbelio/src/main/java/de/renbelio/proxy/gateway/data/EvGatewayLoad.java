/*
 * Event message with class 176 and function 200 that reports gateway traffic load: message and
 * byte counts per minute in each direction, plus a message queue high-water mark. The decoding
 * constructor reads the five fields from one shared Offset in a fixed order: two word counts, two
 * double-word counts, then one single integer. That order is the payload layout. toString prints
 * every field, and the getters and setters give plain access.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvGatewayLoad implements IBusData, Serializable {

	private static final long serialVersionUID = -4503660059280588830L;

	// constant class members
	public static final int CLASS_ID = 176;
	public static final int FUNCTION_ID = 200;
	
	private int inMessagesPerMinute;
	private int outMessagesPerMinute;
	private int inBytesPerMinute;
	private int outBytesPerMinute;
	private int messageQueueHighWater;

   /**
	* Constructor
	*/
	public EvGatewayLoad(int inMessagesPerMinute, int outMessagesPerMinute, int inBytesPerMinute, int outBytesPerMinute, int messageQueueHighWater) {
		this.inMessagesPerMinute = inMessagesPerMinute;
		this.outMessagesPerMinute = outMessagesPerMinute;
		this.inBytesPerMinute = inBytesPerMinute;
		this.outBytesPerMinute = outBytesPerMinute;
		this.messageQueueHighWater = messageQueueHighWater;
	}

   /**
	* Constructor for deserialization
	*/
	public EvGatewayLoad(byte[] dataIn) {
		// The reads share one Offset and run in payload order, so reordering these lines changes
		// which bytes each field is decoded from.
		Offset theOffset = new Offset();
		this.inMessagesPerMinute = RenbeLioUtils.bytesToWord(dataIn, theOffset);
		this.outMessagesPerMinute = RenbeLioUtils.bytesToWord(dataIn, theOffset);
		// Byte counts use the double-word reader, while message counts use the word reader. Either
		// way the result is stored in an int.
		this.inBytesPerMinute = RenbeLioUtils.bytesToDWord(dataIn, theOffset);
		this.outBytesPerMinute = RenbeLioUtils.bytesToDWord(dataIn, theOffset);
		// The queue high-water mark is the last field. It is read with byteToInt, the same reader
		// the other messages use for their single values.
		this.messageQueueHighWater = RenbeLioUtils.byteToInt(dataIn, theOffset);
	}

   /**
	* Convert object to string
	* (does not print inherited members)
	*/
	@Override public String toString() {
		StringBuilder theName = new StringBuilder();
		theName.append("EvGatewayLoad: ");
		theName.append("inMessagesPerMinute = " + this.inMessagesPerMinute);
		theName.append(", outMessagesPerMinute = " + this.outMessagesPerMinute);
		theName.append(", inBytesPerMinute = " + this.inBytesPerMinute);
		theName.append(", outBytesPerMinute = " + this.outBytesPerMinute);
		theName.append(", messageQueueHighWater = " + this.messageQueueHighWater);
		return theName.toString();
	}


   /**
	* Getter and Setter Methods
	*/
	public int getInMessagesPerMinute() {
		return this.inMessagesPerMinute;
	}

	public void setInMessagesPerMinute(int inMessagesPerMinute) {
		this.inMessagesPerMinute = inMessagesPerMinute;
	}

	public int getOutMessagesPerMinute() {
		return this.outMessagesPerMinute;
	}

	public void setOutMessagesPerMinute(int outMessagesPerMinute) {
		this.outMessagesPerMinute = outMessagesPerMinute;
	}

	public int getInBytesPerMinute() {
		return this.inBytesPerMinute;
	}

	public void setInBytesPerMinute(int inBytesPerMinute) {
		this.inBytesPerMinute = inBytesPerMinute;
	}

	public int getOutBytesPerMinute() {
		return this.outBytesPerMinute;
	}

	public void setOutBytesPerMinute(int outBytesPerMinute) {
		this.outBytesPerMinute = outBytesPerMinute;
	}

	public int getMessageQueueHighWater() {
		return this.messageQueueHighWater;
	}

	public void setMessageQueueHighWater(int messageQueueHighWater) {
		this.messageQueueHighWater = messageQueueHighWater;
	}
}
