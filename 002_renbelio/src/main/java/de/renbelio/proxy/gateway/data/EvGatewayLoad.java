/*
 * Reports gateway traffic figures: message and byte counts per minute in each direction, plus a
 * message queue high-water mark. Values come either from the five-argument constructor or from
 * decoding a byte array, where a single Offset is threaded through five reads in a fixed sequence.
 * Field declaration order, constructor argument order, decode order and toString order all match,
 * which keeps the layout easy to check against the annotations.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvGatewayLoad implements IBusData, Serializable {

    private static final long serialVersionUID = -4503660059280588830L;

    public static final int CLASS_ID = 176;
    public static final int FUNCTION_ID = 200;

    /**
     * Message counts are decoded as words and byte counts as double words, matching the DataType
     * annotations, yet all of them are held in plain int fields.
     */
    @DataType(EFirmwareDataType.WORD)
    private int inMessagesPerMinute;

    @DataType(EFirmwareDataType.WORD)
    private int outMessagesPerMinute;

    @DataType(EFirmwareDataType.DWORD)
    int inBytesPerMinute;

    @DataType(EFirmwareDataType.DWORD)
    int outBytesPerMinute;

    /**
     * Decoded as a single byte, the last value read from the payload.
     */
    @DataType(EFirmwareDataType.BYTE)
    private int messageQueueHighWater;

    /**
     * No range checks are made; each argument is stored as given, including values wider than the
     * annotated wire type.
     */
    public EvGatewayLoad(int inMessagesPerMinute, int outMessagesPerMinute, int inBytesPerMinute, int outBytesPerMinute,
            int messageQueueHighWater) {
        this.inMessagesPerMinute = inMessagesPerMinute;
        this.outMessagesPerMinute = outMessagesPerMinute;
        this.inBytesPerMinute = inBytesPerMinute;
        this.outBytesPerMinute = outBytesPerMinute;
        this.messageQueueHighWater = messageQueueHighWater;
    }

    public EvGatewayLoad(byte[] dataIn) {
        // The shared Offset carries the read position from each call to the next, so reordering
        // these lines would shift every later field; the sequence word, word, dword, dword, byte
        // must follow the payload layout.
        Offset os = new Offset();
        this.inMessagesPerMinute = RenbeLioUtils.bytesToWord(dataIn, os);
        this.outMessagesPerMinute = RenbeLioUtils.bytesToWord(dataIn, os);
        this.inBytesPerMinute = RenbeLioUtils.bytesToDWord(dataIn, os);
        this.outBytesPerMinute = RenbeLioUtils.bytesToDWord(dataIn, os);
        this.messageQueueHighWater = RenbeLioUtils.byteToInt(dataIn, os);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("EvGatewayLoad: ");
        buf.append("inMessagesPerMinute = " + inMessagesPerMinute);
        buf.append(", outMessagesPerMinute = " + outMessagesPerMinute);
        buf.append(", inBytesPerMinute = " + inBytesPerMinute);
        buf.append(", outBytesPerMinute = " + outBytesPerMinute);
        buf.append(", messageQueueHighWater = " + messageQueueHighWater);
        return buf.toString();
    }

    public int getInMessagesPerMinute() {
        return inMessagesPerMinute;
    }

    public void setInMessagesPerMinute(int inMessagesPerMinute) {
        this.inMessagesPerMinute = inMessagesPerMinute;
    }

    public int getOutMessagesPerMinute() {
        return outMessagesPerMinute;
    }

    public void setOutMessagesPerMinute(int outMessagesPerMinute) {
        this.outMessagesPerMinute = outMessagesPerMinute;
    }

    public int getInBytesPerMinute() {
        return inBytesPerMinute;
    }

    public void setInBytesPerMinute(int inBytesPerMinute) {
        this.inBytesPerMinute = inBytesPerMinute;
    }

    public int getOutBytesPerMinute() {
        return outBytesPerMinute;
    }

    public void setOutBytesPerMinute(int outBytesPerMinute) {
        this.outBytesPerMinute = outBytesPerMinute;
    }

    public int getMessageQueueHighWater() {
        return messageQueueHighWater;
    }

    public void setMessageQueueHighWater(int messageQueueHighWater) {
        this.messageQueueHighWater = messageQueueHighWater;
    }

}
