/*
 * Runs a touch-and-tilt Box2D sandbox on a 1024x640 landscape camera, with static walls along
 * every screen edge. A left-hand panel of sprite buttons opens picker activities, and their result
 * codes come back through onActivityResult to spawn dynamic balls or boxes, place static pieces,
 * or swap the background. Each spawned sprite's Z index also tags its kind, which onAreaTouched
 * uses to pick a drag style: 100 is dragged through a mouse joint on the ground body, while 200
 * and 300 get a new static body at the finger on every move. Touching the scene hides the panel
 * (panel = false), and the small options sprite brings it back. The accelerometer sets world
 * gravity while gravedad is true.
 */
package com.dralaria.magic.slate;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import java.io.IOException;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Serves as its own accelerometer listener, scene touch listener and area touch listener, so every
 * input path shares the fields below.
 */
public class Physics extends BaseGameActivity implements IAccelerometerListener, IOnSceneTouchListener, IOnAreaTouchListener{



	// ===========================================================
	// Constants
	// ===========================================================

	static final int CAMERA_WIDTH = 1024;
	/**
	 * The walls, button column and spawn points are laid out in these pixel units, so the centre
	 * spawn point (512, 320) is half of each value.
	 */
	static final int CAMERA_HEIGHT = 640;
	
    /**
     * PhysicsFactory.createFixtureDef takes density, elasticity and friction, so this gives
     * density 1 with 0.9 bounce and 0.9 friction, used by the round balls and by every static
     * piece.
     */
    private static final FixtureDef FIXTURE_DEF1 = PhysicsFactory.createFixtureDef(1, 0.9f, 0.9f);
    /**
     * Lighter (density 0.5) with low bounce and friction (0.1); used by the box-shaped dynamic
     * pieces and by the clusters from choices 26 and 27.
     */
    private static final FixtureDef FIXTURE_DEF2 = PhysicsFactory.createFixtureDef(0.5f, 0.1f, 0.1f);

	// ===========================================================
	// Fields
	// ===========================================================
    
	private int boton1n = 1; 
	/**
	 * Last choice from the static-piece picker, already shifted down by one in onActivityResult
	 * before creaStatic reads it.
	 */
	private int boton2n = 1; 
	/**
	 * Number n of the current gfx/fondo<n>.jpg background; it starts at 1 to match the background
	 * loaded in onLoadResources.
	 */
	private int boton4n = 1; 
	/**
	 * Only slots 1 to 5 are written, one per panel button; slot 0 and slots 6 to 10 stay at 0.
	 */
	private float[] CoordenadaX = new float[11]; 
	private float[] CoordenadaY = new float[11]; 
	/**
	 * Raw result code from the last picker that returned.
	 */
	private int Posi = 0; 
	/**
	 * True while the button panel and its frame are attached; false while only the options sprite
	 * is shown.
	 */
	private boolean panel = true;
	/**
	 * While true, accelerometer readings overwrite world gravity; button 3 and spawn choices 26
	 * and 27 switch it off.
	 */
	private boolean gravedad = true;

	/**
	 * SonidoB1, SonidoB2 and SonidoB4 belong to buttons 1, 2 and 4; SonidoB2 is also reused by the
	 * options sprite.
	 */
	private Sound SonidoB1, SonidoB2;
	/**
	 * SonidoB3 is shared by the accelerometer toggle (button 3) and the reset button (button 5).
	 */
	private Sound SonidoB3, SonidoB4;
	
	private Texture mTexture1;
    private Texture mTexture2;
    private Texture mTexture3;
    private Texture mTexture4;
    private Texture mTexture5;
    /**
     * Tall 128x1024 texture holding the panel frame image; it is the one texture loaded in
     * onLoadResources.
     */
    private Texture mTextureM;
    private Texture mTexture10;
    
    private TextureRegion mFaceTextureRegion1;
    private TextureRegion mFaceTextureRegion2;
    private TextureRegion mFaceTextureRegion3;
    private TextureRegion mFaceTextureRegion4;
	private TextureRegion mFaceTextureRegion5;
    private TextureRegion mFaceTextureRegion10;
    /**
     * Region for the panel frame drawn by faceF9.
     */
    private TextureRegion mFaceTextureRegionM;
	
	/**
	 * faceF1 to faceF5 are the panel buttons, faceF9 is the frame behind them, and faceF10 is the
	 * options sprite that reopens the panel.
	 */
	private Sprite faceF1, faceF2, faceF3, faceF4, faceF5, faceF9, faceF10;
	
	/**
	 * Overwritten on every spawn, so it holds only the latest spawned texture; each sprite keeps
	 * its own region.
	 */
	private Texture mTextureP;
    private TextureRegion mFaceTextureRegionP;
   	
	/**
	 * Current background; kept so cambiafondo can unload its texture before replacing it.
	 */
	RepeatingSpriteBackground fondo;
	
	private PhysicsWorld mPhysicsWorld;
    /**
     * The one drag joint in use, or null; onAreaTouched creates it only when it is null, so at
     * most one ball is dragged at a time.
     */
    private MouseJoint mMouseJointActive;
    /**
     * Body with no fixtures, created from a default BodyDef, that serves as bodyA of every mouse
     * joint.
     */
    private Body mGroundBody;
    /**
     * Last tilt reading on each axis; jumpFace scales its random launch speed by these, so both
     * stay 0 until a reading arrives while gravedad is true.
     */
    private float mGravityX;
    private float mGravityY;
    
    private ParticleSystem particleSystem;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// Camera and resolution policy use the same 1024x640 size, so scene pixels keep that
		// aspect ratio on any screen.
		final Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE,
			new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera)
			.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		
		// Delivers touch events on the engine's update thread, so touch handlers can create and
		// destroy bodies and joints without racing the physics step.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);  
		// Required before mEngine.getSoundManager() can be used to load the button sounds.
		engineOptions.setNeedsSound(true);		
		return new Engine(engineOptions);
	}

	/**
	 * Runs before onLoadScene; it loads the first background, the sounds and the frame texture,
	 * and creates the empty button textures that onLoadScene fills.
	 */
	@Override
	public void onLoadResources() {
				
		// Start-up background gfx/fondo1.jpg, matching the initial boton4n of 1.
		this.fondo  = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, mEngine.getTextureManager(), new AssetTextureSource(this, "gfx/fondo1.jpg"));		
		// Registers this activity so onAccelerometerChanged receives tilt readings.
		enableAccelerometerSensor(this);
		
		/* Sonidos */		
		try {
			
            // Each sound loads from assets through the engine's sound manager.
            this.SonidoB1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button.mp3");
            this.SonidoB2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button2.mp3");
            this.SonidoB3 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button3.mp3");
            this.SonidoB4 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button4.mp3");
            
		} catch (final IOException e) {
			
        }		                
        
        /* Graficos */
        this.mTexture1 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Textures 1 to 5 are 128x128 to fit the 128-pixel panel buttons; mTexture10 is 64x64 for
        // the smaller options sprite.
        this.mTexture2 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTexture3 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTexture4 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTexture5 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTexture10 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTextureM = new Texture(128, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                
        // Only the frame region is created here; the button regions are created in onLoadScene
        // just before their textures are loaded.
        this.mFaceTextureRegionM = TextureRegionFactory.createFromAsset(this.mTextureM, this, "gfx/marco.png", 0, 0);
        
        this.mEngine.getTextureManager().loadTexture(this.mTextureM);

	}

	/**
	 * Builds the world, the walls and the panel; the world is created here, so onSceneTouchEvent
	 * ignores touches until it exists.
	 */
	@Override
	public Scene onLoadScene() {
        // A scene with 22 layers; the walls go into the first layer via getFirstChild.
        final Scene mScene = new Scene(22);
        mScene.setBackground(this.fondo);
        mScene.setOnSceneTouchListener(this);
		mScene.setOnAreaTouchListener(this); 

         
    	// Starts with Earth gravity pointing down the screen (positive y), and the false flag
    	// keeps bodies from sleeping; tilt replaces this vector once readings arrive.
    	this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false); 
        // A default BodyDef gives a static body at the origin; createMouseJoint moves it and uses
        // it as the joint anchor.
        this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());
                  
            // Each wall is a 2-pixel strip along one screen edge, e.g. the ground spans y 638 to
            // 640 across the full 1024 width.
            final Shape ground = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
            final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
            final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
            final Shape right = new Rectangle(CAMERA_WIDTH - 2, 0, 2, CAMERA_HEIGHT);
            
            // Density 0 with elasticity and friction of 0.2, so walls are less bouncy than
            // FIXTURE_DEF1 balls.
            final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.2f, 0.2f);
            PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
            PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
            PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
            PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);

            mScene.getFirstChild().attachChild(ground);
            mScene.getFirstChild().attachChild(roof);
            mScene.getFirstChild().attachChild(left);
            mScene.getFirstChild().attachChild(right);

            // Registering the world as an update handler steps the simulation on every engine
            // update.
            mScene.registerUpdateHandler(this.mPhysicsWorld);
                                                        
        // Lays out the five panel buttons in one column at x 0, one every 128 pixels: button n
        // sits at y = (n-1)*128, so button 5 is at 512 and ends at 640.
        int pn=1;
		do {  	 
			CoordenadaX[pn] = 0; 
		    CoordenadaY[pn] = (pn-1)*128; 
			pn++;
		} while (pn <= 5);
						
	    // Each button's region is created from its asset and its texture loaded before the sprite
	    // that draws it is built.
	    this.mFaceTextureRegion1 = TextureRegionFactory.createFromAsset(this.mTexture1, this, "gfx/botonpelotas.png", 0, 0);        
	    this.mEngine.getTextureManager().loadTexture(this.mTexture1);
	    
	    // Button 1 opens the dynamic-piece picker; its result comes back through onActivityResult
	    // with request code 1.
	    this.faceF1 = new Sprite(CoordenadaX[1], CoordenadaY[1], this.mFaceTextureRegion1) {
	    	
	    	@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    	// Acts only on the down event, so one tap starts one picker even though move and
		    	// up events also arrive.
		    	if(pSceneTouchEvent.isActionDown()){
		    						
					SonidoB1.play();
					Intent iGrP = new Intent(Physics.this, GridDynamic.class);
					// The "boton" extra carries the same number as the request code.
					iGrP.putExtra("boton", 1);
				    startActivityForResult(iGrP, 1);	
				    overridePendingTransition(R.anim.fade, R.anim.fade);
		    	}
		    	// Returning true marks the touch as handled by the button.
		    	return true;
	    	}		
	    };
	        
	   // Buttons use Z indexes 1 to 5, below 10, so onAreaTouched does not treat them as spawned
	   // pieces.
	   this.faceF1.setZIndex(1);

       this.mFaceTextureRegion2 = TextureRegionFactory.createFromAsset(this.mTexture2, this, "gfx/botonstatic.png", 0, 0);        
	   this.mEngine.getTextureManager().loadTexture(this.mTexture2);
	    
	    // Button 2 opens the static-piece picker, request code 2.
	    this.faceF2 = new Sprite(CoordenadaX[2], CoordenadaY[2], this.mFaceTextureRegion2) {
	    	
	    	@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    	if(pSceneTouchEvent.isActionDown()){
		    		
					SonidoB2.play();
					Intent iGrP = new Intent(Physics.this, GridStatic.class);	
					iGrP.putExtra("boton", 2);
				    startActivityForResult(iGrP, 2);	
				    overridePendingTransition(R.anim.fade, R.anim.fade);
		    	}
		    	return true;
	    	}		
	    };
	        
	   this.faceF2.setZIndex(2);
	   
	   this.mFaceTextureRegion3 = TextureRegionFactory.createFromAsset(this.mTexture3, this, "gfx/botonconfig.png", 0, 0);        
	   this.mEngine.getTextureManager().loadTexture(this.mTexture3);
	    
	    // Button 3 flips tilt control; when switched off, the world keeps whatever gravity it last
	    // had.
	    this.faceF3 = new Sprite(CoordenadaX[3], CoordenadaY[3], this.mFaceTextureRegion3) {
	    	
	    	@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    	if(pSceneTouchEvent.isActionDown()){
		    		
					SonidoB3.play();				   
					if(gravedad){
						gravedad = false;
						toast("Accelerometer deactivated");
				    }else{
				    	gravedad = true; 
				    	toast("Accelerometer activated");
				    }
						
		    	}
		    	return true;
	    	}		
	    };
	    
	   this.faceF3.setZIndex(3);
	   
	   this.mFaceTextureRegion4 = TextureRegionFactory.createFromAsset(this.mTexture4, this, "gfx/botonfondo.png", 0, 0);        
	   this.mEngine.getTextureManager().loadTexture(this.mTexture4);
	    
	    // Button 4 opens the background picker, request code 4, which ends up in cambiafondo.
	    this.faceF4 = new Sprite(CoordenadaX[4], CoordenadaY[4], this.mFaceTextureRegion4) {
	    	
	    	@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    	if(pSceneTouchEvent.isActionDown()){
		    						
					SonidoB4.play();
					Intent iGrF= new Intent(Physics.this, GridFondos.class);
					iGrF.putExtra("boton", 4);
				    startActivityForResult(iGrF, 4);	
				    overridePendingTransition(R.anim.fade, R.anim.fade);
		    	}
		    	return true;
	    	}		
	    };
	    
	   this.faceF4.setZIndex(4);
	    
	   this.mFaceTextureRegion5 = TextureRegionFactory.createFromAsset(this.mTexture5, this, "gfx/botonlimpia.png", 0, 0);        
	   this.mEngine.getTextureManager().loadTexture(this.mTexture5);
	    
	    // Button 5 resets the sandbox by restarting the activity through limpia.
	    this.faceF5 = new Sprite(CoordenadaX[5], CoordenadaY[5], this.mFaceTextureRegion5) {
	    	
	    	@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    	if(pSceneTouchEvent.isActionDown()){
		    
					SonidoB3.play();
					limpia();
		    	}
		    	return true;
	    	}		
	    };
	    
	   this.faceF5.setZIndex(5);
	   	    	   
	    this.mFaceTextureRegion10 = TextureRegionFactory.createFromAsset(this.mTexture10, this, "gfx/botonopciones.png", 0, 0);        
	    this.mEngine.getTextureManager().loadTexture(this.mTexture10);
	    	    
	    // Options sprite at y 64*9 = 576, so its 64-pixel texture reaches the bottom edge at 640;
	    // it is not attached here and appears only once ocultabotones runs.
	    this.faceF10 = new Sprite(0, 64*9, this.mFaceTextureRegion10) {
	    	
	    	@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    	if(pSceneTouchEvent.isActionDown()){	
		    		
					SonidoB2.play();
					muestrabotones();    			    								
		    	}

		    	return true;
	    	}		
	    };
	    
	    // Z 10 keeps the options sprite out of the Z > 10 test that hides the panel.
	    this.faceF10.setZIndex(10);
	    
	    // Panel frame; it has no touch area, and it is attached before the buttons so they draw
	    // over it.
	    this.faceF9 = new Sprite(0, 0, this.mFaceTextureRegionM);
	    this.faceF9.setZIndex(9);
	    mScene.attachChild(this.faceF9);
	    
	    mScene.attachChild(this.faceF1);
	    mScene.registerTouchArea(this.faceF1);
	    
	    mScene.attachChild(this.faceF2);
	    mScene.registerTouchArea(this.faceF2);
	    
	    mScene.attachChild(this.faceF3);
	    mScene.registerTouchArea(this.faceF3);
	    
	    mScene.attachChild(this.faceF4);
	    mScene.registerTouchArea(this.faceF4);
	    
	    mScene.attachChild(this.faceF5);
	    mScene.registerTouchArea(this.faceF5);
	    
	    // Keeps sending move and up events to the area that got the down event, so a drag
	    // continues even after the finger leaves the sprite.
	    mScene.setTouchAreaBindingEnabled(true);
	                
        return mScene;
	}
	
	@Override
	public void onLoadComplete() {
	}
	
	/**
	 * Consumes down, move and up once the world exists; a down event anywhere on the scene hides
	 * the panel if it is shown.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {        
	    
		if(this.mPhysicsWorld != null) {
            switch(pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                	
                	if(panel){
                		ocultabotones();
                	}                	
                	
                    return true;
                case TouchEvent.ACTION_MOVE:
                    return true;
                case TouchEvent.ACTION_UP:
                    return true;
            }
        }
	    
	    return false;
	}
		
    /**
     * Handles drags of spawned pieces, telling them apart by the Z index set when they were
     * created.
     */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
    	final Scene mScene = this.mEngine.getScene();
    	// Every registered touch area in this class is a Sprite, which makes this cast hold.
    	final Sprite face = (Sprite) pTouchArea;
    	final int Z = face.getZIndex();
    	
    	if(pSceneTouchEvent.isActionDown()){
            // Z above 10 means a spawned piece (100, 200 or 300), so touching one also hides an
            // open panel.
            if(this.panel && (Z > 10)){
        	    ocultabotones();
            }                
        }
            	                    	
        if(pSceneTouchEvent.isActionDown()) {
        	// Z 100 is a dynamic piece: the down event attaches a mouse joint unless one is
        	// already active.
        	if(Z == 100){
	        	if(this.mMouseJointActive == null) {
	                this.mMouseJointActive = createMouseJoint(face, pTouchAreaLocalX, pTouchAreaLocalY);
	            }        
	        }        	                    	        	
        } else if(pSceneTouchEvent.isActionMove()) {
        	if(Z == 100){     		
	            if(this.mMouseJointActive != null) {
	                // Converts the finger position from pixels to meters by the default ratio,
	                // since the joint target is in world meters.
	                final Vector2 vec = Vector2Pool.obtain(pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pSceneTouchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
	                this.mMouseJointActive.setTarget(vec);
	                Vector2Pool.recycle(vec);
	            }
        	}
        	// Z 200 is a static circle: static bodies are not moved by joints, so each move
        	// destroys the body and builds a new one at the finger.
        	if(Z == 200){
        		// The connector is looked up first because it holds the body to destroy and has to
        		// be unregistered before that body goes.
        		final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
				this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
				
				// Centres the sprite under the finger, e.g. a 64x64 piece with the finger at (300,
				// 200) gets its top-left corner at (268, 168).
				face.setPosition(pSceneTouchEvent.getX() - face.getWidth() / 2, pSceneTouchEvent.getY() - face.getHeight() / 2);
														
				final Body body;
				// The new body is built from the moved sprite, so it starts where the sprite now
				// sits.
				body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyType.StaticBody, FIXTURE_DEF1);

				// Stores the new body in the user data, replacing the destroyed one.
				face.setUserData(body);
				
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
        	}
        	// Z 300 is a static box, rebuilt the same way as the circle but with a box body.
        	if(Z == 300){
        		final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
				this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
				
				face.setPosition(pSceneTouchEvent.getX() - face.getWidth() / 2, pSceneTouchEvent.getY() - face.getHeight() / 2);
														
				final Body body;
				body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyType.StaticBody, FIXTURE_DEF1);

				face.setUserData(body);
				
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
        	}
        } else if(pSceneTouchEvent.isActionUp()) {
        	// Lifting the finger ends any drag, and clearing the field lets the next down event
        	// start a new joint.
        	if(this.mMouseJointActive != null) {
                this.mPhysicsWorld.destroyJoint(this.mMouseJointActive);
                this.mMouseJointActive = null;
            }
        }
    	
    	return true;
    }
	
	/**
	 * Only the last reading counts, and nothing happens while gravedad is false.
	 */
	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		if(gravedad){
	        // The device's y reading drives world x and its x reading drives world y.
	        this.mGravityX = pAccelerometerData.getY();
	        this.mGravityY = pAccelerometerData.getX();
	        
	        final Vector2 gravity = Vector2Pool.obtain(this.mGravityX, this.mGravityY);
	        this.mPhysicsWorld.setGravity(gravity);
	        Vector2Pool.recycle(gravity);
		}
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	   
	public MouseJoint createMouseJoint(final IShape pFace, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        // The piece's body comes from its user data, which every spawn path and the static
	        // rebuilds set.
	        final Body body = (Body) pFace.getUserData();
	        final MouseJointDef mouseJointDef = new MouseJointDef();

	        // Offset of the touch from the sprite centre in meters, e.g. a touch at local (96, 64)
	        // on a 128x128 ball is 32 pixels right of centre and 0 down, divided by the
	        // pixel-to-meter ratio.
	        final Vector2 localPoint = Vector2Pool.obtain((pTouchAreaLocalX - pFace.getWidth() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (pTouchAreaLocalY - pFace.getHeight() * 0.5f)/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
	        // Moves the ground body to that offset before it becomes bodyA of the joint.
	        this.mGroundBody.setTransform(localPoint, 0);

	        mouseJointDef.bodyA = this.mGroundBody;
	        mouseJointDef.bodyB = body;
	        // A 0.95 damping ratio at 30 Hz lets the body follow the finger closely with little
	        // overshoot.
	        mouseJointDef.dampingRatio = 0.95f;
	        mouseJointDef.frequencyHz = 30;
	        // The pulling force is capped at 100 times the body's mass, so heavy and light pieces
	        // respond alike.
	        mouseJointDef.maxForce = (100.0f * body.getMass());
	        mouseJointDef.collideConnected = true;

	        // The first target is the touched point in world space, so the piece does not jump
	        // when the drag starts.
	        mouseJointDef.target.set(body.getWorldPoint(localPoint));
	        Vector2Pool.recycle(localPoint);

	        // The world returns a plain Joint, which is cast to MouseJoint so later moves can call
	        // setTarget on it.
	        return (MouseJoint) this.mPhysicsWorld.createJoint(mouseJointDef);
	  }
	
	   // ===========================================================
	   // Method onActivityResult
	   // ===========================================================

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The pickers count their items from RESULT_FIRST_USER (1), so the result code is the
		// item's number: result 4 gives Posi 4, which means pelota4.png from the ball grid or
		// fondo4.jpg from the background grid. RESULT_CANCELED (0) changes nothing.
		Posi = resultCode;
		if (Posi < RESULT_FIRST_USER) return;
		
		// Request codes match the panel button numbers; code 3 is never used because button 3
		// opens no picker.
		switch (requestCode) {
		    case 1:			    	
		    	// Keeps the choice number so creaDynamic can build the asset name and pick a
		    	// branch.
		    	boton1n = Posi;
		    	creaDynamic();
			break;

			case 2:
		    	// The static pieces are numbered from 0, one below the result code.
		    	boton2n = Posi-1;
				creaStatic();		
			break;
			
		    case 4:
		    	// Keeps the background number for cambiafondo and for muestrabotones.
		    	boton4n = Posi;
				cambiafondo();		
			break;
      }
	}
	
	// ===========================================================
	// Mis Metodos
	// ===========================================================
	   
	private void creaDynamic() {		
		
		// Each branch builds its own texture, sprite and body from boton1n; a value of 28 or more
		// matches no branch and adds nothing.
		final Scene mScene = this.mEngine.getScene();
		
		// Choices 1 to 6 are 128x128 round balls with the bouncy FIXTURE_DEF1, each launched by
		// jumpFace.
		if(boton1n < 7){
		   	
			String png = "gfx/pelota" + boton1n + ".png";
			
			mTextureP = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
	        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
	    	
	        // New pieces appear at (512, 320), the centre of the 1024x640 camera.
	        Sprite face = new Sprite(512, 320, mFaceTextureRegionP);
	        
	        // Z 100 marks a dynamic piece, so onAreaTouched drags it with a mouse joint.
	        face.setZIndex(100);
	        
	    	final Body body;
	    	// The body must exist before setUserData, because createMouseJoint reads it back from
	    	// there.
	    	body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF1);
	
	    	face.setUserData(body);
	    	
	    	mScene.registerTouchArea(face);
	    	mScene.attachChild(face);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
	    	
	    	// Launch comes last, since jumpFace finds the body through the connector registered
	    	// just above.
	    	jumpFace(face);
	    	
	   }
		
		// Choices 7 to 20 are the same round balls at 64x64, also launched.
		if(boton1n > 6 && boton1n < 21){
		   	
			String png = "gfx/pelota" + boton1n + ".png";
			
			mTextureP = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
	        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
	    	
	        Sprite face = new Sprite(512, 320, mFaceTextureRegionP);
	        
	        face.setZIndex(100);
	        
	    	final Body body;
	    	body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF1);
	
	    	face.setUserData(body);
	    	
	    	mScene.registerTouchArea(face);
	    	mScene.attachChild(face);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
	    	
	    	jumpFace(face);
	    	
	   }
		
		// Choices 21 to 25 are 64x64 boxes with the light FIXTURE_DEF2 and no launch.
		if(boton1n > 20 && boton1n < 26){
		   	
			String png = "gfx/pelota" + boton1n + ".png";
			
			mTextureP = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
	        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
	    	
	        Sprite face = new Sprite(512, 320, mFaceTextureRegionP);
	        
	        face.setZIndex(100);
	        
	    	final Body body;
	    	body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face.setUserData(body);
	    	
	    	mScene.registerTouchArea(face);
	    	mScene.attachChild(face);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));

	   }
		
		// Choice 26 turns off tilt gravity, places one touchable ball at (924, 320), and places
		// six balls sharing the pelota20 region at x 100 to 228 that are not touch areas, so they
		// cannot be dragged.
		if(boton1n == 26){
			gravedad = false;
			toast("Accelerometer deactivated");
			
			// A fixed asset name is used here instead of one built from boton1n.
			String png = "gfx/pelota19.png";
			
			mTextureP = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
	        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
	    	
	        Sprite face = new Sprite(924, 320, mFaceTextureRegionP);
	        
	        face.setZIndex(100);
	        
	    	final Body body;
	    	body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face.setUserData(body);
	    	
	    	mScene.registerTouchArea(face);
	    	mScene.attachChild(face);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));	    	
	    	
			// The six balls below share this one texture region; mTextureP is replaced once more
			// here.
			png = "gfx/pelota20.png";
			
			mTextureP = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
	        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
	    	
	        Sprite face11 = new Sprite(100, 256, mFaceTextureRegionP);
	        
	        face11.setZIndex(100);
	        
	    	final Body body11;
	    	body11 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face11, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face11.setUserData(body11);
	    	
	    	// No registerTouchArea here, unlike the first ball.
	    	mScene.attachChild(face11);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face11, body11, true, true));
	    	
	        Sprite face111 = new Sprite(100, 320, mFaceTextureRegionP);
	        
	        face111.setZIndex(100);
	        
	    	final Body body111;
	    	body111 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face111.setUserData(body111);
	    	
	    	mScene.attachChild(face111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face111, body111, true, true));
		    
	        Sprite face1111 = new Sprite(100, 384, mFaceTextureRegionP);
	        
	        face1111.setZIndex(100);
	        
	    	final Body body1111;
	    	body1111 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face1111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face1111.setUserData(body1111);
	    	
	    	mScene.attachChild(face1111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1111, body1111, true, true));
	    	
	    	Sprite face11111 = new Sprite(164, 288, mFaceTextureRegionP);
	        
	        face11111.setZIndex(100);
	        
	    	final Body body11111;
	    	body11111 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face11111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face11111.setUserData(body11111);
	    	
	    	mScene.attachChild(face11111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face11111, body11111, true, true));
	    	
	    	Sprite face111111 = new Sprite(164, 352, mFaceTextureRegionP);
	        
	        face111111.setZIndex(100);
	        
	    	final Body body111111;
	    	body111111 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face111111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face111111.setUserData(body111111);
	    	
	    	mScene.attachChild(face111111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face111111, body111111, true, true));
	    	
	    	Sprite face1111111 = new Sprite(228, 320, mFaceTextureRegionP);
	        
	        face1111111.setZIndex(100);
	        
	    	final Body body1111111;
	    	body1111111 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face1111111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face1111111.setUserData(body1111111);
	    	
	    	mScene.attachChild(face1111111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1111111, body1111111, true, true));
	    	
		}
		
		// 27 turns off tilt gravity and stacks seven touchable boxes that share one texture
		// region.
		if(boton1n == 27){
			gravedad = false;
			toast("Accelerometer deactivated");
			
       	
			String png = "gfx/pelota21.png";
			
			mTextureP = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
	        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
	    	
	        // Boxes sit 64 pixels apart, matching their 64x64 texture: a row at y 320, a row at y
	        // 256, and one on top at y 192.
	        Sprite face11 = new Sprite(448, 320, mFaceTextureRegionP);
	        
	        face11.setZIndex(100);
	        
	    	final Body body11;
	    	body11 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face11, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face11.setUserData(body11);
	    	
	    	mScene.registerTouchArea(face11);
	    	mScene.attachChild(face11);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face11, body11, true, true));
	    	
	        Sprite face111 = new Sprite(576, 320, mFaceTextureRegionP);
	        
	        face111.setZIndex(100);
	        
	    	final Body body111;
	    	body111 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face111.setUserData(body111);
	    	
	    	mScene.registerTouchArea(face111);
	    	mScene.attachChild(face111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face111, body111, true, true));
		    
	        Sprite face1111 = new Sprite(512, 320, mFaceTextureRegionP);
	        
	        face1111.setZIndex(100);
	        
	    	final Body body1111;
	    	body1111 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face1111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face1111.setUserData(body1111);
	    	
	    	mScene.registerTouchArea(face1111);
	    	mScene.attachChild(face1111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1111, body1111, true, true));
	    	
	    	Sprite face11111 = new Sprite(608, 256, mFaceTextureRegionP);
	        
	        face11111.setZIndex(100);
	        
	    	final Body body11111;
	    	body11111 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face11111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face11111.setUserData(body11111);
	    	
	    	mScene.registerTouchArea(face11111);
	    	mScene.attachChild(face11111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face11111, body11111, true, true));
	    	
	    	Sprite face111111 = new Sprite(544, 256, mFaceTextureRegionP);
	        
	        face111111.setZIndex(100);
	        
	    	final Body body111111;
	    	body111111 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face111111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face111111.setUserData(body111111);
	    	
	    	mScene.registerTouchArea(face111111);
	    	mScene.attachChild(face111111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face111111, body111111, true, true));
	    	
	    	Sprite face1111111 = new Sprite(480, 256, mFaceTextureRegionP);
	        
	        face1111111.setZIndex(100);
	        
	    	final Body body1111111;
	    	body1111111 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face1111111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face1111111.setUserData(body1111111);
	    	
	    	mScene.registerTouchArea(face1111111);
	    	mScene.attachChild(face1111111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1111111, body1111111, true, true));
	    	
	    	Sprite face11111111 = new Sprite(512, 192, mFaceTextureRegionP);
	        
	    	face11111111.setZIndex(100);
	        
	    	final Body body11111111;
	    	body11111111 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face11111111, BodyType.DynamicBody, FIXTURE_DEF2);
	
	    	face11111111.setUserData(body11111111);
	    	
	    	mScene.registerTouchArea(face11111111);
	    	mScene.attachChild(face11111111);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face11111111, body11111111, true, true));
		}								
	}
	
	/**
	 * Places one static piece at the screen centre, chosen by boton2n (the result code minus one);
	 * e.g. result 8 gives boton2n 7 and a box from static7.png.
	 */
	private void creaStatic() {
		
		final Scene mScene = this.mEngine.getScene();
		
		// Values 0 to 5 are 64x64 static circles, tagged Z 200.
		if(boton2n < 6){		   	
			
			String png = "gfx/static" + boton2n + ".png";
			
			mTextureP = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
	        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
	    	
	        Sprite face = new Sprite(512, 320, mFaceTextureRegionP);
	        
	        face.setZIndex(200);
	        	        
	    	final Body body;
	    	// A static body does not move under gravity or collisions, and drags rebuild it
	    	// instead of moving it.
	    	body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyType.StaticBody, FIXTURE_DEF1);
	
	    	face.setUserData(body);
	    	
	    	mScene.registerTouchArea(face);
	    	mScene.attachChild(face);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true)); 	
		}
		
		// Values 6 to 10 are 64x64 static boxes, tagged Z 300.
		if(boton2n > 5 && boton2n < 11){		   	
			
			String png = "gfx/static" + boton2n + ".png";
			
			mTextureP = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
	        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
	    	
	        Sprite face = new Sprite(512, 320, mFaceTextureRegionP);
	        
	        face.setZIndex(300);
	        
	    	final Body body;
	    	body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyType.StaticBody, FIXTURE_DEF1);
	
	    	face.setUserData(body);
	    	
	    	mScene.registerTouchArea(face);
	    	mScene.attachChild(face);
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true)); 	
		}
		
		// Values above 10 are 128x32 static boxes, also Z 300, so they share the box rebuild in
		// onAreaTouched.
		if(boton2n > 10){		   	
				
				String png = "gfx/static" + boton2n + ".png";
				
				mTextureP = new Texture(128, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		        mFaceTextureRegionP = TextureRegionFactory.createFromAsset(mTextureP, this, png, 0, 0);
		        this.mEngine.getTextureManager().loadTexture(mTextureP);	        
		    	
		        Sprite face = new Sprite(512, 320, mFaceTextureRegionP);
		        
		        face.setZIndex(300);
		        
		    	final Body body;
		    	body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyType.StaticBody, FIXTURE_DEF1);
		
		    	face.setUserData(body);
		    	
		    	mScene.registerTouchArea(face);
		    	mScene.attachChild(face);
		    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true)); 	
			}
						
	}
	   
	/**
	 * Gives a newly spawned dynamic piece a random push scaled by the last tilt reading.
	 */
	private void jumpFace(final Sprite pFace) {
		 final Random mRnd = new Random();
		 
		 // The body is found through the physics connector, so the caller has to register the
		 // connector first.
		 final Body faceBody = this.mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(pFace);              	 
         // nextInt(80) - 40 gives a factor from -40 to 39 per axis, e.g. gravity y 9.8 with a draw
         // of 50 gives 9.8 * 10 = 98 m/s; with both tilt values at 0 the velocity is 0.
         final Vector2 velocity = Vector2Pool.obtain(this.mGravityX * (mRnd.nextInt(80) - 40), this.mGravityY * (mRnd.nextInt(80) - 40));

         faceBody.setLinearVelocity(velocity);
         Vector2Pool.recycle(velocity);            
	 }
	
	/**
	 * Called only from onActivityResult for request code 4.
	 */
	public void cambiafondo(){
		
		Scene mScene = mEngine.getScene();		
		// Built from boton4n, e.g. 3 gives gfx/fondo3.jpg.
		String jpg = "gfx/fondo" + boton4n + ".jpg";
			
		// Replaces the background with gfx/fondo<n>.jpg, where n is boton4n. Start-up uses
		// fondo1.jpg. The replaced background's texture is unloaded.
		this.mEngine.getTextureManager().unloadTexture(this.fondo.getTexture());
		this.fondo  = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, mEngine.getTextureManager(), new AssetTextureSource(this, jpg));		
		mScene.setBackground(this.fondo);		
	}

	 /**
	  * Hides the panel: panel goes false, the five buttons and the frame are detached, and the
	  * options sprite is attached in their place.
	  */
	 private void ocultabotones(){
		   
		panel = false;						
		final Scene mScene = this.mEngine.getScene();
			
		// Each button is both detached and unregistered, so a hidden button can no longer receive
		// touches.
		mScene.detachChild(this.faceF1);
		mScene.unregisterTouchArea(this.faceF1);
		
		mScene.detachChild(this.faceF2);
		mScene.unregisterTouchArea(this.faceF2);
		
		mScene.detachChild(this.faceF3);
		mScene.unregisterTouchArea(this.faceF3);
		
		mScene.detachChild(this.faceF4);
		mScene.unregisterTouchArea(this.faceF4);
		
		mScene.detachChild(this.faceF5);
		mScene.unregisterTouchArea(this.faceF5);
		
		// The frame has no touch area, so it only needs detaching.
		mScene.detachChild(this.faceF9);
		
		// The options sprite becomes the only way back to the panel.
		mScene.attachChild(this.faceF10);
		mScene.registerTouchArea(this.faceF10);		
	}
	   
	 /**
	  * Reverses ocultabotones: frame first, then the five buttons, then the options sprite is
	  * removed.
	  */
	 private void muestrabotones(){
		   
		panel = true;						
		final Scene mScene = this.mEngine.getScene();
		
		// Attaching the frame before the buttons keeps the buttons drawn on top of it, as in
		// onLoadScene.
		mScene.attachChild(this.faceF9);
		
		mScene.attachChild(this.faceF1);
	    mScene.registerTouchArea(this.faceF1);
	    
	    mScene.attachChild(this.faceF2);
	    mScene.registerTouchArea(this.faceF2);
	    
	    mScene.attachChild(this.faceF3);
	    mScene.registerTouchArea(this.faceF3);
	    
	    mScene.attachChild(this.faceF4);
	    mScene.registerTouchArea(this.faceF4);
	    
	    mScene.attachChild(this.faceF5);
	    mScene.registerTouchArea(this.faceF5);
				
		// Removing the options sprite and its touch area keeps it from being tapped while the
		// panel is open.
		mScene.detachChild(this.faceF10);
		mScene.unregisterTouchArea(this.faceF10);
		
		if(boton4n > 0)mScene.detachChild(this.particleSystem);	
	}
	   
	/**
	 * Clears the sandbox by ending this activity and starting a fresh one, so bodies, settings and
	 * picker choices all return to their start-up values.
	 */
	private void limpia(){
		finish();

		// Starts a fresh Physics activity, which loads the engine, resources and scene again.
		Intent intentA = new Intent(Physics.this, Physics.class);
		startActivity(intentA);
	    
	    // Sets the zoom animation used for this switch between activities.
	    overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	  
    /**
     * Every dialog id gets the same dialog built from R.layout.dialogo.
     */
    @Override
    protected Dialog onCreateDialog(int puntuacion) {
        final Dialog dialog = new Dialog(this);            
        dialog.setContentView(R.layout.dialogo);
        // Touches outside the dialog do not close it, but setCancelable(true) still lets the back
        // key cancel it.
        dialog.setCanceledOnTouchOutside (false);
        dialog.setCancelable(true);
       
      
        // Tapping the dialog's image cancels the dialog.
        final ImageView imageVW = (ImageView) dialog.findViewById(R.id.imagendialogo);
        imageVW.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();                                    
            }
        });                    



    return dialog;                
            
    }
	 
    /**
     * Touch callbacks run on the engine update thread (see onLoadEngine), so the toast is posted
     * to the UI thread before it is shown.
     */
    private void toast(final String pMessage) {
    	runOnUiThread(new Runnable() {
    		@Override
    			public void run() {
    			Toast.makeText(Physics.this, pMessage, Toast.LENGTH_SHORT).show();
    		}
    	});
    }

	
}
