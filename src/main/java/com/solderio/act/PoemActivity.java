/*
 * Plays six nursery songs from raw resources, each paired with a frame animation on one image
 * view, and moves between them in a fixed cycle. A popup list, next and previous buttons, a
 * red/green play-stop button and an auto-advance toggle all lead into playSong plus playFrames,
 * which share the single mediaPlayer and anim fields. nowPlayed holds the raw resource ID of the
 * current song, or 0 before any, and playNext and playPrev switch on it to pick the neighbour.
 * When a song ends, onCompletion repeats it, advances, or plays a short timed splash and may
 * request an interstitial ad. A self-reposting handler task keeps the seek bar and remaining-time
 * label in step with the player.
 */
package com.solderio.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.solderio.common.AnimationsContainer;
import com.solderio.common.CustomizedExceptionHandler;
import com.solderio.common.XMLParser;
import com.solderio.popup.ActionItem;
import com.solderio.popup.QuickAction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PoemActivity extends Activity implements MediaPlayer.OnCompletionListener {

	
	Resources resources;
	
	XMLParser parser;ToggleButton toggleBtn;TextView label_user;
	
	int SELF_APP_ID, SELF_APP_VCODE;
	String URL_USER_DAY;
	String[] app_names , market_links;
	int[] app_ids, vcodes;	

	Intent NoNetIntent,helpIntent;
	String[] image_urls;	
	TelephonyManager tMgr;

	ActionItem popUpItem,actionItem;

	/**
	 * Ad unit ID for the interstitial, copied from string resources in onCreate before showadd can
	 * read it.
	 */
	public static String interstitialID="";

	public static String bannerID=""; 

	/**
	 * Backgrounds for the play-stop button: red while a song plays (tag "0") and green while
	 * stopped (tag "1"); police() reads the tag to decide which way to switch.
	 */
	Drawable redSignal,greenSignal;
	private MediaPlayer mediaPlayer;
	AssetFileDescriptor musicFile;
	ImageView img_anim,imgbtn,btn_list;
	Animation shake,deacc;
	Button btn,btn_police,btn_prev,btn_next,btn_popup,btnSearch,btnCancel;
	/**
	 * nowPlayed is the raw resource ID of the current song, or 0 when none has been chosen;
	 * currentIndex is its position 0 to 5 in titles; playCount counts plays of the current song,
	 * reset to 1 by playSong and read by onCompletion to repeat two songs once.
	 */
	int nowPlayed,currentIndex,playCount;
	/**
	 * autoNext is set by the toggle so that onCompletion goes straight to playNext; adstesting is
	 * true while a song session is active and tells onResume to restart it.
	 */
	Boolean autoNext,adstesting;
	Dialog dialog;
	/**
	 * The titles order matches the popup action IDs: the label for an ID sits at index actionId-1,
	 * e.g. ID_BABA 2 gives "Baba Black Sheep".
	 */
	dbManager db;		String[] titles={"A B C D","Baba Black Sheep","Chubby Cheeks",
			"I Hear Thunder","Johney Johney","Twinkle Twinkle"};
	/**
	 * Popup action IDs numbered from 1; the click handler passes actionId-1 to playSong as the
	 * serial, so they must keep the same order as titles.
	 */
	private static final int ID_ABCD=1;
	private static final int ID_BABA=2;
	private static final int ID_CHUBY=3;
	private static final int ID_I_HEAR_THUNDER=4;
	private static final int ID_JOHNEY=5;
	private static final int ID_TWINKLE=6;

	String uname;AnimationsContainer.FramesSequenceAnimation anim;
	Activity activity;	QuickAction quickAction;
	public TextView duration,songName;

	/**
	 * Both in milliseconds as MediaPlayer reports them; finalTime is the seek bar maximum and
	 * timeElapsed its progress.
	 */
	private double timeElapsed = 0, finalTime = 0;
	private int forwardTime = 2000, backwardTime = 2000;
	/**
	 * Created in a field initializer on the main thread, so updateSeekBarTime runs on the UI
	 * thread.
	 */
	private Handler durationHandler = new Handler();
	private SeekBar seekbar;
	private InterstitialAd interstitial;
	AdView adView,mAdView;
	SharedPreferences preferencesnew;
	SharedPreferences.Editor editornew;
	TextView leftText;SharedPreferences preferences;
	LinearLayout banneradview;
	Document doc;
	/**
	 * Frame array of the song now shown, kept so startAgain can restart the same animation.
	 */
	int currentFrames[];

	String res,imei_no;
	ArrayList<NameValuePair> nameValuePairs1;
	boolean fulladrecived=false;
	SharedPreferences.Editor editor;
	/**
	 * Each frame array lists drawable IDs in display order; a repeated ID keeps that picture on
	 * screen for an extra step. The whole sequence is handed to AnimationsContainer. baby_frames
	 * is the splash played after a song ends.
	 */
	int[] baby_frames={R.drawable.baby2,R.drawable.baby3,R.drawable.baby4,R.drawable.baby5,R.drawable.baby4,
			R.drawable.baby5,R.drawable.baby4,R.drawable.baby5,R.drawable.baby4,R.drawable.baby5,R.drawable.baby6,
			R.drawable.baby7};
	int[] baba_frames={R.drawable.baba16,R.drawable.baba17,R.drawable.baba18,R.drawable.baba1,R.drawable.baba2,
			R.drawable.baba3,R.drawable.baba17,R.drawable.baba18,R.drawable.baba19,R.drawable.baba4,
			R.drawable.baba5,R.drawable.baba6,R.drawable.baba5,R.drawable.baba6,R.drawable.baba5,R.drawable.baba6,
			R.drawable.baba7,R.drawable.baba8,R.drawable.baba7,R.drawable.baba8,R.drawable.baba9,R.drawable.baba10,
			R.drawable.baba10,R.drawable.baba10,R.drawable.baba11,R.drawable.baba11,R.drawable.baba11,
			R.drawable.baba11,R.drawable.baba12,R.drawable.baba12,R.drawable.baba12,R.drawable.baba12,
			R.drawable.baba13,R.drawable.baba13,R.drawable.baba14,R.drawable.baba14,R.drawable.baba15,
			R.drawable.baba15,R.drawable.baba15,R.drawable.baba15};
	int[] abcd_frames={R.drawable.abcd19,R.drawable.abcd19,R.drawable.abcd20,R.drawable.abcd20,R.drawable.abcd21,
			R.drawable.abcd22,R.drawable.abcd1,R.drawable.abcd1,R.drawable.abcd1,R.drawable.abcd1,R.drawable.abcd1,
			R.drawable.abcd2,R.drawable.abcd2,R.drawable.abcd2,R.drawable.abcd2,R.drawable.abcd3,R.drawable.abcd3,
			R.drawable.abcd3,R.drawable.abcd3,R.drawable.abcd4,R.drawable.abcd4,R.drawable.abcd4,R.drawable.abcd4,
			R.drawable.abcd4,R.drawable.abcd5,R.drawable.abcd6,R.drawable.abcd7,R.drawable.abcd8,R.drawable.abcd9,
			R.drawable.abcd10,R.drawable.abcd11,R.drawable.abcd11,R.drawable.abcd11,R.drawable.abcd11,
			R.drawable.abcd11,R.drawable.abcd12,R.drawable.abcd12,R.drawable.abcd12,R.drawable.abcd12,
			R.drawable.abcd12,R.drawable.abcd12,R.drawable.abcd12,R.drawable.abcd12,R.drawable.abcd12,
			R.drawable.abcd12,R.drawable.abcd12,R.drawable.abcd12,R.drawable.abcd12,R.drawable.abcd12,
			R.drawable.abcd13,R.drawable.abcd13,R.drawable.abcd13,R.drawable.abcd13,R.drawable.abcd13,
			R.drawable.abcd14,R.drawable.abcd14,R.drawable.abcd15,R.drawable.abcd15,R.drawable.abcd16,
			R.drawable.abcd16,R.drawable.abcd17,R.drawable.abcd17,R.drawable.abcd17,R.drawable.abcd18,
			R.drawable.abcd19,R.drawable.abcd20,R.drawable.abcd21,R.drawable.abcd21,R.drawable.abcd22,
			R.drawable.abcd22,R.drawable.abcd23,R.drawable.abcd23,R.drawable.abcd23,R.drawable.abcd23,
			R.drawable.abcd23,R.drawable.abcd23,R.drawable.abcd24,R.drawable.abcd24,R.drawable.abcd25,
			R.drawable.abcd26,R.drawable.abcd26,R.drawable.abcd26,R.drawable.abcd26};
	int[] chuby_frames={R.drawable.palace1,R.drawable.palace2,R.drawable.palace3,R.drawable.chuby2,
			R.drawable.chuby2,R.drawable.chuby2,R.drawable.chuby12,R.drawable.chuby13,R.drawable.chuby12,
			R.drawable.chuby13,R.drawable.chuby12,R.drawable.chuby12,R.drawable.chuby3,R.drawable.chuby3,
			R.drawable.chuby3,R.drawable.chuby4,R.drawable.chuby4,R.drawable.chuby4,R.drawable.chuby4,
			R.drawable.chuby5,R.drawable.chuby5,R.drawable.chuby6,R.drawable.chuby6,R.drawable.chuby7,
			R.drawable.chuby7,R.drawable.chuby8,R.drawable.chuby8,R.drawable.chuby8,R.drawable.chuby8,
			R.drawable.chuby9,R.drawable.chuby9,R.drawable.chuby9,R.drawable.chuby9,R.drawable.chuby10,
			R.drawable.chuby11,R.drawable.chuby10,R.drawable.chuby11,R.drawable.chuby12,R.drawable.chuby12,
			R.drawable.chuby13,R.drawable.chuby13,R.drawable.chuby12,R.drawable.chuby12,R.drawable.chuby14,
			R.drawable.chuby15,R.drawable.chuby16,R.drawable.chuby14,R.drawable.chuby15,R.drawable.chuby16,
			R.drawable.chuby14,R.drawable.chuby15,R.drawable.chuby16,R.drawable.chuby14,R.drawable.chuby15,
			R.drawable.chuby16,R.drawable.chuby14,R.drawable.chuby15,R.drawable.chuby16,R.drawable.chuby3,
			R.drawable.chuby3,R.drawable.chuby3,R.drawable.chuby4,R.drawable.chuby4,R.drawable.chuby4,
			R.drawable.chuby4,R.drawable.chuby5,R.drawable.chuby5,R.drawable.chuby6,R.drawable.chuby6,
			R.drawable.chuby7,R.drawable.chuby7,R.drawable.chuby8,R.drawable.chuby8,R.drawable.chuby8,
			R.drawable.chuby8,R.drawable.chuby9,R.drawable.chuby9,R.drawable.chuby9,R.drawable.chuby9,
			R.drawable.chuby10,R.drawable.chuby11,R.drawable.chuby10,R.drawable.chuby11,R.drawable.chuby12,
			R.drawable.chuby12,R.drawable.chuby13,R.drawable.chuby13,R.drawable.chuby12,R.drawable.chuby12,
			R.drawable.chuby14,R.drawable.chuby15,R.drawable.chuby16,R.drawable.chuby14,R.drawable.chuby15,
			R.drawable.chuby16,R.drawable.chuby14,R.drawable.chuby15,R.drawable.chuby16,R.drawable.chuby14,
			R.drawable.chuby15,R.drawable.chuby16,R.drawable.chuby14,R.drawable.chuby15,R.drawable.chuby16};
	int[] jony_frames={R.drawable.johney6,R.drawable.johney5,R.drawable.johney1,R.drawable.johney2,
			R.drawable.johney3,R.drawable.johney4,R.drawable.johney5,R.drawable.johney6,R.drawable.johney9,
			R.drawable.johney9,R.drawable.johney10,R.drawable.johney9,R.drawable.johney10,R.drawable.johney15,
			R.drawable.johney14,R.drawable.johney16,R.drawable.johney9,R.drawable.johney10,R.drawable.johney9,
			R.drawable.johney10,R.drawable.johney15,R.drawable.johney14,R.drawable.johney16,R.drawable.johney9,
			R.drawable.johney10,R.drawable.johney9,R.drawable.johney10,R.drawable.johney15,R.drawable.johney16,
			R.drawable.johney15};
	int[] thunder_frames={R.drawable.thunder1,R.drawable.thunder2,R.drawable.thunder3,R.drawable.thunder4,
			R.drawable.thunder5,R.drawable.thunder6,R.drawable.thunder2,R.drawable.thunder7,R.drawable.thunder8,
			R.drawable.thunder9,R.drawable.thunder10,R.drawable.thunder8,R.drawable.thunder9,R.drawable.thunder10,
			R.drawable.thunder9,R.drawable.thunder10,R.drawable.thunder9,R.drawable.thunder10,R.drawable.thunder11,
			R.drawable.thunder12,R.drawable.thunder13,R.drawable.thunder13,R.drawable.thunder11,
			R.drawable.thunder12,R.drawable.thunder13,R.drawable.thunder14,R.drawable.thunder15,
			R.drawable.thunder16,R.drawable.thunder15,R.drawable.thunder16,R.drawable.thunder15,
			R.drawable.thunder16,R.drawable.thunder15,R.drawable.thunder16,R.drawable.thunder15,
			R.drawable.thunder16,R.drawable.thunder17,R.drawable.thunder18,R.drawable.thunder17,
			R.drawable.thunder18,R.drawable.thunder11,R.drawable.thunder12,R.drawable.thunder13,
			R.drawable.thunder13};
	int[] twinkle_frames={R.drawable.twinkle1,R.drawable.twinkle2,R.drawable.twinkle3,R.drawable.twinkle4,
			R.drawable.twinkle5,R.drawable.twinkle6,R.drawable.twinkle7,R.drawable.twinkle6,R.drawable.twinkle7,
			R.drawable.twinkle6,R.drawable.twinkle7,R.drawable.twinkle8,R.drawable.twinkle9,R.drawable.twinkle10,
			R.drawable.twinkle11,R.drawable.twinkle12,R.drawable.twinkle13,R.drawable.twinkle14,
			R.drawable.twinkle15,R.drawable.twinkle13,R.drawable.twinkle14,R.drawable.twinkle15,
			R.drawable.twinkle16,R.drawable.twinkle17,R.drawable.twinkle18,R.drawable.twinkle19,
			R.drawable.twinkle20,R.drawable.twinkle21,R.drawable.twinkle6,R.drawable.twinkle7,R.drawable.twinkle6,
			R.drawable.twinkle7,R.drawable.twinkle6,R.drawable.twinkle7};
	int[] baby_frames_intro={R.drawable.fish_open,R.drawable.fish_closed,R.drawable.fish_open,
			R.drawable.fish_closed,R.drawable.fish_open,R.drawable.fish_closed,R.drawable.fish_open,
			R.drawable.fish_closed,R.drawable.fish_open,R.drawable.fish_closed};
	String device_data ,bdate;Handler handler;
	/**
	 * Setup order matters: the views and seek bar must be found before the playNext call at the
	 * end, which starts the first song and uses seekbar, duration and btn_police. The song played
	 * is the one after the "nowplayed" extra: with the default 0 it is "A B C D", and with
	 * R.raw.abcd it is "Baba Black Sheep".
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// Sets the default handler for uncaught exceptions, used by any thread that has none of
		// its own.
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler());
		resources=getResources();
		interstitialID=resources.getString(R.string.interstitial);
		bannerID=resources.getString(R.string.admob_id);
		activity=this;
		db=new dbManager(this);
		// Keeps the screen on while this window is visible, so the screen timeout does not cut off
		// the animation.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		URL_USER_DAY=resources.getString(R.string.url_user_day);
		btn_list=(ImageView) findViewById(R.id.btn_list);
		SELF_APP_ID=resources.getInteger(R.integer.self_app_id);
		SELF_APP_VCODE=resources.getInteger(R.integer.self_vcode);
		img_anim=(ImageView) findViewById(R.id.img_frames);
		// The hardware volume keys then adjust the music stream that the players use.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		shake=AnimationUtils.loadAnimation(this,R.anim.shake);
		redSignal=resources.getDrawable(R.drawable.signal_selector_red);
		greenSignal=resources.getDrawable(R.drawable.signal_selector_green);
		mediaPlayer=null;
		autoNext=false;
		nowPlayed=getIntent().getIntExtra("nowplayed", 0);
		currentFrames=null;
		duration = (TextView) findViewById(R.id.songDuration);
		seekbar = (SeekBar) findViewById(R.id.seekBar);
		seekbar.setClickable(false);
		toggleBtn = (ToggleButton) findViewById(R.id.toggleButton1);
		btn_prev=(Button) findViewById(R.id.btn_prev);
		btn_next=(Button) findViewById(R.id.btn_next);
		btn_police=(Button) findViewById(R.id.btn_police);
			
	     // The banner ad starts loading as soon as the layout is set.
	     mAdView = (AdView) findViewById(R.id.adView);
	     AdRequest adRequest = new AdRequest.Builder().build();
	     mAdView.loadAd(adRequest);  
		// The popup menu is filled on one background thread and given its click listener on
		// another; poemList shows it later.
		quickAction=new QuickAction(this,LinearLayout.VERTICAL);
		Thread tt = new Thread(){

			public void run() {

				popUpItem=new ActionItem(ID_ABCD,titles[0],resources.getDrawable(R.drawable.popup_abcd));
				quickAction.addActionItem(popUpItem);
				popUpItem=new ActionItem(ID_BABA,titles[1],resources.getDrawable(R.drawable.popup_baba));
				quickAction.addActionItem(popUpItem);
				popUpItem=new ActionItem(ID_CHUBY,titles[2],resources.getDrawable(R.drawable.popup_chuby));
				quickAction.addActionItem(popUpItem);
				popUpItem=new ActionItem(ID_I_HEAR_THUNDER,titles[3],resources.getDrawable(R.drawable.popup_thunder));
				quickAction.addActionItem(popUpItem);
				popUpItem=new ActionItem(ID_JOHNEY,titles[4],resources.getDrawable(R.drawable.popup_johney));
				quickAction.addActionItem(popUpItem);
				popUpItem=new ActionItem(ID_TWINKLE,titles[5],resources.getDrawable(R.drawable.popup_twinkle));
				quickAction.addActionItem(popUpItem);
			}};tt.start();
			Thread tt2 = new Thread(){
				public void run() {
				quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener(){
					// Stops any splash timer and animation and resets both images before
					// switching, so the new song's frames start from a clean view. The serial
					// passed to playSong is actionId-1, e.g. ID_JOHNEY 5 gives index 4.
					public void onItemClick(QuickAction source, int pos, int actionId) {

						if(myTimer!=null)myTimer.cancel();				
						if(anim!=null) anim.stop();
						img_anim.setBackgroundResource(R.drawable.baby7);
						btn_list.setBackgroundResource(R.drawable.fish_selector);
						switch (actionId) {
						case ID_ABCD:
							playSong(R.raw.abcd,actionId-1);
							playFrames(abcd_frames);
							break;
						case ID_BABA:
							playSong(R.raw.baba,actionId-1);
							playFrames(baba_frames);
							break;
						case ID_CHUBY:
							playSong(R.raw.chubby,actionId-1);
							playFrames(chuby_frames);
							break;
						case ID_I_HEAR_THUNDER:
							playSong(R.raw.thunder,actionId-1);
							playFrames(thunder_frames);
							break;
						case ID_JOHNEY:
							playSong(R.raw.johny,actionId-1);
							playFrames(jony_frames);
							break;
						case ID_TWINKLE: 
							playSong(R.raw.twinkle,actionId-1);
							playFrames(twinkle_frames); 
							break;
						default:
							break;
						}
						// Marks a session as active and sizes the seek bar to the new song's
						// length in milliseconds.
						adstesting=true;
						seekbar.setVisibility(View.VISIBLE);
						duration.setVisibility(View.VISIBLE);
						finalTime = mediaPlayer.getDuration();
						seekbar.setMax((int) finalTime);
					}});
				}};tt2.start();
		// NetListener registers through tMgr, so tMgr is fetched first.
		tMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		imei_no =tMgr.getDeviceId();
		NetListener();
		helpIntent=new Intent(this,MsgDialog.class).putExtra("msg", resources.getString(R.string.help));
		// Registered for Wi-Fi state broadcasts; finish and onDestroy both unregister it.
		registerReceiver(receiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
		// Starts the song after nowPlayed, which was just read from the intent extra.
		playNext();
	}
	/**
	 * Builds a new interstitial, starts loading it and shows it from onAdLoaded, so nothing
	 * appears if loading never completes. Precondition: editornew must already hold an editor,
	 * which onCompletion sets just before calling this.
	 */
	private void showadd() {
		Log.e("interstitialID="+interstitialID,"************");

		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId(interstitialID);

		// Create ad request.

		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new CustomAdListener(this) {
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			};

		});
		// The flag is cleared as soon as the load is requested, whether or not the ad later loads,
		// so onCompletion does not call showadd again while it stays false.
		editornew.putBoolean("interadd", false);
		editornew.commit();
	}



	/**
	 * onPause always stops playback through signalStop, so a session that was active (adstesting
	 * true) is restarted here from the beginning of the current song. The playNext call in
	 * onCreate sets adstesting before the first onResume.
	 */
	protected void onResume() {
		super.onResume();
		if(adstesting){
			signalGo();    			
		}

	}
	/**
	 * Stops playback and the animation whenever the activity leaves the foreground; onResume
	 * decides whether to restart.
	 */
	protected void onPause() {
		super.onPause();
		signalStop();
	}

	/**
	 * Releases any previous player before building a new one, so only one song plays at a time and
	 * no stale completion callback fires. Resets playCount to 1 and shows the red signal with tag
	 * "0", meaning playing. The caller still has to call playFrames and set up the seek bar.
	 */
	public void playSong(int resourceID,int serial)
	{
		if (mediaPlayer!=null) {
			mediaPlayer.stop();
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.release();
			mediaPlayer=null;
		}

		nowPlayed=resourceID;playCount=1;		currentIndex=serial;
		playAudio(resourceID,false);

		btn_police.setBackgroundDrawable(redSignal);btn_police.setTag("0");


	}

	/**
	 * Stops the running animation first because anim is shared; the new sequence then starts on
	 * img_anim. Songs pass 2 as the second argument to getInstance, while the splash in playAnim
	 * passes 4.
	 */
	public void playFrames(int[] frames)
	{
		if(anim!=null) anim.stop();
		currentFrames=frames;
		anim = AnimationsContainer.getInstance(frames,2).createSplashAnim(img_anim);
		anim.start(); 

	}
	/**
	 * Receives the message that playAnim's timer sends after its delay and ends the splash by
	 * stopping the animation and showing the still baby picture.
	 */
	private Handler timerH=  new Handler() {
		@Override	
		public void handleMessage(Message msg) {
			if(anim!=null)anim.stop();
			img_anim.setBackgroundResource(R.drawable.baby7);
		}
	};
	/**
	 * Resets the list button and then chains into the baby splash, whose end timerH handles after
	 * 3000 ms.
	 */
	private Handler fishH= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(anim!=null)anim.stop();
			btn_list.setBackgroundResource(R.drawable.fish_selector);
			playAnim(baby_frames, 3000, img_anim,R.raw.baby,timerH);
		}
	};

	/**
	 * Timer for the current splash; the popup click, next, prev, signalGo and signalStop cancel it
	 * so a late message cannot stop the next song's animation.
	 */
	private Timer myTimer;

	// To play Splash

	public void playAnim(int[] frames,int time,ImageView viewToAnimate,int res,Handler h)
	{
		// The TimerTask reads the handler from this field when it fires.
		handler=h;
		if(anim!=null)anim.stop();
		if (mediaPlayer!=null) {
			mediaPlayer.stop();
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.release();
			mediaPlayer=null;
		}
		playAudio(res,true);
		anim = AnimationsContainer.getInstance(frames,4).createSplashAnim(viewToAnimate);
		anim.start(); 
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, time);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Clears drawable callbacks under the root layout so the frame drawables no longer hold
		// references to the destroyed views.
		unbindDrawables(findViewById(R.id.fishroot));
		// finish() has already unregistered these, unless the activity is destroyed without it.
		if(receiver!=null) unregisterReceiver(receiver);
		// callStateListener is null here when finish has already removed it.
		if(callStateListener!=null) tMgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		System.gc();

	}

	/**
	 * Walks the tree depth first: each view's background callback is cleared, and children are
	 * visited before their parent's removeAllViews, so none is skipped by the removal.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/**
	 * Builds and prepares a player over a slice of the packaged raw resource, using the
	 * descriptor's offset and length. The completion listener is attached only when baby is false,
	 * i.e. for songs. Returns null when setting the source or preparing throws IOException.
	 */
	private MediaPlayer buildMediaPlayer(int resID,boolean baby) {
		MediaPlayer mediaPlayer=new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		if(!baby)
			mediaPlayer.setOnCompletionListener(this);	
		musicFile = getResources().openRawResourceFd(resID);
		try {
			mediaPlayer.setDataSource(musicFile.getFileDescriptor(),
					musicFile.getStartOffset(), musicFile.getLength());
			// The player no longer needs the descriptor once setDataSource returns, so it is
			// closed before prepare.
			musicFile.close();
			mediaPlayer.prepare();
		} catch (IOException e) {
			mediaPlayer=null;
		}
		return mediaPlayer;
	}

	/**
	 * Replaces the mediaPlayer field with the new player and starts it; when building fails, the
	 * field is null and a toast is shown. backaudio is passed on as the baby flag.
	 */
	public void playAudio(int resourceID,boolean backaudio) {
		mediaPlayer=buildMediaPlayer(resourceID,backaudio);
		if (mediaPlayer!=null) {
			mediaPlayer.start();			
		}
		else Toast.makeText(this,"Error in building music player", Toast.LENGTH_LONG).show();
	}

	/**
	 * Stops the animation and player, removes the phone listener and the receiver, then ends the
	 * process. The listener and receiver fields are nulled so onDestroy does not unregister them
	 * again; any exception while unregistering is ignored.
	 */
	public void finish()
	{
		super.finish();
		if(anim!=null)anim.stop();
		if(mediaPlayer!=null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
		}try{
			tMgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			callStateListener=null;
			if(receiver!=null){
				unregisterReceiver(receiver);
				receiver=null;				
			}
		}catch(Exception e){}
		// Ends the whole process, not just this activity.
		android.os.Process.killProcess(android.os.Process.myPid());

	}


	/**
	 * Routes the back key through onBackPressed and consumes it; other keys keep their default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}	return super.onKeyDown(keyCode, event);
	}

	/**
	 * Click handler from the layout; shows the popup anchored to the tapped view.
	 */
	public void poemList(View v)
	{
		quickAction.show(v);
	}
	/**
	 * Checking turns on auto-advance and hides prev and next, because onCompletion then moves on
	 * by itself. If nothing has played yet it starts "A B C D" with the seek bar; if a player
	 * exists but is stopped it advances with playNext. Unchecking only restores the manual
	 * buttons; the current song keeps playing.
	 */
	public void toggle(View v)
	{
		if(toggleBtn.isChecked()){ autoNext=true;
		btn_next.setVisibility(View.GONE);
		btn_prev.setVisibility(View.GONE);
		if(nowPlayed==0)
		{
			playSong(R.raw.abcd,0);
			playFrames(abcd_frames);	seekbar.setVisibility(View.VISIBLE);
			duration.setVisibility(View.VISIBLE);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
		}
		else if(mediaPlayer!=null&&!mediaPlayer.isPlaying()){
			playNext();
		}
		}
		else {autoNext=false;
		btn_next.setVisibility(View.VISIBLE);
		btn_prev.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Runs on the main thread and reposts itself every 100 ms. Remaining time is split into
	 * minutes and leftover seconds: for 75,500 ms, toMinutes gives 1 and toSeconds gives 75, so
	 * 75-60 = 15 and the label reads "1 min, 15 sec".
	 */
	private Runnable updateSeekBarTime = new Runnable() {
		public void run() {
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			double timeRemaining = finalTime - timeElapsed;
			duration.setText(String.format("%d min, %d sec",
					TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
					TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) 
					- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
			durationHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Cancels the splash timer and animation before advancing, so a pending timerH message cannot
	 * stop the new song's frames.
	 */
	public void next(View v)
	{
		if(myTimer!=null)myTimer.cancel();				
		if(anim!=null) anim.stop();   
		btn_list.setBackgroundResource(R.drawable.fish_selector);
		playNext();
	}
	/**
	 * Same cleanup as next, then steps back one song.
	 */
	public void prev(View v)
	{
		if(myTimer!=null)myTimer.cancel();				
		if(anim!=null) anim.stop();   
		btn_list.setBackgroundResource(R.drawable.fish_selector);
		playPrev();
	}
	/**
	 * Cycles abcd, baba, chubby, thunder, johny, twinkle and back to abcd by switching on the raw
	 * ID in nowPlayed, passing each song's titles index as the serial; 0 (nothing played) starts
	 * at abcd. Each case then sizes the seek bar to the new player's duration and schedules the
	 * 100 ms update. An ID outside the list falls to default and leaves playback as it is, though
	 * the seek bar is still made visible.
	 */
	public void playNext()
	{
		adstesting=true; 
		seekbar.setVisibility(View.VISIBLE);
		duration.setVisibility(View.VISIBLE);
		switch (nowPlayed) {
		case 0:
			playSong(R.raw.abcd,0);
			playFrames(abcd_frames);						
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.abcd:
			playSong(R.raw.baba,1);
			playFrames(baba_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.baba:
			playSong(R.raw.chubby,2);
			playFrames(chuby_frames);finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.chubby:
			playSong(R.raw.thunder,3);
			playFrames(thunder_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.thunder:
			playSong(R.raw.johny,4);
			playFrames(jony_frames);	
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.johny:
			playSong(R.raw.twinkle,5);
			playFrames(twinkle_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.twinkle:
			playSong(R.raw.abcd,0);
			playFrames(abcd_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		default:  break;
		}
	}
	/**
	 * Reverse of playNext: abcd wraps back to twinkle, and 0 starts at abcd just as in playNext.
	 */
	public void playPrev()
	{
		adstesting=true; 
		seekbar.setVisibility(View.VISIBLE);
		duration.setVisibility(View.VISIBLE);
		switch (nowPlayed) {
		case 0:
			playSong(R.raw.abcd,0);
			playFrames(abcd_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.abcd:
			playSong(R.raw.twinkle,5);
			playFrames(twinkle_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.baba:
			playSong(R.raw.abcd,0);
			playFrames(abcd_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.chubby:
			playSong(R.raw.baba,1);
			playFrames(baba_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.thunder:
			playSong(R.raw.chubby,2);
			playFrames(chuby_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.johny:
			playSong(R.raw.thunder,3);
			playFrames(thunder_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		case R.raw.twinkle:
			playSong(R.raw.johny,4);
			playFrames(jony_frames);
			finalTime = mediaPlayer.getDuration();
			seekbar.setMax((int) finalTime);
			seekbar.setClickable(false);
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			durationHandler.postDelayed(updateSeekBarTime, 100);    							     
			break;
		default:  break;
		}
	}
	/**
	 * Rebuilds the player for the song in nowPlayed and restarts its stored frame sequence, so
	 * playback starts over rather than from where it stopped. Needs nowPlayed, currentIndex and
	 * currentFrames from an earlier playSong and playFrames.
	 */
	public void startAgain()
	{
		playSong(nowPlayed,currentIndex);
		playFrames(currentFrames);	
		seekbar.setVisibility(View.VISIBLE);
		duration.setVisibility(View.VISIBLE);
		finalTime = mediaPlayer.getDuration();
		seekbar.setMax((int) finalTime);
		seekbar.setClickable(false);
		timeElapsed = mediaPlayer.getCurrentPosition();
		seekbar.setProgress((int) timeElapsed);
		durationHandler.postDelayed(updateSeekBarTime, 100);    							     
	}
	/**
	 * Opens the message dialog with the help text prepared in onCreate.
	 */
	public void help(View v)
	{
		startActivity(helpIntent);
	}

	/**
	 * Only song players carry this listener. Without auto-advance the session ends: the seek bar
	 * is hidden, the baby splash plays for 3000 ms, and an interstitial is requested if the stored
	 * "interadd" flag is still true, which is its default.
	 */
	public void onCompletion(MediaPlayer mp) {

		// "Johney" and "Twinkle" are played twice before moving on
		if(nowPlayed==R.raw.johny||nowPlayed==R.raw.twinkle){
			// playSong sets playCount to 1, so the first completion (1<2) rewinds and restarts
			// with playCount 2, and the second completion moves on.
			if(playCount<2){
				mp.seekTo(0);
				mp.start();
				playCount++;
			} else	{		
				if(autoNext){
					playNext();
				}else{
					adstesting=false; 
					seekbar.setVisibility(View.GONE);
					duration.setVisibility(View.GONE);
					mp.stop();
					anim.stop();
					// signalStop also turns the button green, so a tap restarts the song.
					signalStop();
					playAnim(baby_frames, 3000, img_anim,R.raw.baby,timerH);
					// editornew must be set before showadd, which writes the flag through it.
					preferencesnew=PreferenceManager.getDefaultSharedPreferences(this);
					editornew=preferencesnew.edit();
					if(preferencesnew.getBoolean("interadd", true))showadd();     	
				}
			}
		}else{
			if(autoNext){
				playNext();
			}else{
				adstesting=false; 
				seekbar.setVisibility(View.GONE);
				duration.setVisibility(View.GONE);
				mp.stop();
				anim.stop();
				signalStop();
				playAnim(baby_frames, 3000, img_anim,R.raw.baby,timerH);
				preferencesnew=PreferenceManager.getDefaultSharedPreferences(this);
				editornew=preferencesnew.edit();
				if(preferencesnew.getBoolean("interadd", true))showadd();     	
			}
		}
	}
	/**
	 * Tag "0" means a song is playing (red), so a tap stops it; any other tag, "1" when green,
	 * restarts the current song from the beginning.
	 */
	public void police(View v)
	{
		if(btn_police.getTag().toString().equals("0"))
		{
			signalStop();
		}else
		{
			signalGo();
		}
	}

	public void more_apps(View v)
	{
		// Opens a store search for the publisher through whichever app handles the market scheme.
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Sample Apps Team")));
	}
	public void fblike(View v)
	{
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/pages/Sample-Apps-Team/000000000000000")));
	}

	PhoneStateListener callStateListener;
	/**
	 * Registered for Wi-Fi state broadcasts in onCreate; finish unregisters it and nulls the field
	 * so onDestroy skips it.
	 */
	BroadcastReceiver receiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) { 			
			try{
				switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
				default:
					break;
				}
			}catch(Exception e){}
		}
	};
	/**
	 * Request code 1 is the no-network message started from uph. An OK result for it leaves things
	 * as they are; any other result or request closes the app when neither Wi-Fi nor mobile data
	 * is connected.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK && requestCode==1){}
		else{
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			boolean isWifiEnabled = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
			boolean isNetOn = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
			if(!isWifiEnabled &&!isNetOn){
				finish();
			}
		}
	}
	/**
	 * Clears the splash state, then starts "A B C D" if nothing has played, otherwise restarts the
	 * current song. Sets the red signal and tag "0" again afterwards, matching what playSong set.
	 */
	public void signalGo() {
		if(myTimer!=null)myTimer.cancel();				
		if(anim!=null) anim.stop();
		img_anim.setBackgroundResource(R.drawable.baby7); 
		btn_list.setBackgroundResource(R.drawable.fish_selector);
		if(nowPlayed==0)
		{playSong(R.raw.abcd,0);
		playFrames(abcd_frames);	seekbar.setVisibility(View.VISIBLE);
		duration.setVisibility(View.VISIBLE);
		finalTime = mediaPlayer.getDuration();
		seekbar.setMax((int) finalTime);
		seekbar.setClickable(false);
		timeElapsed = mediaPlayer.getCurrentPosition();
		seekbar.setProgress((int) timeElapsed);
		durationHandler.postDelayed(updateSeekBarTime, 100);
		}
		else startAgain();
		btn_police.setBackgroundDrawable(redSignal);btn_police.setTag("0");   

	}
	/**
	 * Stops but does not release the player, so isPlaying turns false and the next playSong
	 * releases it. The completion listener is removed so this player can no longer repeat or
	 * advance the song. The green signal and tag "1" mark the stopped state for police().
	 */
	public void signalStop() {
		if(myTimer!=null)myTimer.cancel();				
		if(anim!=null) anim.stop();seekbar.setVisibility(View.GONE);
		duration.setVisibility(View.GONE);img_anim.setBackgroundResource(R.drawable.baby7); 
		btn_list.setBackgroundResource(R.drawable.fish_selector);
		if (mediaPlayer!=null&&mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.setOnCompletionListener(null);		
		}
		btn_police.setBackgroundDrawable(greenSignal);btn_police.setTag("1");

	}	

	/**
	 * Sends a plain-text message with a store link through the system chooser.
	 */
	public void share(View view){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "\n I Found this App at \nhttp://play.google.com/store/apps/details?id=com.solderio.act\n\n Check it out, I am sure you also download it";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Nursery Poems");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share Through..."));	
	}
	/**
	 * Registers a listener for mobile data connection changes on tMgr; finish removes it again
	 * with LISTEN_NONE.
	 */
	public void NetListener(){	
		callStateListener=new PhoneStateListener() {
			public void onDataConnectionStateChanged(int state) {
				switch (state) {
				case TelephonyManager.DATA_DISCONNECTED:
					break;
				case TelephonyManager.DATA_CONNECTED:
					break;
				default:break;
				}
			}
		};
		tMgr.listen(callStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);

	}
	
	/**
	 * Parses xml with a fresh parser and returns how many elements have the given tag, or 0 when
	 * parsing yields no document. Each call parses the whole string again.
	 */
	public int countElements(String xml,String tag)
	{
		int i=0;XMLParser parser = new XMLParser();
		Document doc = parser.getDomElement(xml); // getting DOM element
		if(doc!=null){
			NodeList nl = doc.getElementsByTagName(tag);	        
			i=nl.getLength();
		}	
		return i;
	}
	/**
	 * Reads the "uname" child of the first "uday" element from the parsed doc; returns null when
	 * there is no such element or the value is empty. Needs the doc and parser fields set first,
	 * as uph does.
	 */
	public String userToday()
	{
		String user=null;
		NodeList nl = doc.getElementsByTagName("uday");
		int len=nl.getLength();			
		if(len>0){
			Element e = (Element) nl.item(0);			
			String s=parser.getValue(e, "uname");
			if(!s.equals("")) user=s;
		}		
		return user;
	}
	/**
	 * Same lookup as userToday for the "list" child of the first "bdays" element, reading the same
	 * doc and parser fields.
	 */
	public String bdayToday()
	{
		String bday=null;
		NodeList nl = doc.getElementsByTagName("bdays");
		int len=nl.getLength();			
		if(len>0){
			Element e = (Element) nl.item(0);			
			String s=parser.getValue(e, "list");
			if(!s.equals("")) bday=s;
		}		
		return bday;
	}

	/**
	 * Handles the result string in res: "F" stops playback, closes any earlier request-1 activity
	 * and shows the no-network message for a result with request code 1. Any other string is
	 * parsed as XML, and the uday and bdays sections are read when countElements finds them.
	 */
	private Handler uph=  new Handler() {
		@Override	
		public void handleMessage(Message msg) {
			if(res.equals("F")){
				signalStop();
				finishActivity(1);
				NoNetIntent.putExtra("msg", "Oops ! Poor Internet Connectivity,Please Try Again Later !");
				startActivityForResult(NoNetIntent, 1);
			}else{
				if(countElements(res,"uday")>0){
					parser = new XMLParser();
					doc = parser.getDomElement(res); // getting DOM element
					userToday();					
				}				
				if(countElements(res,"bdays")>0){
					bdayToday();					
				}		
			}

		}
	};
	
	 public void onBackPressed() { 
		 // Homescreen is started first, as finish() kills the process.
		 startActivity(new Intent(this,Homescreen.class));
		 finish();
		 super.onBackPressed();
	}
}
