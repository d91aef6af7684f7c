/*
 * Exposes a humidity device on the RenbeLio bus as a proxy object whose methods each build one
 * RenbeLioCommand, append a fixed payload and send it. The command goes to the inherited objectId,
 * under a per-call function code and name. Requests that expect a reply (getConfiguration,
 * getStatus) block in sendAndReceive and store the decoded reply with addToLastReceived, which
 * getConfigurationFromCacheOrCall can then return. The remaining methods are fire-and-forget:
 * configuration and status requests, result messages that carry the same layouts back, and events
 * (evDry, evConfortable, evWet, evStatus, evError). The function codes in this file fall into
 * groups: requests at 0x0 to 0x2, results at 0x80 and 0x81, events from 0xc8 and evError at 0xff.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.feuchtesensor.data.Configuration;
import de.renbelio.proxy.feuchtesensor.data.Status;
import de.renbelio.proxy.feuchtesensor.params.EErrorCode;
import de.renbelio.proxy.feuchtesensor.params.ELastEvent;

public class Feuchtesensor extends ABusFeature {
   private static final long serialVersionUID = 2438954665107128103L;

   /**
    * Class number combined with a device id and an instance by the two-argument constructor to
    * form the objectId that every command in this class is addressed to.
    */
   public static final int CLASS_ID = 34;

   /**
    * Takes an already combined objectId, so no CLASS_ID is applied; the caller must pass an id
    * that already carries this class.
    */
   public Feuchtesensor(int objectId) {
      super(objectId);
   }

   /**
    * Create object with given deviceId
    */
   public Feuchtesensor(int deviceId, int instance) {
      // Derives the objectId from its parts via RenbeLioUtils.getObjectId, so
      // getDeviceId(objectId) later yields deviceId again for the host address check in each send
      // method.
      super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
   }


   /**
    * Send event "evDry" 
    */
   public void evDry() throws BusException {
      logger.finest("evDry");
      // Event with function code 0xc8 and no payload; evConfortable and evWet below differ only in
      // their codes (0xc9, 0xca) and names.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0xc8, "evDry");
      // The inherited hostAddress is attached only when the device id part of objectId is nonzero;
      // an object whose device id is 0 sends without setting one, and the same check precedes
      // every send in this class.
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send event "evConfortable" 
    */
   public void evConfortable() throws BusException {
      logger.finest("evConfortable");
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0xc9, "evConfortable");
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send event "evWet" 
    */
   public void evWet() throws BusException {
      logger.finest("evWet");
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0xca, "evWet");
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send event "evError" 
    */
   public void evError(final EErrorCode errorCode) throws BusException {
      logger.finest("evError errorCode = " + errorCode);
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0xff, "evError");
      // The enum is reduced to its numeric value as one byte; passing a null errorCode throws a
      // NullPointerException before anything is sent.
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
      // Blocks until a reply decoded as Configuration arrives or the timeout argument 1500
      // expires; a failure surfaces as BusException and then nothing is cached.
      Configuration returnData = hc.sendAndReceive(Configuration.class, 1500);
      // Records the reply so getConfigurationFromCacheOrCall can return it later without another
      // bus round trip.
      addToLastReceived(returnData);
      logger.finest("returns " + returnData);
      return returnData;
   }


   /**
    * Send method "setConfiguration" 
    */
   public void setConfiguration(final int lowerThreshold, final int lowerThresholdFraction, final int upperThreshold,
         final int upperThresholdFraction, final int reportTimeBase, final int minReportTime, final int maxReportTime,
         final int hysteresis, final int calibration, final int deltaSensorID) throws BusException {
      logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + 
                     " lowerThresholdFraction = " + lowerThresholdFraction + 
                     " upperThreshold = " + upperThreshold + 
                     " upperThresholdFraction = " + upperThresholdFraction + 
                     " reportTimeBase = " + reportTimeBase + 
                     " minReportTime = " + minReportTime + 
                     " maxReportTime = " + maxReportTime + 
                     " hysteresis = " + hysteresis + 
                     " calibration = " + calibration + 
                     " deltaSensorID = " + deltaSensorID);
      // Payload layout for code 0x1 is ten single values in a fixed order; the receiver reads them
      // by position, so reordering these calls changes which setting each value lands in.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x1, "setConfiguration");
      hc.addByte(lowerThreshold);
      hc.addByte(lowerThresholdFraction);
      hc.addByte(upperThreshold);
      hc.addByte(upperThresholdFraction);
      hc.addByte(reportTimeBase);
      hc.addByte(minReportTime);
      hc.addByte(maxReportTime);
      hc.addByte(hysteresis);
      // Calibration alone is written with addSByte, as a signed byte, so negative offsets can be
      // sent, while the other nine fields use addByte.
      hc.addSByte(calibration);
      hc.addByte(deltaSensorID);
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send method "setConfiguration" 
    * @param inConf input data
    */
   public void setConfiguration(final Configuration inConf) throws BusException {
      // Unpacks the Configuration, which must not be null, and then writes the same ten-field
      // layout as the other overload, so a layout change must be made in both overloads and in the
      // Configuration result method.
      int lowerThreshold = inConf.getLowerThreshold();
      int lowerThresholdFraction = inConf.getLowerThresholdFraction();
      int upperThreshold = inConf.getUpperThreshold();
      int upperThresholdFraction = inConf.getUpperThresholdFraction();
      int reportTimeBase = inConf.getReportTimeBase();
      int minReportTime = inConf.getMinReportTime();
      int maxReportTime = inConf.getMaxReportTime();
      int hysteresis = inConf.getHysteresis();
      int calibration = inConf.getCalibration();
      int deltaSensorID = inConf.getDeltaSensorID();
      logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + 
                     " lowerThresholdFraction = " + lowerThresholdFraction + 
                     " upperThreshold = " + upperThreshold + 
                     " upperThresholdFraction = " + upperThresholdFraction + 
                     " reportTimeBase = " + reportTimeBase + 
                     " minReportTime = " + minReportTime + 
                     " maxReportTime = " + maxReportTime + 
                     " hysteresis = " + hysteresis + 
                     " calibration = " + calibration + 
                     " deltaSensorID = " + deltaSensorID + 
                     " lowerThreshold = " + lowerThreshold + 
                     " lowerThresholdFraction = " + lowerThresholdFraction + 
                     " upperThreshold = " + upperThreshold + 
                     " upperThresholdFraction = " + upperThresholdFraction + 
                     " reportTimeBase = " + reportTimeBase + 
                     " minReportTime = " + minReportTime + 
                     " maxReportTime = " + maxReportTime + 
                     " hysteresis = " + hysteresis + 
                     " calibration = " + calibration + 
                     " deltaSensorID = " + deltaSensorID);
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x1, "setConfiguration");
      hc.addByte(lowerThreshold);
      hc.addByte(lowerThresholdFraction);
      hc.addByte(upperThreshold);
      hc.addByte(upperThresholdFraction);
      hc.addByte(reportTimeBase);
      hc.addByte(minReportTime);
      hc.addByte(maxReportTime);
      hc.addByte(hysteresis);
      hc.addSByte(calibration);
      hc.addByte(deltaSensorID);
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Get last received "Configuration" or calls "getConfiguration" if there is
    * no "Configuration" in cache.
    */
   public Configuration getConfigurationFromCacheOrCall() {
      // Delegates to the inherited lookup, using the Configuration class as the key for the value
      // last stored by addToLastReceived.
      return getConfigurationFromCacheOrCall(Configuration.class);
   }


   /**
    * Send method "getStatus" 
    */
   public Status getStatus() throws BusException {
      logger.finest("getStatus");
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x2, "getStatus");
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      // Same blocking request and caching pattern as getConfiguration, but with code 0x2 and a
      // Status reply type.
      Status returnData = hc.sendAndReceive(Status.class, 1500);
      addToLastReceived(returnData);
      logger.finest("returns " + returnData);
      return returnData;
   }


   /**
    * Send result "Configuration" 
    */
   public void Configuration(final int lowerThreshold, final int lowerThresholdFraction, final int upperThreshold,
         final int upperThresholdFraction, final int reportTimeBase, final int minReportTime, final int maxReportTime,
         final int hysteresis, final int calibration, final int deltaSensorID) throws BusException {
      logger.finest("Configuration lowerThreshold = " + lowerThreshold + 
                     " lowerThresholdFraction = " + lowerThresholdFraction + 
                     " upperThreshold = " + upperThreshold + 
                     " upperThresholdFraction = " + upperThresholdFraction + 
                     " reportTimeBase = " + reportTimeBase + 
                     " minReportTime = " + minReportTime + 
                     " maxReportTime = " + maxReportTime + 
                     " hysteresis = " + hysteresis + 
                     " calibration = " + calibration + 
                     " deltaSensorID = " + deltaSensorID);
      // Sends a Configuration result (code 0x80) with the same field order and signed calibration
      // byte as setConfiguration, so a receiver can decode both with one layout.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x80, "Configuration");
      hc.addByte(lowerThreshold);
      hc.addByte(lowerThresholdFraction);
      hc.addByte(upperThreshold);
      hc.addByte(upperThresholdFraction);
      hc.addByte(reportTimeBase);
      hc.addByte(minReportTime);
      hc.addByte(maxReportTime);
      hc.addByte(hysteresis);
      hc.addSByte(calibration);
      hc.addByte(deltaSensorID);
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send event "evStatus" 
    */
   public void evStatus(final int relativeHumidity, final int centiHumidity, final ELastEvent lastEvent)
         throws BusException {
      logger.finest("evStatus relativeHumidity = " + relativeHumidity + 
                     " centiHumidity = " + centiHumidity + 
                     " lastEvent = " + lastEvent);
      // evStatus (0xcb) and the Status result (0x81) share one payload of relativeHumidity,
      // centiHumidity and the lastEvent code, each written as one byte; only the function code and
      // name differ.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0xcb, "evStatus");
      hc.addByte(relativeHumidity);
      hc.addByte(centiHumidity);
      // A null lastEvent throws a NullPointerException here, after the humidity bytes were added
      // but before anything is sent.
      hc.addByte(lastEvent.getValue());
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


   /**
    * Send result "Status" 
    */
   public void Status(final int relativeHumidity, final int centiHumidity, final ELastEvent lastEvent)
         throws BusException {
      logger.finest("Status relativeHumidity = " + relativeHumidity + 
                     " centiHumidity = " + centiHumidity + 
                     " lastEvent = " + lastEvent);
      // Reply form of the status data, with code 0x81 in the result range next to Configuration's
      // 0x80.
      RenbeLioCommand hc = new RenbeLioCommand(objectId, 0x81, "Status");
      hc.addByte(relativeHumidity);
      hc.addByte(centiHumidity);
      hc.addByte(lastEvent.getValue());
      if (RenbeLioUtils.getDeviceId(objectId) != 0) hc.setHostAddress(hostAddress);
      hc.send();
      logger.finest("returns");
   }


}
