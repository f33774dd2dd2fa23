/*
 * Runs an AndEngine drawing screen on a 1024×640 camera. onLoadResources loads sounds and
 * textures, onLoadScene builds a bar of tool buttons at y 512, and the scene touch listener stamps
 * sprites or draws lines as boton1n and boton2n select. Buttons open picker activities whose
 * result codes return through onActivityResult to set the stamp texture, line colour, clipart or
 * background. A frame sprite, faceMARCO, moves, rotates or scales the mFaces entry indexed by
 * clip, and borrando makes stamps and clipart remove themselves when touched. ocultabotones and
 * muestrabotones hide and show the bar, and salva writes a screen capture to the pictures
 * directory.
 */
package com.dralaria.magic.slate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Takes both scene and area touches. The scene listener does the drawing; the area method below
 * only consumes the event, and each button or sprite handles its own touches in its anonymous
 * subclass.
 */
public class Magicslate extends BaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {
	
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int REQUEST_TEXT = 0;
	private static final int FONT_SIZE = 34;

	/**
	 * Scene size in pixels. The bar at y 512 leaves 640 − 512 = 128 pixels for the 128-high
	 * buttons, and the frame drag ignores touch points outside these bounds.
	 */
	static final int CAMERA_WIDTH = 1024;
	static final int CAMERA_HEIGHT = 640;

	/**
	 * A positive boton1n makes touches stamp sprites and is also the stamp image number in
	 * gfx/spray<n>.png. A positive boton2n makes drags draw lines. The tool buttons set them in
	 * pairs such as 1/0, 0/1 or 0/0.
	 */
	private int boton1n = 1;
		private int boton2n = 0;
		/**
		 * Row of Colores used by lapiz. Each row holds three entries, so row 29 reads Colores[87],
		 * [88] and [89].
		 */
		private int boton3n = 29;
		/**
		 * Image number for clipart, used as gfx/clipart<n>.png.
		 */
		private int boton4n = 0;
		/**
		 * Background number for cambiafondo, used as gfx/fondo<n>.jpg.
		 */
		private int boton5n = 0;
		/**
		 * True while the bar is attached. muestrabotones attaches the bar only when this is false,
		 * so showing a bar that is already shown does not attach it a second time.
		 */
		private boolean panel = true;
		/**
		 * Number in the next DrawN.jpg name. salva resets it each time and counts up past files
		 * that already exist.
		 */
		private int ncapture = 0;

	// ===========================================================
	// Fields
	// ===========================================================

	private TiledTextureRegion Tiledanimado;

	private TextureRegion mFaceTextureRegionM;
	private Texture mTextureM;
	private TextureRegion mMARCOTextureRegion;
	private Texture mTextureMARCO;
	/**
	 * Button slots 1 to 8, with slot 0 unused. onLoadScene sets x = (n−1)*128 and y = 512, so slot
	 * 5 sits at x 512 and slot 8 at x 896.
	 */
	private float[] CoordenadaX = new float [11];
	private float[] CoordenadaY = new float [11];
	/**
	 * Previous touch point. It is set on ACTION_DOWN and read by lapiz as the segment start and by
	 * spray for the direction angle. Both methods move it to the new point afterwards.
	 */
	private float Ox = 0;
	private float Oy = 0;

	/**
	 * RGB triples with components from 0 to 255. lapiz reads row boton3n at index boton3n*3 and
	 * divides each value by 255 before passing it to setColor.
	 */
	private float[] Colores = {128,0,0,128,64,0,128,128,0,64,128,0,0,128,0,0,128,64,0,128,128,0,64,128,0,0,64,0,0,128,128,0,
	128,128,0,64,255,0,0,255,128,0,255,255,0,128,255,0,0,255,0,0,255,128,0,255,255,0,128,255,0,0,255,128,0,255,255,0,
	255,255,0,128,255,128,128,255,192,128,255,255,128,192,255,128,128,255,128,128,255,192,128,255,255,128,192,255,128,128,255,192,
	128,255,255,128,255,255,128,192,255,192,192,255,224,192,255,255,192,224,255,192,192,255,192,192,255,224,192,255,255,192,224,255,
	192,192,255,224,192,255,255,192,255,255,192,224,0,0,0,25,25,25,51,51,51,76,76,76,102,102,102,128,128,128,153,153,153,
	179,179,179,204,204,204,230,230,230,243,243,243,255,255,255};
	/**
	 * Current background. cambiafondo unloads its texture before building a new one.
	 */
	RepeatingSpriteBackground fondo;

	
	/**
	 * Mode of the frame's drag. The scale button, the rotate button and the frame's release each
	 * set exactly one of these flags to true, and the release restores moving.
	 */
	private boolean moviendo = true;
	private boolean girando = false;
	private boolean escalando = false;
	/**
	 * Offsets in the frame's rotation formula: the new angle is mGiroOBJETO0 plus the touch angle
	 * minus mGiro0.
	 */
	float mGiro0 = 0;
	float mGiroOBJETO0 = 0;
	float mSCOBJETOH = 0;
	float mSCOBJETOW = 0;
	private float EOx = 0;
	private float EOy = 0;
	/**
	 * Scale and rotation of the clipart sprite at its last press.
	 */
	private float Escala0X = 1;
	private float Escala0Y = 1;
	private float Rota0= 0;
	private Sprite faceEscala;
	private Sprite faceRota;
	private Sprite faceMARCO;
	private TextureRegion mFaceTextureRegionRo;
	private Texture mTextureRo;
	private TextureRegion mFaceTextureRegionEs;
	private Texture mTextureEs;

	/**
	 * Clipart sprites in creation order, indexed by nclip. Each sprite gets z-index nclip+200, and
	 * a touched sprite uses that value to find its own index again.
	 */
	private Sprite[] mFaces = new Sprite[2222];
	/**
	 * Stamp sprites in creation order. tocaspray and notocaspray walk the first nspray entries.
	 */
	private Sprite[] mSprays = new Sprite[5555];
    /**
     * Count of clipart sprites, which is also the next free index in mFaces.
     */
    private int nclip = 0;
    /**
     * Index into mFaces of the sprite the frame edits. Each clipart press sets it.
     */
    private int clip = 0;
    private int nspray = 0;
    /**
     * Result code last received in onActivityResult.
     */
    private int Posi = 0;
    /**
     * Brush size. faceF77 sets it to the touch x divided by 32. spray uses it for spread and
     * scale, and lapiz uses Grosor/3 as the line width.
     */
    private float Grosor = 32;
    private Sound SonidoB1;
   	private Sound SonidoB2;
   	private Sound SonidoB3;
   	private Sound SonidoB4;
   	private Sound SonidoB5;
   	private Sound SonidoB6;
   	private Sound SonidoB7;
   	private Sound SonidoB8;
   	private Sound SonidoB9;
   	
   	private String Idioma = "ENGLISH";
   	private int textX = 428;
   	private int textY = 300;
   	/**
   	 * Eraser mode. While it is on, touched stamps and clipart remove themselves. Each tool button
   	 * that leaves this mode also calls notocaspray, so stamps stop receiving touches.
   	 */
   	private boolean borrando = false;



	private Texture mTexture0;
	private TextureRegion mFaceTextureRegion0;
	private Texture mTextureC;
	private TextureRegion mFaceTextureRegionC;
	private Texture mTexture1;
	private TextureRegion mFaceTextureRegion1;
	private Texture mTexture2;
	private TextureRegion mFaceTextureRegion2;
	private Texture mTexture3;
	private TextureRegion mFaceTextureRegion3;
	private Texture mTexture4;
	private TextureRegion mFaceTextureRegion4;
	private Texture mTexture5;
	private TextureRegion mFaceTextureRegion5;
	private Texture mTexture6;
	private TextureRegion mFaceTextureRegion6;
	private Texture mTexture7;
	private TextureRegion mFaceTextureRegion7;
	private Texture mTexture77;
	private TextureRegion mFaceTextureRegion77;
	private Texture mTexture8;
	private TextureRegion mFaceTextureRegion8;
	private Texture mTexture10;
	private TextureRegion mFaceTextureRegion10;
	/**
	 * Attached to the scene only while salva runs; both capture callbacks detach it again.
	 */
	private ScreenCapture screenCapture;
    /**
     * faceF1 to faceF8 are the tool buttons. faceF9 is the bar image behind them and takes no
     * touches. faceF77 is the size strip that faceF7 shows, and faceF10 brings the hidden bar
     * back.
     */
    private Sprite faceF1;
    private Sprite faceF2;
    private Sprite faceF3;
    private Sprite faceF4;
    private Sprite faceF5;
    private Sprite faceF6;
    private Sprite faceF7;
    private Sprite faceF8;
    private Sprite faceF9;
    private Sprite faceF77;
    private Sprite faceF10;
	private Texture mDroidFontTexture;
	private Font mDroidFont;
	private Texture mFontTexture;
	
	private Font mFont;
	private Text textMarcador;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera covers the whole scene, so scene coordinates are camera pixels.
		// RatioResolutionPolicy keeps the 1024:640 aspect on any screen.
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera).setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		
		// Touch events arrive on the engine's update thread, so the handlers can attach and detach
		// entities directly.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Needed before SoundFactory can create the sounds in onLoadResources.
		engineOptions.setNeedsSound(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {


		// Crea fondos con textura

		this.fondo = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(), new AssetTextureSource(this, "gfx/fondo1.jpg"));


					
		// The handlers in onLoadScene play these sounds. SonidoB1 plays for faceF1, B2 for faceF2,
		// B3 for faceF7 and faceF77, and B4 for faceF4. B5 plays for the scale and rotate buttons,
		// faceF5 and faceF10. B7 plays for faceF8, B8 for faceF6 and B9 for faceF3.
		try {
			this.SonidoB1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/spray0.mp3");
			this.SonidoB2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/lapiz0.mp3");
			this.SonidoB3 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button.mp3");
			this.SonidoB4 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button2.mp3");
			this.SonidoB5 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button3.mp3");
			this.SonidoB6 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/button4.mp3");
			this.SonidoB7 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/camara.mp3");
			this.SonidoB8 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/borrando.mp3");
			this.SonidoB9 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/color.mp3");
		} catch (final IOException e) {
		}


		//CAJITA

		this.mTextureMARCO = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMARCOTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureMARCO, this, "gfx/marcorota.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTextureMARCO);

		// CARGA TEXTURAS Y TEXTURAREGIONS

		this.mTexture1 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture2 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture3 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture4 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture5 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture6 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture7 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 1024-wide texture because the size strip spans the whole bar.
		this.mTexture77 = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture8 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture10 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Bar background, drawn behind the buttons as faceF9.
		this.mTextureM = new Texture(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceTextureRegionM = TextureRegionFactory.createFromAsset(this.mTextureM, this, "gfx/marcoh.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTextureM);
		


		// Stamp texture read by spray. cambiaspray later replaces it with gfx/spray<n>.png at the
		// same 32×32 size.
		this.mTexture0 = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceTextureRegion0 = TextureRegionFactory.createFromAsset(this.mTexture0, this, "gfx/spray1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture0);
		
		this.mTextureEs = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceTextureRegionEs = TextureRegionFactory.createFromAsset(this.mTextureEs, this, "gfx/scale.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTextureEs);
		
		this.mTextureRo = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceTextureRegionRo = TextureRegionFactory.createFromAsset(this.mTextureRo, this, "gfx/rotate.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTextureRo);

		// Adds the move-mode frame image at 0,0 of mTextureMARCO, where the scale and rotate
		// images are later added when those modes are chosen. faceMARCO is built with the region
		// made here, which matches moviendo's start value of true.
		this.mMARCOTextureRegion = TextureRegionFactory.createFromAsset(this.mTextureMARCO, this, "gfx/marcomueve.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTextureMARCO);



	}

	@Override
	public Scene onLoadScene() {

		// lapiz adds lines to getFirstChild, and every other entity goes to getLastChild, so drawn
		// lines sit under stamps, clipart and buttons.
		final Scene scene = new Scene(22);

        // A clipart press switches this to back-to-front, and the frame's release switches it
        // back.
        scene.setOnAreaTouchTraversalFrontToBack();

		this.screenCapture = new ScreenCapture();

		scene.setBackground(this.fondo);
	
		scene.setOnSceneTouchListener(this);
		scene.setOnAreaTouchListener(this);
		


		// Fills slots 1 to 8 at y 512, from x 0 for slot 1 to x 896 for slot 8.
		int pn = 1;
		do {

			this.CoordenadaX[pn] = (pn-1)*128;
			this.CoordenadaY[pn] = 512;
			pn++;
		} while (pn <= 8);


// BOTONES *****************************************************
		
		
		
		this.faceEscala = new Sprite(3000, 3000, this.mFaceTextureRegionEs) {


			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				
				// Hides both handles, puts the scale-mode image into the frame texture and makes
				// escalando the only mode, so the frame's next drag scales the clipart.
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN ) {

					Magicslate.this.faceRota.setPosition(3000, 3000);
					Magicslate.this.faceEscala.setPosition(3000, 3000);

					Magicslate.this.SonidoB5.play();

					 Magicslate.this.mMARCOTextureRegion = TextureRegionFactory.createFromAsset(Magicslate.this.mTextureMARCO, Magicslate.this, "gfx/marcoscale.png", 0, 0);
					 Magicslate.this.mEngine.getTextureManager().loadTexture(Magicslate.this.mTextureMARCO);

					 Magicslate.this.girando = false;
					 Magicslate.this.moviendo = false;
					 Magicslate.this.escalando = true;
					
					
				}

				return true;
			}
		};

		// Stays attached for the whole session. It is hidden by moving it to 3000 or 4000, outside
		// the 1024×640 camera, and shown again when a clipart is pressed.
		scene.getLastChild().attachChild(this.faceEscala);
		scene.registerTouchArea(this.faceEscala);
		this.faceEscala.setScale(1);
        this.faceEscala.setZIndex(1);

		this.faceRota = new Sprite(3000, 3000, this.mFaceTextureRegionRo) {


			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				
				// Works like the scale handle, but selects girando and the rotate-mode image.
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

					Magicslate.this.faceRota.setPosition(3000, 3000);
					Magicslate.this.faceEscala.setPosition(3000, 3000);

					 Magicslate.this.mMARCOTextureRegion = TextureRegionFactory.createFromAsset(Magicslate.this.mTextureMARCO, Magicslate.this, "gfx/marcorota.png", 0, 0);
					 Magicslate.this.mEngine.getTextureManager().loadTexture(Magicslate.this.mTextureMARCO);

					 Magicslate.this.SonidoB5.play();

					 Magicslate.this.girando = true;
					 Magicslate.this.moviendo = false;
					 Magicslate.this.escalando = false;
					
					
				}

				return true;
			}
		};

		scene.getLastChild().attachChild(this.faceRota);
		scene.registerTouchArea(this.faceRota);
		this.faceRota.setScale(1);
        this.faceRota.setZIndex(1);
		
		
		this.mFaceTextureRegion1 = TextureRegionFactory.createFromAsset(this.mTexture1, this, "gfx/botonspray.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture1);
		this.faceF1 = new Sprite(this.CoordenadaX[1], this.CoordenadaY[1], this.mFaceTextureRegion1) {



			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Selects stamping, leaves eraser mode and hides the bar. It then opens GridSpray,
				// whose result reaches onActivityResult with request code 1 and sets the stamp
				// number.
				if(pSceneTouchEvent.isActionDown()) {
				        Magicslate.this.SonidoB1.play();
				        Magicslate.this.iconsp();

						Magicslate.this.boton1n = 1;
						Magicslate.this.boton2n = 0;
						
						if (Magicslate.this.borrando){Magicslate.this.borrando = false; Magicslate.this.notocaspray();}

						Magicslate.this.ocultabotones();
						
						final Intent iGrS = new Intent(Magicslate.this, GridSpray.class);      	   		
						iGrS.putExtra("boton", 1);      	   		
						Magicslate.this.startActivityForResult(iGrS, 1);
						
						Magicslate.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		               }
				return true;
			}
		};
        this.faceF1.setZIndex(1);

		this.mFaceTextureRegion2 = TextureRegionFactory.createFromAsset(this.mTexture2, this, "gfx/botonlapiz.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture2);
		this.faceF2 = new Sprite(this.CoordenadaX[2], this.CoordenadaY[2], this.mFaceTextureRegion2) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Selects line drawing without opening a picker, so the colour stays at boton3n.
				if(pSceneTouchEvent.isActionDown()) {
				        Magicslate.this.SonidoB2.play();
				        Magicslate.this.iconlapiz();
						Magicslate.this.boton1n = 0;
						Magicslate.this.boton2n = 1;
						
						if (Magicslate.this.borrando){Magicslate.this.borrando = false; Magicslate.this.notocaspray();}

						Magicslate.this.ocultabotones();
						
			               }
				return true;
			}
		};
        this.faceF2.setZIndex(2);

		this.mFaceTextureRegion3 = TextureRegionFactory.createFromAsset(this.mTexture3, this, "gfx/botoncolor.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture3);
		this.faceF3 = new Sprite(this.CoordenadaX[3], this.CoordenadaY[3], this.mFaceTextureRegion3) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Also selects line drawing, then opens ColorPicker with request code 3 so the
				// user can choose boton3n.
				if(pSceneTouchEvent.isActionDown()) {
			        Magicslate.this.SonidoB9.play();
			        Magicslate.this.iconlapiz();
					Magicslate.this.boton1n = 0;
					Magicslate.this.boton2n = 1;
					
					if (Magicslate.this.borrando){Magicslate.this.borrando = false; Magicslate.this.notocaspray();}

					Magicslate.this.ocultabotones();
					final Intent iGrCl = new Intent(Magicslate.this, ColorPicker.class);      	   		
					iGrCl.putExtra("boton", 3);      	   		
					Magicslate.this.startActivityForResult(iGrCl, 3);
					Magicslate.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	               }
				return true;
			}
		};
        this.faceF3.setZIndex(3);

		this.mFaceTextureRegion4 = TextureRegionFactory.createFromAsset(this.mTexture4, this, "gfx/botonclip.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture4);
		// faceF4 takes slot 5 and faceF7 takes slot 4, so the order on the bar differs from the
		// field numbering.
		this.faceF4 = new Sprite(this.CoordenadaX[5], this.CoordenadaY[5], this.mFaceTextureRegion4) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Turns off both drawing tools so touches do not draw while a clipart is placed.
				// It then opens GridClipart with request code 4 and leaves the bar shown.
				if(pSceneTouchEvent.isActionDown()) {
				        Magicslate.this.SonidoB4.play();
				        Magicslate.this.iconnull();

						Magicslate.this.boton1n = 0;
						Magicslate.this.boton2n = 0;
						
						if (Magicslate.this.borrando){Magicslate.this.borrando = false; Magicslate.this.notocaspray();}

						final Intent iGrCl = new Intent(Magicslate.this, GridClipart.class);      	   		
						iGrCl.putExtra("boton", 4);      	   		
						Magicslate.this.startActivityForResult(iGrCl, 4);

						Magicslate.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		               }
				return true;
			}
		};

        this.faceF4.setZIndex(4);

		this.mFaceTextureRegion5 = TextureRegionFactory.createFromAsset(this.mTexture5, this, "gfx/botonfondo.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture5);
		this.faceF5 = new Sprite(this.CoordenadaX[6], this.CoordenadaY[6], this.mFaceTextureRegion5) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// Opens GridFondos with request code 5 and keeps the current tool, so drawing
				// carries on with it after the background changes.
				if(
						pSceneTouchEvent.isActionDown()) {
						Magicslate.this.SonidoB5.play();
						
						if (Magicslate.this.borrando){Magicslate.this.borrando = false; Magicslate.this.notocaspray();}

						final Intent iGrF = new Intent(Magicslate.this, GridFondos.class);      	   		
						iGrF.putExtra("boton", 5);      	   		
						Magicslate.this.startActivityForResult(iGrF, 5);
						Magicslate.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		               }
				return true;
			}
		};

        this.faceF5.setZIndex(5);

		this.mFaceTextureRegion6 = TextureRegionFactory.createFromAsset(this.mTexture6, this, "gfx/botongoma.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture6);
		this.faceF6 = new Sprite(this.CoordenadaX[7], this.CoordenadaY[7], this.mFaceTextureRegion6) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Turns on eraser mode. Both tools are switched off, then tocaspray registers
				// every stamp as a touch area so its handler can remove it.
				if(pSceneTouchEvent.isActionDown()) {
							Magicslate.this.ocultabotones();
							Magicslate.this.icongoma();
							Magicslate.this.SonidoB8.play();
							Magicslate.this.boton1n = 0;
				        	Magicslate.this.boton2n = 0;
				        	        	
				        	Magicslate.this.tocaspray();
							Magicslate.this.borrando = true;
							
        	   	                                                           
		               }
				
					return true;
			}
		};
        this.faceF6.setZIndex(6);

		this.mFaceTextureRegion7 = TextureRegionFactory.createFromAsset(this.mTexture7, this, "gfx/botongrosor.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture7);
		
		this.faceF7 = new Sprite(this.CoordenadaX[4],this.CoordenadaY[4], this.mFaceTextureRegion7) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// If the eraser is on, this button turns it off along with both tools. It then
				// hides the bar and the handles and shows faceF77 in the bar's place. faceF77 is
				// attached and registered on each press and removes itself when touched.
				if(pSceneTouchEvent.isActionDown()) {
					Magicslate.this.SonidoB3.play();

					if (Magicslate.this.borrando){Magicslate.this.iconnull();Magicslate.this.boton1n = 0; Magicslate.this.boton2n = 0;Magicslate.this.borrando = false; Magicslate.this.notocaspray();}
					
					Magicslate.this.ocultabotones();
					Magicslate.this.faceEscala.setPosition(4000, 4000);
					Magicslate.this.faceRota.setPosition(4000, 4000);
					
					scene.getLastChild().attachChild(Magicslate.this.faceF77);
					scene.registerTouchArea(Magicslate.this.faceF77);
		               }

				return true;
			}
		};
        this.faceF7.setZIndex(7);

		this.mFaceTextureRegion77 = TextureRegionFactory.createFromAsset(this.mTexture77, this, "gfx/grosores.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture77);
		
		// Lies over the bar at the same y 512 and spans the full width.
		this.faceF77 = new Sprite(0, 512, this.mFaceTextureRegion77) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					Magicslate.this.muestrabotones();
					
					scene.getLastChild().detachChild(this);
					scene.unregisterTouchArea(this);
					
					
					// The size comes from the touch x inside the strip. For example, x 512 gives
					// 16 and x 1000 gives 31.25. A size below 1 makes spray's spread fall to the 1
					// it enforces.
					Magicslate.this.Grosor = pTouchAreaLocalX/32;
					
					Magicslate.this.SonidoB3.play();
		               }

				return true;
			}
		};
        this.faceF77.setZIndex(8);

		this.mFaceTextureRegion8 = TextureRegionFactory.createFromAsset(this.mTexture8, this, "gfx/botonsalva.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture8);
		this.faceF8 = new Sprite(this.CoordenadaX[8], this.CoordenadaY[8], this.mFaceTextureRegion8) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Leaves eraser mode and hides the bar and the handles, then lets DialogoSalva ask
				// whether to clear or save.
				if(pSceneTouchEvent.isActionDown()) {
			        Magicslate.this.SonidoB7.play();
			        
			        if (Magicslate.this.borrando){Magicslate.this.borrando = false; Magicslate.this.notocaspray();}

			        Magicslate.this.ocultabotones();
					Magicslate.this.faceEscala.setPosition(4000, 4000);
					Magicslate.this.faceRota.setPosition(4000, 4000);
					Magicslate.this.DialogoSalva();
		               }

				return true;
			}
		};

        this.faceF8.setZIndex(8);

        this.mFaceTextureRegion10 = TextureRegionFactory.createFromAsset(this.mTexture10, this, "gfx/botonopciones.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture10);
		// Sits at 960,576, the bottom-right 64×64 corner, only while the bar is hidden.
		// ocultabotones moves it there and muestrabotones moves it away.
		this.faceF10 = new Sprite(960, 576, this.mFaceTextureRegion10) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					// Detaching and re-attaching makes it the last child of the layer, so it draws
					// above the other children.
					scene.getLastChild().detachChild(this);
					scene.getLastChild().attachChild(this);
					Magicslate.this.faceF10.setPosition(4000, 4000);
					Magicslate.this.faceEscala.setPosition(4000, 4000);
					Magicslate.this.faceRota.setPosition(4000, 4000);

					Magicslate.this.muestrabotones();
					Magicslate.this.SonidoB5.play();
		               }

				return true;
			}
		};

		scene.getLastChild().attachChild(this.faceF10);
		scene.registerTouchArea(this.faceF10);
        this.faceF10.setPosition(4000, 4000);
        this.faceF10.setZIndex(10);

//FONDO BUTONES
		this.faceF9 = new Sprite(0, 512, this.mFaceTextureRegionM);
        this.faceF9.setZIndex(9);
		scene.getLastChild().attachChild(this.faceF9);

        



        scene.getLastChild().attachChild(this.faceF1);
		scene.registerTouchArea(this.faceF1);
        scene.getLastChild().attachChild(this.faceF2);
		scene.registerTouchArea(this.faceF2);
        scene.getLastChild().attachChild(this.faceF3);
		scene.registerTouchArea(this.faceF3);
        scene.getLastChild().attachChild(this.faceF4);
		scene.registerTouchArea(this.faceF4);
        scene.getLastChild().attachChild(this.faceF5);
		scene.registerTouchArea(this.faceF5);
        scene.getLastChild().attachChild(this.faceF6);
		scene.registerTouchArea(this.faceF6);
        scene.getLastChild().attachChild(this.faceF7);
		scene.registerTouchArea(this.faceF7);
        scene.getLastChild().attachChild(this.faceF8);
		scene.registerTouchArea(this.faceF8);



   
		
        
        // The frame that edits a clipart. A press hides the handles. A drag moves, rotates or
        // scales both the frame and mFaces[clip] according to the mode flags. A release parks the
        // frame off screen and returns to moving mode.
        this.faceMARCO = new Sprite(3000, 3000, this.mMARCOTextureRegion) {
			boolean mGrabbed = false;
			float SCW = 0;
			float SCH = 0;
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					
						mGrabbed = true;
						Magicslate.this.faceEscala.setPosition(4000, 4000);
						Magicslate.this.faceRota.setPosition(4000, 4000);
					
					break;
				case MotionEvent.ACTION_UP:
					
						if(mGrabbed) {
							mGrabbed = false;
                     
                            scene.setOnAreaTouchTraversalFrontToBack();
							setPosition(4444,4444);

							 Magicslate.this.mMARCOTextureRegion = TextureRegionFactory.createFromAsset(Magicslate.this.mTextureMARCO, Magicslate.this, "gfx/marcomueve.png", 0, 0);
							 Magicslate.this.mEngine.getTextureManager().loadTexture(Magicslate.this.mTextureMARCO);

							 Magicslate.this.girando = false;
							 Magicslate.this.moviendo = true;
							 Magicslate.this.escalando = false;
						}
					break;
				case MotionEvent.ACTION_MOVE:
                    
					if(mGrabbed) {
						// Touch points outside the 1024×640 camera are ignored for every mode.
						if((pSceneTouchEvent.getX()>0) && (pSceneTouchEvent.getX()<CAMERA_WIDTH) && (pSceneTouchEvent.getY()>0) && (pSceneTouchEvent.getY()<CAMERA_HEIGHT)){
						
							if(Magicslate.this.moviendo){

							// Centres the frame on the finger, then snaps its corner to a multiple
							// of 16. A corner at 203.7 becomes 192, and the int cast rounds
							// negatives toward zero, so −10 becomes 0.
							this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
							
							final float x = (int)(this.getX()/16)*16;
							final float y = (int)(this.getY()/16)*16;
//Snapeando!!
							this.setPosition(x, y);
							
							
							// Centres the clipart in the frame from their widths and heights, so
							// the clipart follows each snapped position.
							Magicslate.this.mFaces[Magicslate.this.clip].setPosition(this.getX()+(this.getWidth()-Magicslate.this.mFaces[Magicslate.this.clip].getWidth())/2, this.getY()+(this.getHeight()-Magicslate.this.mFaces[Magicslate.this.clip].getHeight())/2);


							}
							
							if(Magicslate.this.girando){
								
								float Ox = this.mX+this.getWidth()/2;
								float Oy = this.mY+this.getHeight()/2;

								final float xx = pSceneTouchEvent.getX();
								final float yy = pSceneTouchEvent.getY();
								
								// Angle in degrees of the vector from the finger to the frame
								// centre, between −180 and 180. The rotation is cut toward zero to
								// a multiple of 15, so 52 becomes 45 and −52 becomes −45.
								float giro = (float)Math.atan2(Oy-yy, Ox-xx)*180/3.141592f;
								
								//Snapeando!!
								setRotation( ((int)((Magicslate.this.mGiroOBJETO0 + (giro) -  Magicslate.this.mGiro0)/15))*15);
								
								Magicslate.this.mFaces[Magicslate.this.clip].setRotation(this.getRotation());
								
							}
							
							
							if(Magicslate.this.escalando){
								float Ox = this.mX+this.getWidth()/2;
								float Oy = this.mY+this.getHeight()/2;

								final float xx = pSceneTouchEvent.getX();
								final float yy = pSceneTouchEvent.getY();
								

								// The scale is the finger's distance from the frame centre in
								// units of 32 pixels, so 64 pixels away gives 2.
								float dist = (float) Math.hypot(Ox-xx, Oy-yy)/32;
								

								// A distance outside 0.35 to 3.5, about 11 to 112 pixels, leaves
								// the scale as it was rather than clamping it.
								if ((dist >= 0.35f) && (dist <= 3.5f)) { //pongo limites de escala
									
								Magicslate.this.faceMARCO.setScale(dist);
								Magicslate.this.mFaces[Magicslate.this.clip].setScale(dist);



								}
								
							}
							
						}
					}
					break;
				}
				return true;
			}
		};
		
		this.faceMARCO.setScale(1.2f);

		scene.getLastChild().attachChild(this.faceMARCO);
		scene.registerTouchArea(this.faceMARCO);

	    // Binding sends the rest of a gesture to the area that got its ACTION_DOWN, so the frame
	    // keeps receiving MOVE events after the finger leaves its bounds.
	    scene.setTouchAreaBindingEnabled(true);

		return scene;
	}

	@Override
	public void onLoadComplete() {

	}
	
	/**
	 * Handles touches on the scene itself. A press records the start point, stamps once if boton1n
	 * is set, hides the bar and moves the handles and the frame off screen. Later moves extend the
	 * stroke.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		
		boolean procesado = true;
		
		switch(pSceneTouchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:

			this.Ox = pSceneTouchEvent.getX();
        	this.Oy = pSceneTouchEvent.getY();
        	if(this.boton1n >0) {this.spray(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());}
        	this.panel = true;
            this.ocultabotones();
            this.faceEscala.setPosition(4000, 4000);
            this.faceRota.setPosition(4000, 4000);
            this.faceMARCO.setPosition(4444, 4444);
            
            
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
        	if(this.boton1n >0) {this.spray(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());}
        	// lapiz draws from Ox,Oy to the new point and then moves Ox,Oy there, so consecutive
        	// moves join into one stroke.
        	if(this.boton2n >0) {this.lapiz(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());}
			break;
		// Any other action, such as a cancel, is reported as not handled.
		default:
			procesado = false;
			break;
		}

		return procesado;
	}

	/**
	 * Each sprite handles its own touches, so this listener only consumes the event.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return true;
	}
	
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	
        	// The pickers count their items from RESULT_FIRST_USER (1), so the result code is the
        	// item's number. For example, GridSpray returning 4 gives boton1n 4 and the texture
        	// "gfx/spray4.png". A cancelled picker returns RESULT_CANCELED (0), which changes
        	// nothing.
        	if (resultCode < RESULT_FIRST_USER) return;
        	this.Posi = resultCode;
        // The request code names the picker that answered: 1 comes from faceF1, 3 from faceF3, 4
        // from faceF4 and 5 from faceF5.
        switch (requestCode) {
        case 1:
        	this.boton1n = this.Posi;
        	// Only stamps made after this point use the new texture.
        	this.cambiaspray();
        	
        	break;
        case 3:
        	// The colour picker counts its rows from 1, so this gives the colour row itself.
        	// lapiz reads Colores[boton3n*3 .. boton3n*3+2], so the code must name an existing
        	// row.
        	this.boton3n =this.Posi -1;
        	
        	break;
        case 4:
        	this.boton4n = this.Posi;
        	// Each clipart result adds one more sprite.
        	this.clipart();
        	
        	break;
        case 5:
        	this.boton5n = this.Posi;
        	this.cambiafondo();
        	
        	break;
        }

    }
    
    /**
     * Adds the highlighted stamp image and the plain line and eraser images into the button
     * textures at 0,0. iconlapiz, icongoma and iconnull do the same for the other highlight
     * choices.
     */
    private void iconsp(){
    	this.mFaceTextureRegion1 = TextureRegionFactory.createFromAsset(this.mTexture1, this, "gfx/botonspray1.png", 0, 0);
		this.mFaceTextureRegion2 = TextureRegionFactory.createFromAsset(this.mTexture2, this, "gfx/botonlapiz.png", 0, 0);
		this.mFaceTextureRegion6 = TextureRegionFactory.createFromAsset(this.mTexture6, this, "gfx/botongoma.png", 0, 0);
    }
    
    private void iconlapiz(){
    	this.mFaceTextureRegion1 = TextureRegionFactory.createFromAsset(this.mTexture1, this, "gfx/botonspray.png", 0, 0);
    	this.mFaceTextureRegion2 = TextureRegionFactory.createFromAsset(this.mTexture2, this, "gfx/botonlapiz1.png", 0, 0);
    	this.mFaceTextureRegion6 = TextureRegionFactory.createFromAsset(this.mTexture6, this, "gfx/botongoma.png", 0, 0);
    }
	
    private void icongoma(){

    	this.mFaceTextureRegion6 = TextureRegionFactory.createFromAsset(this.mTexture6, this, "gfx/botongoma1.png", 0, 0);
    	this.mFaceTextureRegion1 = TextureRegionFactory.createFromAsset(this.mTexture1, this, "gfx/botonspray.png", 0, 0);
    	this.mFaceTextureRegion2 = TextureRegionFactory.createFromAsset(this.mTexture2, this, "gfx/botonlapiz.png", 0, 0);

    }
    
    private void iconnull(){
    	this.mFaceTextureRegion1 = TextureRegionFactory.createFromAsset(this.mTexture1, this, "gfx/botonspray.png", 0, 0);
    	this.mFaceTextureRegion2 = TextureRegionFactory.createFromAsset(this.mTexture2, this, "gfx/botonlapiz.png", 0, 0);
    	this.mFaceTextureRegion6 = TextureRegionFactory.createFromAsset(this.mTexture6, this, "gfx/botongoma.png", 0, 0);

    }
    


	
    /**
     * Adds one stamp near the point. On each axis the corner is pX − Grosor plus a random 0 to
     * 3*int(Grosor)−1, so Grosor 32 puts it between pX−32 and pX+63.
     */
    private void spray(final float pX, final float pY){
		final Scene scene = this.mEngine.getScene();
		
		final Random mRnd = new Random();
		int Espacio = (int)this.Grosor;
		Espacio = 3 * Espacio;
		// Random.nextInt needs a positive bound
		if (Espacio < 1) {Espacio = 1;}
				
		// In eraser mode the stamp removes itself on touch. It only receives touches after
		// tocaspray registers it.
		this.mSprays[this.nspray] = new Sprite(pX-this.Grosor + mRnd.nextInt(Espacio), pY-this.Grosor + mRnd.nextInt(Espacio), this.mFaceTextureRegion0) {

			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(Magicslate.this.borrando){scene.unregisterTouchArea(this);scene.getLastChild().detachChild(this);}


				return true;
			}
		};
		
		
		float Tamaño = this.Grosor;
		// Direction of travel from the previous point, in degrees. On the press itself Ox,Oy equal
		// the point, atan2(0,0) returns 0, and the stamp is not turned.
		final float angulo = (float)Math.atan2(pY-this.Oy, pX-this.Ox)*180/3.141592f;
		

		final IEntityModifier[] modifiers = new IEntityModifier[2];
		// Final scale is 0.25 + Grosor/(20 to 29). For example, Grosor 32 with a divisor of 25
		// gives 1.53.
		final float escala = 0.25f + (Tamaño/(mRnd.nextInt(10)+20));

		modifiers[0] = new ScaleModifier(0.15f, 0.0f, escala);
		modifiers[1] = new RotationModifier(0.35f, 0.0f, angulo);


		
		// The stamp first grows from 0 over 0.15 seconds, then turns to the angle over 0.35
		// seconds.
		final SequenceEntityModifier EntityModifier = new SequenceEntityModifier(modifiers);
		
		this.mSprays[this.nspray].registerEntityModifier(EntityModifier);

        this.mSprays[this.nspray].setZIndex(100);
		
      scene.getLastChild().attachChild(this.mSprays[this.nspray]);
      
      // Stops counting at 5000, which keeps the index inside mSprays' 5555 slots. From then on
      // each new stamp is stored in slot 5000.
      if(this.nspray < 5000) {this.nspray++;}
        
  	this.Ox = pX;
  	this.Oy = pY;

	}
    
    /**
     * Draws one straight segment from the previous point in colour row boton3n. The width of 4
     * passed to the constructor is replaced by Grosor/3, about 10.7 for a size of 32.
     */
    private void lapiz(final float pX, final float pY){
		final Scene scene = this.mEngine.getScene();
        
        final Line line = new Line(this.Ox,this.Oy,pX,pY,4);
		final float RR = this.Colores[this.boton3n*3] / 255;
		final float GG = this.Colores[(this.boton3n*3)+1] / 255;
		final float BB = this.Colores[(this.boton3n*3)+2] / 255;
		line.setColor(RR, GG, BB);
		line.setLineWidth(this.Grosor/3);
		// Goes into the first layer, beneath everything in the last layer.
		scene.getFirstChild().attachChild(line);
		
	  	this.Ox = pX;
	  	this.Oy = pY;
	       
    }
    
/**
 * Loads gfx/spray<boton1n>.png into a new 32×32 texture, so boton1n 7 gives gfx/spray7.png.
 */
public void cambiaspray(){

		
		final String png = "gfx/spray"+this.boton1n+".png";
		this.mTexture0 = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceTextureRegion0 = TextureRegionFactory.createFromAsset(this.mTexture0, this, png, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture0);



		
	}

	
/**
 * Registers the first nspray stamps as touch areas so their handlers can erase them. The guard
 * skips the do-while when nspray is 0, because the loop would otherwise reach the empty slot 0.
 */
public void tocaspray() {

	final Scene scene = this.mEngine.getScene();
		
	int i =0;
	if(this.nspray >0){
	do{
		
		scene.registerTouchArea(this.mSprays[i]);
		
		i++;
		
	} while(i< this.nspray);
	
	}
	
}

/**
 * Undoes tocaspray. Each button that leaves eraser mode calls it.
 */
public void notocaspray() {

	final Scene scene = this.mEngine.getScene();
		
	int i =0;
	if(this.nspray >0){
	do{
		
		scene.unregisterTouchArea(this.mSprays[i]);
		
		i++;
		
	} while(i< this.nspray);
	
		
	}
	
}

	
	/**
	 * Loads gfx/clipart<boton4n>.png into a new 128×128 texture and adds a sprite with its corner
	 * at the camera centre, 512,320. Its z-index nclip+200 lets the sprite's handler find its
	 * mFaces index as z−200.
	 */
	public void clipart(){

		final Scene scene = this.mEngine.getScene();
		
		final String png = "gfx/clipart"+this.boton4n+".png";
		this.mTextureC = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFaceTextureRegionC = TextureRegionFactory.createFromAsset(this.mTextureC, this, png, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTextureC);
	
		

		
		this.mFaces[this.nclip] = new Sprite(512, 320, this.mFaceTextureRegionC){
			boolean mGrabbed = false;
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					
					
			        // Records this sprite's scale and rotation at the press.
			        Magicslate.this.Escala0X = getScaleX();
			        Magicslate.this.Escala0Y = getScaleX();
			        Magicslate.this.Rota0 = getRotation();


		// Shows the scale handle at the top-left and the rotate handle at x 924 on the top edge.
		// Re-attaching them makes them the last children, so they draw above the clipart.
		Magicslate.this.faceEscala.setPosition(0, 0);
		Magicslate.this.faceRota.setPosition(924, 0);
		
        
                scene.getLastChild().detachChild(Magicslate.this.faceEscala);
                scene.getLastChild().attachChild(Magicslate.this.faceEscala);                
                scene.getLastChild().detachChild(Magicslate.this.faceRota);
                scene.getLastChild().attachChild(Magicslate.this.faceRota);
                mGrabbed = true;
				Magicslate.this.panel = true;

				Magicslate.this.ocultabotones();
				
				// In eraser mode the clipart removes itself and no frame is shown.
				if(Magicslate.this.borrando){scene.unregisterTouchArea(this);scene.getLastChild().detachChild(this);}
				
				else{

                // Stays back-to-front until the frame's release restores front-to-back.
                scene.setOnAreaTouchTraversalBackToFront();
                
                scene.getLastChild().detachChild(this);
                scene.getLastChild().attachChild(this);
                
                // Centres the frame on the clipart and copies its angle. The frame is 10% larger
                // than the clipart but never below 1.1, so a clipart scale of 2 gives 2.2 and 0.5
                // gives 1.1.
                Magicslate.this.faceMARCO.setPosition( this.getX()-( Magicslate.this.faceMARCO.getWidth()- this.getWidth())/2, this.getY()-(Magicslate.this.faceMARCO.getHeight()- this.getHeight())/2);
                Magicslate.this.faceMARCO.setRotation(this.getRotation());

                if(this.getScaleX()>1)Magicslate.this.faceMARCO.setScale(this.getScaleX()*1.1f);
                else{Magicslate.this.faceMARCO.setScale(1.1f);}
        		                
                // Re-attached last, so the frame draws above the clipart.
                scene.getLastChild().detachChild(Magicslate.this.faceMARCO);
                scene.getLastChild().attachChild(Magicslate.this.faceMARCO);
					}
    	       
    	    	// Points the frame's drag at this sprite; a z-index of 203 gives mFaces[3]. This
    	    	// line also runs in eraser mode.
    	    	Magicslate.this.clip = this.getZIndex()-200;

					break;
				case MotionEvent.ACTION_UP:
					
						if(mGrabbed) {
							mGrabbed = false;
						}
						// On release in eraser mode, the handles shown by the press are moved away
						// again.
						if(Magicslate.this.borrando){
							
							Magicslate.this.faceEscala.setPosition(4000, 4000);
							Magicslate.this.faceRota.setPosition(4000, 4000);

						}
					
					break;
					
				case MotionEvent.ACTION_MOVE:

					break;
				}
				return true;
			}

		};
        // The z-index is set before registering, so the handler can read it on the first touch.
        this.mFaces[this.nclip].setZIndex(this.nclip+200);
		scene.registerTouchArea(this.mFaces[this.nclip]);
		scene.getLastChild().attachChild(this.mFaces[this.nclip]);
		this.nclip++;

		
	}
	
	/**
	 * Unloads the current background texture, then tiles gfx/fondo<boton5n>.jpg over the camera,
	 * so boton5n 2 gives gfx/fondo2.jpg.
	 */
	public void cambiafondo(){
		
		final Scene scene = this.mEngine.getScene();
		String jpg = "gfx/fondo"+this.boton5n+".jpg";
		this.mEngine.getTextureManager().unloadTexture(this.fondo.getTexture());
		this.fondo = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(), new AssetTextureSource(this, jpg));
		scene.setBackground(this.fondo);

	}
	
	/**
	 * Detaches and unregisters the eight buttons, detaches faceF9, and moves faceF10 to the
	 * bottom-right corner as the way back. Setting panel to false lets the next muestrabotones
	 * re-attach the bar.
	 */
	private void ocultabotones() {
		this.panel = false;
		final Scene scene = this.mEngine.getScene();
		
		
        scene.getLastChild().detachChild(this.faceF1);
		scene.unregisterTouchArea(this.faceF1);
        scene.getLastChild().detachChild(this.faceF2);
		scene.unregisterTouchArea(this.faceF2);
        scene.getLastChild().detachChild(this.faceF3);
		scene.unregisterTouchArea(this.faceF3);
        scene.getLastChild().detachChild(this.faceF4);
		scene.unregisterTouchArea(this.faceF4);
        scene.getLastChild().detachChild(this.faceF5);
		scene.unregisterTouchArea(this.faceF5);
        scene.getLastChild().detachChild(this.faceF6);
		scene.unregisterTouchArea(this.faceF6);
        scene.getLastChild().detachChild(this.faceF7);
		scene.unregisterTouchArea(this.faceF7);
        scene.getLastChild().detachChild(this.faceF8);
		scene.unregisterTouchArea(this.faceF8);
        scene.getLastChild().detachChild(this.faceF9);
        this.faceF10.setPosition(960, 576);
        }
	/**
	 * Re-attaches the bar image first and then the buttons, in the same order as onLoadScene, but
	 * only when panel is false. It also moves faceF10 and the frame off screen.
	 */
	private void muestrabotones() {
		if(this.panel == false){
			final Scene scene = this.mEngine.getScene();
			this.faceF10.setPosition(4000, 4000);
			this.faceMARCO.setPosition(4000, 4000);
	        
	        scene.getLastChild().attachChild(this.faceF9);

	        scene.getLastChild().attachChild(this.faceF1);
		    scene.registerTouchArea(this.faceF1);
	        scene.getLastChild().attachChild(this.faceF2);
			scene.registerTouchArea(this.faceF2);
	        scene.getLastChild().attachChild(this.faceF3);
			scene.registerTouchArea(this.faceF3);
	        scene.getLastChild().attachChild(this.faceF4);
			scene.registerTouchArea(this.faceF4);
	        scene.getLastChild().attachChild(this.faceF5);
			scene.registerTouchArea(this.faceF5);
	        scene.getLastChild().attachChild(this.faceF6);
			scene.registerTouchArea(this.faceF6);
	        scene.getLastChild().attachChild(this.faceF7);
			scene.registerTouchArea(this.faceF7);
	        scene.getLastChild().attachChild(this.faceF8);
			scene.registerTouchArea(this.faceF8);

		}
		this.panel = true;

	}
	
	/**
	 * Finishes this activity and starts a new Magicslate with a fade, giving an empty slate.
	 */
	private void limpia() {
		this.finish();
		final Intent intentA = new Intent(this,Magicslate.class);
		this.startActivity(intentA);
		this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}
	

	/**
	 * Attaches the capture entity, picks a Draw<n>.jpg name in the public pictures directory and
	 * captures the render view at its own size. Each callback detaches the entity again on the UI
	 * thread and shows a toast.
	 */
	private void salva() {

		final Scene scene = this.mEngine.getScene();
		scene.attachChild(this.screenCapture);
		
		final int viewWidth = this.mRenderSurfaceView.getWidth();
		final int viewHeight = this.mRenderSurfaceView.getHeight();




		// The do-while increments before its first check, so the search starts at Draw1.jpg. With
		// Draw1 and Draw2 present it picks Draw3.
		this.ncapture =0;


		final File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File f = new File(path, "Draw" + this.ncapture + ".jpg");
		do { 
			 
			this.ncapture++;
			f = new File(path, "Draw" + this.ncapture + ".jpg");
		 
			} while (f.exists());
		
		 // Creates the directory if it is missing before the capture writes into it.
		 path.mkdirs();
		final String sfile=f.toString();		
       


		this.screenCapture.capture(viewWidth, viewHeight, f.toString(), new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(final String pFilePath) {
				Magicslate.this.runOnUiThread(new Runnable() {
					public void run() {
						scene.detachChild(Magicslate.this.screenCapture);
                        Toast.makeText(Magicslate.this, sfile+" saved to sdcard", Toast.LENGTH_SHORT).show();
                        // Asks the media scanner to index the new file so it appears among the
                        // device's pictures. The completion callback does nothing.
                        MediaScannerConnection.scanFile(Magicslate.this, new String[] { sfile },
                                null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
					}
				});
			}

			@Override
			public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
				Magicslate.this.runOnUiThread(new Runnable() {
					public void run() {
						scene.detachChild(Magicslate.this.screenCapture);
						Toast.makeText(Magicslate.this, "FAILED saving: " + pFilePath + " !", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		// Brings back the bar that faceF8 hid before the dialog.
		this.muestrabotones();
		
	}
	
	  /**
	   * Posts a short Toast to the UI thread, so it can be called from the update thread.
	   */
	  private void toast(final String pMessage) {
	  		this.runOnUiThread(new Runnable() {
	  			@Override
	  			public void run() {
	  				Toast.makeText(Magicslate.this, pMessage, Toast.LENGTH_SHORT).show();
	  			}
	  		});
	  	}


	/**
	 * Builds the dialog on the UI thread because faceF8's touch handler runs on the update thread.
	 * setCancelable(false) stops Back from closing it. CLEAR starts a fresh Magicslate and
	 * finishes this one, and SAVE runs salva.
	 */
	private void DialogoSalva() {
		this.runOnUiThread(new Runnable() {

	  			@Override
	  			public void run() {
	  				final AlertDialog.Builder builder = new AlertDialog.Builder(Magicslate.this);
	  				builder.setMessage("Drawing finished.")
	  				       .setCancelable(false)
	  				       .setPositiveButton("CLEAR", new DialogInterface.OnClickListener() {
	  				           public void onClick(final DialogInterface dialog, final int id) {
	  				                  Magicslate.this.startActivity(new Intent(Magicslate.this.getBaseContext(), Magicslate.class));
	  				    				Magicslate.this.finish();
	  				               dialog.cancel();
	  				           }
	  				       })
	  				       .setNegativeButton("SAVE", new DialogInterface.OnClickListener() {
	  				           public void onClick(final DialogInterface dialog, final int id) {
	  				        	// salva changes the scene, so it runs on the engine's update thread.
	  				        	Magicslate.this.runOnUpdateThread(new Runnable() {
	  				        		public void run() {
	  				        			Magicslate.this.salva();
	  				        		}
	  				        	});
	  				           }
	  				       });
	  				final AlertDialog alertDialog = builder.create();
	  				alertDialog.show();
	  			}
	  		});
		
	}
	
	
}
