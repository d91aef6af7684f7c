package de.renbelio.proxy.pIDController.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * event: PID controller switched off<br>
 * <b>Class ID:</b> 44<br>
 * <b>Function ID:</b> 201<br>
 */
public class EvOff implements IBusData, Serializable {

    /**
     * Changing this makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -8831724508519759716L;

    public static final int CLASS_ID = 44;
    /**
     * 201 is 0xC9, inside the event range that starts at 0xC8. EvOn uses 200, so the two must stay
     * distinct.
     */
    public static final int FUNCTION_ID = 201;

    /**
     * Constructor
     * 
     * event: PID controller switched off
     */
    public EvOff() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public EvOff(byte[] dataIn) {
        Offset offset = new Offset();

    }

    /**
     * The event has no fields, so the text is fixed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("EvOff"); //$NON-NLS-1$
        return builder.toString();
    }

}
