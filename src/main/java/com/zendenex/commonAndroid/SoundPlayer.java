package com.zendenex.commonAndroid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import com.zendenex.util.StringUtils;

public class SoundPlayer
{
	private static SoundPlayer instance = null; // "crudely" makes this class a Singleton

	private Activity activity;
	private SoundPool soundPool;
	private int soundId;
	/**
	 * Package-private so SoundLoadListener can set it when a load completes.
	 */
	boolean loaded = false;
	private boolean enabled = true;
	/**
	 * Empty means no sound is cached. Blank names return before the comparison, so this never
	 * matches a request.
	 */
	private String lastSoundName = "";

	// private constructor in order to make this class a Singleton
	private SoundPlayer(Activity activity)
	{
		this.activity = activity;
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// make the pool bigger if we need to be able to play multiple sounds at the same time.
		soundPool = new SoundPool( 10, AudioManager.STREAM_MUSIC, 0);
	}

	/**
	 * Create the instance if it needs to be created; otherwise, return the existing instance (p.s. no I'm not
	 * thread-safe)
	 */
	public static SoundPlayer getInstance(Activity activity)
	{
		if (instance != null)
		{
			// The pool and its loaded sample are kept. Only the activity is swapped, and the
			// volume stream is set again on the new one.
			instance.activity = activity;
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			return instance;
		}
		instance = new SoundPlayer(activity);
		return instance;
	}

	public void play()
	{
		if (enabled)
		{
			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Follows the media stream setting; for example, level 5 of 15 gives about 0.33 on
			// both channels.
			float volume = actualVolume / maxVolume;

			if (loaded)
			{
				// Priority 1, loop 0 meaning no repeat, and rate 1.0 meaning normal speed.
				soundPool.play(soundId, volume, volume, 1, 0, 1f);
			}
		}
	}

	public void loadSound(String soundFile)
	{
		// note: might be nice to use a Hashtable of soundIds keyed by the "soundName" which is just the file name
		// without the extension. No need to use reflection to get the id
		int soundResId = activity.getResources().getIdentifier(soundFile, "raw", activity.getPackageName());
		// Runs before the new load, so the previous sample is freed even if the new name is not
		// found.
		soundPool.unload(soundId);
		soundId = soundPool.load(activity, soundResId, 1);
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Just like play(), but loads the file as needed before playing it
	 */
	public void playSound(String soundFileName)
	{
		if (StringUtils.isBlank(soundFileName))
		{
			return; // no sound specified; don't try loading or playing it.
		}
		if (soundFileName.equals(lastSoundName))
		{
			// we're reusing the same sound, so no need to reload it
			if (loaded) play();
			return;
		}
		lastSoundName = soundFileName;
		// Playback of a newly requested sound starts from this listener once loading finishes.
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
		try
		{
			loadSound(soundFileName);
		}
		catch (Resources.NotFoundException e)
		{
			Log.d("", "Sound file (" + soundFileName + ") not found. " + e);
			// Clearing the name makes a later request retry the load instead of taking the
			// same-sound path.
			lastSoundName = "";
		}
	}
}
