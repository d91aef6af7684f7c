/*
 * Tree node for one device class that holds a renamable label and an online flag, and serves as
 * its own name provider. It cannot be edited. Two nodes are equal when their names match and they
 * refer to the very same device object.
 */
package de.renbelio.gui.nodes;

import de.renbelio.com.IBusDevice;
import de.renbelio.com.INameProvider;

import java.util.Objects;

/**
 * tree node for the features of one class of a device
 */
class ClassNameTreeCellWrapper extends TreeCellWrapper implements INameProvider {
	private String name;
	private final IBusDevice device;
	private boolean online = true;

	ClassNameTreeCellWrapper(String simpleClassName, IBusDevice device) {
		super(null);
		// The super call passes null, so the inherited provider field is set to this object
		// afterwards.
		provider = this;
		editable = false;
		this.name = simpleClassName;
		this.device = device;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public boolean setOnline(boolean setOnline) {
		online = setOnline;
		return online;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		final ClassNameTreeCellWrapper other = (ClassNameTreeCellWrapper) obj;
		return Objects.equals(name, other.name) && device == other.device;
	}

	@Override
	public int hashCode() {
		// The device's identity hash is used because equals compares the device by reference, not
		// by its equals method.
		return Objects.hash(name, System.identityHashCode(device));
	}
}
