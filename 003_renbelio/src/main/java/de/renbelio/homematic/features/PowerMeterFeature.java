/*
 * Presents a bus power meter as a Homematic analog input transmitter channel, mapping the meter's
 * configuration to master parameters and its power readings to the VALUE parameter. initReference
 * casts the generic feature to PowerMeter, and initValues, busMessageReceived and configureParams
 * all work through that reference. initValues reads configuration and status from the device once,
 * status events keep VALUE current, and configureParams writes changed master parameters back to
 * the device in a single call.
 */
package de.renbelio.homematic.features;

import de.renbelio.com.BusException;
import de.renbelio.com.BusMessage;
import de.renbelio.com.IBusDevice;
import de.renbelio.homematic.AHomematicDevice;
import de.renbelio.homematic.HomematicBridge;
import de.renbelio.homematic.parameter.Direction;
import de.renbelio.homematic.parameter.FloatParameter;
import de.renbelio.homematic.parameter.IntegerParameter;
import de.renbelio.proxy.PowerMeter;
import de.renbelio.proxy.powerMeter.data.Configuration;
import de.renbelio.proxy.powerMeter.data.EvStatus;
import de.renbelio.proxy.powerMeter.data.Status;

import java.util.HashMap;

public class PowerMeterFeature extends AHomematicDevice {

    /**
     * Null until initReference runs; volatile so the reference set there is visible to threads
     * that later deliver bus messages or configuration.
     */
    private volatile PowerMeter powerMeter;

    public PowerMeterFeature(PowerMeter powerMeterFeature, int address, IBusDevice busDevice, AHomematicDevice parent, HomematicBridge homematicBridge) {
        super("ANALOG_INPUT_TRANSMITTER", address, busDevice, parent, homematicBridge, powerMeterFeature, false, Direction.DIRECTION_SENDER);
    }

    @Override
    protected void createMasterParamset() {
        // Interval in seconds with default 150, limited to 1..255.
        addMasterParameter("SEND_INTERVAL", 150, new IntegerParameter(1, 255).setUnit("s"));
        addMasterParameter("SEND_DELTA", 10.0, new FloatParameter(10.0, 5000.0).setUnit("W"));
        addMasterParameter("CALIBRATION", 0, new FloatParameter(-1000.0, 1000.0).setUnit("W"));
    }

    @Override
    protected void createValuesParamset() {
        addValuesParameter("VALUE", 0, new IntegerParameter(0, 5000).setControl("ANALOG_INPUT_TRANSMITTER.VALUE").setUnit("W").setOperations(5));
    }

    @Override
    protected void initReference() {
        this.powerMeter = (PowerMeter) this.feature;
    }

    @Override
    protected void initValues() throws BusException {
        // force a report time base of 1 on the device
        Configuration configuration = this.powerMeter.getConfiguration();
        // The configuration is only rewritten when the base differs from 1; if the base is already
        // 1, the device's own min and max report times are kept.
        if (configuration.getReportTimeBase() != 1) {
            configuration.setReportTimeBase(1);
            configuration.setMinReportTime(1);
            configuration.setMaxReportTime(240);
            this.powerMeter.setConfiguration(configuration);
        }
        // With a base of 1 this is simply the max report time, e.g. 240 after the forced rewrite.
        masterParamset.put("SEND_INTERVAL", configuration.getMaxReportTime() * configuration.getReportTimeBase());
        // The device holds hysteresis and calibration in tenths, so a stored 100 becomes 10.0.
        masterParamset.put("SEND_DELTA", configuration.getHysteresis() * 0.1);
        masterParamset.put("CALIBRATION", configuration.getCalibration() * 0.1);
        Status status = this.powerMeter.getStatus();
        // Combines the two status fields as power * 1000 + centiPower * 10, e.g. 2 and 35 give
        // 2350.
        setValueAndSendEvent("VALUE", status.getPower() * 1000 + status.getCentiPower() * 10);
    }

    @Override
    protected void busMessageReceived(BusMessage busMessage) {
        // -1 marks that no reading was found; messages whose data is not an EvStatus leave it
        // unchanged and are ignored.
        int power = -1;
        if (busMessage.getData() instanceof EvStatus) {
            EvStatus evT = (EvStatus) busMessage.getData();
            power = evT.getPower() * 1000 + evT.getCentiPower() * 10;
        }
        if (power != -1) {
            setValueAndSendEvent("VALUE", power);
        }
    }

    @Override
    protected void setValue(String paramName, Object newValue) {
        // Only stores the value locally; nothing is sent to the device.
        super.setValue(paramName, newValue);
        logger.finer("doing nothing");
    }

    @Override
    protected void configureParams(HashMap<String, Object> masterParamset) {
        boolean settingsChanged = false;
        try {
            Configuration configuration = this.powerMeter.getConfiguration();
            Object valTemp = masterParamset.get("CALIBRATION");
            if (valTemp != null) {
                // Converts back to tenths by truncating toward zero, e.g. 12.34 becomes 123; a
                // value that is not a Double throws ClassCastException.
                int calibration = (int) ((Double) valTemp * 10.0);
                if (configuration.getCalibration() != calibration) {
                    configuration.setCalibration(calibration);
                    settingsChanged = true;
                }
            }
            valTemp = masterParamset.get("SEND_DELTA");
            if (valTemp != null) {
                int sendDelta = (int) ((Double) valTemp * 10.0);
                if (configuration.getHysteresis() != sendDelta) {
                    configuration.setHysteresis(sendDelta);
                    settingsChanged = true;
                }
            }
            valTemp = masterParamset.get("SEND_INTERVAL");
            if (valTemp != null) {
                // Integer division by the current base, so any remainder is dropped.
                int sendInterval = (Integer) valTemp / configuration.getReportTimeBase();
                if (configuration.getMaxReportTime() != sendInterval) {
                    // Clamps to at least 1 and forces base and min report time to 1, matching what
                    // initValues sets.
                    if (sendInterval < 1) {
                        sendInterval = 1;
                    }
                    configuration.setMinReportTime(1);
                    configuration.setReportTimeBase(1);
                    configuration.setMaxReportTime(sendInterval);
                    settingsChanged = true;
                }
            }
            // The device is written once, and only when at least one field actually differed.
            if (settingsChanged) {
                logger.finer("setting " + configuration.toString());
                this.powerMeter.setConfiguration(configuration);
            }
        } catch (BusException e) {
            // Turns the checked BusException into an unchecked exception for callers of
            // configureParams.
            throw new RuntimeException("configuration failed");
        }
    }

}
