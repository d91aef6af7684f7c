package de.renbelio.gui;

import java.util.Objects;

/**
 * entry of a ComboBox: the shown text with its number (device id or fcke)
 */
public class StringIntCombo {
	public final String name;
	public final int value;

	public StringIntCombo(String name, int value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		final StringIntCombo other = (StringIntCombo) obj;
		return value == other.value && Objects.equals(name, other.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, value);
	}
}
