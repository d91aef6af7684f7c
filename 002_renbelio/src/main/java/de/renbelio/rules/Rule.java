/*
 * Encodes one rule into a flat list of byte-sized integers for the bus. The record holds a header
 * with the signal and action counts, the trigger and next states, and packed start and end times,
 * followed by every signal, every action and a zero terminator. A reflection helper collects the
 * methods whose FunctionType annotation matches a firmware function type. main prints the ACTION
 * methods of a Dimmer.
 */
package de.renbelio.rules;

import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.Dimmer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Rule {
  /**
   * Defaults mark a value as unset; day 7 and hour 31 pack to 31 + (7 << 5) = 255.
   */
  int triggerState = 255;
  int nextState = 255;
  int startDay = 7;
  int startHour = 31;
  int startMinute = 255;
  int endDay = 7;
  int endHour = 31;
  int endMinute = 255;
  boolean intraDay = false;
  List<RuleSignal> signals = new ArrayList<>();
  List<RuleAction> actions = new ArrayList<>();

  public static void main(String[] args) throws BusException {
    HomeServer.getInstance();
    
    Dimmer dimmer = new Dimmer(0x741D, 3);
    List<Method> methods = Rule.getMethodForType(dimmer.getClass(), EFirmwareFunctionType.ACTION);
    for (Method method : methods) {
      System.out.println(method.getName());
    };
  }
  
  /**
   * Only methods declared on cls itself are scanned, not inherited ones, and their order is
   * whatever getDeclaredMethods returns.
   */
  static List<Method> getMethodForType(Class cls, EFirmwareFunctionType type) {
    List<Method> ret = new ArrayList<>();
    
    Method[] methods = cls.getDeclaredMethods();
    for (Method method : methods) {
      if (method.isAnnotationPresent(FunctionType.class) == true) {
        FunctionType ann = method.getAnnotation(FunctionType.class);
        if (ann.value() == type) {
          ret.add(method);
        }
      }
    }
    
    return ret;
  }

  boolean addRuleData(int hostControllerObjectId, List<Integer> buffer) {
    // Without signals nothing is written; an empty action list is still encoded.
    if (signals.isEmpty() == true) return false;
    
    // header
    buffer.add(signals.size());
    buffer.add(actions.size());
    
    // A state of 0 is written as 255, the same as unset.
    if (triggerState == 0) buffer.add(255);
    else buffer.add(triggerState);
    
    if (nextState == 0) buffer.add(255);
    else buffer.add(nextState);
    
    int l_startHour = startHour;
    int l_startMinute = startMinute;
    // Hours 25 and 26 become hour 0 with minute 60 or 61.
    if (startHour == 25) {
      l_startHour = 0;
      l_startMinute = 60;
    } else if (startHour == 26) {
      l_startHour = 0;
      l_startMinute = 61;
    }
    
    int l_endHour = endHour;
    int l_endMinute = endMinute;
    if (endHour == 25) {
      l_endHour = 0;
      l_endMinute = 60;
    } else if (endHour == 26) {
      l_endHour = 0;
      l_endMinute = 61;
    }
    
    // Intra-day sets bit 0x40 on the start minute; an unset minute 255 stays 255 while its hour
    // becomes 0.
    if (intraDay == true) {
      if (l_startMinute == 255) l_startHour = 0;
      l_startMinute = (l_startMinute | 0x40);
    }
    
    // start time
    buffer.add(l_startMinute);
    // Day sits above the five hour bits: day 2, hour 13 gives 13 + 64 = 77.
    buffer.add(l_startHour + (startDay << 5));

    // end time
    buffer.add(l_endMinute);
    buffer.add(l_endHour + (endDay << 5));
    
    // signals
    for (RuleSignal signal : signals) {
      // Events 200, 206 and 207 take the host controller object id as sender instead of the
      // signal's own.
      if (signal.eventId == 200 || signal.eventId == 206 || signal.eventId == 207) addToBuffer(RenbeLioUtils.dWordToBytes(hostControllerObjectId), buffer);
      else addToBuffer(RenbeLioUtils.dWordToBytes(signal.sender), buffer);
      buffer.add(signal.eventId);
      addToBuffer(signal.params, buffer); 
    }
    
    // actions
    for (RuleAction action : actions) {
      addToBuffer(RenbeLioUtils.dWordToBytes(action.receiver), buffer);
      buffer.add(action.functionId);
      addToBuffer(action.params, buffer); 
    }    
    
    // end
    buffer.add(0);
    
    return true;
  }  
  
  static void addToBuffer(byte[] addData, List<Integer> buffer) {
    // Masking maps signed bytes to 0..255, so -1 becomes 255.
    for (byte value : addData) buffer.add(value&0xff);
  }
  
  static void addToBuffer(int[] addData, List<Integer> buffer) {
    for (int value : addData) buffer.add(value);
  }

  
}
