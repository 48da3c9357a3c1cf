/*
 * Draws a scene2d actor from its own AtlasSprite copy of a texture region. Each draw call copies
 * the actor's position, origin, size, scale, rotation and tinted colour into the sprite before
 * drawing it. If enabled, blending switches the batch to additive mode for this one sprite and
 * then restores it. If enabled, wobbling eases toward the MainActivity tilt values and shifts the
 * corner Y coordinates. Every constructor builds the sprite before calling initialize, because
 * initialize reads the sprite's size.
 */
package com.brimero.stealthaction.actors;

import com.brimero.stealthaction.MainActivity;
import com.brimero.stealthaction.GameMath;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class WobblingSprite extends Actor {
	private GameMath utils = GameMath.getInstance(); 
	private AtlasSprite sprite;
    private float width;
    private float height;
    private boolean wobbling;
    private float wobbleScale = 1f;
    private boolean blending;
    private boolean followCamera;
    private boolean flipped = false;
    private boolean pulsing = false;
    float [] vertices = new float[20];
    public float startX;
    public float startY;
    float wobbleX;
    float wobbleY;
    /**
     * Bounds start at the sprite's own pixel size. If either width or height is nonzero, both are
     * replaced, so width 0 with height 50 gives a zero width.
     */
    private void initialize(float x, float y, float width, float height, Color color, boolean followCamera) {
    	
    	setBounds(x, y, sprite.getWidth(), sprite.getHeight());
        this.width = width;
        this.height = height;
        if (this.width!=0 || this.height!=0)
        	setBounds(x, y, this.width, this.height);
        
        setColor(color);
        setDebug(MainActivity.debugBounds);
        if (followCamera) enableFollowCamera();
        this.startX = x;
        this.startY = y;

    }
    public void enableBlending () {blending = true;}
    public void enableWobble () {wobbling = true;}
    
    
    /**
     * Passes zero width and height so that the region's own size is used.
     */
    public WobblingSprite(float x, float y, TextureRegion region) {
        this(x, y, 0, 0, Color.WHITE, region, false );
	}
    
    @Override
    public void draw (Batch batch, float parentAlpha) { 
    	// Multiplies alpha by parentAlpha so that fades on a parent group also apply to this
    	// sprite.
    	batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		// When following the camera, the actor's position is overwritten with the MainActivity
		// pixel offsets on every frame.
		if(followCamera) setBounds(MainActivity.pixelOffsetX, MainActivity.pixelOffsetY, getWidth(), getHeight()); 
		
		sprite.setPosition(getX(), getY());
	
        sprite.setOrigin(getOriginX(), getOriginY());
        sprite.setSize(getWidth(), getHeight());
        sprite.setScale(getScaleX(), getScaleY());
        sprite.setRotation(getRotation());
		
        // The sprite draws with its own colour, so it takes the tint just set on the batch.
        sprite.setColor(batch.getColor());

		// Uses additive blending, where source times alpha is added to the destination.
		if (blending)  batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		if (wobbling) {
			// Eases at 15 times the frame time. At 60 frames per second that is about 0.25 of the
			// remaining gap each frame.
			wobbleX = utils.moveTowards(wobbleX, MainActivity.tiltX, Gdx.graphics.getDeltaTime() * 15);
			wobbleY = utils.moveTowards(wobbleY, MainActivity.tiltY, Gdx.graphics.getDeltaTime() * 15);
	        
			// shift the y coordinate of each corner vertex to skew the sprite with the tilt
			vertices = sprite.getVertices();
			// With wobbleX 4 and scale 1, the corners Y1 and Y3 rise by 4 while Y2 and Y4 drop by
			// 4.
			vertices[Batch.Y1] = getY() + wobbleX * wobbleScale;
			vertices[Batch.Y2] = getY() + getHeight() - wobbleX * wobbleScale;
			vertices[Batch.Y3] = getY()  + getHeight() + wobbleX * wobbleScale;
			vertices[Batch.Y4] = getY() - wobbleX * wobbleScale;
		}
		
	    sprite.draw(batch);   
      
        // Restores standard alpha blending so that later draws in the batch are not additive.
        if (blending) batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public WobblingSprite(float x, float y, float width, float height, TextureRegion region) {
        this(x, y, width, height, Color.WHITE, region, false);
    }

    /**
     * Wraps the region's texture and pixel rectangle in a new AtlasRegion to back the AtlasSprite.
     */
    public WobblingSprite(float x, float y, float width, float height, Color color, TextureRegion region, boolean followCamera) {
        sprite = new AtlasSprite(new AtlasRegion(region.getTexture(), region.getRegionX(), region.getRegionY(),
                region.getRegionWidth(), region.getRegionHeight()));
        initialize(x, y, width, height, color, followCamera);
    }

    public void enableFollowCamera() { this.followCamera = true; }
};
