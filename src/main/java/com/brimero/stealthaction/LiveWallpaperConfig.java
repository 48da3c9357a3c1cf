package com.brimero.stealthaction;

/**
 * Thread safe singleton class.
 */
public class LiveWallpaperConfig {
   // Instance of the class. Null when the class is not initialized. 
	
	private static LiveWallpaperConfig instance = null;
	static boolean enabled;
	static int count;
	// The app's version, the same as the manifest's versionCode.
	static int version = 1;

	/**
	 * Lazily creates the single instance; synchronized so two threads cannot each create one.
	 */
	public static synchronized LiveWallpaperConfig getInstance() {
        if (instance == null) {
            instance = new LiveWallpaperConfig();
        }
        return instance;
	}
	
	private LiveWallpaperConfig() {
	}
}
