package de.renbelio.proxy.pIDController.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * event: PID controller switched on<br>
 * <b>Class ID:</b> 44<br>
 * <b>Function ID:</b> 200<br>
 */
public class EvOn implements IBusData, Serializable {

    /**
     * Changing this makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -939341573793186855L;

    public static final int CLASS_ID = 44;
    /**
     * 200 is 0xC8, the first event function id. EvOff uses 201.
     */
    public static final int FUNCTION_ID = 200;

    /**
     * Constructor
     * 
     * event: PID controller switched on
     */
    public EvOn() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public EvOn(byte[] dataIn) {
        Offset offset = new Offset();

    }

    /**
     * The event has no fields, so the text is fixed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("EvOn"); //$NON-NLS-1$
        return builder.toString();
    }

}
