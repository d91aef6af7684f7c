/*
 * Read-only view of a received DatagramPacket, reporting its payload length, sender host address
 * and port.
 */
package de.renbelio.com;

import java.net.DatagramPacket;

public class UdpData {

    private final DatagramPacket packet;

    public UdpData(DatagramPacket packet) {
        this.packet = packet;
    }

    public int getLength() {
        return packet.getLength();
    }

    public String getHostAddress() {
        return packet.getAddress().getHostAddress();
    }

    public int getPort() {
        return packet.getPort();
    }

    /**
     * Copies only the valid range that starts at the packet's offset, so unused space in a larger
     * buffer is left out; each call returns a new array.
     */
    public byte[] getData() {
        byte[] bytes = new byte[packet.getLength()];
        System.arraycopy(packet.getData(), packet.getOffset(), bytes, 0, packet.getLength());
        return bytes;
    }

    @Override
    public String toString() {
        return RenbeLioUtils.formatBytes(getData());
    }


}
