/*
 * Named feature of a bus device that can be online, identified by an object id and possibly
 * filtered.
 */
package de.renbelio.com;

public interface IBusFeature extends INameProvider {
	
	int getObjectId();
	
	ObjectId getObjectIdObj();
	
	IBusDevice getDevice();
	
	boolean isFiltered();

}
