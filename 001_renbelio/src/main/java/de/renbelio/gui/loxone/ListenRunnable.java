/*
 * Callback that receives bus data.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.IBusData;

interface ListenRunnable {
    void dataReceived(IBusData busData);
}
