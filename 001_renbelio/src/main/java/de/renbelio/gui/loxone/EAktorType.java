/*
 * Lists actuator and sensor kinds; each carries an output flag and a sensor flag, and the three
 * category checks are derived from these.
 */
package de.renbelio.gui.loxone;

enum EAktorType {
	DIGITAL_IN(false, false),
	TASTER(false, false),
	TASTER_T5(false, false),
	ANALOG_VOLTAGE_IN(false, false),
	SHUTTER(true, false),
	RELAY(true, false),
	DIGITAL_OUT(true, false),
	TEMPERATURE(false, true),
	ANALOG_CURRENT_IN(false, false),
	ANALOG_OUT(true, false),
	PWM_DIMMER(true, false),
	DIMMER(true, false),
	MOVEMENT(false, true),
	PRESENCE(false, true),
	BRIGHTNESS(false, true),
	HUMIDITY(false, true),
	BACKLIGHT(true, true),
	GENERIC_OUTPUT(true, false),
	GENERIC_INPUT(false, false),
	GENERIC_Sensor(false, true),
	UNKNOWN(false, false);

	private final boolean output;
	private final boolean sensor;
	
	
	EAktorType(boolean output, boolean sensor) {
		this.output = output;
		this.sensor = sensor;
	}

	public boolean isSensor() {
		return sensor;
	}	
	
	/**
	 * True only when both flags are false, so BACKLIGHT, which is both output and sensor, is never
	 * an input.
	 */
	public boolean isInput() {
		return !output 
				&& !sensor;
	}

	public boolean isOutput() {
		return output;
	}

	/**
	 * Needs the exact constant name with the same case; an unknown or null name makes valueOf
	 * throw, which is caught, so the result is UNKNOWN instead of an exception.
	 */
	static EAktorType forName (final String name) {
		EAktorType type = null;
		try {
			type = EAktorType.valueOf(name);
		} catch (Exception ex) {
		}
		if (type == null) {
			type = EAktorType.UNKNOWN;
		}
		return type;
	}
	
}
