/*
 * Carries four integers, index, member, state and triggerBits, as one request. Values come either
 * from the constructor arguments or from four byteToInt reads over a byte array, and toString
 * lists them in that same order.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetUnitGroupState implements IBusData, Serializable
{
  private static final long serialVersionUID = -3901432994057932370L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0x0E;
  private int index;
  private int member;
  private int state;
  private int triggerBits;

  public SetUnitGroupState(int index, int member, int state, int triggerBits)
  {
    this.index = index;
    this.member = member;
    this.state = state;
    this.triggerBits = triggerBits;
  }

  public SetUnitGroupState(byte[] dataIn)
  {
    // The four reads share this Offset, so they must stay in the order index, member, state,
    // triggerBits to match the byte layout being read.
    final Offset offset = new Offset();

    index = RenbeLioUtils.byteToInt( dataIn, offset );
    member = RenbeLioUtils.byteToInt( dataIn, offset );
    state = RenbeLioUtils.byteToInt( dataIn, offset );
    triggerBits = RenbeLioUtils.byteToInt( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "SetUnitGroupState: " );

    // With index 2, member 1, state 0 and triggerBits 5 the result is "SetUnitGroupState: index =
    // 2, member = 1, state = 0, triggerBits = 5"; all fields are ints, so nothing here can be
    // null.
    builder.append( "index = " + index );
    builder.append( ", member = " + member );
    builder.append( ", state = " + state );
    builder.append( ", triggerBits = " + triggerBits );

    return builder.toString();
  }


  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public int getMember()
  {
    return member;
  }

  public void setMember(int member)
  {
    this.member = member;
  }

  public int getState()
  {
    return state;
  }

  public void setState(int state)
  {
    this.state = state;
  }

  public int getTriggerBits()
  {
    return triggerBits;
  }

  public void setTriggerBits(int triggerBits)
  {
    this.triggerBits = triggerBits;
  }
}
