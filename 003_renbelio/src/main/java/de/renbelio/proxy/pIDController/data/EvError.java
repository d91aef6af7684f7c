package de.renbelio.proxy.pIDController.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.pIDController.params.EErrorCode;

import java.io.Serializable;

/**
 * event: error of the PID controller<br>
 * <b>Class ID:</b> 44<br>
 * <b>Function ID:</b> 255<br>
 */
public class EvError implements IBusData, Serializable {

    private static final long serialVersionUID = 7850250553218949210L;

    public static final int CLASS_ID = 44;
    public static final int FUNCTION_ID = 255;

    /**
     * additional error information
     */
    private EErrorCode errorCode;

    /**
     * Constructor
     * 
     * event: error of the PID controller
     * 
     * @param errorCode
     */
    public EvError(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public EvError(byte[] dataIn) {
        Offset offset = new Offset();

        this.errorCode = EErrorCode.fromData(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("EvError: "); //$NON-NLS-1$
        builder.append("errorCode = " + errorCode.name()); //$NON-NLS-1$
        return builder.toString();
    }

    public EErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

}
