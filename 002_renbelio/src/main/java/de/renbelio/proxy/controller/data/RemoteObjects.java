/*
 * Holds a list of integers for function id 0x81. It is built either from a ready list or by
 * decoding a byte array, and it can print that list as text. The class keeps the list object it is
 * given and does not copy it.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;
import java.util.List;

public class RemoteObjects implements IBusData, Serializable {

    private static final long serialVersionUID = 3276319598673160735L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 0x81;

    /**
     * The WORDLIST annotation and the bytesToList call in the byte constructor describe this one
     * field, so they must be changed together.
     */
    @DataType(EFirmwareDataType.WORDLIST)
    private List<Integer> objectList;

    public RemoteObjects(List<Integer> objectList) {
        this.objectList = objectList;
    }

    /**
     * Starts a fresh Offset, so decoding always begins at the start of dataIn.
     */
    public RemoteObjects(byte[] dataIn) {
        Offset offset = new Offset();
        this.objectList = RenbeLioUtils.bytesToList(dataIn, offset);
    }

    /**
     * Calls objectList.toString() directly, so objectList must not be null when the object is
     * printed.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RemoteObjects: ");
        sb.append("objectList = " + objectList.toString());
        return sb.toString();
    }

    public List<Integer> getObjectList() {
        return objectList;
    }

    public void setObjectList(List<Integer> objectList) {
        this.objectList = objectList;
    }
}
