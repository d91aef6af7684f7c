package de.renbelio.com;

/**
 * a message on the bus with its sender and receiver feature, as handed to the IBusMessageListener
 */
public class BusMessage {

	private final IBusFeature sender;
	private final IBusFeature receiver;
	private final IBusData data;

	public BusMessage(IBusFeature sender, IBusFeature receiver, IBusData data) {
		this.sender = sender;
		this.receiver = receiver;
		this.data = data;
	}

	public IBusFeature getSender() {
		return sender;
	}

	public IBusFeature getReceiver() {
		return receiver;
	}

	public IBusData getData() {
		return data;
	}

	@Override
	public String toString() {
		return sender + " -> " + receiver + ": " + data;
	}
}
