package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.logicalButton.data.Configuration;
import de.renbelio.proxy.logicalButton.data.Status;
import de.renbelio.proxy.logicalButton.params.EErrorCode;
import de.renbelio.proxy.logicalButton.params.EStatus;
import de.renbelio.proxy.logicalButton.params.MEventMask;
import de.renbelio.proxy.logicalButton.params.MOptionMask;
import de.renbelio.proxy.logicalButton.params.MOptions;

/**
 * Proxy for a logical button object. Besides its own link and button configuration, it takes on,
 * off, blink and getStatus under the same codes as Led, but several payloads differ from Led's.
 */
public class LogicalButton extends ABusFeature {

   /**
    * Class part of the object id used by the two-argument constructor. Changing it addresses a
    * different class of object.
    */
   public static final int CLASS_ID = 20;
   private static final long serialVersionUID = -7101670899114108313L;
   
   // ===========
   // Constructor
   // ===========
   public LogicalButton(final int objectId) {
      // The id is taken as already combined, with no check of its class part.
      super(objectId);
   }
   public LogicalButton(final int deviceId, final int instanceId) {
      // Device id, CLASS_ID and instance id are packed into one object id by RenbeLioUtils.
      super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instanceId));
   }

   // =======
   // Methods
   // =======
   
   
   
   /**
    * Cmd: 0 - getConfiguration<br>
    * Description: Get logical button configuration.<br>
    * @return Configuration
    * @throws BusException
    */
   public Configuration getConfiguration() throws BusException {
      logger.finest("getConfiguration");
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x0, "getConfiguration");
      // The host address is attached only for a nonzero device id taken from objectId.
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      // Blocking query with wait value 1500. The reply is recorded for
      // getConfigurationFromCacheOrCall.
      Configuration data = cmd.sendAndReceive(Configuration.class, 1500);
      addToLastReceived(data);
      logger.finest("returns " + data);
      return data;
   }

   /**
    * Cmd: 1 - setConfiguration<br>
    * Description: Store logical button configuration<br>
    * @param button1 Link target instance on button changed event
    * @param button2 Link target instance on button changed event
    * @param button3 Link target instance on button changed event
    * @param button4 Link target instance on button changed event
    * @param button5 Link target instance on button changed event
    * @param button6 Link target instance on button changed event
    * @param button7 Link target instance on button changed event
    * @param button8 Link target instance on button changed event
    * @param led1 Link target instance on led on/off events
    * @param led2 Link target instance on led on/off events
    * @param led3 Link target instance on led on/off events
    * @param led4 Link target instance on led on/off events
    * @param led5 Link target instance on led on/off events
    * @param led6 Link target instance on led on/off events
    * @param led7 Link target instance on led on/off events
    * @param led8 Link target instance on led on/off events
    * @throws BusException
    */
   public void setConfiguration(final int button1, final int button2, final int button3, final int button4, final int button5, final int button6, final int button7, final int button8, final int led1, final int led2, final int led3, final int led4, final int led5, final int led6, final int led7, final int led8) throws BusException {
      logger.finest("setConfiguration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8);
      // Payload is 16 single bytes: the eight button link targets in order, then the eight led
      // link targets. Nothing but position identifies a byte, so swapping two arguments silently
      // relinks them.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
      cmd.addByte(button1);
      cmd.addByte(button2);
      cmd.addByte(button3);
      cmd.addByte(button4);
      cmd.addByte(button5);
      cmd.addByte(button6);
      cmd.addByte(button7);
      cmd.addByte(button8);
      cmd.addByte(led1);
      cmd.addByte(led2);
      cmd.addByte(led3);
      cmd.addByte(led4);
      cmd.addByte(led5);
      cmd.addByte(led6);
      cmd.addByte(led7);
      cmd.addByte(led8);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }
   
   /**
    * Cmd: setConfiguration<br>
    *
    * @param inConf e_t
    * @throws BusException
    */
   public void setConfiguration(final Configuration inConf) throws BusException {
      // inConf must not be null. This overload does not call the sixteen-argument one; it repeats
      // the same code and byte order, so both must be kept in step.
      final int button1 = inConf.getButton1();
      final int button2 = inConf.getButton2();
      final int button3 = inConf.getButton3();
      final int button4 = inConf.getButton4();
      final int button5 = inConf.getButton5();
      final int button6 = inConf.getButton6();
      final int button7 = inConf.getButton7();
      final int button8 = inConf.getButton8();
      final int led1 = inConf.getLed1();
      final int led2 = inConf.getLed2();
      final int led3 = inConf.getLed3();
      final int led4 = inConf.getLed4();
      final int led5 = inConf.getLed5();
      final int led6 = inConf.getLed6();
      final int led7 = inConf.getLed7();
      final int led8 = inConf.getLed8();
      logger.finest("setConfiguration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8 + " button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8);
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
      cmd.addByte(button1);
      cmd.addByte(button2);
      cmd.addByte(button3);
      cmd.addByte(button4);
      cmd.addByte(button5);
      cmd.addByte(button6);
      cmd.addByte(button7);
      cmd.addByte(button8);
      cmd.addByte(led1);
      cmd.addByte(led2);
      cmd.addByte(led3);
      cmd.addByte(led4);
      cmd.addByte(led5);
      cmd.addByte(led6);
      cmd.addByte(led7);
      cmd.addByte(led8);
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
      // No BusException is declared, so a failing fallback call cannot reach the caller as that
      // checked exception.
      return getConfigurationFromCacheOrCall(Configuration.class);
   }
   
   /**
    * Cmd: Configuration<br>
    * Description: Send configuration.<br>
    * @param button1 Link target instance on button changed event
    * @param button2 Link target instance on button changed event
    * @param button3 Link target instance on button changed event
    * @param button4 Link target instance on button changed event
    * @param button5 Link target instance on button changed event
    * @param button6 Link target instance on button changed event
    * @param button7 Link target instance on button changed event
    * @param button8 Link target instance on button changed event
    * @param led1 Link target instance on led on/off events
    * @param led2 Link target instance on led on/off events
    * @param led3 Link target instance on led on/off events
    * @param led4 Link target instance on led on/off events
    * @param led5 Link target instance on led on/off events
    * @param led6 Link target instance on led on/off events
    * @param led7 Link target instance on led on/off events
    * @param led8 Link target instance on led on/off events
    * @throws BusException
    */
   public void Configuration(final int button1, final int button2, final int button3, final int button4, final int button5, final int button6, final int button7, final int button8, final int led1, final int led2, final int led3, final int led4, final int led5, final int led6, final int led7, final int led8) throws BusException {
      logger.finest("Configuration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8);
      // Same 16-byte layout as setConfiguration, sent under 0x80. The method name matches the
      // Configuration type but does not hide it.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
      cmd.addByte(button1);
      cmd.addByte(button2);
      cmd.addByte(button3);
      cmd.addByte(button4);
      cmd.addByte(button5);
      cmd.addByte(button6);
      cmd.addByte(button7);
      cmd.addByte(button8);
      cmd.addByte(led1);
      cmd.addByte(led2);
      cmd.addByte(led3);
      cmd.addByte(led4);
      cmd.addByte(led5);
      cmd.addByte(led6);
      cmd.addByte(led7);
      cmd.addByte(led8);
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
      // errorCode must not be null; only its one-byte value is sent.
      cmd.addByte(errorCode.getValue());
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
    * @throws BusException
    */
   public void evOn(final int brightness) throws BusException {
      logger.finest("evOn brightness = " + brightness);
      // Unlike Led.evOn, only a brightness byte is sent, with no duration word.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC9, "evOn");
      cmd.addByte(brightness);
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
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xCA, "evBlink");
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: off<br>
    * Description: Turn led off with a delay.<br>
    * @param offDelay e_t
    * @throws BusException
    */
   public void off(final int offDelay) throws BusException {
      logger.finest("off offDelay = " + offDelay);
      // Same code and word-sized delay as Led.off.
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
    * Cmd: on<br>
    * Description: Switch led on with parameters<br>
    * @param brightness e_t
    * @param duration e_t
    * @param onDelay e_t
    * @throws BusException
    */
   public void on(final int brightness, final int duration, final int onDelay) throws BusException {
      logger.finest("on brightness = " + brightness + " duration = " + duration + " onDelay = " + onDelay);
      // Same code and layout as Led.on: brightness byte, then duration and onDelay words.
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
    * Cmd: Status<br>
    * Description: Send led status<br>
    * @param status e_t
    * @throws BusException
    */
   public void Status(final EStatus status) throws BusException {
      logger.finest("Status status = " + status);
      // Unlike Led.Status, the payload is one byte taken from an EStatus value. status must not be
      // null.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "Status");
      cmd.addByte(status.getValue());
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: getStatus<br>
    * Description: Get current led status<br>
    * @return Status
    * @throws BusException
    */
   public Status getStatus() throws BusException {
      logger.finest("getStatus");
      // Same query pattern as getConfiguration. The reply is decoded into this package's Status,
      // not Led's.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x05, "getStatus");
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      Status data = cmd.sendAndReceive(Status.class, 1500);
      addToLastReceived(data);
      logger.finest("returns " + data);
      return data;
   }

   /**
    * Cmd: setButtonConfiguration<br>
    * Description: Configure the button behaviour. (Button state, double click, hold)<br>
    * @param holdTimeout e_t
    * @param waitForDoubleClickTimeout e_t
    * @param eventMask e_t
    * @param optionMask e_t
    * @throws BusException
    */
   public void setButtonConfiguration(final int holdTimeout, final int waitForDoubleClickTimeout, final MEventMask eventMask, final MOptionMask optionMask) throws BusException {
      logger.finest("setButtonConfiguration holdTimeout = " + holdTimeout + " waitForDoubleClickTimeout = " + waitForDoubleClickTimeout + " eventMask = " + eventMask + " optionMask = " + optionMask);
      // Code 0xB carries four single bytes, so both timeouts must fit one byte. eventMask and
      // optionMask must not be null.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xB, "setButtonConfiguration");
      cmd.addByte(holdTimeout);
      cmd.addByte(waitForDoubleClickTimeout);
      cmd.addByte(eventMask.getValue());
      cmd.addByte(optionMask.getValue());
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   /**
    * Cmd: setLedConfiguration<br>
    * Description: Configure led brightness<br>
    * @param dimmOffset e_t
    * @param minBrightness e_t
    * @param timeBase e_t
    * @param options e_t
    * @throws BusException
    */
   public void setLedConfiguration(final int dimmOffset, final int minBrightness, final int timeBase, final MOptions options) throws BusException {
      logger.finest("setLedConfiguration dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase + " options = " + options);
      // Code 0xC has the same byte, byte, word, byte layout as Led.setConfiguration, but options
      // is this package's MOptions, not Led's.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC, "setLedConfiguration");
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

   public void setMinBrightness(final int minBrightness) throws BusException {
      logger.finest("setMinBrightness minBrightness = " + minBrightness);
      // Same code 6 and single byte as Led.setMinBrightness.
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 6, "setMinBrightness");
      cmd.addByte(minBrightness);
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

   public void getMinBrightness() throws BusException {
      logger.finest("getMinBrightness");
      final RenbeLioCommand cmd = new RenbeLioCommand(objectId, 7, "getMinBrightness");
      final int dstDeviceId = RenbeLioUtils.getDeviceId(objectId);
      if (dstDeviceId != 0) {
         cmd.setHostAddress(hostAddress);
      }
      cmd.send();
      logger.finest("returns");
   }

}
