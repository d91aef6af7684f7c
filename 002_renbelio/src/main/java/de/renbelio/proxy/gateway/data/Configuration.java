/*
 * Carries a single options bitmask for the gateway, built either from an MOptions value or by
 * decoding a received byte array. The byte constructor hands a fresh Offset to MOptions, which
 * reads its own fields from the array; toString and the accessors only expose the stored value.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.gateway.params.MOptions;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

    private static final long serialVersionUID = 71534555848979896L;

    /**
     * CLASS_ID 176 is shared by every gateway data class here; FUNCTION_ID tells them apart.
     */
    public static final int CLASS_ID = 176;
    public static final int FUNCTION_ID = 128;

    @DataType(EFirmwareDataType.BITMASK)
    private MOptions options;

    public Configuration(MOptions options) {
        this.options = options;
    }

    public Configuration(byte[] dataIn) {
        Offset os = new Offset();
        this.options = new MOptions(dataIn, os);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("Configuration: ");
        buf.append("options = " + options.toString());
        return buf.toString();
    }

    public MOptions getOptions() {
        return options;
    }

    public void setOptions(MOptions options) {
        this.options = options;
    }

}
