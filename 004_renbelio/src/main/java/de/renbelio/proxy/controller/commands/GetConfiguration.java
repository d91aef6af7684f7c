/*
 * Carries one group mask as a bus command payload. It is built either from a ready MGroupMask or
 * by parsing a received byte array. The mask can be read or replaced afterwards and is printed
 * through toString.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.MGroupMask;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {
    
	private static final long serialVersionUID = -1653276218993135227L;
	/**
	 * Class 0 with function 5; the other commands alongside use class 0 with functions 2 and 3.
	 */
	public static final int CLASS_ID = 0;    
    public static final int FUNCTION_ID = 5;
   
    @DataType(EFirmwareDataType.BITMASK)
    private MGroupMask groupMask;

    public GetConfiguration(MGroupMask groupMask) {
        this.groupMask = groupMask;
    }

    /**
     * @param dataIn A byte array containing the data to be parsed.
     */
    public GetConfiguration(byte[] dataIn) {
        // A fresh Offset is created for each parse, so the mask is always read from the start of
        // dataIn.
        Offset offset = new Offset(); 
        groupMask = new MGroupMask(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetConfiguration: ");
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
