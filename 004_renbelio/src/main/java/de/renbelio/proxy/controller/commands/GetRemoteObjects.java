/*
 * Wraps a single group mask as a bus command payload. It is created either from an MGroupMask
 * value or from raw bytes, and the mask stays replaceable through its setter.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.MGroupMask;

import java.io.Serializable;

public class GetRemoteObjects implements IBusData, Serializable {
    
	private static final long serialVersionUID = -6108565835972657431L;
	public static final int CLASS_ID = 0;    
    /**
     * Class 0, function 3, sharing class 0 with GetModuleId at 2 and GetConfiguration at 5.
     */
    public static final int FUNCTION_ID = 3;
   
    @DataType(EFirmwareDataType.BITMASK)
    private MGroupMask groupMask;

    public GetRemoteObjects(MGroupMask groupMask) {
        this.groupMask = groupMask;
    }

    /**
     * @param dataIn A byte array containing the data to be parsed.
     */
    public GetRemoteObjects(byte[] dataIn) {
        // Every parse starts from a new Offset, so the mask is taken from the beginning of dataIn.
        Offset offset = new Offset(); 
        groupMask = new MGroupMask(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetRemoteObjects: ");
        builder.append("groupMask = " + groupMask.toString());
        return builder.toString();
    }

    public MGroupMask getGroupMask() {
        return groupMask;
    }

    public void setGroupMask(MGroupMask groupMask) {
        this.groupMask = groupMask;
    }

}
