/*
 * Proxy for bus objects of class 21 whose methods each turn into one RenbeLioCommand. The setter
 * and actions (codes 1 to 4 and 6) append byte and word arguments and only send. The getters
 * (codes 0, 5 and 7) call sendAndReceive with the expected data class, record the reply through
 * addToLastReceived and return it. Methods named after data classes send result codes 128 to 130,
 * and events use 200 to 203 plus 255 for errors. Every method adds the inherited hostAddress only
 * when the object id has a nonzero device part.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.led.data.Configuration;
import de.renbelio.proxy.led.data.MinBrightness;
import de.renbelio.proxy.led.data.Status;
import de.renbelio.proxy.led.params.EErrorCode;
import de.renbelio.proxy.led.params.MOptions;

public class Led extends ABusFeature {

  
  /**
   * Class part used by the (did, instance_id) constructor when RenbeLioUtils.getObjectId composes
   * the object id.
   */
  public static final int CLASS_ID = 21;

  private static final long serialVersionUID = -8892849199504857302L;
  
  public Led(int objectId){
    super(objectId);
  }
  
  public Led(int did, int instance_id){
    super(RenbeLioUtils.getObjectId(did, CLASS_ID, instance_id));
  }
  
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public Configuration getConfiguration() throws BusException {
    logger.finest("getConfiguration");
    // Code 0 is a request with an empty payload; sendAndReceive is given Configuration.class so
    // the reply comes back as that type, and the cast relies on it.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "getConfiguration");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    Configuration result =  (Configuration) cmd.sendAndReceive(Configuration.class, 1500);
    // The reply is handed to the inherited addToLastReceived before it is returned, so it is
    // recorded on this object as well as given to the caller.
    addToLastReceived(result);
    logger.finest("returns " + result);
      return result;
    
  }
  
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(int dimmOffset, int minBrightness, int timeBase, MOptions options ) throws BusException {
    logger.finest("setConfiguration dimmOffset = " + dimmOffset+ " minBrightness = " + minBrightness+ " timeBase = " + timeBase+ " options = " + options);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
    // Payload order is byte dimmOffset, byte minBrightness, word timeBase, byte options value;
    // changing the order of these calls changes what is sent. A null options throws
    // NullPointerException at getValue before anything is sent.
    cmd.addByte(dimmOffset);
    cmd.addByte(minBrightness);
    cmd.addWord(timeBase);
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }
  
  //"Overloaded function for setConfiguration"
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(Configuration inConf) throws BusException {
    // Reads all four fields from the given Configuration, for example one returned by
    // getConfiguration, then sends the same code 1 payload as the four-argument overload; a null
    // inConf throws NullPointerException here.
    int dimmOffset = inConf.getDimmOffset();
    int minBrightness = inConf.getMinBrightness();
    int timeBase = inConf.getTimeBase();
    MOptions options = inConf.getOptions();
    
    logger.finest("setConfiguration dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase + " options = " + options + " dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase+ " options = " + options);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
    cmd.addByte(dimmOffset);
    cmd.addByte(minBrightness);
    cmd.addWord(timeBase);
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
   
  }

  /**
   * Delegates to the inherited generic lookup with Configuration.class; unlike the bus-command
   * methods it carries no FunctionType annotation.
   */
  public Configuration getConfigurationFromCacheOrCall() throws BusException {
      return getConfigurationFromCacheOrCall(Configuration.class);
  }
  
  @FunctionType(EFirmwareFunctionType.ACTION)
  public void on(int brightness, int duration, int onDelay ) throws BusException {
    logger.finest("on brightness = " + brightness+ " duration = " + duration+ " onDelay = " + onDelay);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 3, "on");
    // Brightness is packed with addByte, duration and onDelay with addWord, giving a byte, word,
    // word payload.
    cmd.addByte(brightness);
    cmd.addWord(duration);
    cmd.addWord(onDelay);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }
  
  
  @FunctionType(EFirmwareFunctionType.ACTION)
  public void blink(int brightness, int offTime, int onTime, int quantity ) throws BusException {
    logger.finest("blink brightness = " + brightness+ " offTime = " + offTime+ " onTime = " + onTime+ " quantity = " + quantity);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 4, "blink");
    // All four blink arguments are packed as single bytes, unlike the word-sized timing values of
    // on and off.
    cmd.addByte(brightness);
    cmd.addByte(offTime);
    cmd.addByte(onTime);
    cmd.addByte(quantity);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }
 
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public Status getStatus() throws BusException {
    logger.finest("getStatus");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 5, "getStatus");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    // Same request and reply steps as getConfiguration, with code 5 and Status as the reply type.
    Status result =  (Status) cmd.sendAndReceive(Status.class, 1500);
    addToLastReceived(result);
    logger.finest("returns " + result);
      return result;
    
  }
 
  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Configuration(int dimmOffset, int minBrightness, int timeBase, MOptions options ) throws BusException {
    logger.finest("Configuration dimmOffset = " + dimmOffset+ " minBrightness = " + minBrightness+ " timeBase = " + timeBase+ " options = " + options);
    // Result code 128 carries the same byte, byte, word, byte layout as setConfiguration under
    // code 1.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "Configuration");
    cmd.addByte(dimmOffset);
    cmd.addByte(minBrightness);
    cmd.addWord(timeBase);
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }
 
  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Status(int brightness, int duration ) throws BusException {
    logger.finest("Status brightness = " + brightness+ " duration = " + duration);
    // Result code 129 uses the byte brightness, word duration layout that evOn (201) also sends.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 129, "Status");
    cmd.addByte(brightness);
    cmd.addWord(duration);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }
  
  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evOff() throws BusException {
    logger.finest("evOff");
    // Event codes here run 200 (off), 201 (on), 202 (blink) and 203 (command delay), with 255 set
    // apart for evError.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evOff");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }

  
  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evOn(int brightness, int duration ) throws BusException {
    logger.finest("evOn brightness = " + brightness+ " duration = " + duration);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evOn");
    cmd.addByte(brightness);
    cmd.addWord(duration);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evBlink() throws BusException {
    logger.finest("evBlink");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evBlink");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evError(EErrorCode errorCode) throws BusException {
    logger.finest("evError errorCode = " + errorCode);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 255, "evError");
    // Only the error code's numeric value is sent, as one byte; a null errorCode throws
    // NullPointerException before sending.
    cmd.addByte(errorCode.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }

  @FunctionType(EFirmwareFunctionType.ACTION)
  public void off(int offDelay ) throws BusException {
    logger.finest("off offDelay = " + offDelay);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "off");
    // offDelay is the only payload, sent as a word under action code 2.
    cmd.addWord(offDelay);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }
 
  @FunctionType(EFirmwareFunctionType.ACTION)
  public void setMinBrightness(int minBrightness) throws BusException {
    logger.finest("setMinBrightness minBrightness = " + minBrightness);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 6, "setMinBrightness");
    // Action code 6 sends minBrightness as a single byte, the same width it has as the second byte
    // of the code 1 configuration payload.
    cmd.addByte(minBrightness);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }
 
  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evCmdDelay(int cmdDelay) throws BusException {
    logger.finest("evCmdDelay cmdDelay = " + cmdDelay);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 203, "evCmdDelay");
    cmd.addWord(cmdDelay);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }
 
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public MinBrightness getMinBrightness() throws BusException {
    logger.finest("getMinBrightness");
    // Code 7 request with MinBrightness as the reply type, following the same send, record and
    // return steps as the other getters.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 7, "getMinBrightness");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    MinBrightness result =  (MinBrightness) cmd.sendAndReceive(MinBrightness.class, 1500);
    addToLastReceived(result);
    logger.finest("returns " + result);
      return result;
    
  }
 
  @FunctionType(EFirmwareFunctionType.RESULT)
  public void MinBrightness(int minBrightness ) throws BusException {
    logger.finest("MinBrightness minBrightness = " + minBrightness);
    // Result code 130 uses the single-byte layout of setMinBrightness.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 130, "MinBrightness");
    cmd.addByte(minBrightness);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
        cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    
  }

}
