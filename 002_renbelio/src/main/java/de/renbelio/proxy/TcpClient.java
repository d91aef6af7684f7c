package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.tcpClient.data.CurrentIp;

/**
 * Proxy for a TCP client feature on the bus.
 */
public class TcpClient extends ABusFeature
{
    /**
     * Class number 91 goes into every object id built by the two-argument constructor.
     */
    public static final int CLASS_ID = 91;
    private static final long serialVersionUID = 7149958860652165833L;

    public TcpClient(int objectId)
    {
        super(objectId);
    }

    public TcpClient(int deviceId, int instance)
    {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    /**<p>Function Name: <i>announceServer</i></p>
    * <p>Proclaims a server with its IP-Address and port</p>
    * @param IP0  byte, first part of the IP address
    * @param IP1  byte, second part of the IP address
    * @param IP2  byte, third part of the IP address
    * @param IP3  byte, fourth part of the IP address
    * @param port  word, port number of the server
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void announceServer(int IP0, int IP1, int IP2, int IP3, int port) throws BusException
    {
        logger.finest("announceServer IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " port = "
                + port);

        // The payload is the four address bytes, IP0 first, followed by the port as a word. For an
        // address written a.b.c.d, IP0 is a and IP3 is d.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "announceServer");
        cmd.addByte(IP0);
        cmd.addByte(IP1);
        cmd.addByte(IP2);
        cmd.addByte(IP3);
        // A port such as 8080 goes in as one word. The value is not range-checked here.
        cmd.addWord(port);

        // The host address is set only when the device part of the object id is nonzero.
        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>getCurrentIp</i></p>
    * <p>Returns current IP</p>
    * @return The return object has the type {@link de.renbelio.proxy.tcpClient.data.CurrentIp CurrentIp}:
     * @see de.renbelio.proxy.tcpClient.data.CurrentIp
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public CurrentIp getCurrentIp() throws BusException
    {
        logger.finest("getCurrentIp");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "getCurrentIp");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        // The reply is read as a CurrentIp object and recorded as the last one received.
        CurrentIp ret = cmd.sendAndReceive(CurrentIp.class, 1500);
        addToLastReceived(ret);
        logger.finest("returns " + ret);
        return ret;

    }

    /**<p>Function Name: <i>CurrentIp</i></p>
    * <p>Returns current IP</p>
    * @param IP0  byte, first part of the IP address
    * @param IP1  byte, second part of the IP address
    * @param IP2  byte, third part of the IP address
    * @param IP3  byte, fourth part of the IP address
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void CurrentIp(int IP0, int IP1, int IP2, int IP3) throws BusException
    {
        logger.finest("CurrentIp IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3);

        // The CurrentIp result carries only the four address bytes, without the port that
        // announceServer sends.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "CurrentIp");
        cmd.addByte(IP0);
        cmd.addByte(IP1);
        cmd.addByte(IP2);
        cmd.addByte(IP3);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evWhoIsServer</i></p>
    * <p>Asks for currently available server</p>
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evWhoIsServer() throws BusException
    {
        logger.finest("evWhoIsServer");

        // Event 200 carries no payload.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evWhoIsServer");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

}
