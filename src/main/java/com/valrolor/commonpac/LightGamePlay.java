/*
 * Strips personal data from game plays before a list is passed on: each play is cloned, and both
 * players lose their id, password, birth year and sex.
 */
package com.valrolor.commonpac;

import com.valrolor.commonpac.beans.GamePlay;
import com.valrolor.commonpac.beans.User;

import java.util.ArrayList;
import java.util.List;

public class LightGamePlay {
	private static GamePlay getLightGamePlay(GamePlay g) {
		GamePlay nw = g.clone();

		User red = nw.getRed();
		red.setId(null);
		red.setPwd("");
		red.setByear(null);
		red.setSex(null);
		
		User blk = nw.getBlk();
		// The black player may be absent and is then skipped; red has no such check, so a play
		// without red throws NullPointerException.
		if(blk!=null){
			blk.setId(null);
			blk.setPwd("");
			blk.setByear(null);
			blk.setSex(null);
		}

		return nw;
	}

	public static List<GamePlay> getLightGamePlays(List<GamePlay> l) {
		List<GamePlay> sl = new ArrayList<GamePlay>();
		// Output order follows the input; a null list throws, and an empty one gives an empty
		// list.
		for (GamePlay g : l) {
			sl.add(getLightGamePlay(g));
		}
		return sl;
	}

}
