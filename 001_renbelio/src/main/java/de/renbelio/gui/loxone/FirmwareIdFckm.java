/*
 * Holds an EFirmwareId together with an int fckm value, with public mutable fields and a toString
 * of the form "firmwareId=X, fckm=N".
 */
package de.renbelio.gui.loxone;

import de.renbelio.proxy.controller.params.EFirmwareId;

class FirmwareIdFckm {
	public EFirmwareId firmwareId;
	public int fckm;

	FirmwareIdFckm(final EFirmwareId firmwareId, final int fckm) {
		this.firmwareId = firmwareId;
		this.fckm = fckm;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("firmwareId=");
		builder.append(firmwareId);
		builder.append(", fckm=");
		builder.append(fckm);
		return builder.toString();
	}

}
