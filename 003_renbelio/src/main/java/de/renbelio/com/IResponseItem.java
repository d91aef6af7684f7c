package de.renbelio.com;

/**
 * Marker interface
 * All classes that represent a single item of a device response should implement this interface.
 */
public interface IResponseItem {

}
