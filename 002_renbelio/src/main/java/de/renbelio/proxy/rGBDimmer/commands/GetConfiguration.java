/*
 * Request with class 22 and function 0 that carries no payload. The byte constructor creates an
 * Offset but reads nothing from dataIn, and toString returns only the name.
 */
package de.renbelio.proxy.rGBDimmer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -5116181118177222836L;

	public final static int CLASS_ID    = 22;
	public final static int FUNCTION_ID = 0;

	public GetConfiguration() {
	}

	public GetConfiguration(final byte[] dataIn) {

		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetConfiguration");
		return builder.toString();
	}
}
