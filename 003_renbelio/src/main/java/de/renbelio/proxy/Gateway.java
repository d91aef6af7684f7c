/*
 * Exposes a bus gateway object as a proxy in which each method builds one RenbeLioCommand for the
 * objectId, appends its arguments in a fixed order and sends it. getConfiguration, getMinIdleTime
 * and getConnectedDevices block in sendAndReceive and cache their decoded reply via
 * addToLastReceived; getConfigurationFromCacheOrCall reads that cache. The other methods only
 * send: setters for options, minimum idle time and setPreferLoxone, result messages that mirror
 * the replies, and the evGatewayLoad and evError events. Function codes are 0x0 to 0x5 for
 * requests, 0x80 to 0x82 for results, 0xc8 for the load event and 0xff for errors.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.gateway.data.Configuration;
import de.renbelio.proxy.gateway.data.ConnectedDevices;
import de.renbelio.proxy.gateway.data.MinIdleTime;
import de.renbelio.proxy.gateway.params.EErrorCode;
import de.renbelio.proxy.gateway.params.EValue;
import de.renbelio.proxy.gateway.params.MOptions;

import java.util.Map;

public class Gateway extends ABusFeature {
   private static final long serialVersionUID = 5300417912935536971L;

   /**
    * Class number that the two-argument constructor combines with device id and instance to form
    * the objectId.
    */
   public static final int CLASS_ID = 176;

   public Gateway(int objectId) {
      super(objectId);
   }

   /**
    * Create object with given deviceId
    */
   public Gateway(int deviceId, int instance) {
      super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
   }


   /**
    * Send event "evError" 
    */
   public void evError(final EErrorCode errorCode) throws BusException {
      logger.finest("evError errorCode = " + errorCode);
      // Same error code 0xff and one-byte enum payload as the other proxy classes; objectId
      // carries the class, so receivers can tell the senders apart.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0xff, "evError");
      hc.addByte(errorCode.getValue());
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send method "getConfiguration" 
    */
   public Configuration getConfiguration() throws BusException {
      logger.finest("getConfiguration");
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x0, "getConfiguration");
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      // Waits for a Configuration reply with timeout argument 1500; on BusException nothing is
      // stored in the cache.
      Configuration returnData = hc.sendAndReceive(Configuration.class, 1500);
      addToLastReceived(returnData);
      logger.finest("returns " + returnData);
      return returnData;
   }


   /**
    * Send method "setConfiguration" 
    */
   public void setConfiguration(final MOptions options) throws BusException {
      logger.finest("setConfiguration options = " + options);
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x1, "setConfiguration");
      // The options object travels as the single byte given by its getValue; a null options throws
      // a NullPointerException before sending.
      hc.addByte(options.getValue());
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send method "setConfiguration" 
    * @param inConf input data
    */
   public void setConfiguration(final Configuration inConf) throws BusException {
      // Only the options field is taken from inConf, so the result is the same as calling
      // setConfiguration(options) directly.
      MOptions options = inConf.getOptions();
      logger.finest("setConfiguration options = " + options + 
                     " options = " + options);
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x1, "setConfiguration");
      hc.addByte(options.getValue());
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Get last received "Configuration" or calls "getConfiguration" if there is
    * no "Configuration" in cache.
    */
   public Configuration getConfigurationFromCacheOrCall() {
      // Returns the Configuration last stored by getConfiguration, or triggers a call through the
      // inherited lookup keyed by Configuration.class.
      return getConfigurationFromCacheOrCall(Configuration.class);
   }


   /**
    * Send method "getMinIdleTime" 
    */
   public MinIdleTime getMinIdleTime() throws BusException {
      logger.finest("getMinIdleTime");
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x3, "getMinIdleTime");
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      // Blocking request with code 0x3; the decoded MinIdleTime is cached like the other replies.
      MinIdleTime returnData = hc.sendAndReceive(MinIdleTime.class, 1500);
      addToLastReceived(returnData);
      logger.finest("returns " + returnData);
      return returnData;
   }


   /**
    * Send result "MinIdleTime" 
    */
   public void MinIdleTime(final int time_ms) throws BusException {
      logger.finest("MinIdleTime time_ms = " + time_ms);
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x81, "MinIdleTime");
      // time_ms is written with addByte, so the wire field is one byte wide, and setMinIdleTime
      // uses the same width.
      hc.addByte(time_ms);
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send result "Configuration" 
    */
   public void Configuration(final MOptions options) throws BusException {
      logger.finest("Configuration options = " + options);
      // Result form of the configuration (code 0x80), carrying the same single options byte as
      // setConfiguration.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x80, "Configuration");
      hc.addByte(options.getValue());
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send method "setMinIdleTime" 
    */
   public void setMinIdleTime(final int time_ms) throws BusException {
      logger.finest("setMinIdleTime time_ms = " + time_ms);
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x4, "setMinIdleTime");
      // Request code 0x4 pairs with getMinIdleTime's 0x3; the value uses the same one-byte field
      // as the MinIdleTime result.
      hc.addByte(time_ms);
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send method "getConnectedDevices" 
    */
   public ConnectedDevices getConnectedDevices() throws BusException {
      logger.finest("getConnectedDevices");
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x5, "getConnectedDevices");
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      ConnectedDevices returnData = hc.sendAndReceive(ConnectedDevices.class, 1500);
      addToLastReceived(returnData);
      logger.finest("returns " + returnData);
      return returnData;
   }


   /**
    * Send result "ConnectedDevices" 
    */
   public void ConnectedDevices(final Map<Integer, Integer> deviceIds) throws BusException {
      logger.finest("ConnectedDevices deviceIds = " + deviceIds);
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x82, "ConnectedDevices");
      // The whole map is encoded by addMap, so entry layout and ordering are defined by
      // RenbeLioCommand, not here.
      hc.addMap(deviceIds);
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send event "evGatewayLoad" 
    */
   public void evGatewayLoad(final int inMessagesPerMinute, final int outMessagesPerMinute,
         final int inBytesPerMinute, final int outBytesPerMinute, final int messageQueueHighWater)
         throws BusException {
      logger.finest("evGatewayLoad inMessagesPerMinute = " + inMessagesPerMinute + 
                     " outMessagesPerMinute = " + outMessagesPerMinute + 
                     " inBytesPerMinute = " + inBytesPerMinute + 
                     " outBytesPerMinute = " + outBytesPerMinute + 
                     " messageQueueHighWater = " + messageQueueHighWater);
      // Code 0xc8 is also used by another proxy class for a different event; codes are read
      // relative to the class in the objectId.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0xc8, "evGatewayLoad");
      // Message counts go out as words and byte counts as double words, so the byte totals get the
      // wider fields; the queue high-water mark is last, as a single byte.
      hc.addWord(inMessagesPerMinute);
      hc.addWord(outMessagesPerMinute);
      hc.addDWord(inBytesPerMinute);
      hc.addDWord(outBytesPerMinute);
      hc.addByte(messageQueueHighWater);
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send method "setPreferLoxone" 
    */
   public void setPreferLoxone(final EValue value) throws BusException {
      logger.finest("setPreferLoxone value = " + value);
      // Request code 0x2 sits between setConfiguration and getMinIdleTime; the EValue enum is sent
      // as its one-byte numeric value.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x2, "setPreferLoxone");
      hc.addByte(value.getValue());
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


}
