package de.renbelio.proxy.led.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bit mask of options held in one int. Bits 0 to 7 map to Invert, DriveOnState, DriveOffState and
 * Reserved3 to Reserved7. For example, with only Invert and DriveOffState set, value is 5 (bits 0
 * and 2).
 */
public class MOptions implements IBusData, Serializable, IMask {
	private int value;

	/**
	 * Setters return this so calls can be chained, as in new
	 * MOptions().setInvert(true).setDriveOnState(true).
	 */
	public MOptions setInvert(final boolean set) {
		value = RenbeLioUtils.setBit(set, 0, value);
		return this;
	}

	/**
	 * @return true, if the Bit "Invert" is set
	 */
	public boolean isInvert() {
		return RenbeLioUtils.isBitSet(0, value);
	}

	public MOptions setDriveOnState(final boolean set) {
		value = RenbeLioUtils.setBit(set, 1, value);
		return this;
	}

	/**
	 * @return true, if the Bit "DriveOnState" is set
	 */
	public boolean isDriveOnState() {
		return RenbeLioUtils.isBitSet(1, value);
	}

	public MOptions setDriveOffState(final boolean set) {
		value = RenbeLioUtils.setBit(set, 2, value);
		return this;
	}

	/**
	 * @return true, if the Bit "DriveOffState" is set
	 */
	public boolean isDriveOffState() {
		return RenbeLioUtils.isBitSet(2, value);
	}

	public MOptions setReserved3(final boolean set) {
		value = RenbeLioUtils.setBit(set, 3, value);
		return this;
	}

	/**
	 * @return true, if the Bit "Reserved3" is set
	 */
	public boolean isReserved3() {
		return RenbeLioUtils.isBitSet(3, value);
	}

	public MOptions setReserved4(final boolean set) {
		value = RenbeLioUtils.setBit(set, 4, value);
		return this;
	}

	/**
	 * @return true, if the Bit "Reserved4" is set
	 */
	public boolean isReserved4() {
		return RenbeLioUtils.isBitSet(4, value);
	}

	public MOptions setReserved5(final boolean set) {
		value = RenbeLioUtils.setBit(set, 5, value);
		return this;
	}

	/**
	 * @return true, if the Bit "Reserved5" is set
	 */
	public boolean isReserved5() {
		return RenbeLioUtils.isBitSet(5, value);
	}

	public MOptions setReserved6(final boolean set) {
		value = RenbeLioUtils.setBit(set, 6, value);
		return this;
	}

	/**
	 * @return true, if the Bit "Reserved6" is set
	 */
	public boolean isReserved6() {
		return RenbeLioUtils.isBitSet(6, value);
	}

	public MOptions setReserved7(final boolean set) {
		value = RenbeLioUtils.setBit(set, 7, value);
		return this;
	}

	/**
	 * @return true, if the Bit "Reserved7" is set
	 */
	public boolean isReserved7() {
		return RenbeLioUtils.isBitSet(7, value);
	}

	/**
	 * Constructs a MOptions object with the given bit configuration.
	 * 
	 * @param value
	 *            Initial bit configuration
	 */
	public MOptions(final int value) {
		// The value is stored as given without masking. Bits above 7 are kept and returned by
		// getValue, even though no accessor reads them.
		this.value = value;
	}

	public MOptions() {
		this.value = 0;
	}

	/**
	 * Constructs a MOptions object from the given byte[].
	 * 
	 * @param data
	 *            - byte[] containing the serialized data.
	 * @param theOffset
	 *            the offset.
	 */
	public MOptions(final byte[] data, final Offset theOffset) {
		// Reads from the shared Offset, which lets Configuration read this mask right after its
		// other fields.
		this.value = RenbeLioUtils.byteToInt(data, theOffset);
	}

	/**
	 * Returns the value of the whole MOptions object.
	 * 
	 * @return the value of the whole MOptions object
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Gets the name list of all entries. Interface definition of IMask for GUI
	 * representation.
	 * 
	 * @return the name list of all entries
	 */
	public static List<String> getEntryNames() {
		// Position i in this list names bit i, so the order must follow the bit index used by the
		// accessors and setEntry. A new list is built on every call, so callers may change it
		// freely.
		final List<String> entryNameArray = new ArrayList<String>();
		entryNameArray.add("Invert");
		entryNameArray.add("DriveOnState");
		entryNameArray.add("DriveOffState");
		entryNameArray.add("Reserved3");
		entryNameArray.add("Reserved4");
		entryNameArray.add("Reserved5");
		entryNameArray.add("Reserved6");
		entryNameArray.add("Reserved7");
		return entryNameArray;
	}

	/**
	 * Sets an entry. Interface definition of IMask for GUI representation.
	 * 
	 * @param entryName
	 *            The entry name of the bit.
	 * @param isSet
	 *            True, for set.
	 */
	public void setEntry(final String entryName, final boolean isSet) {
		// Names are compared exactly and case-sensitively. An unknown name changes nothing, and a
		// null name throws NullPointerException. The checks are separate ifs, but since all names
		// differ at most one matches.
		if (entryName.equals("Invert")) {
			setInvert(isSet);
		}
		if (entryName.equals("DriveOnState")) {
			setDriveOnState(isSet);
		}
		if (entryName.equals("DriveOffState")) {
			setDriveOffState(isSet);
		}
		if (entryName.equals("Reserved3")) {
			setReserved3(isSet);
		}
		if (entryName.equals("Reserved4")) {
			setReserved4(isSet);
		}
		if (entryName.equals("Reserved5")) {
			setReserved5(isSet);
		}
		if (entryName.equals("Reserved6")) {
			setReserved6(isSet);
		}
		if (entryName.equals("Reserved7")) {
			setReserved7(isSet);
		}
	}

	/**
	 * Gets a debug-friendly string of this data class.
	 * 
	 * @return a debug-friendly string
	 */
	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("MOptions: ");
		strBuilder.append("Invert = " + isInvert());
		strBuilder.append(", DriveOnState = " + isDriveOnState());
		strBuilder.append(", DriveOffState = " + isDriveOffState());
		strBuilder.append(", Reserved3 = " + isReserved3());
		strBuilder.append(", Reserved4 = " + isReserved4());
		strBuilder.append(", Reserved5 = " + isReserved5());
		strBuilder.append(", Reserved6 = " + isReserved6());
		strBuilder.append(", Reserved7 = " + isReserved7());
		return strBuilder.toString();
	}
}
