/*
 * Animates fifteen leaf sprites inside a rectangle. spawn places each leaf at random and gives it
 * a random size, fade, direction and sway. Each update call drifts every leaf by the frame time
 * and then wraps any leaf that has left the rectangle to the opposite edge. spawn must run before
 * update, since the array holds nulls until then.
 */
package com.brimero.stealthaction;

import com.brimero.stealthaction.actors.WobblingSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

public class LeafField {
	
	class Leaf extends WobblingSprite {

		int direction; //0 up, 1 down
		
		double amplitude;
		double phase;
		int wind_mode; //0 sine, 1 cosine
		
		Leaf(float _x, float _y, TextureRegion _region) {
			super(_x, _y, _region);
		}
	}
	
	WallpaperSettings settings = WallpaperSettings.getInstance();
	private GameMath random = GameMath.getInstance();
	
	private int mMinX = 380;
	private int mMaxX = 1100;
	private int mMinY = 0;
	private int mMaxY = 1480;
	
	private Leaf[] mLeaves = new Leaf[15];
	
	/**
	 * Vertical speed is scaleX + 30 pixels per second, e.g. 30.4 for scale 0.4. The phase advances
	 * by 0.01 of that step, and the sideways move is amplitude times sin or cos of the phase times
	 * a quarter of the step.
	 */
	private void drift(Leaf _leaf) {
		
		float mX = _leaf.getX();
		float mY = _leaf.getY();
		if (_leaf.direction == 0)
			mY+= (_leaf.getScaleX() + 30.0f) * Gdx.graphics.getDeltaTime();
		if (_leaf.direction == 1)
			mY-= (_leaf.getScaleX() + 30.0f) * Gdx.graphics.getDeltaTime();
		
		_leaf.phase+= 0.01 * ((_leaf.getScaleX() + 30.0f) * Gdx.graphics.getDeltaTime());
		if(_leaf.wind_mode == 0) {
		mX += (_leaf.amplitude * Math.sin(_leaf.phase)) * Gdx.graphics.getDeltaTime() * (_leaf.getScaleX() + 30.0f) * 0.25f;
		}
		if(_leaf.wind_mode == 1) {		
		mX += (_leaf.amplitude * Math.cos(_leaf.phase)) * Gdx.graphics.getDeltaTime() * (_leaf.getScaleX() + 30.0f) * 0.25f;	
		}
		_leaf.setPosition(mX, mY);
	}

	void spawn(Group _group, float _minScale, float _maxScale, int _minX, int _maxX, int _minY, int _maxY) {
		
		mMinX = _minX;
		mMaxX = _maxX;
		mMinY = _minY;
		mMaxY = _maxY;
		
		for (int i = 0; i < 15; i ++) {
		
		float mX = random.randomIntInRange(_minX + 50, _maxX - 50);
		float mY = random.randomIntInRange(_minY + 50, _maxY + 50);
			
		mLeaves[i] = new Leaf(mX, mY, MainActivity.primaryRegions.get(13));
		_group.addActor(mLeaves[i]);
		mLeaves[i].enableBlending();
		mLeaves[i].setScale(random.randomFloatInRange(_minScale, _maxScale));
		mLeaves[i].setColor(1,1,1,random.randomFloat());
		// The fade out and back in loops forever, each half lasting 0.8 to 1.5 seconds.
		mLeaves[i].addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.alpha(0.0f, random.randomFloatInRange(0.8f, 1.5f)), Actions.alpha(1f, random.randomFloatInRange(0.8f, 1.5f)))));
		mLeaves[i].direction = random.randomIntInRange(0, 1);
		mLeaves[i].amplitude = random.randomFloatInRange(1f, 10f);
		// The phase starts between 1.57 and 2.56 radians.
		mLeaves[i].phase = (1.56f + (random.randomFloatInRange(1f, 100f) * 0.01f));
		mLeaves[i].wind_mode = random.randomIntInRange(0,1);
		}
	}
	
	/**
	 * An upward leaf is reset just below mMinY once it passes mMaxY, and a downward leaf is reset
	 * to mMaxY once it is fully below mMinY. Either is also reset if it leaves through a side, at
	 * a new x 50 pixels in from each side.
	 */
	private void wrap(Leaf _leaf) {
		
		if (_leaf.direction == 0) {
			if (_leaf.getX() > mMaxX || _leaf.getX() + _leaf.getWidth() < mMinX || _leaf.getY() > mMaxY)
				_leaf.setPosition(random.randomIntInRange(mMinX + 50, mMaxX - 50), mMinY - _leaf.getHeight());
		}
		
		if (_leaf.direction == 1) {
			if (_leaf.getX() > mMaxX || _leaf.getX() + _leaf.getWidth() < mMinX || _leaf.getY() + _leaf.getHeight() < mMinY)
				_leaf.setPosition(random.randomIntInRange(mMinX + 50, mMaxX - 50), mMaxY);
		}
	}
	
	void update() {
		
		for (int i = 0; i < 15; i ++) {
			drift(mLeaves[i]);
			wrap(mLeaves[i]);
		}
	}
}
