/*
 * Carries only a target value for the PID controller through a bus message with class ID 44 and
 * function ID 2. The decoding constructor reads that single field with bytesToWord from the start
 * of the array, the same reader SetConfiguration uses for its own target value.
 */
package de.renbelio.proxy.pIDController.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * 
 * proxy for renbelio application
 * 
 * <b>Class ID:</b> 44<br>
 * <b>Function ID:</b> 2<br>
 */
public class SetTargetValue implements IBusData, Serializable {

    private static final long serialVersionUID = 276646153414721473L;

    public static final int CLASS_ID       = 44;
    public static final int FUNCTION_ID    = 2;

    /**
     * target value
     */
    private int targetValue;

    /**
     * Constructor
     * 
     * @param targetValue
     */
    public SetTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public SetTargetValue(byte[] dataIn) {
        Offset offset = new Offset();

        // Because this is the same reader as for SetConfiguration's targetValue, a value decoded
        // here covers the same range as that field.
        this.targetValue = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    @Override
	public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("SetTargetValue: "); //$NON-NLS-1$
        builder.append("targetValue = " + targetValue); //$NON-NLS-1$
        return builder.toString();
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

}
