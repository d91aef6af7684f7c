package de.renbelio.gui.nodes;

import de.renbelio.com.INameProvider;

/**
 * tree node showing only a text, e.g. the root "Module (N)"
 */
class PlainTextTreeCellWrapper implements INameProvider {
	private String text;

	PlainTextTreeCellWrapper(String text) {
		this.text = text;
	}

	@Override
	public String getName() {
		return text;
	}

	@Override
	public void setName(String name) {
		text = name;
	}

	@Override
	public boolean isOnline() {
		return true;
	}

	@Override
	public boolean setOnline(boolean setOnline) {
		return true;
	}
}
