/*
 * Wraps one bus object so that Java calls become bus commands addressed to its object id. Every
 * method follows one pattern: build a RenbeLioCommand from the object id, a command code and a
 * name, then append the arguments as byte or word fields in a fixed order. If the object id
 * carries a non-zero device id, the method attaches the inherited host address, then sends. The
 * getters for configuration, status and minimum brightness instead wait for a typed reply and pass
 * it to addToLastReceived. The class declares no instance fields of its own; it relies on
 * objectId, hostAddress and logger inherited from ABusFeature.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.led.data.Configuration;
import de.renbelio.proxy.led.data.MinBrightness;
import de.renbelio.proxy.led.data.Status;
import de.renbelio.proxy.led.params.EErrorCode;
import de.renbelio.proxy.led.params.MOptions;

public class Led extends ABusFeature {

   /**
    * Class id that the two-argument constructor folds into the object id together with the device
    * and instance ids.
    */
   public static final int CLASS_ID = 21;
   private static final long serialVersionUID = -8892849199504857302L;
   
   // ===========
   // Constructor
   // ===========
   public Led(final int objectId) {
      // Takes an object id that is already composed and passes it on as is, so its class part is
      // not checked against CLASS_ID here.
      super(objectId);
   }
   public Led(final int deviceId, final int instanceId) {
      // Composes the object id from the device id, this class's id 21 and the instance id, so
      // callers need only know the device and which instance on it.
      super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instanceId));
   }

   // =======
   // Methods
   // =======
   
   
   
   /**
    * Cmd: getConfiguration<br>
    * Description: Get the current led configuration data.<br>
    * @return Configuration
    * @throws BusException
    */
   public Configuration getConfiguration() throws BusException {
      logger.finest("getConfiguration");
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x0, "getConfiguration");
      // A device id of zero leaves the command without a host address; any other value routes it
      // using the inherited hostAddress.
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      // Waits for a reply decoded as Configuration, with 1500 passed as the timeout; if this
      // throws BusException, the next line is skipped and nothing is recorded.
      Configuration data = cmd.sendAndReceive(Configuration.class, 1500);
      // Records the reply as the latest data received for this object before returning it.
      addToLastReceived(data);
      logger.finest("returns " + data);
      return data;
   }

   /**
    * Cmd: setConfiguration<br>
    * Description: Save the led configuration data.<br>
    * @param dimmOffset e_t
    * @param minBrightness e_t
    * @param timeBase e_t
    * @param options e_t
    * @throws BusException
    */
   public void setConfiguration(final int dimmOffset, final int minBrightness, final int timeBase, final MOptions options) throws BusException {
      logger.finest("setConfiguration dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase + " options = " + options);
      // Code 0x01 is shared with the Configuration overload below, and both write the same layout.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
      // The order of these calls is the order of the fields in the command: dimmOffset byte,
      // minBrightness byte, timeBase word, options byte. Reordering them changes what the receiver
      // reads. A null options throws NullPointerException at getValue, after logging but before
      // anything is sent.
      cmd.addByte(dimmOffset);
      cmd.addByte(minBrightness);
      cmd.addWord(timeBase);
      cmd.addByte(options.getValue());
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      // Unlike getConfiguration, this uses send rather than sendAndReceive, so no reply is read
      // and nothing is passed to addToLastReceived.
      cmd.send();
      logger.finest("returns");
   }
   
   /**
    * Cmd: setConfiguration<br>
    * Description: Save the led configuration data.<br>
    * @param inConf e_t
    * @throws BusException
    */
   public void setConfiguration(final Configuration inConf) throws BusException {
      // Unpacks a Configuration, such as one returned by getConfiguration, into the same four
      // fields; a null inConf throws NullPointerException here, before any command is built.
      int dimmOffset = inConf.getDimmOffset();
      int minBrightness = inConf.getMinBrightness();
      int timeBase = inConf.getTimeBase();
      MOptions options = inConf.getOptions();
            logger.finest("setConfiguration dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase + " options = " + options + " dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase + " options = " + options);
      // From here the body matches the four-argument overload, so a change to the field layout
      // must be made in both places.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
      cmd.addByte(dimmOffset);
      cmd.addByte(minBrightness);
      cmd.addWord(timeBase);
      cmd.addByte(options.getValue());
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }
   
   /**
    * Offers the result data from last call of getConfiguration
    * If the last result data is not available this method performs call of getConfiguration 
    * and return the result.
    * 
    * @return Configuration
    */
   public Configuration getConfigurationFromCacheOrCall() {
      // Passes Configuration.class so the inherited lookup returns a typed result; unlike
      // getConfiguration, it declares no BusException.
      return getConfigurationFromCacheOrCall(Configuration.class);
   }
   
   /**
    * Cmd: on<br>
    * Description: Switch led on with parameters.<br>
    * @param brightness e_t
    * @param duration e_t
    * @param onDelay e_t
    * @throws BusException
    */
   public void on(final int brightness, final int duration, final int onDelay) throws BusException {
      logger.finest("on brightness = " + brightness + " duration = " + duration + " onDelay = " + onDelay);
      // The payload is brightness as a byte, then duration and onDelay as words, in that order.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x03, "on");
      cmd.addByte(brightness);
      cmd.addWord(duration);
      cmd.addWord(onDelay);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: blink<br>
    * Description: Lets the led blink with parameters.<br>
    * @param brightness e_t
    * @param offTime e_t
    * @param onTime e_t
    * @param quantity e_t
    * @throws BusException
    */
   public void blink(final int brightness, final int offTime, final int onTime, final int quantity) throws BusException {
      logger.finest("blink brightness = " + brightness + " offTime = " + offTime + " onTime = " + onTime + " quantity = " + quantity);
      // Four single-byte fields, in the order brightness, offTime, onTime, quantity.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x04, "blink");
      cmd.addByte(brightness);
      cmd.addByte(offTime);
      cmd.addByte(onTime);
      cmd.addByte(quantity);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: getStatus<br>
    * Description: Get current led status.<br>
    * @return Status
    * @throws BusException
    */
   public Status getStatus() throws BusException {
      logger.finest("getStatus");
      // Code 0x05 carries no payload; the reply is decoded as Status.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x05, "getStatus");
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      // Uses the same timeout and recording steps as getConfiguration, so the last Status is also
      // passed to addToLastReceived.
      Status data = cmd.sendAndReceive(Status.class, 1500);
      addToLastReceived(data);
      logger.finest("returns " + data);
      return data;
   }

   /**
    * Cmd: Configuration<br>
    * Description: Send led configuration.<br>
    * @param dimmOffset e_t
    * @param minBrightness e_t
    * @param timeBase e_t
    * @param options e_t
    * @throws BusException
    */
   public void Configuration(final int dimmOffset, final int minBrightness, final int timeBase, final MOptions options) throws BusException {
      logger.finest("Configuration dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase + " options = " + options);
      // Writes the same four-field layout as setConfiguration and differs only in the code 0x80
      // and the name.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
      cmd.addByte(dimmOffset);
      cmd.addByte(minBrightness);
      cmd.addWord(timeBase);
      cmd.addByte(options.getValue());
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: Status<br>
    * Description: Send led status.<br>
    * @param brightness e_t
    * @param duration e_t
    * @throws BusException
    */
   public void Status(final int brightness, final int duration) throws BusException {
      logger.finest("Status brightness = " + brightness + " duration = " + duration);
      // Code 0x81 carries a brightness byte, then a duration word: the first two fields of on(),
      // without onDelay.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "Status");
      cmd.addByte(brightness);
      cmd.addWord(duration);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: evOff<br>
    * Description: OFF event.<br>
    * @throws BusException
    */
   public void evOff() throws BusException {
      logger.finest("evOff");
      // The ev methods use codes 0xC8 to 0xCB and 0xFF; evOff carries no payload.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC8, "evOff");
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: evOn<br>
    * Description: ON event.<br>
    * @param brightness e_t
    * @param duration e_t
    * @throws BusException
    */
   public void evOn(final int brightness, final int duration) throws BusException {
      logger.finest("evOn brightness = " + brightness + " duration = " + duration);
      // Same brightness-byte, duration-word layout as Status, sent under code 0xC9.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC9, "evOn");
      cmd.addByte(brightness);
      cmd.addWord(duration);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: evBlink<br>
    * Description: BLINK event.<br>
    * @throws BusException
    */
   public void evBlink() throws BusException {
      logger.finest("evBlink");
      // No payload, like evOff.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xCA, "evBlink");
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: evError<br>
    * Description: Device error report<br>
    * @param errorCode e_t
    * @throws BusException
    */
   public void evError(final EErrorCode errorCode) throws BusException {
      logger.finest("evError errorCode = " + errorCode);
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xFF, "evError");
      // The enum's getValue result is sent as one byte; a null errorCode throws
      // NullPointerException before anything is sent.
      cmd.addByte(errorCode.getValue());
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Sends code 2 with offDelay as a single word; with the commands above, the plain request codes
    * 0 to 7 are all used.
    */
   public void off(final int offDelay) throws BusException {
      logger.finest("off offDelay = " + offDelay);
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "off");
      cmd.addWord(offDelay);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }
   
   /**
    * Sends code 6 with one byte and changes only this field, whereas setConfiguration sends it
    * together with the other three fields.
    */
   public void setMinBrightness(final int minBrightness) throws BusException {
      logger.finest("setMinBrightness minBrightness = " + minBrightness);
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 6, "setMinBrightness");
      cmd.addByte(minBrightness);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }
   
   /**
    * Sends code 0xCB with aCmdDelay as a word, continuing the 0xC8 to 0xCA sequence of evOff, evOn
    * and evBlink.
    */
   public void evCmdDelay(final int aCmdDelay) throws BusException {
      logger.finest("evCmdDelay cmdDelay = " + aCmdDelay);
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xCB, "evCmdDelay");
      cmd.addWord(aCmdDelay);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Reads the minimum brightness alone with code 7 and no payload.
    */
   public MinBrightness getMinBrightness() throws BusException {
      logger.finest("getMinBrightness");
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 7, "getMinBrightness");
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      // Uses the same wait-and-record steps as getStatus, decoding the reply as MinBrightness.
      MinBrightness data = cmd.sendAndReceive(MinBrightness.class, 1500);
      addToLastReceived(data);
      logger.finest("returns " + data);
      return data;
   }
   
   /**
    * Sends code 0x82 with one byte, the same payload as setMinBrightness, continuing the 0x80 and
    * 0x81 codes used by Configuration and Status.
    */
   public void MinBrightness(final int minBrightness) throws BusException {
      logger.finest("MinBrightness minBrightness = " + minBrightness);
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x82, "MinBrightness");
      cmd.addByte(minBrightness);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

}
