/*
 * Command that carries a feature identifier and a key string. It is built either from given values
 * or by parsing a received byte array. Parsing reads the feature id first and then the key, both
 * from one shared Offset, so the field layout of dataIn follows that order.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.EFeatureId;

import java.io.Serializable;

public class EnableFeature implements IBusData, Serializable {

    private static final long serialVersionUID = -6266549290376284081L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 19;

    private EFeatureId featureId;
    private String key;

    public EnableFeature(EFeatureId featureId, String key) {
        this.featureId = featureId;
        this.key = key;
    }

    /**
     * Starts from a fresh Offset, so dataIn must begin at the feature id. The key is read after it
     * from the same cursor, so swapping these two reads would parse the bytes into the wrong
     * fields.
     */
    public EnableFeature(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.featureId = EFeatureId.fromData(dataIn, theOffset);
        this.key = RenbeLioUtils.bytesToString(dataIn, theOffset);
    }

    /**
     * Calls name() on featureId, so featureId must be non-null here. A null key is simply printed
     * as "null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EnableFeature: ");
        sb.append("featureId = " + featureId.name());
        sb.append(", key = " + key);
        return sb.toString();
    }

    public EFeatureId getFeatureId() {
        return this.featureId;
    }

    public void setFeatureId(EFeatureId featureId) {
        this.featureId = featureId;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
