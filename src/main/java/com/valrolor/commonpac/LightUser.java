/*
 * Reduces users to a smaller subset: each user is cloned, its id is set from the source, and
 * twenty-two other fields are nulled.
 */
package com.valrolor.commonpac;

import com.valrolor.commonpac.beans.User;

import java.util.ArrayList;
import java.util.List;

public class LightUser {
	// Allows to have a light user
	public static User getLightUser(User user) {
		User light = user.clone();
		// The id is copied from the source explicitly, so the light user keeps it whatever clone()
		// does with it.
		light.setId(user.getId());
		light.setCnt(null);
		light.setCty(null);
		light.setJob(null);
		light.setMst(null);
		light.setPhId(null);
		light.setWho(null);
		light.setWish(null);
		light.setSex(null);
		light.setByear(null);
		
		light.setBdate(null);
		light.setSize(null);
		light.setWght(null);
		light.setSmk(null);
		light.setReli(null);
		light.setEthn(null);
		light.setSilh(null);
		light.setWchi(null);
		light.setStu(null);
		light.setPer(null);
		light.setSpo(null);

		light.setAppVersion(null);
		light.setModel(null);

		return light;
	}

	public static List<User> getLightUsers(List<User> l) {
		List<User> sl = new ArrayList<User>();
		// Output order follows the input; a null list throws, and an empty one gives an empty
		// list.
		for (User user : l) {
			sl.add(LightUser.getLightUser(user));
		}
		return sl;
	}
}
