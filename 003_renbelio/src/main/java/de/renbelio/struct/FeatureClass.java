/*
 * One row of the feature class table: an id handed to AStructure and a name, both taken in column
 * order from a comma-split line.
 */
package de.renbelio.struct;

import java.util.StringTokenizer;

public class FeatureClass extends AStructure {

	private static final long serialVersionUID = 3196475843036402211L;

	/**
	 * The first column must parse as an integer, or parseInt throws; a line with fewer than two
	 * columns makes nextToken throw.
	 */
	public FeatureClass(StringTokenizer tk) {
		super(Integer.parseInt(tk.nextToken().trim()));
		this.name = tk.nextToken().trim();
	}

	private final String name;

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FeatureClass [name=");
		builder.append(this.name);
		builder.append(", id=");
		builder.append(this.getId());
		builder.append("]");
		return builder.toString();
	}
}
