/*
 * load reads an asset line by line and passes the text after each line's first '=' to parseLine,
 * which splits it at spaces and fills the four fields of the newest entry in turn. The list and
 * fieldIndex persist across lines and across load calls, so numbers keep filling entries in the
 * order they appear.
 */
package com.brimero.stealthaction;

import android.content.Context;

import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Reads lines of the form "name = x y width height" from an asset file into entries of four
 * integers.
 */
public class ConfigLoader {
	private Array<Entry> entries = new Array<Entry>();
	
	private int fieldIndex = 0;
	
	public class Entry {
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;
		
		public void setField(int _i, int _n) {
			if (_i == 0) x = _n;
			if (_i == 1) y = _n;
			if (_i == 2) width = _n;
			if (_i == 3) height = _n;
		}
	}
	
	public void load(Context _context, String _filePath) {
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader(new InputStreamReader(_context.getAssets().open(_filePath), "UTF-8"));					
		
			String mLine;
	    	while ((mLine = reader.readLine()) != null) {

	    		// The added space lets the last number on the line end with a space and be parsed.
	    		mLine+= " ";

	    		for (int i = 0; i < mLine.length(); i ++) {

	    	    	if (mLine.charAt(i) == '=') {

	    	    		// Parsing starts two past '=', so exactly one space must follow it; in "a
	    	    		// = 1 2 3 4 " the first number read is "1".
	    	    		parseLine(i + 2, mLine.length(), mLine);
	    	    		break;
	    	    	}
	    		}
	    	}
		} 
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (reader != null) {
		         try {
		            reader.close();
		         } 
		         catch (IOException e) {
		            e.printStackTrace();
		         }
		    }
		}
	}
	
	private void parseLine(int _i, int _mLineLength, String _mLine) {
		
		int k = _i;
		while (_i < _mLineLength) {
    		
    		if (_mLine.charAt(_i) == ' ') {
    			
    			// A new entry is created only when fieldIndex is 0, and the index wraps back to 0
    			// after field 3.
    			if (fieldIndex == 0)
    				entries.add(new Entry());
    				
   				entries.get(entries.size - 1).setField(fieldIndex, Integer.parseInt(_mLine.substring(k, _i)));
   			
       			fieldIndex++;
       			
       			if (fieldIndex > 3)
       				fieldIndex = 0;
       			
    			k = _i + 1;
    		}
    		
			_i++;
		}
	}
	
	public int getSize() {
		return entries.size;
	}
	
	public Entry get(int _i) {
		return entries.get(_i);
	}
}
