/*
 * Empty marker type, used as the bound for response classes that RenbeLioCommand.sendAndReceive
 * accepts.
 */
package de.renbelio.com;

public interface IBusData {

}
