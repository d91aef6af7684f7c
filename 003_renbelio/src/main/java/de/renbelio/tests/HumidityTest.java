/*
 * Drives one humidity sensor through its threshold events. It reads the current status and
 * configuration, then moves the thresholds around the measured humidity one step at a time. After
 * each step it checks that the reported last event is WET, CONFORTABLE or DRY, as expected. Any
 * mismatch throws, and the finally block always writes the original configuration back.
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
		startTests();
	}

	private void startTests() throws Exception {
		final long start = RenbeLioUtils.getClockIndependMillis();

		testStatus();

		System.out.println("Total test duration: " + (RenbeLioUtils.getClockIndependMillis() - start) + " ms");
	}

	private void testStatus() throws Exception {
		logger.info("testStatus");
		final Feuchtesensor feuchtesensor = new Feuchtesensor(objectId);
		final Status status = feuchtesensor.getStatus();
		System.out.println(status);

		final Configuration configuration = feuchtesensor.getConfiguration();
		try {

			// The arguments follow the order used in the finally block: lower threshold and
			// fraction, upper threshold and fraction, report time base, minimum and maximum report
			// time, hysteresis, calibration and delta sensor id. Here the upper threshold sits 1
			// below the current humidity, with hysteresis 5, so WET is expected.
			feuchtesensor.setConfiguration(0, 0, status.getRelativeHumidity() - 1, 0, configuration.getReportTimeBase(), configuration.getMinReportTime(), configuration.getMaxReportTime(), 5, 0, 0);
			final Status status2 = feuchtesensor.getStatus();
			System.out.println(status2);
			if (status2.getLastEvent() != ELastEvent.WET) {
				throw new Exception("WET erwartet");
			}

			BigDecimal wet = RenbeLioUtils.upperLowerToBd(status2.getRelativeHumidity(), status2.getCentiHumidity());
			// Adds the original hysteresis in tenths; for example, a hysteresis of 5 adds 0.5.
			// Dividing by 10 always terminates, so BigDecimal.divide does not throw here.
			wet = wet.add(new BigDecimal(configuration.getHysteresis()).divide(new BigDecimal(10)));
			int[] wetArr = RenbeLioUtils.bdToUpperLower(wet);
			// The upper threshold now sits one hysteresis above the measured value, so the state
			// is expected to stay WET.
			feuchtesensor.setConfiguration(0, 0, wetArr[0], wetArr[1], configuration.getReportTimeBase(), configuration.getMinReportTime(), configuration.getMaxReportTime(), 5, 0, 0);
			final Status status3 = feuchtesensor.getStatus();
			System.out.println(status3);
			if (status3.getLastEvent() != ELastEvent.WET) {
				throw new Exception("WET erwartet");
			}

			// Raising the upper threshold a further 0.01 is expected to switch the sensor to
			// CONFORTABLE.
			BigDecimal confortable = wet.add(new BigDecimal("0.01"));
			int[] confortableArr = RenbeLioUtils.bdToUpperLower(confortable);
			System.out.println(status3 + " -> " + confortableArr[0] + "." + confortableArr[1] + " <- " + confortable);
			feuchtesensor.setConfiguration(0, 0, confortableArr[0], confortableArr[1], configuration.getReportTimeBase(), configuration.getMinReportTime(), configuration.getMaxReportTime(), 5, 0, 0);
			final Status status4 = feuchtesensor.getStatus();
			System.out.println(status4);
			if (status4.getLastEvent() != ELastEvent.CONFORTABLE) {
				throw new Exception("CONFORTABLE erwartet");
			}

			BigDecimal dry = RenbeLioUtils.upperLowerToBd(status4.getRelativeHumidity(), status4.getCentiHumidity());
			dry = dry.add(new BigDecimal(configuration.getHysteresis()).divide(new BigDecimal(10)));
			int[] dryArr = RenbeLioUtils.bdToUpperLower(dry);
			System.out.println(status4 + " -> " + dryArr[0] + "." + dryArr[1] + " <- " + dry);
			// Puts the lower threshold at the measured humidity plus the hysteresis and the upper
			// threshold 10 above the measured value, so the sensor is expected to remain
			// CONFORTABLE.
			feuchtesensor.setConfiguration(dryArr[0], dryArr[1], status4.getRelativeHumidity() + 10, 0, configuration.getReportTimeBase(), configuration.getMinReportTime(), configuration.getMaxReportTime(), 5, 0, 0);
			final Status status5 = feuchtesensor.getStatus();
			System.out.println(status5);
			if (status5.getLastEvent() != ELastEvent.CONFORTABLE) {
				throw new Exception("CONFORTABLE erwartet");
			}

			// With the lower threshold one hundredth higher than in the previous step, DRY is
			// expected.
			BigDecimal dry2 = dry.add(new BigDecimal("0.01"));
			int[] dry2Arr = RenbeLioUtils.bdToUpperLower(dry2);
			System.out.println(status5 + " -> " + dry2Arr[0] + "." + dry2Arr[1] + " <- " + dry2);
			feuchtesensor.setConfiguration(dry2Arr[0], dry2Arr[1], status5.getRelativeHumidity() + 10, 0, configuration.getReportTimeBase(), configuration.getMinReportTime(), configuration.getMaxReportTime(), 5, 0, 0);
			final Status status6 = feuchtesensor.getStatus();
			System.out.println(status6);
			if (status6.getLastEvent() != ELastEvent.DRY) {
				throw new Exception("DRY erwartet");
			}

			logger.info("testStatus finished");
		} finally {
			// restore the sensor's original configuration
			feuchtesensor.setConfiguration(configuration.getLowerThreshold(), configuration.getLowerThresholdFraction(),
			        configuration.getUpperThreshold(), configuration.getUpperThresholdFraction(), configuration.getReportTimeBase(),
			        configuration.getMinReportTime(), configuration.getMaxReportTime(), configuration.getHysteresis(), configuration.getCalibration(), configuration.getDeltaSensorID());
		}
	}

}
