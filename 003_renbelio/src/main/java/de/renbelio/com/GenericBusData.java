package de.renbelio.com;

import java.io.Serializable;

/**
 * data of a class or function that ProxyFactory does not know, kept as raw bytes
 */
public class GenericBusData implements IBusData, Serializable {

	private static final long serialVersionUID = -1838520766203451140L;

	private final byte[] data;

	public GenericBusData(byte[] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "GenericBusData [" + RenbeLioUtils.formatBytes(data) + "]";
	}
}
