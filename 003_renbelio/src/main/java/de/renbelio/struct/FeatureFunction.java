/*
 * Immutable record parsed from one tokenized line, holding an id, a feature class id, a type, a
 * name and a function id. It sorts by id through its base class.
 */
package de.renbelio.struct;

import java.util.StringTokenizer;

public class FeatureFunction extends AStructure {

	/**
	 * Consumes exactly five tokens in this fixed order and trims each one. With a tokenizer split
	 * on commas, "7,3,ACTION,on,1" gives id 7, class 3, type ACTION, name on and function 1. Too
	 * few tokens throw NoSuchElementException, and a non-number in a numeric slot throws
	 * NumberFormatException.
	 */
	public FeatureFunction(StringTokenizer tk) {
		super(Integer.parseInt(tk.nextToken().trim()));
		this.featureClassesId = Integer.parseInt(tk.nextToken().trim());
		this.type = tk.nextToken().trim();
		this.name = tk.nextToken().trim();
		this.functionId = Integer.parseInt(tk.nextToken().trim());
	}

	private final int featureClassesId;
	private final String type;
	private final String name;
	private final int functionId;

	public int getFeatureClassesId() {
		return featureClassesId;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getFunctionId() {
		return functionId;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FeatureFunction [featureClassesId=");
		builder.append(this.featureClassesId);
		builder.append(", type=");
		builder.append(this.type);
		builder.append(", name=");
		builder.append(this.name);
		builder.append(", functionId=");
		builder.append(this.functionId);
		builder.append(", getId()=");
		builder.append(this.getId());
		builder.append("]");
		return builder.toString();
	}
}
