/*
 * Bus feature proxy for class 163; it declares no commands of its own and can be built from an
 * object id or from a device and instance.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.RenbeLioUtils;

public class SnmpAgent extends ABusFeature {

	private static final long serialVersionUID = 4492139680641267312L;
	public static final int CLASS_ID = 163;

	public SnmpAgent(int objectId) {
		super(objectId);
	}

	/**
	 * Builds the object id from deviceId, CLASS_ID and instance through RenbeLioUtils.getObjectId.
	 */
	public SnmpAgent(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

}
