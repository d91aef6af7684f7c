/*
 * Callback that receives firmware update progress as an integer value.
 */
package de.renbelio.com;

public interface IFirmwareUpdateListener {
	void updateProgress(int progress);
}
