/*
 * Empty IResponseItem with no state or methods, so only its type carries meaning.
 */
package de.renbelio.com;

public class SendReceiveMarker implements IResponseItem {


}
