/*
 * Data message with class 0xA0 and function 0x81 that holds one status number. It is created from
 * an int or decoded as the first value of received bytes. A getter, a setter and toString give
 * access and log text.
 */
package de.renbelio.proxy.daliLine.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Status implements IBusData, Serializable{

    private static final long serialVersionUID = -556174504149936618L;
    public static final int CLASS_ID = 0xA0;
    public static final int FUNCTION_ID = 0x81;

    /**
     * Gets or sets status
     */
    private int status;

    public Status(int status){
        this.status = status;
    }

    public Status(byte[] dataIn) {
        Offset offset = new Offset();
        // Only one value is read. Any further bytes in dataIn are ignored.
        status = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Status: ");
        builder.append("status = " + this.status);
        return builder.toString();
    }

    /**
     * Gets or sets status
     */
    public int getStatus(){
        return this.status;
    }

    /**
     * Gets or sets status
     */
    public void setStatus(int value){
        this.status = value;
    }

}
