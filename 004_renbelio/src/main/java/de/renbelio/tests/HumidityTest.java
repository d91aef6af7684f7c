/*
 * Drives a humidity sensor through its threshold events. It reads the current status and
 * configuration, then rewrites the thresholds around the measured humidity. After each write it
 * reads the status again and checks that the last event goes from WET to CONFORTABLE to DRY where
 * the thresholds plus hysteresis place the boundary. The configuration read at the start is
 * written back in a finally block, so the sensor keeps its settings even when a check throws.
 */
package de.renbelio.tests;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.Feuchtesensor;
import de.renbelio.proxy.feuchtesensor.data.Configuration;
import de.renbelio.proxy.feuchtesensor.data.Status;
import de.renbelio.proxy.feuchtesensor.params.ELastEvent;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class HumidityTest extends ATest {
	private final Logger logger = RenbeLioUtils.getLogger(getClass());

	public static void main(String[] args) throws Exception {
		new HumidityTest(100999768);
	}

	public HumidityTest(int objectId) throws Exception {
		super(objectId);
		debugMessage("HumidityTest startet");
		startTests();
	}

	private void startTests() throws Exception {

		long temp = RenbeLioUtils.getClockIndependMillis();

		testStatus();

		System.out.println("Total test duration: " + (RenbeLioUtils.getClockIndependMillis() - temp) + " ms");
	}

	private void testStatus() throws Exception {
		debugMessage("testStatus");
		Feuchtesensor sensor = new Feuchtesensor(objectId);
		Status status = sensor.getStatus();
		System.out.println(status);

		Configuration cfg = sensor.getConfiguration();

		try {

			// Puts the upper threshold one unit below the measured humidity with hysteresis 5, so
			// WET is expected. The argument order, as the finally block shows, is lower, lower
			// fraction, upper, upper fraction, report time base, min and max report time,
			// hysteresis, calibration and delta sensor id.
			sensor.setConfiguration(0, 0, (status.getRelativeHumidity() - 1), 0, cfg.getReportTimeBase(), cfg.getMinReportTime(), cfg.getMaxReportTime(), 5, 0, 0);

			status = sensor.getStatus();
			System.out.println(status);

			if (status.getLastEvent() != ELastEvent.WET) {
				throw new Exception("WET erwartet");
			}

			// The threshold is the measured humidity plus hysteresis/10; for example, 45.30 with
			// hysteresis 5 gives 45.80. An integer divided by 10 always has a terminating decimal,
			// so divide without a MathContext cannot throw here.
			BigDecimal thresh = RenbeLioUtils.upperLowerToBd(status.getRelativeHumidity(), status.getCentiHumidity());
			thresh = thresh.add(new BigDecimal(cfg.getHysteresis()).divide(new BigDecimal(10)));
			int[] upperLower = RenbeLioUtils.bdToUpperLower(thresh);

			sensor.setConfiguration(0, 0, upperLower[0], upperLower[1], cfg.getReportTimeBase(), cfg.getMinReportTime(), cfg.getMaxReportTime(), 5, 0, 0);

			status = sensor.getStatus();
			System.out.println(status);

			// At exactly humidity plus hysteresis, the sensor is still expected to report WET.
			if (status.getLastEvent() != ELastEvent.WET) {
				throw new Exception("WET erwartet");
			}

			// One hundredth past the boundary, for example 45.81, must switch the event to
			// CONFORTABLE.
			thresh = thresh.add(new BigDecimal("0.01"));
			upperLower = RenbeLioUtils.bdToUpperLower(thresh);
			System.out.println(status + " -> " + upperLower[0] + "." + upperLower[1] + " <- " + thresh);

			sensor.setConfiguration(0, 0, upperLower[0], upperLower[1], cfg.getReportTimeBase(), cfg.getMinReportTime(), cfg.getMaxReportTime(), 5, 0, 0);

			status = sensor.getStatus();
			System.out.println(status);

			if (status.getLastEvent() != ELastEvent.CONFORTABLE) {
				throw new Exception("CONFORTABLE erwartet");
			}

			thresh = RenbeLioUtils.upperLowerToBd(status.getRelativeHumidity(), status.getCentiHumidity());
			thresh = thresh.add(new BigDecimal(cfg.getHysteresis()).divide(new BigDecimal(10)));
			upperLower = RenbeLioUtils.bdToUpperLower(thresh);
			System.out.println(status + " -> " + upperLower[0] + "." + upperLower[1] + " <- " + thresh);

			// The lower threshold now sits at humidity plus hysteresis and the upper threshold ten
			// units above the reading. At that boundary CONFORTABLE is expected, and one hundredth
			// past it DRY is expected.
			sensor.setConfiguration(upperLower[0], upperLower[1], status.getRelativeHumidity() + 10, 0, cfg.getReportTimeBase(), cfg.getMinReportTime(), cfg.getMaxReportTime(), 5, 0, 0);

			status = sensor.getStatus();
			System.out.println(status);

			if (status.getLastEvent() != ELastEvent.CONFORTABLE) {
				throw new Exception("CONFORTABLE erwartet");
			}

			thresh = thresh.add(new BigDecimal("0.01"));
			upperLower = RenbeLioUtils.bdToUpperLower(thresh);
			System.out.println(status + " -> " + upperLower[0] + "." + upperLower[1] + " <- " + thresh);

			sensor.setConfiguration(upperLower[0], upperLower[1], status.getRelativeHumidity() + 10, 0, cfg.getReportTimeBase(), cfg.getMinReportTime(), cfg.getMaxReportTime(), 5, 0, 0);

			status = sensor.getStatus();
			System.out.println(status);

			if (status.getLastEvent() != ELastEvent.DRY) {
				throw new Exception("DRY erwartet");
			}

			debugMessage("testStatus finished");
		} finally {
			sensor.setConfiguration(cfg.getLowerThreshold(), cfg.getLowerThresholdFraction(), cfg.getUpperThreshold(), cfg.getUpperThresholdFraction(), cfg.getReportTimeBase(),
					cfg.getMinReportTime(), cfg.getMaxReportTime(), cfg.getHysteresis(), cfg.getCalibration(), cfg.getDeltaSensorID());
		}
	}

}
