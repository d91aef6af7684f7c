package de.renbelio.com;

/**
 * Name and online state; IBusFeature extends this interface.
 */
public interface INameProvider {
	
	String getName();

	void setName(String name);
	
	boolean isOnline();
	
	//returns the online status after the operation
	boolean setOnline(boolean setOnline);
	
}
