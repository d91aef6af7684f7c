/*
 * Pairs an index enum with a group mask as a bus command payload, built from values or parsed from
 * a byte array. When parsing, one Offset instance is shared by both reads, index first and mask
 * second, following the order the fields are declared. toString needs both fields non-null, since
 * it calls name() and toString() on them.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.EIndex;
import de.renbelio.proxy.controller.params.MGroupMask;

import java.io.Serializable;

public class GetModuleId implements IBusData, Serializable {
    
	private static final long serialVersionUID = -4870851322615939594L;
	public static final int CLASS_ID = 0;    
    /**
     * Function 2 in class 0, beside GetRemoteObjects with 3 and GetConfiguration with 5.
     */
    public static final int FUNCTION_ID = 2;
   
    @DataType(EFirmwareDataType.ENUM)
    private EIndex index;
    
    @DataType(EFirmwareDataType.BITMASK)
    private MGroupMask groupMask;

    public GetModuleId(EIndex index, MGroupMask groupMask) {
        this.index = index;
        this.groupMask = groupMask;
    }

    /**
     * @param dataIn A byte array containing the data to be parsed.
     */
    public GetModuleId(byte[] dataIn) {
        Offset offset = new Offset(); 
        // Keep the index read before the group mask, because both use the same Offset and the
        // reads follow field order.
        index = EIndex.fromData(dataIn, offset);
        groupMask = new MGroupMask(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetModuleId: ");
        builder.append("index = " + index.name());
        builder.append(", groupMask = " + groupMask.toString());
        return builder.toString();
    }

    public EIndex getIndex() {
        return index;
    }

    public void setIndex(EIndex index) {
        this.index = index;
    }

    public MGroupMask getGroupMask() {
        return groupMask;
    }

    public void setGroupMask(MGroupMask groupMask) {
        this.groupMask = groupMask;
    }

}
