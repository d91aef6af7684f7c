package de.renbelio.com;

import java.io.Serializable;

/**
 * the last data of one class received from a feature, with the wall-clock time of its reception
 */
public class LastReceived implements Serializable {

	private static final long serialVersionUID = 6300931760322575121L;

	private final IBusData data;
	private final long time;

	public LastReceived(IBusData data) {
		this.data = data;
		this.time = System.currentTimeMillis();
	}

	public IBusData getData() {
		return data;
	}

	public long getTime() {
		return time;
	}
}
