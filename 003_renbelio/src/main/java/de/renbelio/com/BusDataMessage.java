/*
 * Immutable record of one bus message: the sender and receiver object ids, the data, the host
 * address, and the time the record was made. The fields are package-private, so classes in this
 * package can read them directly. toString leaves out the host address and the time.
 */
package de.renbelio.com;

public class BusDataMessage implements IResponseItem {

	final String hostAddress;
	final int senderObjectId;
	final int receiverObjectId;
	final IBusData data;
	/**
	 * Taken from the clock-independent millisecond source when the record is made, not from the
	 * message itself; no getter for it is shown.
	 */
	final long time;

	public BusDataMessage(final int senderObjectId, final int receiverObjectId, final IBusData data, final String hostAddress) {
		this.hostAddress = hostAddress;
		this.senderObjectId = senderObjectId;
		this.receiverObjectId = receiverObjectId;
		this.data = data;
		this.time = RenbeLioUtils.getClockIndependMillis();
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public int getSenderObjectId() {
		return senderObjectId;
	}

	public int getReceiverObjectId() {
		return receiverObjectId;
	}

	public IBusData getData() {
		return data;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BusMessage [senderObjectId=");
		builder.append(senderObjectId);
		builder.append(", receiverObjectId=");
		builder.append(receiverObjectId);
		builder.append(", data=");
		builder.append(data);
		builder.append("]");
		return builder.toString();
	}

}
