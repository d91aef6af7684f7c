/*
 * One row of the parameter table, tying a named parameter to its feature function through
 * featureFunctionId and naming its encoding in type.
 */
package de.renbelio.struct;

import java.util.StringTokenizer;

public class FeatureFunctionParam extends AStructure {

	private static final long serialVersionUID = -2482918260740731305L;

	/**
	 * Reads id, featureFunctionId, name and type in that order; the generator passes type to
	 * EFirmwareDataType.valueOf, so it must match a constant exactly, and strips trailing digits
	 * from name to form the Java type name.
	 */
	public FeatureFunctionParam(StringTokenizer tk) {
		super(Integer.parseInt(tk.nextToken().trim()));
		this.featureFunctionId = Integer.parseInt(tk.nextToken().trim());
		this.name = tk.nextToken().trim();
		this.type = tk.nextToken().trim();
	}

	private final int featureFunctionId;
	private final String name;
	/** name of the EFirmwareDataType that encodes the parameter */
	private final String type;

	public int getFeatureFunctionId() {
		return featureFunctionId;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FeatureFunctionParam [featureFunctionId=");
		builder.append(this.featureFunctionId);
		builder.append(", name=");
		builder.append(this.name);
		builder.append(", type=");
		builder.append(this.type);
		builder.append(", id=");
		builder.append(this.getId());
		builder.append("]");
		return builder.toString();
	}
}
