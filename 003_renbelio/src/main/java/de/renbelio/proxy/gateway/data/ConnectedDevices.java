/*
 * Data message with class 176 and function 130 that holds a list of device ids. The list is either
 * supplied directly or decoded from a received byte array by RenbeLioUtils.bytesToList.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;
import java.util.List;

public class ConnectedDevices implements IBusData, Serializable {

	private static final long serialVersionUID = -5049413579557422376L;

	// constant class members
	public static final int CLASS_ID = 176;
	public static final int FUNCTION_ID = 130;
	
	private List<Integer> deviceIds;

   /**
	* Constructor
	*/
	public ConnectedDevices(List<Integer> deviceIds) {
		// The list is stored as given, not copied, so later changes by the caller show through
		// getDeviceIds.
		this.deviceIds = deviceIds;
	}

   /**
	* Constructor for deserialization
	*/
	public ConnectedDevices(byte[] dataIn) {
		Offset theOffset = new Offset();
		this.deviceIds = RenbeLioUtils.bytesToList(dataIn, theOffset);
	}

   /**
	* Convert object to string
	* (does not print inherited members)
	*/
	@Override public String toString() {
		StringBuilder theName = new StringBuilder();
		theName.append("ConnectedDevices: ");
		// deviceIds must be non-null here, since its toString is called.
		theName.append("deviceIds = " + this.deviceIds.toString());
		return theName.toString();
	}


   /**
	* Getter and Setter Methods
	*/
	public List<Integer> getDeviceIds() {
		return this.deviceIds;
	}

	public void setDeviceIds(List<Integer> deviceIds) {
		this.deviceIds = deviceIds;
	}
}
