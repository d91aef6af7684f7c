/*
 * Names the kinds of extension hardware, each tied to a mapping that turns a channel type name
 * into an EAktorType. Callers go through getAktorType, which hands the name to the constant's own
 * mapping. Only MINISERVER knows any names; every other constant returns UNKNOWN for any input, so
 * code that uses these results must handle UNKNOWN.
 */
package de.renbelio.gui.loxone;

enum EExtensionType {
	MINISERVER(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(final String name) {
					// Matching is exact and case-sensitive, so "Actor" gives RELAY but "actor"
					// gives UNKNOWN; the name must be non-null here because equals is called on
					// it.
					if (name.equals("DigitalIn")) {
						return EAktorType.DIGITAL_IN;
					} else if (name.equals("VoltageIn")) {
						return EAktorType.ANALOG_VOLTAGE_IN;
					} else if (name.equals("Actor")) {
						return EAktorType.RELAY;
					} else if (name.equals("Lox1wireAsensor")) {
						return EAktorType.TEMPERATURE;
					} else if (name.equals("DimCurrentIn")) {
						return EAktorType.ANALOG_CURRENT_IN;
					} else if (name.equals("VoltageOut")) {
						return EAktorType.ANALOG_OUT;
					} else if (name.equals("Dimmer")) {
						return EAktorType.DIMMER;
					} else {
						return EAktorType.UNKNOWN;
					}				
				}
			}),
	/**
	 * Like each constant after it, this mapping ignores the name.
	 */
	RELAIS_EXTENSION(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	ONE_WIRE_EXTENSION(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	ANALOG_IN_EXTENSION(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	ANALOG_OUT_EXTENSION(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	PRÄSENZMELDER_TREE(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	RGBW_DIMMER_TREE(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	PURE_TOUCH_TREE(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	STELLANTRIEB_TREE(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	DIGITAL_INPUT_EXTENSION_TREE(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	NANO_2_RELAY_TREE(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	OTHER_EXTENSION_TREE(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	PRÄSENZMELDER_AIR(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	OTHER_AIR_DEVICE(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	EINGANGSMODUL_AIR(
			new IAktorMapping() {
				@Override
				public EAktorType getAktorType(String name) {
					return EAktorType.UNKNOWN;
				}
			}),
	;
	
	private IAktorMapping aktorMapping;
	
	EExtensionType (
			final IAktorMapping aktorMapping) {
		this.aktorMapping = aktorMapping;
	}

	/**
	 * Delegates to the mapping chosen when the constant was built, e.g.
	 * MINISERVER.getAktorType("Dimmer") gives DIMMER.
	 */
	EAktorType getAktorType(final String name) {
		return aktorMapping.getAktorType(name);
	}
}
