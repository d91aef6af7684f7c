/*
 * Holds the list of device ids reported by the gateway, either supplied directly or decoded from a
 * byte array as a word list. The constructor and setter store the caller's list reference, so
 * later changes to that list show up in this object and in toString.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;
import java.util.List;

public class ConnectedDevices implements IBusData, Serializable {

    private static final long serialVersionUID = -5049413579557422376L;

    public static final int CLASS_ID = 176;
    public static final int FUNCTION_ID = 130;

    @DataType(EFirmwareDataType.WORDLIST)
    private List<Integer> deviceIds;

    public ConnectedDevices(List<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public ConnectedDevices(byte[] dataIn) {
        // Decoding starts from a fresh Offset that is not kept, so this constructor reads nothing
        // after the list.
        this.deviceIds = RenbeLioUtils.bytesToList(dataIn, new Offset());
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("ConnectedDevices: ");
        buf.append("deviceIds = " + deviceIds.toString());
        return buf.toString();
    }

    public List<Integer> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }

}
