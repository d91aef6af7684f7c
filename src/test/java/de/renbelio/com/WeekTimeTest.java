/*
 * Builds a Time data object by reflection from a two-byte answer payload, using the class name
 * that ProxyFactory maps Time's class and function id to, and checks that its WeekTime decodes to
 * day, hour and minute.
 */
package de.renbelio.com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.renbelio.proxy.ProxyFactory;
import de.renbelio.proxy.controller.data.Time;

import org.junit.jupiter.api.Test;

class WeekTimeTest {

	@Test
	void controllerTimeAnswerDecodesToDayHourMinute() throws Exception {
		// answer payload of getTime: Wednesday (2) 14:37 as one little-endian word, minute low, hour | day << 5 high
		byte[] payload = { 37, (byte) (14 | 2 << 5) };

		String className = ProxyFactory.getBusClassNameFor(Time.CLASS_ID, Time.FUNCTION_ID);
		Time time = (Time) Class.forName(className).getConstructor(byte[].class).newInstance((Object) payload);

		WeekTime weekTime = time.getWeekTime();
		assertEquals(2, weekTime.getDay());
		assertEquals(14, weekTime.getHour());
		assertEquals(37, weekTime.getMinute());
		// The raw value is the whole word: 2 << 5 = 64, 14 | 64 = 78, 78 << 8 = 19968, plus 37
		// gives 20005.
		assertEquals((payload[0] & 0xff) | (payload[1] & 0xff) << 8, weekTime.getValue());
	}
}
