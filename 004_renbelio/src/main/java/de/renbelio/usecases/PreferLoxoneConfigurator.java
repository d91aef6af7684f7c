/*
 * Switches the "prefer Loxone" option of a bus gateway on or off, either for one given device id
 * or, when the id is 0, for each unprotected device the home server newly detects. The constructor
 * picks the path. Every configuration attempt ends the process, so at most one device is changed
 * per run.
 */
package de.renbelio.usecases;

import de.renbelio.com.BusException;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IHomeServer;
import de.renbelio.proxy.Gateway;
import de.renbelio.proxy.gateway.params.EValue;

public class PreferLoxoneConfigurator implements IBusDeviceListener {

    /**
     * Set once in the constructor and read by configureDevice to choose ENABLE or DISABLE.
     */
    private boolean activatePreferLoxone = false;

    /**
     * With a fixed non-zero id the search branch is skipped and the process ends inside
     * configureDevice.
     */
    public static void main(String[] args) throws Exception {
        // hide the server's own devices
        HomeServer.hideOwnDevices = true;

        PreferLoxoneConfigurator plc = new PreferLoxoneConfigurator(true, 2192); // Gateway

    }

    public PreferLoxoneConfigurator(boolean activatePreferLoxoneMode, int singleDevice) throws Exception {
        activatePreferLoxone = activatePreferLoxoneMode;

        IHomeServer server = HomeServer.getInstance();

        // Zero means no single target: a device search starts and this listener then waits for new
        // devices.
        if (singleDevice != 0) {
            configureDevice(singleDevice);
        }
        else {
            server.searchDevices(true);
            server.addBusDeviceListener(this);

            System.out.println("Warte auf neu angeschlossene Module");
        }
    }

    /**
     * Calls System.exit(0) on success and on BusException alike, so in listener mode only the
     * first unprotected new device is configured.
     */
    private void configureDevice(int deviceId) {
        Gateway gateway = new Gateway(deviceId, 4);

        if (activatePreferLoxone) {
            try {
                gateway.setPreferLoxone(EValue.ENABLE);
            } catch (BusException busException) {
                System.out.println("Options nicht abfragbar. Wahrscheinlich ist preferLoxone bereits aktiv.");
                System.exit(0);
            }
        } else {
            try {
                gateway.setPreferLoxone(EValue.DISABLE);
            } catch (BusException busException) {
                System.out.println("Options nicht abfragbar. Wahrscheinlich ist preferLoxone bereits aktiv.");
                System.exit(0);
            }
        }

        System.exit(0);
    }

    @Override
    public void newDeviceDetected(IBusDevice device) {
        // Protected devices are only reported, and the process keeps waiting for the next
        // detection.
        if (device.isProtectedDevice()) {
            System.out.println(device.getDeviceId() + " ist ein geschütztes Device - Keine Konfiguration!");
        } else {
            System.out.println("Neues Device: " + device.getDeviceId() + ", konfiguriere Loxone");
            configureDevice(device.getDeviceId());
        }
    }

    /**
     * The other listener events need no action here.
     */
    @Override
    public void knownDeviceRestarted(IBusDevice device) {
    }

    @Override
    public void devicesSearchFinished() {
    }

    @Override
    public void deviceSearched(IBusDevice device) {
    }

    @Override
    public void devicesSearchStarted() {
    }

    @Override
    public void deviceGoneOffline(IBusDevice device) {
    }
}
