/*
 * Marks the owning SoundPlayer as loaded and plays it when the pool reports a finished load.
 */
package com.zendenex.commonAndroid;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
	final SoundPlayer owner;

	SoundLoadListener(SoundPlayer sp)
	{
		owner = sp;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
	{
		// Must come before play(), which plays nothing while loaded is false.
		owner.loaded = true;
		owner.play();
	}
}
