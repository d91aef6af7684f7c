/*
 * Switches the PID controller on or off through a bus message with class ID 44 and function ID 3,
 * whose only field is an EEnable value. The value is passed in directly or decoded from a byte
 * array by the enum's own fromData, which reads from a new Offset at the start of the array.
 */
package de.renbelio.proxy.pIDController.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.pIDController.params.EEnable;

import java.io.Serializable;

/**
 * activate or deactivate PID controller<br>
 * <b>Class ID:</b> 44<br>
 * <b>Function ID:</b> 3<br>
 */
public class Enable implements IBusData, Serializable {

    private static final long serialVersionUID = -2235377072443278554L;

    public static final int CLASS_ID = 44;
    public static final int FUNCTION_ID = 3;

    /**
     * enable/disable
     */
    private EEnable enable;

    /**
     * Constructor
     * 
     * activate or deactivate PID controller
     * 
     * @param enable
     */
    public Enable(EEnable enable) {
        this.enable = enable;
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public Enable(byte[] dataIn) {
        Offset offset = new Offset();

        this.enable = EEnable.fromData(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Enable: "); //$NON-NLS-1$
        // name() is called on the field, so an enable that is null, set through the constructor or
        // setEnable, makes toString throw a NullPointerException.
        builder.append("enable = " + enable.name()); //$NON-NLS-1$
        return builder.toString();
    }

    public EEnable getEnable() {
        return enable;
    }

    public void setEnable(EEnable enable) {
        this.enable = enable;
    }

}
