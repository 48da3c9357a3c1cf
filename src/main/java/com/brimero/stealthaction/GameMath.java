/*
 * Holds one lazily created shared instance with a single Random and some small helpers.
 * moveTowards eases a value toward a target, and the random helpers draw from the shared
 * generator. debugLog writes only when MainActivity.DEBUG is set.
 */
package com.brimero.stealthaction;

import android.util.Log;

import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class GameMath {

	private static GameMath instance = null;
	private LiveWallpaperConfig settings;
	private Random random;
	long lastTick = 0;
	long lastUpdate = 0;
	Vector3 tempVector = new Vector3();
	
	private GameMath()
	{
		settings = LiveWallpaperConfig.getInstance();
		random = new Random();
	}
	public static synchronized GameMath getInstance() 
	{
		if (GameMath.instance == null) 
			instance = new GameMath();
		return instance;
	}	
	/**
	 * Moves current by the fraction amount of its gap to desired. For example, current 0, desired
	 * 10 and amount 0.25 give 2.5. An amount of 1 lands exactly on desired.
	 */
	public float moveTowards(float current, float desired, float amount)
	{
		if (current > desired) 
		{
	        return current - (current - desired) * amount;
	    }

		if (current < desired) 
		{
	        return (desired - current) * amount + current;
	    }
		return current;
	}

	
	public float randomFloat() {
		return random.nextFloat();
	}
	
	public float randomFloatInRange (float rangeMin, float rangeMax)
	{
		 // The result runs from rangeMin up to, but not including, rangeMax, since nextFloat
		 // returns a value from 0 up to, but not including, 1.
		 return (rangeMin + (rangeMax - rangeMin)*random.nextFloat());
	}
	
	/**
	 * The result spans min to max inclusive; for example, min 2 and max 5 gives 2..5. A max below
	 * min makes nextInt throw.
	 */
	public int randomIntInRange (int min, int max)
	{
		return random.nextInt(max-min+1)+min;
	}
	public void debugLog (String debugMessage)
	{
		if (MainActivity.DEBUG)	Log.d("APP >>>>>>>>>>>>>>>>>", debugMessage);
	}

}
