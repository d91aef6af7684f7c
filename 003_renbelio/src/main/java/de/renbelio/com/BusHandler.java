/*
 * Routes bus messages between this host and the bus over two channels: UDP datagrams framed with a
 * two-byte prefix, and an RS485 serial link framed with start and end bytes, an XOR checksum and
 * byte escaping. Outgoing messages pass through sendData, which throttles on the recent receive
 * rate, appends a SendReceiveMarker to the shared response queue and writes to every available
 * channel. Two receive threads parse incoming frames and hand them to busDataReceived.
 * busDataReceived builds a typed payload by reflection and appends it to the response queue, where
 * waitForResponse searches after a caller's marker. It also appends it to a dispatch queue that
 * the handler's own thread drains into registered listeners. The UDP side picks a network
 * interface and broadcast address itself and reconnects after errors, while the serial side waits
 * for its port to connect.
 */
package de.renbelio.com;

import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.ProxyFactory;
import de.renbelio.proxy.controller.data.MemoryStatus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs as the dispatcher thread that delivers received messages to listeners; the single instance
 * is created eagerly and reached through instance(), and init() starts its threads.
 */
public class BusHandler extends Thread
{
    public static boolean USE_ALTERNATIVE_BROADCAST_ADDRESS = false;
    /**
     * When true, a destination IP passed to sendData is used instead of the broadcast address,
     * unless forcedBridgeIp is set.
     */
    public static boolean USE_DIRECT_IP_ADDESS = true;
    /**
     * While true, sendData skips UDP output and received UDP frames are parsed but not passed on,
     * leaving RS485 as the only active channel.
     */
    public static boolean shutdownNetworkIfUsbConnected = false;

    /**
     * if set then this timeout is used in waitForResponse instead of the given one
     */
    public static ThreadLocal<Integer> shortTimeout = new ThreadLocal<>();

    /**
     * Source labels for UDP and RS485 traffic, used in log output and passed to busDataReceived as
     * the origin of a received frame.
     */
    private static final String UDP_GATEWAY = "#UDP#";
    private static final String RS485_GATEWAY = "#RS485#";
    /**
     * Read by waitForResponse at each timeout to decide whether to log every queue entry.
     */
    public static volatile boolean dumpQueueOnTimeout = false;

    /**
     * Threshold for checkDelayToPreventOverrun: sends are held back while more received messages
     * than this fall within the last 100 ms.
     */
    private static final int MAX_RECEIVED_ITEMS_PER_100_MS = 15;
    private static final int MAX_QUEUE_LENGTH = 1000; // maximum length of the response queue

    /**
     * Used both as the local port the UDP receiver binds to and as the destination port of
     * outgoing datagrams.
     */
    public static int UDP_PORT = 9;

    private static final int EVENTS_START = 0xC8;
    /**
     * Command codes below this value are classified by the receiving object in busDataReceived;
     * codes at or above it are classified by the sender.
     */
    private static final int RESULT_START = 0x80;
    /**
     * Dispatch queue filled by busDataReceived and drained in arrival order by run(); it is also
     * the monitor the dispatcher waits on.
     */
    private final List<BusDataMessage> queue = new ArrayList<>();

    /**
     * Incremented once per sendData call and once per received UDP datagram respectively.
     */
    public static int totalSent = 0;
    public static int totalReceived = 0;
    /**
     * When not -1, waitForResponse ignores MemoryStatus responses whose address differs from this
     * value.
     */
    public static volatile int firmwareUpdateResponseAddress = -1;

    private final Logger logger;
    private boolean running = true;

    /**
     * History shared by all threads: received messages in arrival order, interleaved with
     * SendReceiveMarkers placed when a send or wait began. Every access synchronizes on the list,
     * and markers leave it only through the length trim in busDataReceived.
     */
    private final List<IResponseItem> responseQueue = new ArrayList<IResponseItem>();
    /**
     * Shared by sending and the UDP receiver: the receiver rebinds it to UDP_PORT on each
     * reconnect, while sendData creates one on any free local port only if none exists yet.
     */
    private DatagramSocket socket;
    /**
     * Cleared on send or receive errors, which makes the UDP receiver reopen the socket and select
     * an interface again.
     */
    private boolean udpConnected = false;
    /**
     * Whether the interface chosen by the last configuring scan is wireless; getConnectionStatus
     * reports WLAN or LAN from this.
     */
    private boolean wireless = false;
    /**
     * Default target of outgoing datagrams; set only by a configuring scan, never by a check-only
     * one.
     */
    private InetAddress udpBroadcastAddress;

    /**
     * When set, UDP sends go to this address instead of any per-call destination.
     */
    public static InetAddress forcedBridgeIp = null;

    /**
     * Created at class load time, so the constructor runs once and the logger and worker threads
     * exist before init() is called.
     */
    private static BusHandler instance = new BusHandler();

    /**
     * A non-empty value is resolved and used as the broadcast address at each interface
     * configuration, overriding both the interface's address and the alternative one.
     */
    public static String FORCE_BROADCAST_ADDRESS = "";

    /**
     * Receive threads, started by init() together with this dispatcher thread.
     */
    private final UdpReceiveWorker udpReceiver = new UdpReceiveWorker();
    private final Rs485ReceiveWorker rs485Receiver = new Rs485ReceiveWorker();

    private final List<IBusDataMessageListener> listeners = new ArrayList<>();

    /**
     * Serial link; its connection state decides whether sendData also writes an RS485 frame and
     * whether getConnectionStatus reports RS485.
     */
    private SerialCommunication rs485Com = SerialCommunication.getInstance();

    /**
     * Time of the last RS485 write, used by sendData to keep at least 10 ms between writes.
     */
    private volatile long lastRs485Write = RenbeLioUtils.getClockIndependMillis();

    /**
     * Result of the previous availability check; a change to a connected status triggers a fresh
     * interface configuration.
     */
    private volatile EConnectionStatus lastConnectionStatus = null;

    /**
     * Starts true and is turned on again when the chosen broadcast address or interface kind
     * changes, then off after each configuration, so detailed interface logging appears once per
     * change rather than on every periodic scan.
     */
    boolean logEthernetConnections = true;

    /**
     * init() runs its body only once, so sendOnly must be set before that call to keep the threads
     * from starting.
     */
    boolean initialized = false;
    boolean sendOnly = false;
    /**
     * Socket bound to local port 15557, created by the first sendAscii call and reused by later
     * ones.
     */
    DatagramSocket mySocket = null;
    /**
     * A non-empty value overrides every other UDP destination, including forcedBridgeIp.
     */
    public String forceDestination = "";

    private BusHandler()
    {
        super("BusHandler");
        logger = RenbeLioUtils.getLogger(getClass());
    }

    public static BusHandler instance()
    {
        return instance;
    }

    /**
     * Starts the UDP receiver, the RS485 receiver and this dispatcher thread. A second call does
     * nothing, and in send-only mode no thread starts, so no responses or listener events arrive.
     */
    public void init() throws HomeserverException
    {
        if (!initialized)
        {
            initialized = true;
            if (!sendOnly)
            {
                udpReceiver.start();
                rs485Receiver.start();
                start();
            }
        }
    }

    /**
     * Only affects thread start if called before init(); sendData still reads it on every call to
     * allow UDP sends without a receiver.
     */
    public void setSendOnly(boolean b)
    {
        sendOnly = b;
    }

    /**
     * Uses a fixed 1500 ms timeout.
     */
    public <T extends IBusData> T waitForResponse(Class<T> responseClass, int objectId, SendReceiveMarker marker)
    {
        return waitForResponse(responseClass, objectId, 1500, marker);
    }

    /**
     * Without a marker, only responses that arrive after this call are considered.
     */
    public <T extends IBusData> T waitForResponse(Class<T> responseClass, int objectId, int timeout)
    {
        return waitForResponse(responseClass, objectId, timeout, null);
    }

    /**
     *
     * @param responseClass wanted response class
     * @param objectId wanted sender object id, 0 for any sender
     * @param timeout timeout in milliseconds
     * @param marker marker where sending of message may be found, when sending and receiving in different threads
     * @return the response data or null on timeout
     */
    public <T extends IBusData> T waitForResponse(Class<T> responseClass, int objectId, int timeout,
            SendReceiveMarker marker)
    {
        // Deadline on the same clock used throughout this class; e.g. a 1500 ms timeout begun at
        // clock value 10000 stops polling once the clock reaches 11500.
        long end = RenbeLioUtils.getClockIndependMillis() + timeout;

        // if the device part of the wanted object id is 0, a sender also matches by its lower 16 bits
        boolean searchForDeviceOnly = RenbeLioUtils.getDeviceId(objectId) == 0;

        // A thread-local short timeout replaces the given timeout entirely and is measured from
        // now.
        Integer shortTimeoutValue = shortTimeout.get();
        if (shortTimeoutValue != null)
        {
            logger.finer("using shortTimeout " + shortTimeoutValue);
            end = RenbeLioUtils.getClockIndependMillis() + shortTimeoutValue;
        }

        // A fresh marker at the current end means every message already queued is ignored; callers
        // that sent earlier should pass the marker from sendData so a reply arriving between send
        // and wait is still found.
        if (marker == null)
        {
            marker = new SendReceiveMarker();
            synchronized (responseQueue)
            {
                responseQueue.add(marker);
            }
        }

        long start = RenbeLioUtils.getClockIndependMillis();
        // Rescans the whole queue every 5 ms under its lock; receivers can append between rounds.
        while (RenbeLioUtils.getClockIndependMillis() < end)
        {
            synchronized (responseQueue)
            {
                // Entries before the marker are skipped, so the search starts at the marker
                // itself.
                int markerIndex = -1;
                for (int i = 0; i < responseQueue.size(); i++)
                {
                    IResponseItem responseItem = responseQueue.get(i);
                    if (markerIndex == -1)
                        if (responseItem == marker)
                            markerIndex = i;
                        else
                            continue;
                    // Markers are passed over; only messages whose payload class is exactly
                    // responseClass, not a subclass, can match.
                    if (responseItem instanceof BusDataMessage)
                    {
                        BusDataMessage busDataMessage = (BusDataMessage) responseItem;
                        // A sender matches when its id equals objectId, when objectId is 0, or
                        // when objectId has no device part and equals the sender's lower 16 bits.
                        if (busDataMessage.getSenderObjectId() == objectId || objectId == 0
                                || (searchForDeviceOnly
                                        && (busDataMessage.getSenderObjectId() & 0xffff) == objectId))
                            if (busDataMessage.getData().getClass().equals(responseClass))
                            {
                                IBusData data = busDataMessage.getData();

                                // skip MemoryStatus responses if firmwareUpdateResponseAddress is set and
                                // do not match
                                if (!(firmwareUpdateResponseAddress != -1 && data instanceof MemoryStatus
                                        && ((MemoryStatus) data).getAddress() != firmwareUpdateResponseAddress))
                                {
                                    logger.finest("Found response at " + i + " after "
                                            + (RenbeLioUtils.getClockIndependMillis() - start)
                                            + " ms, marker was found at " + markerIndex);
                                    // The first match after the marker wins. The message stays
                                    // queued, so another wait whose marker is earlier can return
                                    // the same response.
                                    return (T) data;
                                }
                            }
                    }
                }
            }
            RenbeLioUtils.sleep(5);
        }
        // On timeout this optionally logs the queue with the caller's marker flagged, then returns
        // null.
        if (dumpQueueOnTimeout)
            dumpQueue(marker, " wait for " + responseClass + " of " + objectId);
        logger.finer("timeout");
        return null;
    }

    /**
     * Logs each queue entry under the queue lock and flags where the caller's marker sits.
     */
    private void dumpQueue(SendReceiveMarker marker, String msg)
    {
        logger.fine("QUEUE DUMP: " + msg);
        synchronized (responseQueue)
        {
            for (int i = 0; i < responseQueue.size(); i++)
            {
                IResponseItem responseItem = responseQueue.get(i);
                if (responseItem == marker)
                    logger.finer("my marker");
                logger.finer(i + ": " + responseItem);
            }
        }
    }

    /**
     * waits until message rate was below threshold
     *
     * @return remaining items within 100 ms, will be > MAX_RECEIVED_ITEMS_PER_100_MS when messages pending when send is necessary
     */
    private int checkDelayToPreventOverrun()
    {
        int itemsCountForTiming = 0;
        // At most 100 rounds of 5 ms, so a send is held back roughly half a second at most before
        // it goes out regardless.
        for (int loop = 0; loop < 100; loop++)
        {
            itemsCountForTiming = 0;
            long now = RenbeLioUtils.getClockIndependMillis();
            synchronized (responseQueue)
            {
                // Walks back from the newest entry, counting messages younger than 100 ms and
                // stopping at the first older one; markers are passed over without ending the
                // walk. E.g. messages aged 20, 50, 90 and 130 ms count 3.
                for (int i = responseQueue.size() - 1; i >= 0; i--)
                {
                    IResponseItem responseItem = responseQueue.get(i);
                    if (responseItem instanceof BusDataMessage)
                    {
                        BusDataMessage busDataMessage = (BusDataMessage) responseItem;
                        long diff = now - busDataMessage.time;
                        if (diff < 100)
                            itemsCountForTiming++;
                        else
                            break;
                    }
                }
            }
            // A count of exactly 15 still lets the send proceed.
            if (itemsCountForTiming <= MAX_RECEIVED_ITEMS_PER_100_MS) // allow max 15 items per 100 ms
                break;
            logger.warning("items within 100ms = " + itemsCountForTiming + "/" + MAX_RECEIVED_ITEMS_PER_100_MS + " delaying 5ms");
            RenbeLioUtils.sleep(5);
            if (loop == 99)
                logger.severe("not waiting any longer");
        }
        return itemsCountForTiming;
    }

    /**
     * Sends the whole array; the returned marker can be handed to waitForResponse.
     */
    public SendReceiveMarker sendData(byte[] message, String msg, String destinationIp)
    {
        return sendData(message, 0, message.length, msg, destinationIp);
    }

    /**
     * Throttles, places a marker, then writes the message to each available channel, so one call
     * can produce both a UDP datagram and an RS485 frame.
     */
    private SendReceiveMarker sendData(byte[] data, int offset, int length, String msg, String destinationIp)
    {
        int itemsWithin100ms = checkDelayToPreventOverrun();
        totalSent++;

        SendReceiveMarker sendReceiveMarker = new SendReceiveMarker();
        // The marker goes in before anything is written so that a reply, however fast, lands after
        // it in the queue.
        synchronized (responseQueue)
        {
            responseQueue.add(sendReceiveMarker);
            logger.finest("added marker at " + (responseQueue.size() - 1));
        }

        // In send-only mode UDP is used even though no receiver has marked the connection up.
        if (udpConnected || sendOnly)
        {
            if (shutdownNetworkIfUsbConnected)
            {
                logger.finest("not sending via udp because usb is connected");
            }
            else
            {
                byte[] busData = prepareForUDP(data);
                // Starts from the broadcast address; forcedBridgeIp wins if set, otherwise
                // destinationIp when direct addressing is on, and a non-empty forceDestination
                // overrides either. An unresolvable name is logged and the previous choice kept.
                InetAddress destination = udpBroadcastAddress;

                if (forcedBridgeIp != null)
                    destination = forcedBridgeIp;
                else if (destinationIp != null && USE_DIRECT_IP_ADDESS)
                {
                    try
                    {
                        destination = InetAddress.getByName(destinationIp);
                    }
                    catch (UnknownHostException e)
                    {
                        logger.log(Level.SEVERE, "", e);
                    }
                }
                if (!forceDestination.isEmpty())
                    try
                    {
                        destination = InetAddress.getByName(forceDestination);
                        logger.finer("forcedDestination " + forceDestination);
                    }
                    catch (UnknownHostException e)
                    {
                        logger.log(Level.SEVERE, "", e);
                    }

                DatagramPacket packet = new DatagramPacket(busData, busData.length, destination, UDP_PORT);

                if (logger.isLoggable(Level.FINEST))
                {
                    logger.finer(UDP_GATEWAY + " COMMAND OUT " + msg + " to " + destination);
                    logger.finer(UDP_GATEWAY + " DATA OUT " + RenbeLioUtils.formatBytes(busData) + " Traffic: "
                            + itemsWithin100ms + "/" + MAX_RECEIVED_ITEMS_PER_100_MS);
                }
                try
                {
                    // Reuses the receiver's socket when it has opened one; otherwise a socket on
                    // any free local port is created here.
                    if (socket == null)
                        socket = new DatagramSocket();
                    socket.send(packet);
                }
                catch (IOException e)
                {
                    logger.log(Level.SEVERE, "write error: " + RenbeLioUtils.formatBytes(busData), e);
                    // Marks UDP down so the receiver thread rebinds and reselects the interface;
                    // the message itself is not resent.
                    udpConnected = false;
                }
            }
        }

        if (rs485Com.isConnected())
        {
            // Keeps at least 10 ms between serial writes; e.g. a write 4 ms after the previous one
            // first sleeps 6 ms.
            long diff = RenbeLioUtils.getClockIndependMillis() - lastRs485Write;
            if (diff < 10)
            {
                RenbeLioUtils.sleep(10 - diff);
            }
            byte[] preparedData = prepareForRs485(data);

            if (logger.isLoggable(Level.FINEST))
            {
                logger.finer(RS485_GATEWAY + " COMMAND OUT " + msg);
                logger.finer(RS485_GATEWAY + " DATA OUT " + RenbeLioUtils.formatBytes(preparedData) + " Traffic: "
                        + itemsWithin100ms + "/" + MAX_RECEIVED_ITEMS_PER_100_MS);
            }
            try
            {
                rs485Com.getOutputStream().write(preparedData);
            }
            catch (IOException e)
            {
                logger.log(Level.SEVERE, "write error: " + RenbeLioUtils.formatBytes(preparedData), e);
                try
                {
                    // Closes the serial link after a failed write; a failure while closing is only
                    // logged.
                    rs485Com.disconnect();
                }
                catch (IOException e1)
                {
                    logger.log(Level.SEVERE, "", e1);
                }
            }
            // Updated even after a failed write, so the next write is still spaced from this
            // attempt.
            lastRs485Write = RenbeLioUtils.getClockIndependMillis();
        }
        // Returned whether or not any channel actually sent the message.
        return sendReceiveMarker;

    }

    public boolean isUdpConnected()
    {
        return udpConnected;
    }

    public boolean isUsbConnected()
    {
        return rs485Com.isConnected();
    }

    /**
     * Sends text as a raw datagram, without the 0xEF prefix, to port 15557 of the current IP of
     * the given device's Ethernet feature, from local port 15557. With waitForResponse a helper
     * thread receives one datagram and the caller polls up to 3000 ms for it, returning its text
     * or null; otherwise null is returned right after sending.
     */
    public String sendAscii(String text, int ethDevice, boolean waitForResponse) throws BusException, IOException
    {
        InetAddress hostAddress = InetAddress.getByName(HomeServer.getInstance().getDevice(ethDevice).getFeature(Ethernet.class, 1, true).getCurrentIp().toString());

        byte[] data;

        // Encoded with the platform default charset.
        data = text.getBytes();

        if (logger.isLoggable(Level.FINEST))
        {
            logger.finer(UDP_GATEWAY + " COMMAND OUT ASCII " + text);
            logger.finer(UDP_GATEWAY + " DATA OUT " + RenbeLioUtils.formatBytes(data));
        }

        if(mySocket == null)
            mySocket = new DatagramSocket (15557);
        final List<Object> responseList = new ArrayList<>();
        if(waitForResponse)
        {
            // The receiving thread starts before the send so a quick reply is not missed; it takes
            // one datagram and ends, whether or not the caller is still waiting.
            new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    byte[] receiveData = new byte[10000];

                    DatagramPacket DpReceive = new DatagramPacket(receiveData, receiveData.length);
                    try
                    {
                        mySocket.receive(DpReceive);
                        String received = new String ( DpReceive.getData(), 0, DpReceive.getLength());
                        synchronized (responseList)
                        {
                            responseList.add(received);
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                }
            }).start();
        }

        DatagramPacket packet = new DatagramPacket(data, data.length, hostAddress, 15557);
        mySocket.send(packet);

        if(waitForResponse)
        {
            long start = RenbeLioUtils.getClockIndependMillis();
            // Polls without sleeping until the first received reply appears or 3000 ms pass.
            while (true)
            {
                if(waitForResponse && RenbeLioUtils.getClockIndependMillis() > start + 3000)
                    return null;

                synchronized (responseList)
                {
                    if(!responseList.isEmpty())
                        return (String) responseList.get(0);
                }
            }
        }
        return null;
    }

    /**
     * UDP framing: two 0xEF bytes followed by the unchanged payload, e.g. a 3-byte payload becomes
     * a 5-byte datagram; the UDP receiver checks these two bytes.
     */
    private byte[] prepareForUDP(byte[] data)
    {
        byte[] busData = new byte[data.length + 2];
        busData[0] = (byte) 0xEF;
        busData[1] = (byte) 0xEF;
        System.arraycopy(data, 0, busData, 2, data.length);
        return busData;
    }

    /**
     * Bytes with framing meaning on RS485: 0xFD starts a frame, 0xFE ends it and 0xFC escapes, so
     * none may appear raw between the ends.
     */
    private boolean isToStuff(byte data)
    {
        return data == (byte) 0xfd || data == (byte) 0xfe || data == (byte) 0xfc;
    }

    /**
     * The escaped form clears the top bit, e.g. 0xFE becomes 0x7E; unstuff restores it by setting
     * the bit again.
     */
    private byte doToStuff(byte data)
    {
        return (byte) (data & 0x7f);
    }

    /**
     * Reverses RS485 escaping in place between start and end inclusive: each 0xFC followed by a
     * byte with its top bit clear collapses into that byte with the top bit set, and later bytes
     * shift left. Returns the new index of the last byte; e.g. a frame at 0..5 holding one escape
     * pair now ends at 4. A 0xFC at end, or before a byte with its top bit set, is copied
     * unchanged, and positions after the returned index keep their old contents.
     */
    @SuppressWarnings(
        { "unused", "null" })
    private static int unstuff(byte[] data, int start, int end, @SuppressWarnings("null") Logger logger)
    {
        int subBytes = 0;
        for (int i = start; i <= end; i++)
        {
            if (data[i] == (byte) 0xFC && i < end && (data[i + 1] & 0x80) == 0)
            {
                if (logger != null)
                    logger.finer("Unstiffed position " + i);
                data[i - subBytes] = (byte) (data[i + 1] | (byte) 0x80);
                subBytes++;
                i++;
            }
            else
                data[i - subBytes] = data[i];

        }
        return end - subBytes;
    }

    /**
     * Builds an RS485 frame of 0xFD, checksum, payload and 0xFE, then escapes every reserved byte
     * between the ends, checksum included. Example: payload {0x10, 0xFE} gives checksum
     * 1^0x10^0xFE = 0xEF, raw frame FD EF 10 FE FE, and after escaping FD EF 10 FC 7E FE.
     */
    private byte[] prepareForRs485(byte[] data)
    {
        byte[] busData = new byte[data.length + 3];

        busData[0] = (byte) 0xfd;
        busData[1] = calcChecksum(data, 0, data.length);
        System.arraycopy(data, 0, busData, 2, data.length);
        busData[busData.length - 1] = (byte) 0xfe;

        // The first pass counts escapes so the output can be sized exactly; with none, the raw
        // frame is returned.
        int stuffNeeded = 0;
        for (int i = 1; i < busData.length - 1; i++)
        {
            if (isToStuff(busData[i]))
            {
                stuffNeeded++;
            }
        }
        if (stuffNeeded == 0)
            return busData;

        byte[] packet = new byte[busData.length + stuffNeeded];
        packet[0] = busData[0];
        packet[packet.length - 1] = busData[busData.length - 1];
        // stuffCount tracks the output position minus one: it grows by one per input byte and by
        // one more per escape.
        int stuffCount = 0;
        for (int i = 1; i < busData.length - 1; i++)
        {
            if (isToStuff(busData[i]))
            {
                packet[1 + stuffCount] = (byte) 0xfc;
                packet[1 + stuffCount + 1] = doToStuff(busData[i]);
                stuffCount++;
            }
            else
                packet[1 + stuffCount] = busData[i];
            stuffCount++;
        }
        return packet;
    }

    /**
     * Runs the receive-side unstuff and checksum steps on a fixed sample frame and prints a line
     * only when the checksums differ.
     */
    public static void main(String[] args)
    {
        byte[] data = new byte[]
        { (byte) 0xFD, (byte) 0xFC, (byte) 0x7D, 0x00, 0x00, 0x02, 0x00, 0x49, 0x0C, 0x00, 0x00, 0x00, 0x00, 0x06, 0x00, (byte) 0x85,
                0x00, 0x00, 0x38, 0x00, 0x00, (byte) 0xFE };
        int start = 0;
        int newEnd = unstuff(data, start, data.length - 1, null);
        byte checksumInPacket = data[start + 1];
        byte calculatedChecksum = calcChecksum(data, start + 2, newEnd - start - 2);
        int errorCount = 1;
        if (checksumInPacket != calculatedChecksum)
            System.out.println("checksum does not match " + checksumInPacket + " != " + calculatedChecksum);
        else
            errorCount = 0;
    }

    /**
     * XOR of the given bytes, seeded with 1 rather than 0; e.g. bytes 0x02 and 0x03 give 1^2^3 =
     * 0. The sender applies it to the payload and the RS485 receiver to the unstuffed payload.
     */
    private static byte calcChecksum(byte[] data, int start, int length)
    {
        byte checksum = 1;
        for (int i = 0; i < length; i++)
        {
            checksum ^= data[start + i];
        }
        return checksum;
    }

    /**
     * The serial link takes precedence and skips the network check. Otherwise the interfaces are
     * scanned on every call, and LAN versus WLAN comes from the interface last configured, not
     * from this scan.
     */
    public EConnectionStatus getConnectionStatus()
    {
        if (rs485Com.isConnected())
            return EConnectionStatus.RS485;

        EConnectionStatus currentConnectionStatus = getAvailableUdpConnectionStatus();

        if (lastConnectionStatus != null && currentConnectionStatus != lastConnectionStatus)
            logger.finer(
                    "Connection status changed from " + lastConnectionStatus + " to " + currentConnectionStatus);
        // A change to a connected status reconfigures the broadcast address; the very first call
        // only records the status.
        if (lastConnectionStatus != null && currentConnectionStatus.isConnected()
                && currentConnectionStatus != lastConnectionStatus)
        {
            connectUdpInterface();
        }
        lastConnectionStatus = currentConnectionStatus;
        if (currentConnectionStatus.isConnected())
        {
            if (wireless)
                return EConnectionStatus.WLAN;
            return EConnectionStatus.LAN;
        }
        return EConnectionStatus.DISCONNECTED;
    }

    /**
     * checks for available connections but does not change the current udp interface
     *
     * @return LAN, WLAN or DISCONNECTED
     */
    private EConnectionStatus getAvailableUdpConnectionStatus()
    {
        // Wired interfaces are tried first; the second scan also accepts wired ones, so WLAN is
        // reported only when no wired interface qualifies.
        if (connectUdpInterfaceInternal(false, true, false))
            return EConnectionStatus.LAN;
        else
            if (connectUdpInterfaceInternal(true, true, false))
                return EConnectionStatus.WLAN;
            else
                return EConnectionStatus.DISCONNECTED;
    }

    /**
     * configures udp interface
     *
     * @return true if a usable interface was found
     */
    private boolean connectUdpInterface()
    {
        // Same order as the availability check but configuring: the first qualifying address sets
        // the broadcast address and the wireless flag.
        if (connectUdpInterfaceInternal(false, false, true))
            return true;
        if (connectUdpInterfaceInternal(true, false, true))
            return true;
        return false;
    }

    /**
     * Scans network interfaces in the order the system lists them for an IPv4 address whose first
     * octet is not 127 and that has a broadcast address. Interfaces whose display name contains
     * virtual or loopback are skipped, and wireless ones too unless allowWireless. With checkOnly
     * it only reports whether such an address exists and changes no state; otherwise the first
     * match sets the broadcast address, applies the optional overrides and records whether the
     * interface is wireless.
     */
    private boolean connectUdpInterfaceInternal(boolean allowWireless, boolean checkOnly, boolean doLog)
    {
        boolean found = false;
        long start = 0;
        if (!checkOnly)
            start = System.nanoTime();

        NetworkInterface netint = null;

        Enumeration<NetworkInterface> nets;
        try
        {
            nets = NetworkInterface.getNetworkInterfaces();
        }
        catch (SocketException e)
        {
            logger.log(Level.SEVERE, "", e);
            return false;
        }

        while (nets.hasMoreElements())
        {
            NetworkInterface networkInterface = nets.nextElement();
            boolean currentIsWireless = networkInterface.getDisplayName().contains("Wireless")
                    || networkInterface.getDisplayName().contains("wireless");

            if (networkInterface.getDisplayName().toLowerCase().contains("virtual")
                    || networkInterface.getDisplayName().toLowerCase().contains("loopback"))
            {
                if (logEthernetConnections && doLog)
                    logger.finest("skipping " + networkInterface.getDisplayName());
                continue;
            }
            netint = networkInterface;

            for (InterfaceAddress address : netint.getInterfaceAddresses())
            {
                if (logEthernetConnections && doLog)
                    logger.finest("Network interface : " + netint + " - " + address.getAddress());
                // A 4-byte address is IPv4, so IPv6 addresses are passed over here.
                if (address.getAddress().getAddress().length == 4 && address.getAddress().getAddress()[0] != 127)
                {
                    if (!allowWireless && currentIsWireless)
                    {
                        if (logEthernetConnections && doLog)
                            logger.finer("skipping wireless");
                        continue;
                    }
                    if (address.getBroadcast() == null)
                        continue;
                    // Returning here leaves udpBroadcastAddress, wireless and the logging flag
                    // untouched.
                    if (checkOnly)
                        return true;
                    // A different broadcast address or interface kind turns detailed logging back
                    // on for this configuration.
                    if (!address.getBroadcast().equals(udpBroadcastAddress) || wireless != currentIsWireless)
                        logEthernetConnections = true;
                    udpBroadcastAddress = address.getBroadcast();
                    if (logEthernetConnections && doLog)
                    {
                        logger.finer("Using network interface : " + netint + " - "
                                + address.getAddress());
                        logger.finer("Broadcast address is " + udpBroadcastAddress);
                    }

                    if (USE_ALTERNATIVE_BROADCAST_ADDRESS)
                    {
                        try
                        {
                            if (logEthernetConnections && doLog)
                            {
                                logger.finer("using alternative broadcast addresse 255.255.255.255");
                            }
                            udpBroadcastAddress = InetAddress.getByAddress(new byte[]
                            { (byte) 255, (byte) 255, (byte) 255, (byte) 255 });
                        }
                        catch (UnknownHostException e)
                        {
                            logger.log(Level.SEVERE, "", e);
                        }
                    }

                    if (FORCE_BROADCAST_ADDRESS != null && !FORCE_BROADCAST_ADDRESS.isEmpty())
                    {
                        if (doLog)
                            logger.finer("using forced broadcast address: " + FORCE_BROADCAST_ADDRESS);
                        try
                        {
                            udpBroadcastAddress = InetAddress.getByName(FORCE_BROADCAST_ADDRESS);
                        }
                        catch (UnknownHostException e)
                        {
                            logger.log(Level.SEVERE, "", e);
                        }
                    }

                    logEthernetConnections = false;

                    found = true;
                    wireless = currentIsWireless;
                    break;
                }
                else
                    if (doLog)
                        logger.finer("Skipping " + netint.getDisplayName() + " with address: " + address);
            }
            if (found)
                break;
        }
        // A check-only scan that reaches this point found no qualifying address.
        if (checkOnly)
            return false;
        return found;
    }

    /**
     * A listener already present, by equals, is not added again; listeners are called on the
     * dispatcher thread in insertion order.
     */
    public void addBusDataMessageListener(IBusDataMessageListener busDataMessageListener)
    {
        if (!listeners.contains(busDataMessageListener))
            listeners.add(busDataMessageListener);
    }

    /**
     * Dispatcher loop: blocks on the queue monitor until busDataReceived adds a message, then
     * removes the oldest and calls every listener with it. A listener's exception is logged and
     * the remaining listeners still get the message; any other failure is logged and the loop
     * pauses 2 seconds.
     */
    @Override
    public void run()
    {
        logger.finer(RenbeLioUtils.getThreadIdentifier());

        while (true)
            try
            {
                BusDataMessage busDataMessage;
                synchronized (queue)
                {
                    while (queue.isEmpty())
                    {
                        // wait releases the lock so receivers can add meanwhile; emptiness is
                        // checked again after each wake-up.
                        queue.wait();
                    }
                    busDataMessage = queue.remove(0);
                }
                if (busDataMessage.senderObjectId == 0x0E8A2411)
                {
                    // has no effect
                    System.nanoTime();
                }
                for (IBusDataMessageListener listener : listeners)
                    try
                    {
                        listener.busDataMessageReceived(busDataMessage);
                    }
                    catch (Exception e)
                    {
                        logger.log(Level.SEVERE, "Listener threw exception", e);
                    }
            }
            catch (Throwable e)
            {
                logger.log(Level.SEVERE, "BusHandler almost crashed", e);
                RenbeLioUtils.sleep(2000);
            }
    }

    /**
     * Turns one parsed frame into a typed message. The payload class is looked up from a class id
     * and the command code and built through its constructor taking the raw data bytes; any
     * reflection failure logs and drops the frame. Corrupted frames are only logged, while valid
     * ones go to the response queue for waiters and to the dispatch queue for listeners.
     */
    void busDataReceived(int senderObjectId, int receiverObjectId, int commandCode, byte[] data, String source,
            boolean corrupted, String sourceIp)
    {
        int classId;
        int objectId;
        // E.g. command code 0x10 takes the class id from the receiver, while 0x85 takes it from
        // the sender.
        if (commandCode < RESULT_START)
        {
            classId = RenbeLioUtils.getClassId(receiverObjectId);
            objectId = receiverObjectId;
        }
        else
        {
            classId = RenbeLioUtils.getClassId(senderObjectId);
            objectId = senderObjectId;
        }

        if (senderObjectId == 0x0E8A2411)
        {
            // has no effect
            System.nanoTime();
        }
        String className = ProxyFactory.getBusClassNameFor(classId, commandCode);
        try
        {
            Constructor<?> constructor = Class.forName(className).getConstructor(byte[].class);
            Object theObject = constructor.newInstance(new Object[] { data });

            String corrupt = "";
            if (corrupted)
            {
                corrupt = " (corrupted) ";
            }
            String msg = source + " COMMAND IN " + corrupt + " from " + RenbeLioUtils.getDeviceId(senderObjectId) + " to "
                    + RenbeLioUtils.getDeviceId(receiverObjectId) + ": "
                    + theObject + ", Sender: " + RenbeLioUtils.formatObjectId(senderObjectId) + ", Receiver: "
                    + RenbeLioUtils.formatObjectId(receiverObjectId);
            logger.finer(msg);

            if (!corrupted)
            {
                BusDataMessage busDataMessage = new BusDataMessage(senderObjectId, receiverObjectId,
                        (IBusData) theObject, sourceIp);

                synchronized (responseQueue)
                {
                    responseQueue.add(busDataMessage);
                    logger.finest("added " + busDataMessage + " at " + (responseQueue.size() - 1));
                    responseQueue.notifyAll();
                    // Beyond 1000 entries the oldest entry, message or marker, is dropped; each
                    // add removes at most one.
                    if (responseQueue.size() > MAX_QUEUE_LENGTH)
                        responseQueue.remove(0);
                }

                synchronized (queue)
                {
                    queue.add(busDataMessage);
                    queue.notifyAll();
                }

            }
        }
        catch (ClassNotFoundException | NoSuchMethodException | SecurityException | InstantiationException
                | IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
        {
            logger.log(Level.SEVERE, "could instantiate class " + className, e);
            return;
        }
    }

    /**
     * Receives UDP datagrams on UDP_PORT, checks the 0xEF header and length fields and forwards
     * each frame to busDataReceived. While UDP is down it reopens the socket and reselects an
     * interface every 5 seconds.
     */
    class UdpReceiveWorker extends Thread
    {
        private volatile boolean running = true;

        public UdpReceiveWorker()
        {
            super("UdpReceiveWorker");
        }

        @Override
        public void run()
        {
            logger.finer(RenbeLioUtils.getThreadIdentifier());
            byte[] buf = new byte[10000];
            // One buffer and packet are reused for every receive; datagrams longer than 10000
            // bytes are truncated.
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            while (running)
            {
                while (!udpConnected)
                {
                    try
                    {
                        // Closing the old socket frees UDP_PORT for the new bind; a failed bind
                        // leaves udpConnected false and the attempt repeats after the pause.
                        if (socket != null)
                            socket.close();

                        socket = new DatagramSocket(UDP_PORT);

                        udpConnected = connectUdpInterface();
                        // When the global flag is set, each attempt that got past the bind
                        // schedules the global preference call to run 1000 ms later.
                        if (HomeServer.disablePreferLoxone)
                            RenbeLioUtils.invokeLater(() -> HomeServer.globalyConfigurePreferLoxone(false), 1000,
                                    "PreferConfigurator");

                    }
                    catch (SocketException e)
                    {
                        logger.log(Level.SEVERE, "", e);
                    }
                    if (!udpConnected)
                    {
                        logger.finest("UDP not connected");
                        RenbeLioUtils.sleep(5000);
                    }
                    else
                        logger.finer("UDP connected");
                }

                UdpData data;
                try
                {
                    socket.receive(packet);
                    data = new UdpData(packet);

                    if (logger.isLoggable(Level.FINEST))
                        logger.finest(UDP_GATEWAY + " DATA IN " + data.getLength() + " bytes "
                                + RenbeLioUtils.formatBytes(data.getData()) + " from " + data.getHostAddress()
                                + " Port " + data.getPort());
                    totalReceived++;
                }
                catch (Throwable e)
                {
                    // Any receive failure marks UDP down, so the next loop round reopens the
                    // socket.
                    logger.log(Level.SEVERE, "error in udp read server", e);
                    udpConnected = false;
                    continue;
                }

                logger.finest("Working on: " + data);
                byte[] bytes = data.getData();
                if (bytes.length == 0)
                {
                    logger.finer("got empty message");
                    continue;
                }
                if (bytes.length < 15)
                {
                    logger.warning("message size " + bytes.length + " is too short");
                    continue;
                }
                if (bytes[0] != (byte) 0xef || bytes[1] != (byte) 0xef)
                    logger.warning("falscher header");
                else
                {
                    if (bytes.length < 15)
                    {
                        logger.warning("message size " + bytes.length + " is too short");
                        continue;
                    }

                    // After the two header bytes, fields are read in sequence from position 4:
                    // sender id, receiver id and a length word, leaving the command byte at 14 and
                    // data from 15. messageLength counts the command byte plus the data.
                    Offset offset = new Offset(4);
                    int senderObjectId = RenbeLioUtils.bytesToDWord(bytes, offset);
                    int receiverObjectId = RenbeLioUtils.bytesToDWord(bytes, offset);
                    int messageLength = RenbeLioUtils.bytesToWord(bytes, offset);
                    // A length word larger than the datagram is clamped to what arrived; e.g. a
                    // 20-byte datagram claiming 10 gets 6, so 5 data bytes are copied from
                    // positions 15 to 19.
                    if (bytes.length < 14 + messageLength)
                    {
                        logger.warning("message size " + bytes.length + " is too short for data length "
                                + messageLength + ": " + RenbeLioUtils.formatBytes(bytes));
                        messageLength = bytes.length - 14;
                    }

                    // At least the command byte must be present.
                    if (messageLength < 1)
                    {
                        logger.warning("invalid data length " + messageLength + ": " + RenbeLioUtils.formatBytes(bytes));
                        continue;
                    }

                    int commandCode = RenbeLioUtils.byteToInt(bytes, offset);
                    byte[] busData = new byte[messageLength - 1];
                    System.arraycopy(bytes, 15, busData, 0, busData.length);

                    // While suppressed, datagrams are still read and parsed but dropped here.
                    if (shutdownNetworkIfUsbConnected)
                        logger.finest("supressing udp because usb is connected");
                    else
                        busDataReceived(senderObjectId, receiverObjectId, commandCode, busData, UDP_GATEWAY, false,
                                data.getHostAddress());
                }
            }
            socket.close();
        }

    }

    /**
     * Reads raw serial bytes into one buffer, finds frames from 0xFD to 0xFE, removes escaping in
     * place, checks the checksum and forwards each frame, flagged if corrupted, to
     * busDataReceived. An incomplete frame causes more data to be read before the scan repeats.
     */
    class Rs485ReceiveWorker extends Thread
    {

        /**
         * Bytes 0 to actBufferLength-1 are valid, and each round of run() starts filling it again
         * from 0.
         */
        final byte[] buf = new byte[10000];
        private InputStream stream = null;
        private int actBufferLength = 0;

        public Rs485ReceiveWorker()
        {
            super("Rs485ReceiveWorker");
        }

        /**
         * Blocks, polling every 50 ms, until bytes are available, then appends everything
         * available at actBufferLength, pausing 10 ms after each chunk so a frame still arriving
         * is collected in the same call.
         */
        private void readData() throws IOException
        {
            while (stream.available() == 0)
            {
                RenbeLioUtils.sleep(50);
            }
            int startLength = actBufferLength;
            while (stream.available() > 0)
            {
                int available = stream.read(buf, actBufferLength, buf.length - actBufferLength);
                if (available > 0)
                {
                    logger.finest("got " + available + " bytes: "
                            + RenbeLioUtils.formatBytes(buf, actBufferLength, available));
                    actBufferLength += available;
                    RenbeLioUtils.sleep(10);
                }
            }
            int bytesReceived = actBufferLength - startLength;
            logger.finer(RS485_GATEWAY + " DATA IN " + bytesReceived + " bytes: "
                    + RenbeLioUtils.formatBytes(buf, startLength, bytesReceived));
        }

        @Override
        public void run()
        {
            logger.finer(RenbeLioUtils.getThreadIdentifier());
            while (running)
            {
                try
                {
                    // Waits in 1 s steps for the serial link, then takes its input stream; the
                    // stream already held is kept while the link stays connected.
                    if (!rs485Com.isConnected())
                    {
                        while (!rs485Com.isConnected())
                        {
                            RenbeLioUtils.sleep(1000);
                        }
                        logger.finer("Connected to " + rs485Com.getConnectedPort());
                        stream = rs485Com.getInputStream();

                        if (HomeServer.disablePreferLoxone)
                            RenbeLioUtils.invokeLater(() -> HomeServer.globalyConfigurePreferLoxone(false), 1000,
                                    "PreferConfigurator");
                    }

                    boolean finished = false;
                    int workingPos = 0;
                    // Anything left from the previous round is discarded.
                    actBufferLength = 0;

                    readData();
                    while (!finished)
                    {
                        logger.finer("workingPos = " + workingPos + " / " + actBufferLength);

                        // Stops parsing once the scan position nears the end of the 10000-byte
                        // buffer; the round ends and the buffer restarts from 0.
                        if (workingPos > 9000)
                        {
                            logger.severe("overflow! aborting");
                            break;
                        }
                        int commandStart = -1;
                        int commandEnd = -1;
                        int skippedBytes = 0;
                        // Bytes before a 0xFD start are counted as skipped; after a start the scan
                        // only looks for the 0xFE end.
                        for (int i = workingPos; i < actBufferLength; i++)
                        {
                            if (commandStart == -1)
                            {
                                if (buf[i] == (byte) 0xfd)
                                    commandStart = i;
                                else
                                    if (buf[i] == 0)
                                    {
                                        logger.finer("skipping empty byte");
                                        skippedBytes++;
                                    }
                                    else
                                    {
                                        logger.finer("skipping invalid start byte at " + i + " - 0x"
                                                + Integer.toHexString(buf[i] & 0xff));
                                        skippedBytes++;
                                    }
                            }
                            else
                                if (buf[i] == (byte) 0xfe)
                                {
                                    commandEnd = i;
                                    break;
                                }
                        }
                        boolean readMoreData = true;

                        if (commandStart > -1 && commandEnd > -1)
                        {
                            readMoreData = false;
                            logger.finer("working on command: "
                                    + RenbeLioUtils.formatBytes(buf, commandStart, commandEnd - commandStart + 1)
                                    + " commandStart = " + commandStart + ", commandEnd = " + commandEnd);
                            // Unstuffing shortens the frame in place by subBytes; the escaped
                            // length is needed again to find where the next frame begins.
                            int newEnd = unstuff(buf, commandStart, commandEnd, logger);
                            int subBytes = commandEnd - newEnd;
                            commandEnd = newEnd;

                            // The checksum byte follows the start byte and covers everything after
                            // it up to, not including, the end byte; e.g. an unstuffed frame at
                            // 0..3 checks the single byte at index 2.
                            byte checksumInPacket = buf[commandStart + 1];
                            byte calculatedChecksum = calcChecksum(buf, commandStart + 2,
                                    commandEnd - commandStart - 2);
                            boolean corrupted = false;
                            if (checksumInPacket != calculatedChecksum)
                            {
                                logger.severe(
                                        "checksum does not match " + checksumInPacket + " != " + calculatedChecksum);
                                corrupted = true;
                            }
                            // Relative to the frame start the ids and length word sit at the same
                            // positions as in a UDP datagram, since both framings put two bytes
                            // before the payload.
                            Offset offset = new Offset(commandStart + 4);
                            int senderObjectId = RenbeLioUtils.bytesToDWord(buf, offset);
                            int receiverObjectId = RenbeLioUtils.bytesToDWord(buf, offset);
                            int messageLength = RenbeLioUtils.bytesToWord(buf, offset);
                            if (buf.length < 14 + messageLength)
                            {
                                logger.warning(
                                        "message size " + buf.length + " is too short for data length " + messageLength);
                                messageLength = buf.length - 14;
                            }

                            int commandCode = RenbeLioUtils.byteToInt(buf, offset);
                            byte[] busData = new byte[messageLength - 1];
                            System.arraycopy(buf, offset.getValue(), busData, 0, busData.length);

                            // Frames with a bad checksum are still passed on, flagged, so they are
                            // logged but not queued.
                            busDataReceived(senderObjectId, receiverObjectId, commandCode, busData, RS485_GATEWAY,
                                    corrupted, null);
                            // The next frame starts after this frame's original, escaped end; e.g.
                            // a frame at 0..9 with two escapes unstuffs to end 7, and scanning
                            // resumes at 1 + 7 + 2 = 10.
                            workingPos = 1 + commandEnd + subBytes;
                        }
                        else
                        {
                            // Only bytes before a found start are passed over; an unfinished frame
                            // stays in place for the next scan.
                            workingPos += skippedBytes;
                        }

                        // When all buffered bytes are consumed the round ends. An unfinished frame
                        // triggers another read and a rescan from workingPos, while after a
                        // complete frame the next one is scanned from data already read.
                        int remainingBytes = actBufferLength - workingPos;
                        if (remainingBytes == 0)
                        {
                            finished = true;
                            logger.finer("finished");
                        }
                        else
                        {
                            logger.finer("Remaining = " + remainingBytes + ", foundHalfCommand = " + readMoreData);
                            if (readMoreData)
                                readData();
                        }
                    }
                }
                catch (Throwable e)
                {
                    // Any failure drops the round's buffered bytes and pauses 2 seconds before the
                    // next round.
                    logger.log(Level.SEVERE, "error in rs485 read server", e);
                    RenbeLioUtils.sleep(2000);
                }
            }
        }
    }

}
