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
 * Proxy for one LogicalButton feature. Each method builds one RenbeLioCommand addressed to
 * objectId and sends it, and this class keeps no fields of its own beyond the constants.
 */
public class LogicalButton extends ABusFeature
{
  /**
   * Fixed serial version. Changing it makes LogicalButton proxies serialized earlier fail to
   * deserialize.
   */
  private static final long serialVersionUID = -7101670899114108313L;

  /**
   * Class id that the two-argument constructor folds into the object id. It has to match the class
   * id the device uses for this feature, or the proxy addresses a different feature.
   */
  public static final int CLASS_ID = 20;

  /**
   * Don't generate LogicalButton's, generate only proxies with this construktor
   *
   * @param objectId
   *          of an existing LogicalButton
   */
  public LogicalButton(int objectId)
  {
    super(objectId);
  }

  /**
   * Proxy for a feature instance of a device
   *
   * @param deviceId
   *          Id of the device
   * @param instance
   *          Instance number of feature
   */
  public LogicalButton(int deviceId, int instance)
  {
    // The object id is derived from device id, CLASS_ID and instance, so the same device and
    // instance always give the same target.
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
  }

  /**
   * getConfiguration (RenbeLioCC::getConfiguration)
   *
   * @return configuration (LogicalButton::getConfiguration:getConfiguration)
   * @throws BusException
   *           if communication failed
   */
  @SuppressWarnings("unchecked")
  public Configuration getConfiguration() throws BusException
  {
    logger.finest("getConfiguration");
    Configuration configuration;
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "getConfiguration");
    // The host address is attached only when objectId carries a nonzero device id; with device id
    // 0 the command goes out without one. Every method repeats this check, and it must run before
    // send.
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    // Waits for a reply parsed as Configuration, with 1500 passed as the limit. If this throws
    // BusException, the next line never runs and nothing is recorded.
    configuration = cmd.sendAndReceive(Configuration.class, 1500);
    addToLastReceived(configuration);
    logger.finest("returns " + configuration);
    return configuration;
  }

  /**
   * setConfiguration (RenbeLioCC::setConfiguration)
   *
   * @param button1
   *          button assigned (LogicalButton::setConfiguration:button1)
   * @param button2
   *          button assigned (LogicalButton::setConfiguration:button2)
   * @param button3
   *          button assigned (LogicalButton::setConfiguration:button3)
   * @param button4
   *          button assigned (LogicalButton::setConfiguration:button4)
   * @param button5
   *          button assigned (LogicalButton::setConfiguration:button5)
   * @param button6
   *          button assigned (LogicalButton::setConfiguration:button6)
   * @param button7
   *          button assigned (LogicalButton::setConfiguration:button7)
   * @param button8
   *          button assigned (LogicalButton::setConfiguration:button8)
   * @param led1
   *          triggered led (LogicalButton::setConfiguration:led1)
   * @param led2
   *          triggered led (LogicalButton::setConfiguration:led2)
   * @param led3
   *          triggered led (LogicalButton::setConfiguration:led3)
   * @param led4
   *          triggered led (LogicalButton::setConfiguration:led4)
   * @param led5
   *          triggered led (LogicalButton::setConfiguration:led5)
   * @param led6
   *          triggered led (LogicalButton::setConfiguration:led6)
   * @param led7
   *          triggered led (LogicalButton::setConfiguration:led7)
   * @param led8
   *          triggered led (LogicalButton::setConfiguration:led8)
   * @throws BusException
   *           if communication failed
   */
  public void setConfiguration(int button1, int button2, int button3, int button4, int button5, int button6, int button7, int button8, int led1, int led2,
      int led3, int led4, int led5, int led6, int led7, int led8) throws BusException
  {
    logger.finest("setConfiguration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = "
        + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3
        + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8);
    // The payload is sixteen bytes in a fixed order: button1 to button8, then led1 to led8. The
    // device reads them by position, so reordering these calls moves values into other slots.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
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
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * setConfiguration (RenbeLioCC::setConfiguration) using datatype
   *
   * @param inConf
   *          Configuration::setConfiguration
   * @throws BusException
   *           if results cannot be sent
   */
  public void setConfiguration(Configuration inConf) throws BusException
  {
    // A null inConf throws NullPointerException here, before any command is built or sent.
    int button1 = inConf.getButton1();
    int button2 = inConf.getButton2();
    int button3 = inConf.getButton3();
    int button4 = inConf.getButton4();
    int button5 = inConf.getButton5();
    int button6 = inConf.getButton6();
    int button7 = inConf.getButton7();
    int button8 = inConf.getButton8();
    int led1 = inConf.getLed1();
    int led2 = inConf.getLed2();
    int led3 = inConf.getLed3();
    int led4 = inConf.getLed4();
    int led5 = inConf.getLed5();
    int led6 = inConf.getLed6();
    int led7 = inConf.getLed7();
    int led8 = inConf.getLed8();
    logger.finest("setConfiguration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = "
        + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3
        + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8 + " button1 = " + button1 + " button2 = "
        + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7
        + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6
        + " led7 = " + led7 + " led8 = " + led8);
    // This uses the same function id 1 and the same sixteen-byte layout as the sixteen-argument
    // setConfiguration. Both must change together.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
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
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * Configuration (RenbeLioCC::Configuration)
   *
   * @param button1
   *          button assigned (LogicalButton::Configuration:button1)
   * @param button2
   *          button assigned (LogicalButton::Configuration:button2)
   * @param button3
   *          button assigned (LogicalButton::Configuration:button3)
   * @param button4
   *          button assigned (LogicalButton::Configuration:button4)
   * @param button5
   *          button assigned (LogicalButton::Configuration:button5)
   * @param button6
   *          button assigned (LogicalButton::Configuration:button6)
   * @param button7
   *          button assigned (LogicalButton::Configuration:button7)
   * @param button8
   *          button assigned (LogicalButton::Configuration:button8)
   * @param led1
   *          triggered led (LogicalButton::Configuration:led1)
   * @param led2
   *          triggered led (LogicalButton::Configuration:led2)
   * @param led3
   *          triggered led (LogicalButton::Configuration:led3)
   * @param led4
   *          triggered led (LogicalButton::Configuration:led4)
   * @param led5
   *          triggered led (LogicalButton::Configuration:led5)
   * @param led6
   *          triggered led (LogicalButton::Configuration:led6)
   * @param led7
   *          triggered led (LogicalButton::Configuration:led7)
   * @param led8
   *          triggered led (LogicalButton::Configuration:led8)
   * @throws BusException
   *           if communication failed
   */
  public void Configuration(int button1, int button2, int button3, int button4, int button5, int button6, int button7, int button8, int led1, int led2,
      int led3, int led4, int led5, int led6, int led7, int led8) throws BusException
  {
    logger.finest("Configuration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = "
        + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3
        + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8);
    // Function id 128 carries the same sixteen-byte layout as setConfiguration but is a distinct
    // command, so the two ids are not interchangeable.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "Configuration");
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
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * evError (RenbeLioCC::evError)
   *
   * @param errorCode
   *          additional error information (LogicalButton::evError:errorCode)
   * @throws BusException
   *           if communication failed
   */
  public void evError(EErrorCode errorCode) throws BusException
  {
    logger.finest("evError errorCode = " + errorCode);
    // Function id 255 with one payload byte from errorCode. A null errorCode throws before
    // anything is sent.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 255, "evError");
    cmd.addByte(errorCode.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * evOff (RenbeLioCC::evOff)
   *
   * @throws BusException
   *           if communication failed
   */
  public void evOff() throws BusException
  {
    logger.finest("evOff");
    // Function ids 200 (evOff), 201 (evOn) and 202 (evBlink) belong to this class. PIDController
    // uses 200 and 201 the other way round.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evOff");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * evOn (RenbeLioCC::evOn)
   *
   * @param brightness
   *          the actual brightness (LogicalButton::evOn:brightness)
   * @throws BusException
   *           if communication failed
   */
  public void evOn(int brightness) throws BusException
  {
    logger.finest("evOn brightness = " + brightness);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evOn");
    cmd.addByte(brightness);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * evBlink (RenbeLioCC::evBlink)
   *
   * @throws BusException
   *           if communication failed
   */
  public void evBlink() throws BusException
  {
    logger.finest("evBlink");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evBlink");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * off (RenbeLioCC::off)
   *
   * @param offDelay
   *          the off delay (LogicalButton::off:offDelay)
   * @throws BusException
   *           if communication failed
   */
  public void off(int offDelay) throws BusException
  {
    logger.finest("off offDelay = " + offDelay);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "off");
    // offDelay goes out as a word, whereas brightness values elsewhere in this class are single
    // bytes.
    cmd.addWord(offDelay);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * on (RenbeLioCC::on)
   *
   * @param brightness
   *          the brightness (LogicalButton::on:brightness)
   * @param duration
   *          the duration (LogicalButton::on:duration)
   * @param onDelay
   *          the on delay (LogicalButton::on:onDelay)
   * @throws BusException
   *           if communication failed
   */
  public void on(int brightness, int duration, int onDelay) throws BusException
  {
    logger.finest("on brightness = " + brightness + " duration = " + duration + " onDelay = " + onDelay);
    // The layout is a brightness byte, then a duration word, then an onDelay word. With two-byte
    // words that is 1 + 2 + 2 = 5 bytes.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 3, "on");
    cmd.addByte(brightness);
    cmd.addWord(duration);
    cmd.addWord(onDelay);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * blink (RenbeLioCC::blink)
   *
   * @param brightness
   *          the onBrightness (LogicalButton::blink:brightness)
   * @param offTime
   *          time that the led stays off (LogicalButton::blink:offTime)
   * @param onTime
   *          time that the led stays on (LogicalButton::blink:onTime)
   * @param quantity
   *          the number of blinks (LogicalButton::blink:quantity)
   * @throws BusException
   *           if communication failed
   */
  public void blink(int brightness, int offTime, int onTime, int quantity) throws BusException
  {
    logger.finest("blink brightness = " + brightness + " offTime = " + offTime + " onTime = " + onTime + " quantity = " + quantity);
    // Four single bytes are sent in this order: brightness, offTime, onTime, quantity.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 4, "blink");
    cmd.addByte(brightness);
    cmd.addByte(offTime);
    cmd.addByte(onTime);
    cmd.addByte(quantity);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * Status (RenbeLioCC::Status)
   *
   * @param status
   *          logical button led status (LogicalButton::Status:status)
   * @throws BusException
   *           if communication failed
   */
  public void Status(EStatus status) throws BusException
  {
    logger.finest("Status status = " + status);
    // Function id 129 with one byte from status. A null status throws before anything is sent.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 129, "Status");
    cmd.addByte(status.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * getStatus (RenbeLioCC::getStatus)
   *
   * @return status (LogicalButton::getStatus:getStatus)
   * @throws BusException
   *           if communication failed
   */
  @SuppressWarnings("unchecked")
  public Status getStatus() throws BusException
  {
    logger.finest("getStatus");
    Status status;
    // Function id 5 has no payload. The reply is parsed into Status and recorded the same way as
    // in getConfiguration.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 5, "getStatus");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    status = cmd.sendAndReceive(Status.class, 1500);
    addToLastReceived(status);
    logger.finest("returns " + status);
    return status;
  }

  /**
   * setButtonConfiguration (RenbeLioCC::setButtonConfiguration)
   *
   * @param holdTimeout
   *          minimal time that a button has to be pushed until hold event (LogicalButton::setButtonConfiguration:holdTimeout)
   * @param waitForDoubleClickTimeout
   *          time that is waited before isolated button click event is generated (LogicalButton::setButtonConfiguration:waitForDoubleClickTimeout)
   * @param eventMask
   *          the kind of buttons event generation needed (LogicalButton::setButtonConfiguration:eventMask)
   * @param optionMask
   *          configure the kind of button processing (LogicalButton::setButtonConfiguration:optionMask)
   * @throws BusException
   *           if communication failed
   */
  public void setButtonConfiguration(int holdTimeout, int waitForDoubleClickTimeout, MEventMask eventMask, MOptionMask optionMask) throws BusException
  {
    logger.finest("setButtonConfiguration holdTimeout = " + holdTimeout + " waitForDoubleClickTimeout = " + waitForDoubleClickTimeout + " eventMask = "
        + eventMask + " optionMask = " + optionMask);
    // Four bytes: holdTimeout, waitForDoubleClickTimeout, then the eventMask and optionMask
    // values. A null mask throws before anything is sent.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 11, "setButtonConfiguration");
    cmd.addByte(holdTimeout);
    cmd.addByte(waitForDoubleClickTimeout);
    cmd.addByte(eventMask.getValue());
    cmd.addByte(optionMask.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * setLedConfiguration (RenbeLioCC::setLedConfiguration)
   *
   * @param dimmOffset
   *          Change per dimm interval step (LogicalButton::setLedConfiguration:dimmOffset)
   * @param minBrightness
   *          Lowest possible brightness (LogicalButton::setLedConfiguration:minBrightness)
   * @param timeBase
   *          Time base (LogicalButton::setLedConfiguration:timeBase)
   * @param options
   *          Configuration flags (LogicalButton::setLedConfiguration:options)
   * @throws BusException
   *           if communication failed
   */
  public void setLedConfiguration(int dimmOffset, int minBrightness, int timeBase, MOptions options) throws BusException
  {
    logger.finest("setLedConfiguration dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase + " options = "
        + options);
    // The layout is dimmOffset byte, minBrightness byte, timeBase word, options byte. With
    // two-byte words that is 1 + 1 + 2 + 1 = 5 bytes.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 12, "setLedConfiguration");
    cmd.addByte(dimmOffset);
    cmd.addByte(minBrightness);
    cmd.addWord(timeBase);
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * setMinBrightness (RenbeLioCC::setMinBrightness)
   *
   * @param minBrightness
   *          value (LogicalButton::setMinBrightness:minBrightness)
   * @throws BusException
   *           if communication failed
   */
  public void setMinBrightness(int minBrightness) throws BusException
  {
    logger.finest("setMinBrightness minBrightness = " + minBrightness);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 6, "setMinBrightness");
    cmd.addByte(minBrightness);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * getMinBrightness (RenbeLioCC::getMinBrightness)
   *
   * @throws BusException
   *           if communication failed
   */
  public void getMinBrightness() throws BusException
  {
    logger.finest("getMinBrightness");
    // Function id 7 is sent with send() rather than sendAndReceive, so this method returns nothing
    // and records no reply.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 7, "getMinBrightness");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

}
