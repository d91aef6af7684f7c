/*
 * Stores eight named flags as bit positions 0 to 7 of one int, used as the mode field in the
 * configuration messages. Flags are changed through chained setters or by name via setEntry, whose
 * names come from getEntryNames, and are read back through the is-getters and toString. The whole
 * int can also be passed to a constructor or decoded from a payload.
 */
package de.renbelio.proxy.counter.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MMode implements IBusData, Serializable, IMask {

	/**
	 * Raw mask. getValue returns it unchanged, including any bits above position 7 passed in
	 * through the int constructor.
	 */
	private int value;

	/**
	 * Each setter rewrites only its own bit position and returns this. So new
	 * MMode().setIncrement(true).setRisingEdge(true) leaves positions 0 and 2 set and all others
	 * clear.
	 */
	public MMode setIncrement(boolean value) {
		this.value = RenbeLioUtils.setBit(value, 0, this.value);
		return this;
	}

	public boolean isIncrement() {
		return RenbeLioUtils.isBitSet(0, value);
	}

	public MMode setFallingEdge(boolean value) {
		this.value = RenbeLioUtils.setBit(value, 1, this.value);
		return this;
	}

	public boolean isFallingEdge() {
		return RenbeLioUtils.isBitSet(1, value);
	}

	public MMode setRisingEdge(boolean value) {
		this.value = RenbeLioUtils.setBit(value, 2, this.value);
		return this;
	}

	public boolean isRisingEdge() {
		return RenbeLioUtils.isBitSet(2, value);
	}

	public MMode setActiveLow(boolean value) {
		this.value = RenbeLioUtils.setBit(value, 3, this.value);
		return this;
	}

	public boolean isActiveLow() {
		return RenbeLioUtils.isBitSet(3, value);
	}

	public MMode setReserved1(boolean value) {
		this.value = RenbeLioUtils.setBit(value, 4, this.value);
		return this;
	}

	public boolean isReserved1() {
		return RenbeLioUtils.isBitSet(4, value);
	}

	public MMode setReserved2(boolean value) {
		this.value = RenbeLioUtils.setBit(value, 5, this.value);
		return this;
	}

	public boolean isReserved2() {
		return RenbeLioUtils.isBitSet(5, value);
	}

	public MMode setReserved3(boolean value) {
		this.value = RenbeLioUtils.setBit(value, 6, this.value);
		return this;
	}

	public boolean isReserved3() {
		return RenbeLioUtils.isBitSet(6, value);
	}

	public MMode setReserved4(boolean value) {
		this.value = RenbeLioUtils.setBit(value, 7, this.value);
		return this;
	}

	public boolean isReserved4() {
		return RenbeLioUtils.isBitSet(7, value);
	}

	public MMode(int value) {
		super();
		this.value = value;
	}

	public MMode() {
		super();
		value = 0;
	}

	/**
	 * Uses the caller's Offset instead of a fresh one, so it decodes the mask from wherever the
	 * enclosing message's parse has reached.
	 */
	public MMode(byte[] data, Offset theOffset) {
		value = RenbeLioUtils.byteToInt(data, theOffset);
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Lists the names in bit order, from index 0 for Increment up to index 7 for Reserved4;
	 * setEntry accepts exactly these strings.
	 */
	public static List<String> getEntryNames() {
		List<String> list = new ArrayList<String>();

		list.add("Increment");
		list.add("FallingEdge");
		list.add("RisingEdge");
		list.add("ActiveLow");
		list.add("Reserved1");
		list.add("Reserved2");
		list.add("Reserved3");
		list.add("Reserved4");

		return list;
	}

	/**
	 * Compares entryName against every name, and matching is case-sensitive. An unknown name
	 * changes nothing, and a null name throws NullPointerException.
	 */
	public void setEntry(String entryName, boolean value) {

		if (entryName.equals("Increment")) {
			setIncrement(value);
		}

		if (entryName.equals("FallingEdge")) {
			setFallingEdge(value);
		}

		if (entryName.equals("RisingEdge")) {
			setRisingEdge(value);
		}

		if (entryName.equals("ActiveLow")) {
			setActiveLow(value);
		}

		if (entryName.equals("Reserved1")) {
			setReserved1(value);
		}

		if (entryName.equals("Reserved2")) {
			setReserved2(value);
		}

		if (entryName.equals("Reserved3")) {
			setReserved3(value);
		}

		if (entryName.equals("Reserved4")) {
			setReserved4(value);
		}

	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("MMode: ");

		sb.append("Increment = " + isIncrement());
		sb.append(", FallingEdge = " + isFallingEdge());
		sb.append(", RisingEdge = " + isRisingEdge());
		sb.append(", ActiveLow = " + isActiveLow());
		sb.append(", Reserved1 = " + isReserved1());
		sb.append(", Reserved2 = " + isReserved2());
		sb.append(", Reserved3 = " + isReserved3());
		sb.append(", Reserved4 = " + isReserved4());

		return sb.toString();
	}

}
