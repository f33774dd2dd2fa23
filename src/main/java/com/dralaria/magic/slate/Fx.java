/*
 * Builds a full-screen particle-effects toy: five looping animated sprites stacked down the left
 * edge act as buttons, and a particle system that emits from a circle outline fills the rest of
 * the screen. Each button tap plays a sound, advances its own wrap-around counter and then either
 * swaps the particle image (fx1) or throws the current particle system away and builds a new one
 * from the counters (fx, fx5). The counters, the colour fields RR/GG/BB and the accelerometer-fed
 * gravity fields are the shared state those builders read. Touches on empty space move the emitter
 * centre, and accelerometer readings add velocity ranges to the live system.
 */
package com.dralaria.magic.slate;

import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLES20;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Registered with AndEngine as both the accelerometer listener and, at first, the scene touch
 * listener; the engine calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that
 * order, so fields set in one step are ready for the next.
 */
public class Fx extends BaseGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{

	private TextureRegion mFaceTextureRegionC;
	private TextureRegion mFaceTextureRegionM,mFaceTextureRegionP;
	private Texture mTextureFW;
	private TextureRegion mFWTextureRegion;
	private TextureRegion mFaceTextureRegion0;
	private AnimatedSprite faceF1,faceF2,faceF3,faceF4,faceF5;
	RepeatingSpriteBackground fondo;
	private TiledTextureRegion Tiledanimado;
	private Texture mTexture0,mTexture1,mTexture2,mTexture3,mTexture4,mTexture5,mTexture10,mTextureC,mTextureM,mTextureSA1,mTextureSA2,mTextureSA3,mTextureSA4,mTextureSA5;
	/**
	 * Per-button tap counters, each wrapped to its own range by its touch handler: boton1n 0..32,
	 * boton2n 0..2, boton3n 0..6, boton4n 0..10, boton5n 0..6. boton3n starts at 1 so the first
	 * effect has non-zero speed.
	 */
	private int boton1n=0,boton2n=0,boton3n=1,boton4n=0,boton5n=0;
	static final int CAMERA_WIDTH = 1024;
	static final int CAMERA_HEIGHT = 640;
	/**
	 * Only indices 1 to 5 are filled, one per button sprite, so that sprite n reads slot n.
	 */
	private float[] CoordenadaX=new float[11];
	private float[] CoordenadaY=new float [11];
	private float  Ox=0, Oy=0;
	private TextureRegion mFaceTextureRegion1,mFaceTextureRegion2,mFaceTextureRegion3,mFaceTextureRegion4,mFaceTextureRegion5,mFaceTextureRegion10;
	private ParticleSystem particleSystem;
	private CircleOutlineParticleEmitter particleEmitter;
	/**
	 * RR, GG and BB are the target colour in the 0..1 range used by the colour ramps in fx and
	 * fx5, starting at white; mGravityX and mGravityY hold the latest accelerometer reading.
	 */
	private float  GG=1,RR=1,BB=1,mGravityX,mGravityY;
	private Sound SonidoB1,SonidoB2,SonidoB3,SonidoB4;
	/**
	 * Twelve RGB triples in 0..255, read three at a time by the fourth button; index k of a triple
	 * maps to entries 3k, 3k+1 and 3k+2.
	 */
	private float[] Colores={255,0,0,255,128,0,255,255,0,128,255,0,0,255,0,0,255,128,0,255,255,0,128,255,0,0,255,128,0,255,255,0,255,255,0,128};
	private int Posi=0;


	
	/**
	 * Sets up a fixed 1024x640 camera in landscape, scaled to the screen while keeping its aspect
	 * ratio, with the screen kept awake and sound enabled.
	 */
	@Override
	public Engine onLoadEngine() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera).setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		// Touch callbacks then run on the engine update thread, the same thread that updates the
		// scene, so the touch handlers can detach and attach particle systems in step with scene
		// updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setNeedsSound(true);
		
		
		
		
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		
		// The repeating background is built here but the scene in onLoadScene sets a plain black
		// ColorBackground instead.
		fondo= new RepeatingSpriteBackground( CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(), new AssetTextureSource(this, "gfx/fondo1.jpg"));

		// From here on onAccelerometerChanged receives readings and feeds them into the particle
		// system.
		this.enableAccelerometerSensor(this);
		
		// An IOException from any of the four sounds is swallowed; sounds after the failing one
		// are left unassigned.
		try {
			this.SonidoB1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button.mp3");
			this.SonidoB2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button2.mp3");
			this.SonidoB3 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button3.mp3");
			this.SonidoB4 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button4.mp3");
		} catch (IOException e) {
		}
		
		mTexture1 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture2 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture3 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture4 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture5 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTexture10 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureFW = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The particle image is placed at the top-left of a 32x32 texture, so every particle asset
		// loaded into mTextureFW later must fit in 32x32.
		mFWTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureFW, this,"gfx/particula11.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTextureFW);
		
	}

	@Override
	public Scene onLoadScene() {
		
		final Scene scene = new Scene(22);
		scene.setBackground(new ColorBackground(0, 0, 0));
		scene.setOnSceneTouchListener(this);
		
		
		
		// Stacks the five buttons at x 0 and y 0, 128, 256, 384 and 512, one 128-pixel row each.
		for (int pn=1;pn<=5;pn++){
			this.CoordenadaX[pn]=0;
			this.CoordenadaY[pn]=(pn-1)*128;
		}
		
		// loading Face 1
		mTextureSA1 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The tiled region cuts the sheet into an 8x8 grid of 64 frames; Tiledanimado is reused
		// for each sprite, and each sprite keeps the region it was given when it was constructed.
		this.Tiledanimado = TextureRegionFactory.createTiledFromAsset(mTextureSA1, this, "gfx/sprite12.png", 0, 0,8, 8);
		this.mEngine.getTextureManager().loadTexture(mTextureSA1);
		// First button: each press steps boton1n through 0..32 and loads the matching particle
		// image through fx1 without rebuilding the particle system.
		faceF1=new AnimatedSprite(this.CoordenadaX[1], this.CoordenadaY[1], this.Tiledanimado){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Only the down event acts, so one tap advances the counter once; returning true
				// still consumes moves and ups on the sprite.
				if(pSceneTouchEvent.isActionDown())
	        	{
	        		Fx.this.SonidoB1.play();
	        		Fx.this.boton1n++;
	        		if (Fx.this.boton1n>32)
	        			Fx.this.boton1n=0; 
	        		Fx.this.fx1(); 
	        	}
				return true;
			}
		};
		// The duration array must hold one entry per frame in the range: frames 0 to 18 need 19
		// values of 100 ms, looping.
		faceF1.animate(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 0, 18, true);
		
		// loading Face 2
		mTextureSA2 = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.Tiledanimado = TextureRegionFactory.createTiledFromAsset(mTextureSA2, this, "gfx/sprite10.png", 0, 0, 4, 4);
		this.mEngine.getTextureManager().loadTexture(mTextureSA2);
		faceF2=new AnimatedSprite(this.CoordenadaX[2], this.CoordenadaY[2], this.Tiledanimado){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown())
	        	{
	        		Fx.this.SonidoB2.play();
	        		Fx.this.boton2n++;
	        		// boton2n takes 0, 1 or 2 and picks the blend mode in fx; 0 leaves the
	        		// particle system's default blend.
	        		if (Fx.this.boton2n>2)
	        			Fx.this.boton2n=0; 
	        		Fx.this.fx(); 
	        	}
				return true;
			}
		};
		faceF2.animate(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 0, 14, true);
		
		
		// loading Face 3
		mTextureSA3 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.Tiledanimado = TextureRegionFactory.createTiledFromAsset(mTextureSA3, this, "gfx/sprite16.png", 0, 0,8, 8);
		this.mEngine.getTextureManager().loadTexture(mTextureSA3);
		faceF3=new AnimatedSprite(this.CoordenadaX[3], this.CoordenadaY[3], this.Tiledanimado){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown())
	        	{
	        		Fx.this.SonidoB3.play();
	        		// boton3n runs 0..6 and scales particle speed and acceleration in fx and
	        		// onAccelerometerChanged; at 0 those ranges all collapse to zero.
	        		Fx.this.boton3n++;
	        		if (Fx.this.boton3n>6)
	        			Fx.this.boton3n=0; 
	        		Fx.this.fx(); 
	        	}
				return true;
			}
		};
		faceF3.animate(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 0, 19, true);


		// loading Face 4
		mTextureSA4 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.Tiledanimado = TextureRegionFactory.createTiledFromAsset(mTextureSA4, this, "gfx/sprite14.png", 0, 0,8, 8);
		this.mEngine.getTextureManager().loadTexture(mTextureSA4);
		faceF4=new AnimatedSprite(this.CoordenadaX[4], this.CoordenadaY[4], this.Tiledanimado){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown())
	        	{
	        		Fx.this.SonidoB4.play();
	        		Fx.this.boton4n++;
	        		// The counter is raised before it is read, so a tap uses triple 1 to 11 and
	        		// triple 0 is never chosen here. For example boton4n going from 0 to 1 reads
	        		// 255, 128, 0 and gives RR 1, GG about 0.5, BB 0.
	        		Fx.this.RR=Fx.this.Colores[Fx.this.boton4n*3]/255;
	        		Fx.this.GG=Fx.this.Colores[Fx.this.boton4n*3+1]/255;
	        		Fx.this.BB=Fx.this.Colores[Fx.this.boton4n*3+2]/255;
	        		// The reset happens after the colour is read, so the value 11 is read once and
	        		// then wrapped to 0 for the next tap.
	        		if (Fx.this.boton4n>10)
	        			Fx.this.boton4n=0; 
	        		Fx.this.fx(); 
	        	}
				return true;
			}
		};
		faceF4.animate(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 0, 17, true);
		
		
		// loading Face 5
		mTextureSA5 = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.Tiledanimado = TextureRegionFactory.createTiledFromAsset(mTextureSA5, this, "gfx/sprite9.png", 0, 0, 4, 4);
		this.mEngine.getTextureManager().loadTexture(mTextureSA5);
		faceF5=new AnimatedSprite(this.CoordenadaX[5], this.CoordenadaY[5], this.Tiledanimado){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown())
	        	{
	        		// The fifth button reuses the second button's sound; boton5n 1..6 selects one
	        		// of the fixed presets in fx5, and 0 selects none.
	        		Fx.this.SonidoB2.play();
	        		Fx.this.boton5n++;
	        		if (Fx.this.boton5n>6)
	        			Fx.this.boton5n=0; 
	        		Fx.this.fx5(); 
	        	}
				return true;
			}
		};
		faceF5.animate(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 0, 14, true);
		
		

						
		
		
		scene.attachChild(faceF1);
		scene.registerTouchArea(faceF1);
				
		scene.attachChild(faceF2);
		scene.registerTouchArea(faceF2);
		
		scene.attachChild(faceF3);
		scene.registerTouchArea(faceF3);
		
		scene.attachChild(faceF4);
		scene.registerTouchArea(faceF4);
		
		scene.attachChild(faceF5);
		scene.registerTouchArea(faceF5);
		
		
		// With binding on, moves and ups after a down on a button keep going to that button even
		// if the finger slides off it.
		scene.setTouchAreaBindingEnabled(true);
		
		// The emitter is shared by every particle system built later, so its centre survives each
		// rebuild.
		particleEmitter = new CircleOutlineParticleEmitter(512, 340, 30);
		// AndEngine's arguments here are minimum and maximum spawn rate per second and the
		// particle cap: 60 per second up to 360 alive.
		particleSystem = new ParticleSystem(particleEmitter, 60, 60, 360, this.mFWTextureRegion);
		
		// Replaces the listener set earlier with this one, so every touch on the scene, of any
		// action, moves the emitter centre to the touch point.
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {				
				particleEmitter.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				return true;
			}
		});
		
		particleSystem.addParticleInitializer(new ColorInitializer(0, 0, 1));
		particleSystem.addParticleInitializer(new AlphaInitializer(0));
		particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		particleSystem.addParticleInitializer(new VelocityInitializer(-20, 20, -20, 20));
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		// The modifier times are seconds of particle age: scale 1 to 2 over 0..5 s, fade in over
		// 0..0.5 s, fade out over 5..6 s, and each particle expires at exactly 6 s.
		particleSystem.addParticleModifier(new ScaleModifier(1.0f, 2.0f, 0, 5));
		particleSystem.addParticleModifier(new ColorModifier(0, 1, 0, 0.5f, 1, 0, 0, 3));
		particleSystem.addParticleModifier(new ColorModifier(1, 1, 0.5f, 1, 0, 1, 4, 6));
		particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 0.5f));
		particleSystem.addParticleModifier(new AlphaModifier(1, 0, 5, 6));
		particleSystem.addParticleModifier(new ExpireModifier(6, 6));
		scene.attachChild(particleSystem);
		return scene;
	}

	@Override
	public void onLoadComplete() {

	}



		
	/**
	 * On a move it recentres the emitter only once the colour button has been pressed at least
	 * once, records the touch point in Ox and Oy on a down, and consumes ups; any other action
	 * returns false.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_MOVE:
				
				if(this.boton4n>0)this.particleEmitter.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				return true;
	
			case TouchEvent.ACTION_DOWN:

				Ox=pSceneTouchEvent.getX();
				Oy=pSceneTouchEvent.getY();
				
				return true;
	        	
			case TouchEvent.ACTION_UP:
				
				
			return true;
		}
		return false;
	}
	
	
	/**
	 * Each reading adds another velocity initializer to the current particle system, so the system
	 * built by the last rebuild collects one per reading until the next rebuild replaces it.
	 */
	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		
		// The device axes are crossed: the device Y reading drives the horizontal gravity and the
		// device X reading the vertical one.
		this.mGravityX = pAccelerometerData.getY();
		this.mGravityY = pAccelerometerData.getX();
		// Each range is centred on boton3n*10*gravity with half-width boton3n*20. For example
		// boton3n 2 and mGravityX 1 give x velocities from -40+20 to 40+20, that is -20 to 60.
		this.particleSystem.addParticleInitializer(new VelocityInitializer((this.boton3n*-20)+this.boton3n*10*this.mGravityX, (this.boton3n*20)+this.boton3n*10*this.mGravityX, (this.boton3n*-20)+this.boton3n*10*this.mGravityY, (this.boton3n*20)+this.boton3n*10*this.mGravityY));
		
	}
	
	
	
	/**
	 * Rebuilds the particle system from the current state: colour ramp from RR/GG/BB, blend mode
	 * from boton2n, speed and acceleration from boton3n and the last gravity reading, and the
	 * image from mFWTextureRegion.
	 */
	public void fx(){
				
		Scene scene = this.mEngine.getScene();
		// The old system must be detached before the field is replaced, or it would stay in the
		// scene with no reference left to remove it.
		scene.detachChild(this.particleSystem);
		
		// Rates of 60 to 90 per second with a cap of 260 particles.
		this.particleSystem = new ParticleSystem(this.particleEmitter, 60, 90, 260, this.mFWTextureRegion);
		this.particleSystem.addParticleInitializer(new ColorInitializer(.8f, .8f, .8f));
		this.particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		// The four ramps pass the colour along in half-second steps: red rises to RR/2, then hands
		// over to green, then green to blue, and from 1.5 to 2 s all three climb to RR, GG and BB.
		// With RR 1, GG 0.5 and BB 0 the particles end orange.
		this.particleSystem.addParticleModifier(new ColorModifier(0, RR/2, 0, 0, 0, 0, 0, 0.5f));
		this.particleSystem.addParticleModifier(new ColorModifier(RR/2, 0, 0, GG/2, 0, 0, .5f, 1));
		this.particleSystem.addParticleModifier(new ColorModifier(0, 0, GG/2, 0, 0, BB/2, 1, 1.5f));
		this.particleSystem.addParticleModifier(new ColorModifier(0, RR, 0, GG, BB/2, BB, 1.5f, 2));
		this.particleSystem.addParticleInitializer(new AlphaInitializer(0));

		// boton2n 1 blends additively with source alpha and 2 adds raw colour.
		switch(this.boton2n){
			case 1:
				this.particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
				break;
			case 2:
				this.particleSystem.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE);
				break;
			case 3:	
				this.particleSystem.setBlendFunction(GLES20.GL_ONE, 260);
				break;
		}



		// Same scheme as the accelerometer initializer but wider horizontally: x half-width
		// boton3n*30. For example boton3n 1 with no tilt gives x -30 to 30 and y -20 to 20.
		this.particleSystem.addParticleInitializer(new VelocityInitializer((this.boton3n*-30)+this.boton3n*10*this.mGravityX, (this.boton3n*30)+this.boton3n*10*this.mGravityX, (this.boton3n*-20)+this.boton3n*10*this.mGravityY, (this.boton3n*20)+this.boton3n*10*this.mGravityY));
		this.particleSystem.addParticleModifier(new ScaleModifier(1.0f, 2.0f, 0, 4));
		// Tilt also gives a steady pull of boton3n*5 per unit of gravity, so the particles drift
		// toward the tilt.
		this.particleSystem.addParticleInitializer(new AccelerationInitializer(this.boton3n*5*this.mGravityX,this.boton3n*5*this.mGravityY ));
		this.particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, .5f));
		this.particleSystem.addParticleModifier(new AlphaModifier(1, 0, 4, 5));
		// Each particle lives between 3.5 and 5 seconds, so the 4..5 s fade-out only finishes for
		// particles that live to 5 s.
		this.particleSystem.addParticleModifier(new ExpireModifier(3.5f, 5));
		scene.attachChild(this.particleSystem);
	}	
	
	
	/**
	 * Loads gfx/particulaN.png for the current boton1n into the shared 32x32 texture and points
	 * mFWTextureRegion at it; the running system keeps its image until the next fx or fx5 rebuild
	 * reads the new region.
	 */
	public void fx1(){
		
		// For example boton1n 7 asks for gfx/particula7.png; the counter range 0..32 means assets
		// 0 through 32 are expected.
		String cual="gfx/particula"+this.boton1n+".png";
		this.mFWTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureFW, this,cual, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTextureFW);

	}
	/**
	 * Ends this activity and starts a fresh instance of it with a zoom transition, resetting all
	 * counters and effects.
	 */
	private void limpia() {
		finish();
        Intent intentA = new Intent(this, Fx.class);
        startActivity(intentA);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		
	}


	/**
	 * Toast must be shown on the UI thread, while touch and engine callbacks run on the update
	 * thread, so the message is posted through runOnUiThread.
	 */
	private void toast(final String pMessage) { 
		Fx.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(Fx.this, pMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Builds the dialog from the dialogo layout; tapping its image closes it.
	 */
	protected Dialog onCreateDialog(int puntuacion) {
        
		final Dialog dialog = new Dialog(this);
        
		dialog.setContentView(R.layout.dialogo);
        // Touches outside the dialog do not close it, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        ImageView imageVV = (ImageView) dialog.findViewById(R.id.imagendialogo);
        imageVV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();
            }
        });
        return dialog;
    }

	
	/**
	 * Presets selected by boton5n 1..6: each case detaches the current system, loads its own
	 * particle image into a new 32x32 texture and builds a system with fixed settings; boton5n 0
	 * matches no case and leaves the current system running.
	 */
	public void fx5(){
		
 		Scene scene = this.mEngine.getScene();
	
		String cual="gfx/particula"+this.boton1n+".png";
		// A new texture object replaces mTextureFW on every call, before the switch, so later fx1
		// calls load into this one.
		this.mTextureFW = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		switch(this.boton5n){
		
			// Slow white particles launched upward at -160..-10 and pulled back down by a downward
			// acceleration of 50, fading from white toward blue.
			case 1:
				scene.detachChild(this.particleSystem);
				cual="gfx/particula28.png";
				
	    		this.mFWTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureFW, this,cual, 0, 0);
	    		this.mEngine.getTextureManager().loadTexture(this.mTextureFW);
	    		particleSystem = new ParticleSystem(particleEmitter, 30, 80, 390, this.mFWTextureRegion);
	    		particleSystem.addParticleInitializer(new AlphaInitializer(.5f));
	    		particleSystem.addParticleInitializer(new ColorInitializer(1, 1, 1));								
	    		particleSystem.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE);
	    		// Negative y is up in the scene coordinates, so this range sends particles upward.
	    		particleSystem.addParticleInitializer(new VelocityInitializer(-20, 20, -160, -10));
	    		particleSystem.addParticleInitializer(new AccelerationInitializer(0, 50));
	    		particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
	    		particleSystem.addParticleModifier(new ScaleModifier(.1f, 1.2f, .5f, 5));
	    		particleSystem.addParticleModifier(new ColorModifier(1,1,1,1,1,0,0,0.5f));
	    		particleSystem.addParticleModifier(new ColorModifier(1,1,1,0,0,.5f,.5f,1));
	    		particleSystem.addParticleModifier(new ColorModifier(0,0,1,0,.5f,1,4,5));
	    		
	    		particleSystem.addParticleModifier(new AlphaModifier(.5f, 1, 0, 1));
	    		particleSystem.addParticleModifier(new ExpireModifier(7, 7));
	    		scene.attachChild(particleSystem);
				
				
				break;
			
			case 2:
				scene.detachChild(particleSystem);
				cual="gfx/particula31.png";
				this.mFWTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureFW, this,cual, 0, 0);
	    		this.mEngine.getTextureManager().loadTexture(this.mTextureFW);

	    		// Same shape as the initial system built in onLoadScene but starting red and
	    		// drifting slowly upward.
	    		this.particleSystem = new ParticleSystem(particleEmitter, 60, 90, 260, this.mFWTextureRegion);
				this.particleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));				
				this.particleSystem.addParticleInitializer(new AlphaInitializer(0));
				this.particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
				this.particleSystem.addParticleInitializer(new VelocityInitializer(-2, 2, -40, -10));
				this.particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
	    		this.particleSystem.addParticleModifier(new ScaleModifier(1.0f, 2.0f, 0, 5));
	    		this.particleSystem.addParticleModifier(new ColorModifier(1, 1, 0, 0.5f, 0, 0, 0, 3));
	    		this.particleSystem.addParticleModifier(new ColorModifier(1, 1, 0.5f, 1, 0, 1, 4, 6));
	    		this.particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 0.5f));
	    		this.particleSystem.addParticleModifier(new AlphaModifier(1, 0, 5, 6));
	    		this.particleSystem.addParticleModifier(new ExpireModifier(6, 6));
	    		scene.attachChild(this.particleSystem);
				break;
			
			// Fast bursts in all directions at up to 120 per axis; particles stay tiny for 2 s,
			// then grow 0.2 to 2.9 within a tenth of a second.
			case 3:
				scene.detachChild(particleSystem);
				cual="gfx/particula1.png";
				this.mFWTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureFW, this,cual, 0, 0);
	    		this.mEngine.getTextureManager().loadTexture(this.mTextureFW);
	    		particleSystem = new ParticleSystem(particleEmitter, 30, 80, 160, this.mFWTextureRegion);
				particleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));				
				particleSystem.addParticleInitializer(new AlphaInitializer(0));
				particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
				particleSystem.addParticleInitializer(new VelocityInitializer(-120, 120, -120, 120));
				 particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));				
				particleSystem.addParticleModifier(new ScaleModifier(.1f, .2f, 0, 2));
	    		particleSystem.addParticleModifier(new ScaleModifier(.2f, 2.9f, 2, 2.1f));
				particleSystem.addParticleModifier(new ColorModifier(1, 1, 0, 0.5f, 0, 0, 0, 2.1f));
	    		particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 1));
	    		particleSystem.addParticleModifier(new AlphaModifier(1, 0, 3.7f, 4));
	    		particleSystem.addParticleModifier(new ExpireModifier(4, 4));
	    		scene.attachChild(particleSystem);
				break;
			
			case 4:
				scene.detachChild(particleSystem);
				cual="gfx/particula2.png";
				this.mFWTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureFW, this,cual, 0, 0);
	    		this.mEngine.getTextureManager().loadTexture(this.mTextureFW);
	    		// Dense burst: 100 to 120 per second, capped at 140, spinning up to 720 degrees
	    		// while growing from nothing to 2.6.
	    		particleSystem = new ParticleSystem(particleEmitter, 100, 120, 140, this.mFWTextureRegion);
				particleSystem.addParticleInitializer(new AlphaInitializer(0));
				particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	    		particleSystem.addParticleInitializer(new VelocityInitializer(-100, 100, -100, 100));
	    		particleSystem.addParticleInitializer(new RotationInitializer( 0f,  720));
	    		particleSystem.addParticleModifier(new ScaleModifier(0f, 2.6f, 0, 4));
	    		particleSystem.addParticleModifier(new AlphaModifier(0, 1, 0, 1));
	    		particleSystem.addParticleModifier(new ExpireModifier(3, 5));
	    		scene.attachChild(particleSystem);
	    		
				break;
			
			case 5:
				scene.detachChild(particleSystem);
				
				cual="gfx/particula13.png";
				
				
				this.mFWTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureFW, this,cual, 0, 0);
	    		this.mEngine.getTextureManager().loadTexture(this.mTextureFW);
	    		particleSystem = new ParticleSystem(particleEmitter, 50, 80, 340, this.mFWTextureRegion);
	    		particleSystem.addParticleInitializer(new AlphaInitializer(.5f));
	    		particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	    		// Particles fly right at 100 to 300 while the vertical range comes from the last
	    		// vertical gravity reading, so the stream tilts with the device.
	    		particleSystem.addParticleInitializer(new VelocityInitializer(100, 300, this.mGravityY/2, this.mGravityY));
	    			particleSystem.addParticleInitializer(new AccelerationInitializer(5.0f,-5.0f ));
	    		particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 720.0f));
	    		particleSystem.addParticleModifier(new ScaleModifier(0f, 3.6f, 0, 4));
	    		particleSystem.addParticleModifier(new AlphaModifier(.5f, 1, 0, .5f));
	    		particleSystem.addParticleModifier(new ExpireModifier(3, 5));
	    		scene.attachChild(particleSystem);
	    		
				break;
			
			case 6:
				scene.detachChild(particleSystem);
				
				cual="gfx/particula15.png";
				this.mFWTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureFW, this,cual, 0, 0);
	    		this.mEngine.getTextureManager().loadTexture(this.mTextureFW);
	    		particleSystem = new ParticleSystem(particleEmitter, 50, 80, 340, this.mFWTextureRegion);
	    		particleSystem.addParticleInitializer(new AlphaInitializer(.5f));
	    		particleSystem.addParticleInitializer(new ColorInitializer(0,0,0));
	    		particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	    		// Velocity comes only from the last gravity reading, so with the device flat the
	    		// particles barely move from the emitter ring.
	    		particleSystem.addParticleInitializer(new VelocityInitializer(this.mGravityX, this.mGravityX/2, this.mGravityY/2, this.mGravityY));
	    		particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
	    		particleSystem.addParticleModifier(new ScaleModifier(0.0f, 4, 0, 4));
	    		// Starting black, the ramps cycle red, green and blue in half-second steps toward
	    		// RR, GG and BB, then pulse again from 2 to 2.5 s.
	    		particleSystem.addParticleModifier(new ColorModifier(0, RR/2, 0, 0, 0, 0, 0, 0.5f));
	    		particleSystem.addParticleModifier(new ColorModifier(RR/2, RR, 0, GG/2, 0, 0, .5f, 1));
	    		particleSystem.addParticleModifier(new ColorModifier(RR, 0, GG/2, GG, 0, BB/2, 1, 1.5f));
	    		particleSystem.addParticleModifier(new ColorModifier(0, 0, GG, 0, BB/2, BB, 1.5f, 2.0f));
	    		particleSystem.addParticleModifier(new ColorModifier(0, RR/2, 0, 0, BB, BB/2, 2, 2.5f));
	    		particleSystem.addParticleModifier(new ColorModifier(RR/2, RR, 0, GG, BB/2, 0, 2, 2.5f));
	    		particleSystem.addParticleModifier(new AlphaModifier(.5f, 1, 0, .5f));
	    		particleSystem.addParticleModifier(new ExpireModifier(3, 5));
	    		scene.attachChild(particleSystem);
				break;
			
		}
			
	}	
	
}
