/*
 * Immutable record that links a name to a bit number of one parameter of a feature function. It is
 * parsed from one tokenized line and sorts by id through its base class.
 */
package de.renbelio.struct;

import java.util.StringTokenizer;

public class FeatureFunctionBitMask extends AStructure {

	/**
	 * Takes five trimmed tokens in this order: id, feature function id, parameter id, bit and
	 * name. With a tokenizer split on commas, "12,7,2,0,enabled" gives id 12, function 7,
	 * parameter 2, bit 0 and name enabled. Missing tokens throw NoSuchElementException, and
	 * non-numeric ids or bits throw NumberFormatException.
	 */
	public FeatureFunctionBitMask(StringTokenizer tk) {
		super(Integer.parseInt(tk.nextToken().trim()));
		this.featureFunctionId = Integer.parseInt(tk.nextToken().trim());
		this.paramId = Integer.parseInt(tk.nextToken().trim());
		this.bit = Integer.parseInt(tk.nextToken().trim());
		this.name = tk.nextToken().trim();
	}

	private final int featureFunctionId;
	private final int paramId;
	private final int bit;
	private final String name;

	public int getFeatureFunctionId() {
		return featureFunctionId;
	}

	public int getParamId() {
		return paramId;
	}

	public int getBit() {
		return bit;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FeatureFunctionBitMask [featureFunctionId=");
		builder.append(this.featureFunctionId);
		builder.append(", paramId=");
		builder.append(this.paramId);
		builder.append(", bit=");
		builder.append(this.bit);
		builder.append(", name=");
		builder.append(this.name);
		builder.append(", id=");
		builder.append(this.getId());
		builder.append("]");
		return builder.toString();
	}
}
