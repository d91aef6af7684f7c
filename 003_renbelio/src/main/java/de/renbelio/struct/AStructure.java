/*
 * Base for records identified by an int id; compareTo orders them by ascending id using the
 * difference of the two ids.
 */
package de.renbelio.struct;

import java.io.Serializable;

public abstract class AStructure implements Comparable<AStructure>, Serializable {

	public AStructure(int id) {
		super();
		this.id = id;
	}

	private final int id;

	public int getId() {
		return id;
	}

	@Override
	public int compareTo(AStructure o) {
		return (this.id - o.id);
	}

}
