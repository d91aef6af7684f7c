/*
 * Plain holder pairing an index with a text line and an optional id; the two-argument constructor
 * leaves id null.
 */
package de.renbelio.gui.loxone;

class Rs485Entry {

	public int i;
	public String line;
	public String id;

	Rs485Entry(int index, String line, String id) {
		this.i = index;
		this.line = line;
		this.id = id;
	}

	Rs485Entry(int index, String line) {
		this.i = index;
		this.line = line;
	}
}
