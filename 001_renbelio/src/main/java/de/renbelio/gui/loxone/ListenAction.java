/*
 * Turns received bus data into a result string.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.IBusData;

interface ListenAction {
    String getResultString(IBusData busData);
}
