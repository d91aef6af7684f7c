/*
 * Keeps eight event flags as bits of one int. Bit 0 is NotifyOnCovered and bit 7 is
 * EnableFeedBack. Each setter rewrites only its own bit through RenbeLioUtils.setBit and returns
 * this, so calls can be chained. getEntryNames and setEntry reach the same flags by name, so a
 * caller can set them without knowing bit positions. The mask is read from one message position or
 * given as an int, and getValue returns the combined bits.
 */
package de.renbelio.proxy.taster.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MEventMask implements IBusData, Serializable, IMask {
	/**
	 * Combined flag bits; for example NotifyOnCovered (bit 0) plus NotifyOnDoubleClicked (bit 4)
	 * gives 1 + 16 = 17.
	 */
	private int value;

	public MEventMask setNotifyOnCovered(boolean on) {
		value = RenbeLioUtils.setBit(on, 0, value);
		return this;
	}

	public boolean isNotifyOnCovered() {
		return RenbeLioUtils.isBitSet(0, value);
	}

	public MEventMask setNotifyOnClicked(boolean on) {
		value = RenbeLioUtils.setBit(on, 1, value);
		return this;
	}

	public boolean isNotifyOnClicked() {
		return RenbeLioUtils.isBitSet(1, value);
	}

	public MEventMask setNotifyOnStartHold(boolean on) {
		value = RenbeLioUtils.setBit(on, 2, value);
		return this;
	}

	public boolean isNotifyOnStartHold() {
		return RenbeLioUtils.isBitSet(2, value);
	}

	public MEventMask setNotifyOnEndHold(boolean on) {
		value = RenbeLioUtils.setBit(on, 3, value);
		return this;
	}

	public boolean isNotifyOnEndHold() {
		return RenbeLioUtils.isBitSet(3, value);
	}

	public MEventMask setNotifyOnDoubleClicked(boolean on) {
		value = RenbeLioUtils.setBit(on, 4, value);
		return this;
	}

	public boolean isNotifyOnDoubleClicked() {
		return RenbeLioUtils.isBitSet(4, value);
	}

	public MEventMask setNotifyOnFree(boolean on) {
		value = RenbeLioUtils.setBit(on, 5, value);
		return this;
	}

	public boolean isNotifyOnFree() {
		return RenbeLioUtils.isBitSet(5, value);
	}

	public MEventMask setReserved1(boolean on) {
		value = RenbeLioUtils.setBit(on, 6, value);
		return this;
	}

	public boolean isReserved1() {
		return RenbeLioUtils.isBitSet(6, value);
	}

	public MEventMask setEnableFeedBack(boolean on) {
		value = RenbeLioUtils.setBit(on, 7, value);
		return this;
	}

	public boolean isEnableFeedBack() {
		return RenbeLioUtils.isBitSet(7, value);
	}

	/**
	 * Takes a ready-made bit pattern as is, so getValue returns exactly this number until a setter
	 * changes a bit.
	 */
	public MEventMask(int value) {
		super();
		this.value = value;
	}

	public MEventMask() {
		super();
		this.value = 0;
	}

	/**
	 * Reads the whole mask in one byteToInt call at theOffset, the same way the enum parameters
	 * are read.
	 */
	public MEventMask(byte[] data, Offset theOffset) {
		super();
		this.value = RenbeLioUtils.byteToInt(data, theOffset);
	}

	public int getValue() {
		return value;
	}

	/**
	 * Names are listed in bit order, index i naming bit i, and must be spelled exactly as the
	 * strings setEntry compares against; a new flag needs an entry in both places.
	 */
	public static List<String> getEntryNames() {
		List<String> list = new ArrayList<String>();
		list.add("NotifyOnCovered");
		list.add("NotifyOnClicked");
		list.add("NotifyOnStartHold");
		list.add("NotifyOnEndHold");
		list.add("NotifyOnDoubleClicked");
		list.add("NotifyOnFree");
		list.add("Reserved1");
		list.add("EnableFeedBack");
		return list;
	}

	/**
	 * Tests name against every entry with equals, so an unknown name leaves value unchanged, and a
	 * null name throws NullPointerException at the first comparison.
	 */
	public void setEntry(String name, boolean val) {
		if (name.equals("NotifyOnCovered")) {
			this.setNotifyOnCovered(val);
		}
		if (name.equals("NotifyOnClicked")) {
			this.setNotifyOnClicked(val);
		}
		if (name.equals("NotifyOnStartHold")) {
			this.setNotifyOnStartHold(val);
		}
		if (name.equals("NotifyOnEndHold")) {
			this.setNotifyOnEndHold(val);
		}
		if (name.equals("NotifyOnDoubleClicked")) {
			this.setNotifyOnDoubleClicked(val);
		}
		if (name.equals("NotifyOnFree")) {
			this.setNotifyOnFree(val);
		}
		if (name.equals("Reserved1")) {
			this.setReserved1(val);
		}
		if (name.equals("EnableFeedBack")) {
			this.setEnableFeedBack(val);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("MEventMask: ");
		sb.append("NotifyOnCovered = " + isNotifyOnCovered());
		sb.append(", NotifyOnClicked = " + isNotifyOnClicked());
		sb.append(", NotifyOnStartHold = " + isNotifyOnStartHold());
		sb.append(", NotifyOnEndHold = " + isNotifyOnEndHold());
		sb.append(", NotifyOnDoubleClicked = " + isNotifyOnDoubleClicked());
		sb.append(", NotifyOnFree = " + isNotifyOnFree());
		sb.append(", Reserved1 = " + isReserved1());
		sb.append(", EnableFeedBack = " + isEnableFeedBack());
		return sb.toString();
	}

}
