/*
 * Command with class 20 and function 1 that carries sixteen numbers: eight button values followed
 * by eight LED values. It is built either from those sixteen ints in the same order or by decoding
 * them from received bytes, and toString lists them all for logging. Getters and setters give
 * plain access to each field.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {
	private static final long serialVersionUID = 8871158400980320381L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 1;
	/**
	 * button1 to button8 hold the button values in decoding order, and led1 to led8 follow them.
	 */
	private int button1;
	private int button2;
	private int button3;
	private int button4;
	private int button5;
	private int button6;
	private int button7;
	private int button8;
	private int led1;
	private int led2;
	private int led3;
	private int led4;
	private int led5;
	private int led6;
	private int led7;
	private int led8;
	
	/**
	 * The arguments take all eight buttons first and then all eight LEDs, the same order the byte
	 * constructor reads. Positional calls must therefore list buttons before LEDs, or values land
	 * in the wrong fields.
	 */
	public SetConfiguration(int button1, int button2, int button3, int button4, int button5, int button6, int button7, int button8, int led1, int led2, int led3, int led4, int led5, int led6, int led7, int led8) {
		super();
		this.button1 = button1;
		this.button2 = button2;
		this.button3 = button3;
		this.button4 = button4;
		this.button5 = button5;
		this.button6 = button6;
		this.button7 = button7;
		this.button8 = button8;
		this.led1 = led1;
		this.led2 = led2;
		this.led3 = led3;
		this.led4 = led4;
		this.led5 = led5;
		this.led6 = led6;
		this.led7 = led7;
		this.led8 = led8;
	}
	
	public SetConfiguration(byte[] dataIn) {
		// One Offset is shared by all sixteen reads, so the line order is the wire order: button1
		// first and led8 last. Moving a line would put its value into a different field.
		Offset offset = new Offset();
		button1 = RenbeLioUtils.byteToInt(dataIn, offset);
		button2 = RenbeLioUtils.byteToInt(dataIn, offset);
		button3 = RenbeLioUtils.byteToInt(dataIn, offset);
		button4 = RenbeLioUtils.byteToInt(dataIn, offset);
		button5 = RenbeLioUtils.byteToInt(dataIn, offset);
		button6 = RenbeLioUtils.byteToInt(dataIn, offset);
		button7 = RenbeLioUtils.byteToInt(dataIn, offset);
		button8 = RenbeLioUtils.byteToInt(dataIn, offset);
		// The LED values are read only after all eight buttons, so led1 is the ninth value in
		// dataIn.
		led1 = RenbeLioUtils.byteToInt(dataIn, offset);
		led2 = RenbeLioUtils.byteToInt(dataIn, offset);
		led3 = RenbeLioUtils.byteToInt(dataIn, offset);
		led4 = RenbeLioUtils.byteToInt(dataIn, offset);
		led5 = RenbeLioUtils.byteToInt(dataIn, offset);
		led6 = RenbeLioUtils.byteToInt(dataIn, offset);
		led7 = RenbeLioUtils.byteToInt(dataIn, offset);
		led8 = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString() {
		// Each field is written as name = value, separated by commas, in decoding order, for
		// example "SetConfiguration: button1 = 0, button2 = 3, ...".
		StringBuilder sb = new StringBuilder();
		sb.append("SetConfiguration: ");
		sb.append("button1 = " + button1);
		sb.append(", button2 = " + button2);
		sb.append(", button3 = " + button3);
		sb.append(", button4 = " + button4);
		sb.append(", button5 = " + button5);
		sb.append(", button6 = " + button6);
		sb.append(", button7 = " + button7);
		sb.append(", button8 = " + button8);
		sb.append(", led1 = " + led1);
		sb.append(", led2 = " + led2);
		sb.append(", led3 = " + led3);
		sb.append(", led4 = " + led4);
		sb.append(", led5 = " + led5);
		sb.append(", led6 = " + led6);
		sb.append(", led7 = " + led7);
		sb.append(", led8 = " + led8);
		return sb.toString();
	}

	/**
	 * Neither these accessors nor the constructors check ranges, so any int is stored exactly as
	 * given.
	 */
	public int getButton1() {
		return button1;
	}

	public void setButton1(int button1) {
		this.button1 = button1;
	}

	public int getButton2() {
		return button2;
	}

	public void setButton2(int button2) {
		this.button2 = button2;
	}

	public int getButton3() {
		return button3;
	}

	public void setButton3(int button3) {
		this.button3 = button3;
	}

	public int getButton4() {
		return button4;
	}

	public void setButton4(int button4) {
		this.button4 = button4;
	}

	public int getButton5() {
		return button5;
	}

	public void setButton5(int button5) {
		this.button5 = button5;
	}

	public int getButton6() {
		return button6;
	}

	public void setButton6(int button6) {
		this.button6 = button6;
	}

	public int getButton7() {
		return button7;
	}

	public void setButton7(int button7) {
		this.button7 = button7;
	}

	public int getButton8() {
		return button8;
	}

	public void setButton8(int button8) {
		this.button8 = button8;
	}

	/**
	 * The LED accessors mirror the button ones, and each reads or writes only its own field.
	 */
	public int getLed1() {
		return led1;
	}

	public void setLed1(int led1) {
		this.led1 = led1;
	}

	public int getLed2() {
		return led2;
	}

	public void setLed2(int led2) {
		this.led2 = led2;
	}

	public int getLed3() {
		return led3;
	}

	public void setLed3(int led3) {
		this.led3 = led3;
	}

	public int getLed4() {
		return led4;
	}

	public void setLed4(int led4) {
		this.led4 = led4;
	}

	public int getLed5() {
		return led5;
	}

	public void setLed5(int led5) {
		this.led5 = led5;
	}

	public int getLed6() {
		return led6;
	}

	public void setLed6(int led6) {
		this.led6 = led6;
	}

	public int getLed7() {
		return led7;
	}

	public void setLed7(int led7) {
		this.led7 = led7;
	}

	public int getLed8() {
		return led8;
	}

	public void setLed8(int led8) {
		this.led8 = led8;
	}

}
