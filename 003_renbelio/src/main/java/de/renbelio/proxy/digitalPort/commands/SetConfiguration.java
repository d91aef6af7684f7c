/*
 * Holds one pin function for each of eight pins, numbered 0 to 7, tagged with class id 0x0f and
 * function id 0x01. An instance is built either from eight EPin values or by decoding a byte array
 * with EPin.fromData, which reads the pins in order 0 to 7. Each pin can then be read or replaced
 * through its numbered accessor or by index through getPin and setPin. toString renders the names
 * of all eight pins.
 */
package de.renbelio.proxy.digitalPort.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.digitalPort.params.EPin;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable{

  // ----- Fields --------------------------------------------------------------

  private static final long serialVersionUID = -6444143042420395818L;

  public static final int CLASS_ID    = 0x0f;
  public static final int FUNCTION_ID = 0x01;

  /**
   * Each field holds the function of the pin with the same number. EPin.SER_UNKNOWN marks a
   * decoded byte that matched no known function.
   */
  private EPin pin0;
  private EPin pin1;
  private EPin pin2;
  private EPin pin3;
  private EPin pin4;
  private EPin pin5;
  private EPin pin6;
  private EPin pin7;

  // ----- Constructors --------------------------------------------------------

  public SetConfiguration(EPin pin0, EPin pin1, EPin pin2, EPin pin3, EPin pin4, EPin pin5, EPin pin6, EPin pin7){
    super();

    this.pin0 = pin0;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.pin7 = pin7;
  }

  /**
   * Create SetConfiguration from data.
   *
   * @param dataIn The byte array to deserialize data from
   */
  public SetConfiguration(byte[] dataIn){

	  // The same Offset is passed to all eight reads, so the read position carries from one call
	  // to the next. Changing the order of these lines would assign bytes to the wrong pins.
	  Offset myOffset = new Offset();

    pin0 = EPin.fromData(dataIn, myOffset);
    pin1 = EPin.fromData(dataIn, myOffset);
    pin2 = EPin.fromData(dataIn, myOffset);
    pin3 = EPin.fromData(dataIn, myOffset);
    pin4 = EPin.fromData(dataIn, myOffset);
    pin5 = EPin.fromData(dataIn, myOffset);
    pin6 = EPin.fromData(dataIn, myOffset);
    pin7 = EPin.fromData(dataIn, myOffset);

  }
  
	/**
	 * Returns the field that matches the index, so 3 gives pin3. Any index outside 0 to 7 returns
	 * null.
	 */
	public EPin getPin(int aPinNumber){
		if(aPinNumber==0) return pin0;
		if(aPinNumber==1) return pin1;
		if(aPinNumber==2) return pin2;
		if(aPinNumber==3) return pin3;
		if(aPinNumber==4) return pin4;
		if(aPinNumber==5) return pin5;
		if(aPinNumber==6) return pin6;
		if(aPinNumber==7) return pin7;

		return null;
	}

	/**
	 * Stores the function in the field for that index. An index outside 0 to 7 leaves every field
	 * unchanged and raises no error.
	 */
	public void setPin(int aPinNumber, EPin aFunction){
		if(aPinNumber==0) pin0 = aFunction;
		if(aPinNumber==1) pin1 = aFunction;
		if(aPinNumber==2) pin2 = aFunction;
		if(aPinNumber==3) pin3 = aFunction;
		if(aPinNumber==4) pin4 = aFunction;
		if(aPinNumber==5) pin5 = aFunction;
		if(aPinNumber==6) pin6 = aFunction;
		if(aPinNumber==7) pin7 = aFunction;
	}

  // ----- toString-------------------------------------------------------------

  @Override
  public String toString(){
    StringBuilder result = new StringBuilder();

    // name() is called on each pin, so all eight pins must be non-null before toString runs.
    result.append( "SetConfiguration: "      );
    result.append( "pin0 = " + pin0.name() );
    result.append( ", pin1 = " + pin1.name() );
    result.append( ", pin2 = " + pin2.name() );
    result.append( ", pin3 = " + pin3.name() );
    result.append( ", pin4 = " + pin4.name() );
    result.append( ", pin5 = " + pin5.name() );
    result.append( ", pin6 = " + pin6.name() );
    result.append( ", pin7 = " + pin7.name() );

    return result.toString();
  }

  public EPin getPin0(){
    return pin0;
  }

  public void setPin0(EPin pin0){
    this.pin0 = pin0;
  }

  public EPin getPin1(){
    return pin1;
  }

  public void setPin1(EPin pin1){
    this.pin1 = pin1;
  }

  public EPin getPin2(){
    return pin2;
  }

  public void setPin2(EPin pin2){
    this.pin2 = pin2;
  }

  public EPin getPin3(){
    return pin3;
  }

  public void setPin3(EPin pin3){
    this.pin3 = pin3;
  }

  public EPin getPin4(){
    return pin4;
  }

  public void setPin4(EPin pin4){
    this.pin4 = pin4;
  }

  public EPin getPin5(){
    return pin5;
  }

  public void setPin5(EPin pin5){
    this.pin5 = pin5;
  }

  public EPin getPin6(){
    return pin6;
  }

  public void setPin6(EPin pin6){
    this.pin6 = pin6;
  }

  public EPin getPin7(){
    return pin7;
  }

  public void setPin7(EPin pin7){
    this.pin7 = pin7;
  }

}
