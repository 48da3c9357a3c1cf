package com.brimero.stealthaction;

/**
 * Thread safe singleton class.
 */
public class Config {
   // Instance of the class. Null when the class is not initialized. 
	
	private static Config instance = null;
	static boolean enabled;
	static int count;

	/**
	 * Lazily creates the single instance; synchronized so two threads cannot each create one.
	 */
	public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
	}
	
	private Config() {
	}
}
