/*
 * Data object for a PID controller configuration, built from nine values or parsed from a byte
 * array, with getters, setters and a toString listing every field. Parsing follows declaration
 * order through one Offset. P, I, D and targetValue are read as words, the two object IDs as
 * double words, then timeout as a word and hysteresis with byteToInt. options comes last, through
 * the same Offset handed to the MOptions constructor.
 */
package de.renbelio.proxy.pIDController.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.pIDController.params.MOptions;

import java.io.Serializable;

/**
 * 
 * current configuration of the PID controller
 * 
 * <b>Class ID:</b> 44<br>
 * <b>Function ID:</b> 128<br>
 */
public class Configuration implements IBusData, Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -5463196873465423110L;

    public static final int CLASS_ID       = 44;
    public static final int FUNCTION_ID    = 128;

    /**
     * parameter for the proportional part
     */
    private int P;

    /**
     * parameter for the integrating part
     */
    private int I;

    /**
     * parameter for the derivative part
     */
    private int D;

    /**
     * target value
     */
    private int targetValue;

    /**
     * sensor object ID
     */
    private int sensorObjectId;

    /**
     * actor object ID
     */
    private int actorObjectId;

    /**
     * timeout
     */
    private int timeout;

    /**
     * hysteresis
     */
    private int hysteresis;

    /**
     * options
     */
    private MOptions options;

    /**
     * Constructor
     * 
     * @param P
     * @param I
     * @param D
     * @param targetValue
     * @param sensorObjectId
     * @param actorObjectId
     * @param timeout
     * @param hysteresis
     * @param options
     */
    public Configuration(int P, int I, int D, int targetValue, int sensorObjectId, int actorObjectId,
            int timeout, int hysteresis, MOptions options) {
        // options is stored by reference, so later changes to that MOptions object also appear in
        // this configuration.
        this.P = P;
        this.I = I;
        this.D = D;
        this.targetValue = targetValue;
        this.sensorObjectId = sensorObjectId;
        this.actorObjectId = actorObjectId;
        this.timeout = timeout;
        this.hysteresis = hysteresis;
        this.options = options;
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public Configuration(byte[] dataIn) {
        // Parsing always starts at the beginning of dataIn, and the Offset carries the position
        // from one read to the next.
        Offset offset = new Offset();

        this.P = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.I = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.D = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.targetValue = RenbeLioUtils.bytesToWord(dataIn, offset);
        // The two object IDs are read with bytesToDWord into int fields, unlike the word-sized
        // fields before and after them.
        this.sensorObjectId = RenbeLioUtils.bytesToDWord(dataIn, offset);
        this.actorObjectId = RenbeLioUtils.bytesToDWord(dataIn, offset);
        this.timeout = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.hysteresis = RenbeLioUtils.byteToInt(dataIn, offset);
        // MOptions continues from the shared Offset, so it has to remain the last read unless the
        // byte layout changes.
        this.options = new MOptions(dataIn, offset);
    }

    @Override
	public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Configuration: "); //$NON-NLS-1$
        builder.append("P = " + P); //$NON-NLS-1$
        builder.append(", I = " + I); //$NON-NLS-1$
        builder.append(", D = " + D); //$NON-NLS-1$
        builder.append(", targetValue = " + targetValue); //$NON-NLS-1$
        builder.append(", sensorObjectId = " + sensorObjectId); //$NON-NLS-1$
        builder.append(", actorObjectId = " + actorObjectId); //$NON-NLS-1$
        builder.append(", timeout = " + timeout); //$NON-NLS-1$
        builder.append(", hysteresis = " + hysteresis); //$NON-NLS-1$
        // options must not be null here, or toString throws a NullPointerException.
        builder.append(", options = " + options.toString()); //$NON-NLS-1$
        return builder.toString();
    }

    public int getP() {
        return P;
    }

    public void setP(int P) {
        this.P = P;
    }

    public int getI() {
        return I;
    }

    public void setI(int I) {
        this.I = I;
    }

    public int getD() {
        return D;
    }

    public void setD(int D) {
        this.D = D;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public int getSensorObjectId() {
        return sensorObjectId;
    }

    public void setSensorObjectId(int sensorObjectId) {
        this.sensorObjectId = sensorObjectId;
    }

    public int getActorObjectId() {
        return actorObjectId;
    }

    public void setActorObjectId(int actorObjectId) {
        this.actorObjectId = actorObjectId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(int hysteresis) {
        this.hysteresis = hysteresis;
    }

    /**
     * Returns the stored MOptions itself, so calling its set methods changes this configuration
     * directly.
     */
    public MOptions getOptions() {
        return options;
    }

    /**
     * Replaces the reference, so the previous MOptions object is no longer linked to this
     * configuration.
     */
    public void setOptions(MOptions options) {
        this.options = options;
    }

}
