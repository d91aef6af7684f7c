package de.renbelio.proxy.digitalPort.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.digitalPort.params.EPin;

import java.io.Serializable;

/**
 * Eight pin settings, pin0 to pin7, carried as one message with CLASS_ID 15 and FUNCTION_ID 128.
 */
public class Configuration implements IBusData, Serializable {
	
/**
 * Changing this value stops instances written under the old value from deserializing.
 */
private static final long serialVersionUID = -6962736837554063533L;

	public static final int CLASS_ID = 15;
	public static final int FUNCTION_ID = 128;

	@DataType(EFirmwareDataType.ENUM)
	private EPin pin0;

	@DataType(EFirmwareDataType.ENUM)
	private EPin pin1;

	@DataType(EFirmwareDataType.ENUM)
	private EPin pin2;

	@DataType(EFirmwareDataType.ENUM)
	private EPin pin3;

	@DataType(EFirmwareDataType.ENUM)
	private EPin pin4;

	@DataType(EFirmwareDataType.ENUM)
	private EPin pin5;

	@DataType(EFirmwareDataType.ENUM)
	private EPin pin6;

	@DataType(EFirmwareDataType.ENUM)
	private EPin pin7;

	/**
	 * Konstruktor (reicht die Parameter durch)
	 */
	public Configuration(EPin pin0, EPin pin1, EPin pin2, EPin pin3, EPin pin4, EPin pin5, EPin pin6, EPin pin7) {
		// Arguments are stored as given, so null is accepted here but later breaks toString.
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
	* Konstruktor (extrahiert die Daten aus einem byte-Array)
	* @param dataIn Byte-Array mit den Daten
	*/
	public Configuration(byte[] dataIn) {
		// One Offset is passed to every read in turn, so the read order here fixes the byte
		// layout, with pin0 first and pin7 last. Reordering these lines changes which pin gets
		// which value.
		Offset offset = new Offset();
		this.pin0 = EPin.fromData(dataIn, offset);
		this.pin1 = EPin.fromData(dataIn, offset);
		this.pin2 = EPin.fromData(dataIn, offset);
		this.pin3 = EPin.fromData(dataIn, offset);
		this.pin4 = EPin.fromData(dataIn, offset);
		this.pin5 = EPin.fromData(dataIn, offset);
		this.pin6 = EPin.fromData(dataIn, offset);
		this.pin7 = EPin.fromData(dataIn, offset);
	}


	/**
	 * Valid ids are 0 to 7. Any other id returns null, as does a pin that was never set.
	 */
	public EPin getPin(int id){
	  if (id == 0) return pin0; 
	  if (id == 1) return pin1; 
	  if (id == 2) return pin2; 
	  if (id == 3) return pin3; 
	  if (id == 4) return pin4; 
	  if (id == 5) return pin5; 
	  if (id == 6) return pin6; 
	  if (id == 7) return pin7; 
	  return null;
	}

	/**
	 * Ids outside 0 to 7 are ignored without error, and all pins stay unchanged.
	 */
	public void setPin(int id, EPin pin){
	  if (id == 0) pin0 = pin; 
	  if (id == 1) pin1 = pin; 
	  if (id == 2) pin2 = pin; 
	  if (id == 3) pin3 = pin; 
	  if (id == 4) pin4 = pin; 
	  if (id == 5) pin5 = pin; 
	  if (id == 6) pin6 = pin; 
	  if (id == 7) pin7 = pin; 
	}



	/**
	 * Every pin must be set, since a null pin makes name() throw a NullPointerException.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Configuration: ");
		sb.append("pin0 = " + pin0.name());
		sb.append(", pin1 = " + pin1.name());
		sb.append(", pin2 = " + pin2.name());
		sb.append(", pin3 = " + pin3.name());
		sb.append(", pin4 = " + pin4.name());
		sb.append(", pin5 = " + pin5.name());
		sb.append(", pin6 = " + pin6.name());
		sb.append(", pin7 = " + pin7.name());
		return sb.toString();
	}

	/**
	 * @return pin0
	 */
	public EPin getPin0() {
		return pin0;
	}

	/**
	 * pin0
	 *
	 * @param pin0 Wert für Eigenschaft pin0
	 */
	public void setPin0(EPin pin0) {
		this.pin0 = pin0;
	}

	/**
	 * @return pin1
	 */
	public EPin getPin1() {
		return pin1;
	}

	/**
	 * pin1
	 *
	 * @param pin1 Wert für Eigenschaft pin1
	 */
	public void setPin1(EPin pin1) {
		this.pin1 = pin1;
	}

	/**
	 * @return pin2
	 */
	public EPin getPin2() {
		return pin2;
	}

	/**
	 * pin2
	 *
	 * @param pin2 Wert für Eigenschaft pin2
	 */
	public void setPin2(EPin pin2) {
		this.pin2 = pin2;
	}

	/**
	 * @return pin3
	 */
	public EPin getPin3() {
		return pin3;
	}

	/**
	 * pin3
	 *
	 * @param pin3 Wert für Eigenschaft pin3
	 */
	public void setPin3(EPin pin3) {
		this.pin3 = pin3;
	}

	/**
	 * @return pin4
	 */
	public EPin getPin4() {
		return pin4;
	}

	/**
	 * pin4
	 *
	 * @param pin4 Wert für Eigenschaft pin4
	 */
	public void setPin4(EPin pin4) {
		this.pin4 = pin4;
	}

	/**
	 * @return pin5
	 */
	public EPin getPin5() {
		return pin5;
	}

	/**
	 * pin5
	 *
	 * @param pin5 Wert für Eigenschaft pin5
	 */
	public void setPin5(EPin pin5) {
		this.pin5 = pin5;
	}

	/**
	 * @return pin6
	 */
	public EPin getPin6() {
		return pin6;
	}

	/**
	 * pin6
	 *
	 * @param pin6 Wert für Eigenschaft pin6
	 */
	public void setPin6(EPin pin6) {
		this.pin6 = pin6;
	}

	/**
	 * @return pin7
	 */
	public EPin getPin7() {
		return pin7;
	}

	/**
	 * pin7
	 *
	 * @param pin7 Wert für Eigenschaft pin7
	 */
	public void setPin7(EPin pin7) {
		this.pin7 = pin7;
	}
}
