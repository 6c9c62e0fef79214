/*
 * Runs a turn-based battle screen on AndEngine between the player's character and the NPC held in
 * Hunt_Uilt.gameNpcInfo. The engine calls onLoadEngine, onLoadResources and onLoadScene in that
 * order: the first sizes the camera, the second loads textures and fonts, and the third lays out
 * the sprites and command buttons. A button press reaches OnClick, which starts a round through
 * attack(), the item UI or the skill UI. An attack round is a chain of modifier and animation
 * listeners: the player walks in, strikes, the effect plays, the player walks back, damage is
 * applied, then the NPC walks over, strikes and walks home. Item and skill rounds join this chain
 * at the NPC's counterattack, and the fields isinwar, isantowork and win carry round state between
 * the listeners. When either side's hp reaches zero, a tombstone and a result overlay appear and
 * StartHoot reports the outcome through Hunt_AsyncTask.
 */
package com.aldaza.onepiece.attacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.home.PlayWidget;
import com.aldaza.onepiece.hunt.Hunt_AsyncTask;
import com.aldaza.onepiece.hunt.Hunt_CharacterAttribute;
import com.aldaza.onepiece.hunt.Hunt_Skill_UI;
import com.aldaza.onepiece.hunt.Hunt_Uilt;
import com.aldaza.onepiece.hunt.Hunt_UseItem_UI;
import com.aldaza.onepiece.npc.Npc_UI;
import com.aldaza.onepiece.utils.CustomButton;
import com.soltetix.onepiece.R;
import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.Role_Skill;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 
 * 点击攻击菜单和进行游戏人物行走
 * 
 */
public class Attacks_UI extends LayoutGameActivity implements OnBtClick {

    /**
     * Starting values only. onLoadEngine replaces both with the display-derived camera size before
     * any layout reads them, and because they are static every instance shares them.
     */
    private static int CAMERA_WIDTH = 480; // 屏幕的宽度
    private static int CAMERA_HEIGHT = 320;// 屏幕的高度
    
    /**
     * 怪物信息
     */
    private GameNpcInfo gameNpcInfo;
    /**
     * 动画素材
     */
    private TiledTextureRegion mPlayerTextureRegion;
    /**
     * 背景
     */
    private TextureRegion bgTextureRegion;
    /**
     * 按钮背景
     */
    private TextureRegion buttonsbg;
    /**
     * 怪物动画素材
     */
    private TiledTextureRegion diren;
    /**
     * 攻击效果动画素材
     */
    private TiledTextureRegion effect;
    /**
     * 墓碑动画
     */
    private TiledTextureRegion mubeiTexture;
    /**
     * 字体
     */
    protected int mCactusCount;
    /**
     * The red bold 20px font set up in onLoadResources; the NPC label and the skill announcement
     * text both use it.
     */
    private Font mFont;
    /**
     * White bold 18px font for the experience numbers drawn over the bar.
     */
    public Font jyFont;
    private BitmapTextureAtlas mFontTexture;
    private BitmapTextureAtlas mBitmapTextureAtlas;
    /**
     * Camera fixed at the origin with the computed width and height; the scene never moves it.
     */
    private BoundCamera mBoundChaseCamera;

    // 描画人物角色
    Play player;
    float speed = 2;
    // NPC人物
    NpcAnimatedSprite spritediren;
    // 动画效果
    AnimatedSprite effectAnimatedSprite;
    // 墓碑
    private AnimatedSprite mubei;
    // 战斗结果
    private BtSprite successlSprite;
    private BtSprite failSprite;
    // 按钮
    float left = 18f;
    /**
     * View from the activity layout (R.id.playwidget), refreshed through init() on the UI thread
     * after each exchange of blows.
     */
    private PlayWidget playwidget;

    // 经验条
    ChangeableText jytext;

    // 获取当前畫面的 x y
    float playx, playy;
    /**
     * Home positions, captured once in onLoadScene after the sprites are placed. Every
     * MoveModifier runs between these points, so the player and the NPC always return to the same
     * spots.
     */
    float direnx, direny;

    /**
     * Atlas for the background image only.
     */
    private BitmapTextureAtlas bgBitmapTextureAtlas;
    /**
     * Atlas for the eight-frame effect strip. It is cleared and refilled whenever a normal attack
     * or a skill needs a different strip, so one sprite serves every effect.
     */
    private BitmapTextureAtlas skillAtlas;
    /**
     * 攻击动画封面
     */
    private TextureRegion attack;
    /**
     * 连续攻击
     */
    private TextureRegion autoattack;
    /**
     * 技能
     */
    private TextureRegion skill;
    /**
     * 物品
     */
    private TextureRegion item;
    /**
     * 逃跑
     */
    private TextureRegion runaway;
    /**
     * 攻击取消
     */
    private TextureRegion cancal;
    /**
     * 胜利
     */
    private TextureRegion success;
    /**
     * 失败
     */
    private TextureRegion fail;
    /**
     * 经验条
     */
    private TextureRegion jinyantiao;

    /**
     * Computes damage for both sides. Its isCharacterAttackType and isNpcAttack calls run just
     * before the listener chain reads Hunt_Uilt.hp2 and AppsConfig.hp.
     */
    private Hunt_CharacterAttribute hunt_CharacterAttribute;

    /**
     * Skill announcement text, created on the first skill use and reused after that.
     */
    ChangeableText text;

    /**
     * Cancel button for auto attack; it is shown only when auto attack is switched on.
     */
    BtSprite cancelbt;

    /**
     * Time of the last accepted button press, compared with updatetime to throttle input.
     */
    private long time;

    /**
     * Minimum gap in milliseconds between accepted presses. A press 1500 ms after the last
     * accepted one is ignored; one at 2000 ms or later goes through.
     */
    private int updatetime = 2000;

    /**
     * Battle outcome: 0 while fighting, 1 once the NPC's hp2 reaches zero, 2 once the player's hp
     * reaches zero. StartHoot reports only 1 and 2.
     */
    private int win;

    /**
     * True from the start of a player action (attack, item or skill) until the NPC walks back
     * after its counterattack. The attack, auto attack, item and skill buttons are ignored while
     * it is set.
     */
    private boolean isinwar = false;

    /**
     * Auto-attack flag. While it is true, the NPC's walk home ends in direnModifier2, which calls
     * attack() again, so rounds repeat until a side dies or another button clears the flag.
     */
    private boolean isantowork = false;

    /**
     * Loads one image into its own atlas with premultiplied-alpha bilinear filtering and returns
     * its region. The atlas must be large enough to hold the image at 0,0, and every atlas size in
     * this class is a power of two.
     */
    public TextureRegion getTexture(int pTextureWidth, int pTextureHeight,
            String pName) {
        BitmapTextureAtlas npca = new BitmapTextureAtlas(pTextureWidth, pTextureHeight,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        TextureRegion texReg = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(npca, this, pName, 0, 0);
        // Loading registers the atlas with the engine so the region can be drawn. No field keeps
        // the atlas itself.
        mEngine.getTextureManager().loadTexture(npca);
        return texReg;
    }

    /**
     * Same as the overload above, but splits the image into a grid of columns by rows animation
     * frames, e.g. 3 by 1 for a three-frame strip.
     */
    public TiledTextureRegion getTexture(int pTextureWidth, int pTextureHeight,
            String pName, int columns, int rows) {
        BitmapTextureAtlas npca = new BitmapTextureAtlas(pTextureWidth, pTextureHeight,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        TiledTextureRegion texReg = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(npca, this, pName, 0, 0, columns, rows);
        mEngine.getTextureManager().loadTexture(npca);
        return texReg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fixes the camera height at 480 and derives the width from the display, so all layout math
     * below works in one coordinate space.
     */
    @Override
    public Engine onLoadEngine() {
        // 获得分辨率
        Display display = getWindowManager().getDefaultDisplay();
        CAMERA_WIDTH = display.getWidth();//
        CAMERA_HEIGHT = display.getHeight();//
        // Displays up to 480 high keep their aspect ratio: 854x480 gives 480*854/480 = 854, and
        // 480x320 gives 480*480/320 = 720. Taller displays get a fixed 800x480 whatever their
        // ratio.
        if(CAMERA_HEIGHT <= 480){
            CAMERA_WIDTH = (int) (480 * CAMERA_WIDTH * 1.00 / CAMERA_HEIGHT * 1.00);
            CAMERA_HEIGHT = 480;
        }else{
            CAMERA_HEIGHT = 480 ;
            CAMERA_WIDTH = 800 ;
        }
        mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // RatioResolutionPolicy fits the camera to the surface while keeping the width-to-height
        // ratio; the orientation is locked to landscape.
        return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mBoundChaseCamera));
    }

    /**
     * Loads every texture and font the scene needs, since onLoadScene relies on all these fields
     * being set. The NPC is taken from Hunt_Uilt.gameNpcInfo at this point.
     */
    @Override
    public void onLoadResources() {
        gameNpcInfo = Hunt_Uilt.gameNpcInfo;
        // 描画人物角色
        mBitmapTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.DEFAULT);
        // The base path applies to every later createFromAsset call, including those inside
        // getTexture, so the asset names below are relative to gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Clamps the character type so that names such as fight1.png and effect1.png always use a
        // type of at least 1.
        if (AppsConfig.type < 1)
            AppsConfig.type = 1;
        // Three-frame player strip: frame 0 is the idle pose, and frames 0 to 2 play during an
        // attack.
        mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mBitmapTextureAtlas, this, "fight" + AppsConfig.type + ".png", 0, 0, 3, 1);
        mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

        bgBitmapTextureAtlas = new BitmapTextureAtlas(1024, 512,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        bgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgBitmapTextureAtlas,
                this, "attackbg.png", 0, 0);
        mEngine.getTextureManager().loadTexture(bgBitmapTextureAtlas);

        // 怪物动画
        diren = getTexture(1024, 256, "npcs/" + getNpcAnimationPath(), 3, 1);

        // 获得攻击效果动画
        skillAtlas = new BitmapTextureAtlas(1024, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Eight-frame effect strip chosen by character type through getEffictPath.
        effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas, this,
                getEffictPath(), 0, 0, 8, 1);
        mEngine.getTextureManager().loadTexture(skillAtlas);

        // 墓碑
        mubeiTexture = getTexture(1024, 128, "mubei.png", 9, 1);

        // 字体
        mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);

        buttonsbg = getTexture(512, 128, "ui/buttonsbg.png");

        cancal = getTexture(512, 128, "ui/cancal.png");

        // One image holds all five 80x80 command icons side by side; the regions below cut them
        // out at x = 0, 80, 160, 240 and 320.
        BitmapTextureAtlas bottonsAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.DEFAULT);
        // 攻击动画封面
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(bottonsAtlas, this, "ui/buttons.png",
                0, 0);
        mEngine.getTextureManager().loadTexture(bottonsAtlas);
        attack = TextureRegionFactory.extractFromTexture(bottonsAtlas, 0, 0, 80, 80, true);
        autoattack = TextureRegionFactory.extractFromTexture(bottonsAtlas, 80, 0, 80, 80, true);
        skill = TextureRegionFactory.extractFromTexture(bottonsAtlas, 160, 0, 80, 80, true);
        item = TextureRegionFactory.extractFromTexture(bottonsAtlas, 240, 0, 80, 80, true);
        runaway = TextureRegionFactory.extractFromTexture(bottonsAtlas, 320, 0, 80, 80, true);

        success = getTexture(512, 256, "ui/success.png");
        fail = getTexture(512, 256, "ui/fail.png");
        // 经验条
        jinyantiao = getTexture(1024, 32, "jinyantiao.png");

        // A separate atlas for the experience font, so its glyphs do not share space with mFont's.
        BitmapTextureAtlas jyFontTexture = new BitmapTextureAtlas(256, 256,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true, 0xFFFFFFFF);

        jyFont = new Font(jyFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18, true,
                0xFFFFFFFF);
        // Each font must be registered with the font manager and its atlas loaded before a
        // ChangeableText can render its glyphs.
        mEngine.getFontManager().loadFont(jyFont);
        mEngine.getTextureManager().loadTexture(jyFontTexture);

        // This red bold font on mFontTexture is the one the engine loads, and the one the NPC
        // label and skill text use.
        mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 20,
                true, 0xFFFF0000);
        mEngine.getFontManager().loadFont(mFont);
        mEngine.getTextureManager().loadTexture(mFontTexture);
    }

    /**
     * Effect image for the current character type, e.g. type 3 gives effect3.png.
     */
    private String getEffictPath() {
        return "effect" + AppsConfig.type + ".png";
    }

    /**
     * Falls back to the default NPC image when the NPC has no animation path.
     */
    private String getNpcAnimationPath() {
        return (gameNpcInfo.getAnimationpath() != null) ? gameNpcInfo.getAnimationpath() : "shanzei.png";
    }


    /**
     * Builds the battle scene once: background, player on the left, NPC on the right, command bar,
     * hidden overlays and experience bar. Children draw in attach order, so later ones cover
     * earlier ones.
     */
    @Override
    public Scene onLoadScene() {
        // Writes the NPC read in onLoadResources back to the shared Hunt_Uilt field.
        Hunt_Uilt.gameNpcInfo = gameNpcInfo;
        playwidget = (PlayWidget)findViewById(R.id.playwidget) ;
        hunt_CharacterAttribute = new Hunt_CharacterAttribute(gameNpcInfo, null, null, 1);
        
        // Logs frames per second on each engine update.
        this.mEngine.registerUpdateHandler(new FPSLogger());

        final Scene scene = new Scene();
        // 添加背景
        final Sprite background = new Sprite(0, 0, bgTextureRegion);
        scene.attachChild(background);
        // Puts the player's feet 20 pixels above the bottom: with a 480-high camera and a 100-high
        // strip, y = 480 - 100 - 20 = 360.
        float centerY = CAMERA_HEIGHT - this.mPlayerTextureRegion.getHeight() / 1 - 20;

        // 添加人物
        player = new Play(10, centerY, mPlayerTextureRegion);

        // 添加敌人
        spritediren = new NpcAnimatedSprite(CAMERA_WIDTH - (diren.getWidth() / 3) - 20, CAMERA_HEIGHT
                - diren.getHeight() / 1 - 180, diren, mFont,getNpcLabel());
        // The NPC sits one frame width (a third of its three-frame strip) plus 20 pixels in from
        // the right edge, and its height plus 180 pixels above the bottom. Tile 0 is its idle
        // frame.
        spritediren.setCurrentTileIndex(0);
        scene.attachChild(spritediren);
        player.setCurrentTileIndex(0);
        // The player is attached after the NPC, so it draws on top when it walks over to strike.
        scene.attachChild(player);

        // Binding keeps a touch that began on a button routed to that button until release, so the
        // ACTION_UP check in OnClick receives it.
        scene.setTouchAreaBindingEnabled(true);
        scene.registerTouchArea(background);

        // 添加按钮背景
        int bgone = (CAMERA_WIDTH - buttonsbg.getWidth()) / 2;
        Sprite sprite = new Sprite(bgone, CAMERA_HEIGHT - buttonsbg.getHeight() - left, buttonsbg);
        scene.attachChild(sprite);

        // 添加攻击按钮
        int length = attack.getWidth() + item.getWidth() + skill.getWidth() + autoattack.getWidth()
                + runaway.getWidth();

        // Five 80-pixel icons give a length of 400, so on an 800-wide camera the row starts at 200
        // and the buttons sit at 200, 280, 360, 440 and 520. The steps add icon widths in a
        // different order from the buttons, which gives this spacing only while every icon is 80
        // wide.
        int one = (CAMERA_WIDTH - length) / 2;
        // y = CAMERA_HEIGHT - 80 - 18, which is 382 on a 480-high camera.
        BtSprite bt1 = new BtSprite(one, CAMERA_HEIGHT - attack.getHeight() - left, attack);
        bt1.setOnBtClick(this);
        scene.attachChild(bt1);

        one = one + attack.getWidth();
        BtSprite bt2 = new BtSprite(one, CAMERA_HEIGHT - autoattack.getHeight() - left, autoattack);
        bt2.setOnBtClick(this);
        scene.attachChild(bt2);

        one = one + autoattack.getWidth();
        // The skill button is third in the row, between auto attack and item.
        BtSprite bt5 = new BtSprite(one, CAMERA_HEIGHT - attack.getHeight() - left, skill);
        bt5.setOnBtClick(this);
        scene.attachChild(bt5);
        
        one = one + item.getWidth();
        BtSprite bt3 = new BtSprite(one, CAMERA_HEIGHT - item.getHeight() - left, item);
        bt3.setOnBtClick(this);
        scene.attachChild(bt3);

        one = one + runaway.getWidth();
        BtSprite bt4 = new BtSprite(one, CAMERA_HEIGHT - attack.getHeight() - left, runaway);
        bt4.setOnBtClick(this);
        scene.attachChild(bt4);
        // 添加取消按钮

        cancelbt = new BtSprite((CAMERA_WIDTH - cancal.getWidth()) / 2.0f, (CAMERA_HEIGHT - cancal
                .getHeight()) / 2.0f, cancal.getWidth(), cancal.getHeight(), cancal);
        cancelbt.setScale(2.0f);
        cancelbt.setVisible(false);
        cancelbt.setOnBtClick(this);
        scene.attachChild(cancelbt);

        // OnClick dispatches on these codes: 1 attack, 2 auto attack, 3 item, 4 run away, 5 cancel
        // auto attack, 6 skill. The success overlay below uses 7, and the fail overlay also uses
        // 6.
        bt1.setType(1);
        bt2.setType(2);
        bt3.setType(3);
        bt4.setType(4);
        cancelbt.setType(5);
        bt5.setType(6);
        
        // 注册事件
        scene.registerTouchArea(bt1);
        scene.registerTouchArea(bt2);
        scene.registerTouchArea(bt3);
        scene.registerTouchArea(bt4);
        scene.registerTouchArea(cancelbt);
        scene.registerTouchArea(bt5);

        // Home positions are read after placement and before any modifier can move the sprites.
        direny = spritediren.getY();
        direnx = spritediren.getX();
        playx = player.getX();
        playy = player.getY();

        // 动画效果
        effectAnimatedSprite = new AnimatedSprite(-500, 0, effect);
        // The effect sprite starts off screen at x = -500 until an attack or skill moves it into
        // view.
        scene.attachChild(effectAnimatedSprite);

        // 墓碑
        mubei = new AnimatedSprite(direnx, direny, mubeiTexture);
        // The tombstone starts hidden at the NPC's home and is shown only when the battle ends.
        scene.attachChild(mubei);
        mubei.setVisible(false);

        // 添加失败和胜利按钮
        failSprite = new BtSprite((CAMERA_WIDTH - fail.getWidth()) / 2.0f, (CAMERA_HEIGHT - fail
                .getHeight()) / 2.0f, fail);
        failSprite.setType(6);
        failSprite.setVisible(false);

        successlSprite = new BtSprite((CAMERA_WIDTH - success.getWidth()) / 2.0f,
                (CAMERA_HEIGHT - success.getHeight()) / 2.0f, success);
        successlSprite.setType(7);
        successlSprite.setVisible(false);
        scene.attachChild(failSprite);
        scene.attachChild(successlSprite);
        // The result overlays are touch areas, but OnClick returns early while either side's hp is
        // at or below zero.
        scene.registerTouchArea(failSprite);
        scene.registerTouchArea(successlSprite);

        // 添加经验条
        final Sprite expFrame = new Sprite(0, CAMERA_HEIGHT - 20, jinyantiao);
        // The bar spans the full camera width; setWidth below shrinks it to the player's share of
        // experience.
        final Rectangle expBar = new Rectangle(0, CAMERA_HEIGHT - 19, CAMERA_WIDTH, 18);
        expBar.setColor(0.00f, 0.52f, 0.9f);
        // For example, curexp 30 and NextExp 120 give 0.25 * 800 = 200 pixels. This is float
        // division, so a NextExp of 0 gives Infinity or NaN rather than an exception.
        float lenth = (AppsConfig.curexp * 1.0f / (AppsConfig.NextExp * 1.0f)) * CAMERA_WIDTH;
        expBar.setWidth(lenth);
        scene.attachChild(expBar);
        // The frame is attached after the bar so it draws over the bar's edges.
        scene.attachChild(expFrame);

        String jinyan = AppsConfig.curexp + "/" + AppsConfig.NextExp;
        // The text is created at x 80 only to measure it. The next lines re-center it using its
        // width, e.g. 100 pixels wide on an 800-wide camera gives x = 350.
        jytext = new ChangeableText(80, CAMERA_HEIGHT - 19, jyFont, jinyan);
        float x = (CAMERA_WIDTH - jytext.getWidth()) / 2;
        jytext.setPosition(x, CAMERA_HEIGHT - 19);
        scene.attachChild(jytext);
        return scene;
    }
    
    /**
     * Builds a label such as lv5 followed directly by the NPC's name, with no space.
     */
    private String getNpcLabel() {
        return "lv"+gameNpcInfo.getLevel() + gameNpcInfo.getName()  ;
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Activity layout holding the render surface and the player widget.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.ui_attacks;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.andengine_surface;
    }

    /** 人物转向攻击目标 */
    private IEntityModifierListener playerEntityModifier = new IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        // Runs when the player reaches the strike spot. It plays frames 0 to 2 once (130, 120 and
        // 120 ms) and hands over to playAnimation, which shows the hit effect.
        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            player.animate(new long[] { 130, 120, 120 }, 0, 2, 0, playAnimation);
        }
    };
    /** 怪物死亡通知 */
    private IEntityModifierListener gameoverEntityModifier = new IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        // Fires once the result overlay's pulse has finished (0.8 s growing to 1.3, then 0.5 s
        // back to 1). The widget and StartHoot touch Android views and start a task, so they are
        // posted to the UI thread instead of running on AndEngine's update thread.
        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playwidget.init() ;
                    StartHoot();
                }
            });

        }
    };

    /**
     * Vertical offset of the player's strike spot below the NPC's home y; an NPC at y 200 puts the
     * player at 250.
     */
    private float playlefty = 50f;

    /** 人物攻击后移动到原来的位置 */
    private IEntityModifierListener playerEntityModifier2 = new IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            // For type 4, the walk back shows the idle frame from its first step.
            if (AppsConfig.type == 4) {
                player.setCurrentTileIndex(0);
            }
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            // The player's return ends the player's half of the round. Damage is computed, the
            // NPC's life bar is updated, and then either the win sequence starts or the NPC walks
            // over to counterattack.
            player.setCurrentTileIndex(0);
            hunt_CharacterAttribute.isCharacterAttackType();
            // Life is a percentage of the NPC's maximum hp: hp2 at 150 of 300 gives 50. The float
            // multiply keeps the division from truncating.
            float life = (Hunt_Uilt.hp2 / (gameNpcInfo.getHp() * 1.0F)) * 100;
            spritediren.setLife(life);
            if (Hunt_Uilt.hp2 <= 0) {
                win = 1;
                player.setVisible(false);
                effectAnimatedSprite.setVisible(false);
                // 胜利提示
                successlSprite.setVisible(true);
                // 墓碑出现
                mubei.animate(new long[] { 120, 120, 120, 120, 120, 120, 120, 120, 120 }, 0, 8, true);
                mubei.setVisible(true);
                mubei.setPosition(spritediren);
                spritediren.setVisible(false);// 怪物隐藏

                // The listener on the sequence fires after both scale steps finish, about 1.3 s,
                // and then reports the win through StartHoot.
                SequenceEntityModifier entityModifier = new SequenceEntityModifier(gameoverEntityModifier,
                        new ScaleModifier(0.8f, 1f, 1.3f), new ScaleModifier(0.5f, 1.3f, 1f));
                successlSprite.registerEntityModifier(entityModifier);
            } else {
                // NPC counterattack: it walks from its home to the player's home in movetime, and
                // direnModifier starts its strike when it arrives.
                spritediren.registerEntityModifier(new MoveModifier(movetime, direnx, playx, direny,
                        playy, direnModifier));
            }
        }
    };

    /**
     * Listener for the skill announcement's scale modifier. It ends the turn the same way as
     * playerEntityModifier2, but computes no player attack and also hides the announcement.
     */
    private IEntityModifierListener useskills = new IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            if (AppsConfig.type == 4) {
                player.setCurrentTileIndex(0);
            }

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            player.setCurrentTileIndex(0);
            float life = (Hunt_Uilt.hp2 / (gameNpcInfo.getHp() * 1.0F)) * 100;
            spritediren.setLife(life);
            // text is created on the first skill use, so it can still be null here.
            if (text != null) {
                text.setVisible(false);
            }
            if (Hunt_Uilt.hp2 <= 0) {
                win = 1;
                player.setVisible(false);
                effectAnimatedSprite.setVisible(false);
                // 胜利提示
                successlSprite.setVisible(true);
                // 墓碑出现
                mubei.animate(new long[] { 120, 120, 120, 120, 120, 120, 120, 120, 120 }, 0, 8, true);
                mubei.setVisible(true);
                mubei.setPosition(spritediren);
                spritediren.setVisible(false);// 怪物隐藏

                SequenceEntityModifier entityModifier = new SequenceEntityModifier(gameoverEntityModifier,
                        new ScaleModifier(0.8f, 1f, 1.3f), new ScaleModifier(0.5f, 1.3f, 1f));
                successlSprite.registerEntityModifier(entityModifier);
            } else {
                spritediren.registerEntityModifier(new MoveModifier(movetime, direnx, playx, direny,
                        playy, direnModifier));
            }
        }
    };

    /** 开始攻击动画（根据职业） */
    private IAnimationListener playAnimation = new IAnimationListener() {
        // Second stage: when the effect's eight frames end, the effect is hidden and the player
        // walks back from the strike spot to home.
        private IAnimationListener effectAnimation = new IAnimationListener() {

            @Override
            public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                effectAnimatedSprite.setVisible(false);
                player.registerEntityModifier(new MoveModifier(movetime, direnx, playx, direny
                        + playlefty, playy, playerEntityModifier2));
            }
        };

        @Override
        public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
            // Refills the shared effect atlas with this character type's strip, because a skill
            // may have loaded a different strip into it.
            skillAtlas.clearTextureAtlasSources();
            effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas, Attacks_UI.this,
                    getEffictPath(), 0, 0, 8, 1);
            mEngine.getTextureManager().loadTextures(skillAtlas);

            effectAnimatedSprite.setVisible(true);
            // 动画效果
            float x = direnx;
            float y = direny;
            // 默认动画
            if (AppsConfig.type == 1) {
                x = direnx + (spritediren.getWidth() / 3);
                y = direny;
                effectAnimatedSprite.setScale(3.8f);
            }
            if (AppsConfig.type == 2) {
                x = direnx + (spritediren.getWidth() / 3);
                y = direny;
                effectAnimatedSprite.setScale(4.2f);
            }
            if (AppsConfig.type == 3) {
                x = direnx - (spritediren.getWidth() / 3);
                y = direny;
                effectAnimatedSprite.setScale(3.8f);
            }
            if (AppsConfig.type == 4) {
                x = direnx + (spritediren.getWidth() / 3);
                y = direny;
                effectAnimatedSprite.setScale(3.8f);
            }
            effectAnimatedSprite.setVisible(true);
            effectAnimatedSprite.setPosition(x, y);
            // Eight frames, the first 130 ms and the rest 120 ms, played once before
            // effectAnimation takes over.
            effectAnimatedSprite.animate(new long[] { 130, 120, 120, 120, 120, 120, 120, 120 }, 0,
                    7, 0, effectAnimation);
        }
    };

    /** 怪物移动改变方向 */
    private IEntityModifierListener direnModifier = new IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            // The NPC has reached the player. It plays its three-frame strike (200 ms per frame)
            // once, then direnAnimation applies the damage.
            spritediren.animate(new long[] { 200, 200, 200 }, 0, 2, 0, direnAnimation);
        }
    };

    /** 怪物开始移动到攻击位置 */
    private IEntityModifierListener direnModifier2 = new IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
           // Auto attack continues: once the NPC is home, the next player attack starts with no
           // button press.
           attack();
        }
    };

    /** 怪物移动到攻击位置后turn */
    private IAnimationListener direnAnimation = new IAnimationListener() {

        @Override
        public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
            // 计算人物和怪物的攻击
            hunt_CharacterAttribute.isNpcAttack();
            // Damage to the player has just been computed. The widget refresh is posted to the UI
            // thread because this listener runs on the engine thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playwidget.init() ;
                }
            });
            spritediren.setCurrentTileIndex(0);

            // Player dead: the same result sequence as a win, but with the fail overlay and win =
            // 2, which StartHoot reports as a loss.
            if (AppsConfig.hp <= 0) {// 你的被攻击死亡
                win = 2;
                player.setVisible(false);
                effectAnimatedSprite.setVisible(false);
                // 失败提示按钮也出现

                failSprite.setVisible(true);
                // 墓碑出现
                mubei.animate(new long[] { 120, 120, 120, 120, 120, 120, 120, 120, 120 }, 0, 8, true);
                mubei.setVisible(true);
                mubei.setPosition(spritediren);
                spritediren.setVisible(false);// 怪物隐藏

                SequenceEntityModifier entityModifier = new SequenceEntityModifier(gameoverEntityModifier,
                        new ScaleModifier(0.8f, 1f, 1.3f), new ScaleModifier(0.5f, 1.3f, 1f));
                failSprite.registerEntityModifier(entityModifier);

            } else {// 移动到原来位置
                // Clearing isinwar here reopens the buttons while the NPC walks back.
                isinwar = false;
                // isantowork is read only when the walk home starts, so pressing cancel during the
                // NPC's strike still stops the loop.
                if (isantowork) {
                    spritediren.registerEntityModifier(new MoveModifier(movetime, playx, direnx, playy,
                            direny, direnModifier2));
                } else {
                    spritediren.registerEntityModifier(new MoveModifier(movetime, playx, direnx, playy,
                            direny));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playwidget.init() ;
                        // StartHoot acts only when win is 1 or 2, so here it reports nothing while
                        // the fight goes on.
                        StartHoot();
                    }
                });

            }
        }
    };

    /**
     * Duration in seconds of every walk, 0.15 s each way.
     */
    private float movetime = 0.15f;

    /**
     * Called after an item is used from Hunt_UseItem_UI. Using an item spends the player's turn,
     * so auto attack stops and the NPC walks over to counterattack.
     */
    private CallBack useritem = new CallBack() {

        @Override
        public void call(Object pObject) {
            isantowork = false;
            isinwar = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playwidget.init() ;
                }
            });
            spritediren.registerEntityModifier(new MoveModifier(movetime, direnx, playx, direny, playy,
                    direnModifier));
        }
    };

    /**
     * Hides the effect after a skill's eight frames; the end of the turn is handled by useskills
     * on the text's modifier instead.
     */
    private IAnimationListener skillAnimation = new AnimatedSprite.IAnimationListener() {

        @Override
        public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
            effectAnimatedSprite.setVisible(false);
        }
    };
    
    // 技能使用动画效果
    private CallBack useskill = new CallBack() {

        // Receives the chosen Role_Skill from Hunt_Skill_UI. It shows the skill-use message
        // centered and enlarged, grows it with a 1.5 s scale modifier whose end runs useskills,
        // and plays the skill's animation if it has one.
        @Override
        public void call(Object pObject) {
            isantowork = false;
            isinwar = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playwidget.init() ;
                }
            });
            if (pObject != null) {
                Role_Skill skill = (Role_Skill)pObject;
                if (text == null) {
                    text = new ChangeableText(0, 0, mFont, "使用了" + skill.getName() + "技能");
                    text.setVisible(false);
                    mEngine.getScene().attachChild(text);
                } else {
                    text.setText("使用了" + skill.getName() + "技能");
                }
                
                text.setScale(2.5f);
                text.setVisible(true);
                // Centers the text by its measured width: 200 wide on an 800-wide camera gives x =
                // 300.
                float xx = (CAMERA_WIDTH - text.getWidth()) / 2;
                float yy = (CAMERA_HEIGHT - text.getHeight()) / 2;
                text.setPosition(xx, yy);
                
                new ScaleModifier(1.5f, 1f, 1.5f, useskills);
                // Usertype 0 plays the effect on the NPC. Usertypes 1 and 2, marked as the
                // player's own, play it on the player. Both offset it by the skill's x and y.
                if(skill.getUsertype() == 0){
                    ScaleModifier modifier = new ScaleModifier(1.5f, 1f, 1.5f, useskills);
                    text.registerEntityModifier(modifier);
                    
                    // The animation path must be non-null and longer than two characters;
                    // otherwise only the text is shown.
                    if(skill.getAnimationpath() != null && skill.getAnimationpath().length() > 2){
                        // Loads skills/<path> into the shared effect atlas, which keeps it until
                        // playAnimation reloads the attack strip.
                        skillAtlas.clearTextureAtlasSources();
                        effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas, Attacks_UI.this,
                                "skills/" + skill.getAnimationpath(), 0, 0, 8, 1);
                        mEngine.getTextureManager().loadTextures(skillAtlas);
                        effectAnimatedSprite.setScale(3.8f);
                        effectAnimatedSprite.setVisible(true);
                        float x = direnx;
                        float y = direny;
                        x = x + skill.getX();
                        y = y + skill.getY();
                        effectAnimatedSprite.setPosition(x, y);
                        effectAnimatedSprite.animate(new long[] { 120, 120, 120, 120, 120, 120, 120, 120 }, 0,
                                7, 0, skillAnimation);
                    }
                }
                if(skill.getUsertype() == 1 || skill.getUsertype() == 2 ){//自己的
                    ScaleModifier modifier = new ScaleModifier(1.5f, 1f, 1.5f, useskills);
                    text.registerEntityModifier(modifier);
                    if(skill.getAnimationpath() != null && skill.getAnimationpath().length() > 2){
                        skillAtlas.clearTextureAtlasSources();
                        effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas, Attacks_UI.this,
                                "skills/" + skill.getAnimationpath(), 0, 0, 8, 1);
                        mEngine.getTextureManager().loadTextures(skillAtlas);
                        effectAnimatedSprite.setScale(3.8f);
                        effectAnimatedSprite.setVisible(true);
                        float x = playx;
                        float y = playy;
                        x = x + skill.getX();
                        y = y + skill.getY();
                        effectAnimatedSprite.setPosition(x, y);
                        effectAnimatedSprite.animate(new long[] { 120, 120, 120, 120, 120, 120, 120, 120 }, 0,
                                7, 0, skillAnimation);
                    }
                }
            }
        }
    };
    /**
     * 攻击目标
     */
    public void attack(){
        // Locks the buttons, then walks the player from home to just below the NPC.
        // playerEntityModifier starts the strike on arrival.
        isinwar = true;
        player.registerEntityModifier(new MoveModifier(movetime, playx, direnx, playy, direny
                + playlefty, playerEntityModifier));
    }

    /**
     * Handles every button's touch events. Each touch first pulses the button (1 to 1.3 and back,
     * 0.5 s each way). It then acts only on the release of a visible button, while both sides are
     * alive, and 2000 ms or more after the last accepted press.
     */
    @Override
    public void OnClick(BtSprite play, TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        SequenceEntityModifier entityModifier = new SequenceEntityModifier(new ScaleModifier(0.5f, 1f,
                1.3f), new ScaleModifier(0.5f, 1.3f, 1f));
        play.registerEntityModifier(entityModifier);
        // Once either side's hp is at or below zero, every button does nothing beyond its pulse.
        if (AppsConfig.hp <= 0 || Hunt_Uilt.hp2 <= 0) {
            return;
        }
        if (event.isActionUp()) {
            if (!play.isVisible()) {
                return;
            }
            if (play.getType() == 1) {// 攻击
                // A plain attack turns off auto attack and hides cancel before the throttle check,
                // so both changes happen even when the press itself is throttled.
                isantowork = false;
                cancelbt.setVisible(false);
                // For example, a press 1200 ms after the last accepted one gives utime 1200, which
                // is under 2000, so it is ignored.
                long utime = System.currentTimeMillis() - time;
                if (utime < updatetime) {
                    return;
                }
                if (isinwar) {
                    return;
                }
                time = System.currentTimeMillis();
                works();
            }
            if (play.getType() == 2) {// 连续攻击
                long utime = System.currentTimeMillis() - time;
                if (utime < updatetime) {
                    return;
                }
                if (isinwar) {
                    return;
                }
                if(isantowork){
                    return ;
                }
                // Auto attack runs one attack now and sets isantowork, so direnAnimation chains
                // the next attacks; the cancel button appears at 2x scale.
                time = System.currentTimeMillis();
                works();
                isantowork = true;
                cancelbt.setScale(2.0f);
                cancelbt.setVisible(true);
            }
            if (play.getType() == 3) {// 物品
                isantowork = false;
                cancelbt.setVisible(false);
                long utime = System.currentTimeMillis() - time;
                if (utime < updatetime) {
                    return;
                }
                if (isinwar) {
                    return;
                }
                time = System.currentTimeMillis();
                // Opens the item UI; useritem runs when an item is used and hands the turn to the
                // NPC.
                new Hunt_UseItem_UI(this, useritem);
            }
            if (play.getType() == 4) {// 逃走
                isantowork = false;
                cancelbt.setVisible(false);
                long utime = System.currentTimeMillis() - time;
                if (utime < updatetime) {
                    return;
                }
                time = System.currentTimeMillis();
                // Running away skips the isinwar check, so it works even in the middle of a round.
                showExitGameAlert() ;
            }
            // Cancel: clearing isantowork stops the chain once the current round ends.
            if (play.getType() == 5) {// 返回
                isantowork = false;
                cancelbt.setVisible(false);
                isantowork = false;
                long utime = System.currentTimeMillis() - time;
                if (utime < updatetime) {
                    return;
                }
                time = System.currentTimeMillis();
            }
            if(play.getType() == 6){
                isantowork = false;
                cancelbt.setVisible(false);
                long utime = System.currentTimeMillis() - time;
                if (utime < updatetime) {
                    return;
                }
                if (isinwar) {
                    return;
                }
                time = System.currentTimeMillis();
                // Opens the skill picker; useskill receives the chosen skill.
                useSkill() ;
            }
           
            // Tapping the success overlay refreshes the widget and calls StartHoot.
            if (play.getType() == 7) {// 胜利之后接受到经验
                isantowork = false;
                cancelbt.setVisible(false);
                long utime = System.currentTimeMillis() - time;
                if (utime < updatetime)
                    return;
                time = System.currentTimeMillis();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    playwidget.init() ;
                    StartHoot();
                    }
                });
            }
        }
    }
    
    /**
     * 使用技能
     */
    private void useSkill() {
        new Hunt_Skill_UI(this, useskill);
    }

    /**
     * Shared entry point for both attack and auto attack.
     */
    private void works() {
        attack();
    }
    
    /**
     * 提示结果
     */
    public void StartHoot() {
        // A win sends the NPC's game points and exp, the player's current hp and mp, and the NPC
        // id to Hunt_AsyncTask, then removes that id from Hunt_Uilt. A loss sends zero points, exp
        // and id. Every call made after a result is set starts a new task.
        if (win == 1) {// 胜利
                new Hunt_AsyncTask(gameNpcInfo.getGame_point(), gameNpcInfo.getExp(), AppsConfig.hp,
                		AppsConfig.mp, this, gameNpcInfo.getId()).execute(new String[] {});
                Hunt_Uilt.removeid(gameNpcInfo.getId());

        } else if (win == 2) {// 失败
            new Hunt_AsyncTask(0, 0, AppsConfig.hp, AppsConfig.mp, this, 0).execute(new String[] {});
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home open the exit dialog instead of leaving; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK || (keyCode == KeyEvent.KEYCODE_HOME)){
            // 退出游戏
        	showExitGameAlert();
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 游戏退出对话框
     */
    private void showExitGameAlert() {
        // The custom content is set after show(), once the AlertDialog has built its default
        // layout, so the custom layout replaces it.
        final AlertDialog aDialog = new AlertDialog.Builder(this)
                .create();
        aDialog.show();
        Window window = aDialog.getWindow();
        window.setContentView(R.layout.progress_dialog_exit_attack_game);
        Button yes = (Button) window
                .findViewById(R.id.Exit_Game_Yes_Btn);
        CustomButton.setButtonFocusChanged(yes);
        yes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving resets the shared battle state in Hunt_Uilt, then returns to Npc_UI.
                // CLEAR_TOP removes any activities above an existing Npc_UI in the task.
                Hunt_Uilt.hp2 = 0 ;
                Hunt_Uilt.mp2 = 0 ;
                Hunt_Uilt.refreshCount = 0 ;
                Hunt_Uilt.battleLog.clear() ;
                Intent intent = new Intent(Attacks_UI.this, Npc_UI.class);
                intent.putExtra("ZoneID", "00");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        Button no = (Button) window
                .findViewById(R.id.Exit_Game_No_Btn);
        CustomButton.setButtonFocusChanged(no);
        no.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // No closes the dialog, and the battle carries on where it was.
                aDialog.cancel();
            }
        });
    }

}
