/*
 * One row of the enum table, holding an id, a feature function id, a parameter id, a numeric value
 * and a name, built from a comma-split line and printed by toString.
 */
package de.renbelio.struct;

import java.util.StringTokenizer;

public class FeatureFunctionEnum extends AStructure {

	private static final long serialVersionUID = 7718532450264917953L;

	/**
	 * Columns are consumed strictly left to right in the order id, featureFunctionId, paramId,
	 * value, name; numeric columns are trimmed before parseInt, and since StringTokenizer skips
	 * empty tokens, an empty column shifts every later column left.
	 */
	public FeatureFunctionEnum(StringTokenizer tk) {
		super(Integer.parseInt(tk.nextToken().trim()));
		this.featureFunctionId = Integer.parseInt(tk.nextToken().trim());
		this.paramId = Integer.parseInt(tk.nextToken().trim());
		this.value = Integer.parseInt(tk.nextToken().trim());
		this.name = tk.nextToken().trim();
	}

	private final int featureFunctionId;
	private final int paramId;
	private final int value;
	private final String name;

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FeatureFunctionEnum [featureFunctionId=");
		builder.append(this.featureFunctionId);
		builder.append(", paramId=");
		builder.append(this.paramId);
		builder.append(", value=");
		builder.append(this.value);
		builder.append(", name=");
		builder.append(this.name);
		builder.append(", id=");
		builder.append(this.getId());
		builder.append("]");
		return builder.toString();
	}
}
