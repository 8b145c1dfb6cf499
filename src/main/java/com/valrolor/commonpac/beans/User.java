/*
 * Describes a player account and profile: login name and password, personal details, app info and
 * a list of per-game Score records, on top of PacBean's id and dates. Identity for equals and
 * hashCode is uname alone, so sets of users, ChatRoom membership and GamePlay seats all match on
 * user name rather than on id. getScore finds or lazily creates the Score for a game, and getLevel
 * turns it into a PlayerLevel. The fields envelope and object carry no Expose mark, so Gson's
 * Expose handling leaves them out of JSON.
 */
package com.valrolor.commonpac.beans;

import com.google.gson.annotations.Expose;
import com.valrolor.commonpac.ICstsCommon;
import com.valrolor.commonpac.enums.Banned;
import com.valrolor.commonpac.enums.Ethnicity;
import com.valrolor.commonpac.enums.Game;
import com.valrolor.commonpac.enums.Job;
import com.valrolor.commonpac.enums.Opponent;
import com.valrolor.commonpac.enums.Personality;
import com.valrolor.commonpac.enums.PlayerLevel;
import com.valrolor.commonpac.enums.Religion;
import com.valrolor.commonpac.enums.Sex;
import com.valrolor.commonpac.enums.Silouhette;
import com.valrolor.commonpac.enums.Sport;
import com.valrolor.commonpac.enums.StudyLevel;
import com.valrolor.commonpac.enums.WantChildren;
import com.valrolor.commonpac.messages.Envelope;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.bson.types.ObjectId;

public class User extends PacBean {
	@Expose
	protected String pwd;
	@Expose
	protected String uname;
	@Expose
	protected Sex sex;
	@Expose
	protected String mail;
	@Expose
	protected Date bdate;
	@Expose
	protected Integer byear;
	@Expose
	protected String fname;
	@Expose
	protected String cnt;
	@Expose
	protected String cty;
	@Expose
	protected String lng;
	@Expose
	protected Game gme;
	@Expose
	protected String model;
	@Expose
	protected Boolean smk;
	@Expose
	protected Banned ban;
	@Expose
	protected Personality per;
	@Expose
	protected Silouhette silh;
	@Expose
	protected Opponent opp;
	@Expose
	protected Ethnicity ethn;
	@Expose
	protected Job job;
	@Expose
	protected StudyLevel stu;
	@Expose
	protected String who;
	@Expose
	protected Religion reli;
	@Expose
	protected String wish;
	@Expose
	protected Sport spo;
	@Expose
	protected Integer wght;
	@Expose
	protected Integer size;
	@Expose
	protected WantChildren wchi;
	@Expose
	protected String mst;
	@Expose
	protected Integer appVersion;
	@Expose
	protected Game app;
	@Expose
	protected List<Score> scores;
	@Expose
	protected boolean in = false;
	@Expose
	protected ObjectId phId;

	protected Object object;

	protected Envelope envelope;

	/**
	 * Takes PacBean's no-argument path, so a fresh id and cDate are generated. Constructors taking
	 * an id use PacBean(id) instead and leave cDate null.
	 */
	public User() {
		this.scores = new ArrayList<>();
	}

	public User(String uname) {
		this();
		this.uname = uname;
	}

	public User(String uname, String pwd) {
		this();
		this.uname = uname;
		this.pwd = pwd;
	}

	public User(String fname, String uname, String pwd) {
		this(uname, pwd);
		this.fname = fname;
	}

	public User(org.bson.types.ObjectId id) {
		super(id);
		this.scores = new ArrayList<>();
	}

	public User(org.bson.types.ObjectId id, String uname) {
		this(id);
		this.uname = uname;
	}

	/**
	 * Chains through the (uname, pwd) constructor, so a fresh id and cDate are made and the id is
	 * then overwritten. Unlike User(id, uname), this path leaves cDate set.
	 */
	public User(org.bson.types.ObjectId id, String uname, String pwd) {
		this(uname, pwd);
		this.id = id;
	}

	public User(org.bson.types.ObjectId id, String uname, String pwd, String fname) {
		this(id, uname, pwd);
		this.fname = fname;
	}

	public void addScore(Score score) {
		this.scores.add(score);
	}

	/**
	 * Copies only fname, uname, pwd, lng, byear, sex, id and cDate. Other profile fields, in,
	 * phId, envelope and object stay at their defaults, and uDate is null. The scores list is
	 * shared, not copied, so adding a Score through the clone also adds it to the original.
	 */
	@Override
	public User clone() {
		User clone = new User(fname, uname, pwd);
		clone.setLng(lng);
		clone.setByear(byear);
		clone.setSex(sex);
		clone.setScores(this.scores);
		clone.setId(id);
		clone.setcDate(cDate);
		return clone;
	}

	/**
	 * Compares uname only, so users with different ids but the same uname are equal, and two null
	 * unames are equal. hashCode uses the same field, keeping hash-based sets consistent.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof User))
			return false;

		User user = (User)object;
		return this.uname == null ? user.getUname() == null : this.uname.equals(user.getUname());
	}

	public Game getApp() {
		return app;
	}

	public Integer getAppVersion() {
		return appVersion;
	}

	public Banned getBan() {
		return ban;
	}

	public Date getBdate() {
		return bdate;
	}

	public Integer getByear() {
		return byear;
	}

	public String getCnt() {
		return cnt;
	}

	public String getCty() {
		return cty;
	}

	public Envelope getEnvelope() {
		return envelope;
	}

	public Ethnicity getEthn() {
		return ethn;
	}

	public String getFname() {
		return fname;
	}

	public Game getGme() {
		return gme;
	}

	public Job getJob() {
		return job;
	}

	/**
	 * Returns null for a robot or for a game without scoring. Otherwise it maps the stored score
	 * value, so an untouched Score gives the level for 0. Calling it may add a Score, because
	 * getScore creates missing ones.
	 */
	public PlayerLevel getLevel(Game game) {
		PlayerLevel level = null;
		Score score = this.getScore(game);
		if (score != null && !this.isRobot()) {
			level = PlayerLevel.getLevelFromScore(score.getScore());
		}
		return level;
	}

	public String getLng() {
		return lng;
	}

	public String getMail() {
		return mail;
	}

	public String getModel() {
		return model;
	}

	public String getMst() {
		return mst;
	}

	public Object getObject() {
		return object;
	}

	public Opponent getOpp() {
		return opp;
	}

	public Personality getPer() {
		return per;
	}

	public ObjectId getPhId() {
		return phId;
	}

	public String getPwd() {
		return pwd;
	}

	public Religion getReli() {
		return reli;
	}

	/**
	 * Needs a non-null game, since the search calls game.equals. The search is linear and returns
	 * the first Score whose game matches. When none matches and game.hasScore() is true, a new
	 * zeroed Score is appended and returned, so a read can grow the list. When hasScore() is
	 * false, it returns null and changes nothing.
	 */
	public Score getScore(Game game) {
		// Replaces a null list so that the loop and addScore have a list to work on.
		scores = scores == null ? new ArrayList<>() : scores;
		Iterator<Score> ite = scores.iterator();
		Score score;
		while (ite.hasNext()) {
			score = ite.next();
			if (game.equals(score.getGame())) {
				return score;
			}
		}
		if (game.hasScore()) {
			score = new Score(game);
			addScore(score);
		} else {
			score = null;
		}
		return score;
	}

	public List<Score> getScores() {
		return scores;
	}

	public Sex getSex() {
		return sex;
	}

	public Silouhette getSilh() {
		return silh;
	}

	public Integer getSize() {
		return size;
	}

	public Boolean getSmk() {
		return smk;
	}

	public Sport getSpo() {
		return spo;
	}

	public StudyLevel getStu() {
		return stu;
	}

	public String getUname() {
		return uname;
	}

	public WantChildren getWchi() {
		return wchi;
	}

	public Integer getWght() {
		return wght;
	}

	public String getWho() {
		return who;
	}

	public String getWish() {
		return wish;
	}

	/**
	 * Matches equals: a null uname hashes to 0.
	 */
	@Override
	public int hashCode() {
		return this.uname == null ? 0 : this.uname.hashCode();
	}

	public boolean isIn() {
		return in;
	}

	/**
	 * Unlike isWoman and isOther, which return false when sex is unset, this returns null in that
	 * case, so unboxing the result into a boolean would throw.
	 */
	public Boolean isMan() {
		return this.sex == null ? null : this.sex.isMan();
	}

	public boolean isNotRobot() {
		return !this.isRobot();
	}

	public boolean isOther() {
		return this.sex != null && this.sex.isOther();
	}

	/**
	 * Uses ICstsCommon.ROBOT's equals with this user as the argument; isNotRobot is its negation.
	 */
	public boolean isRobot() {
		return ICstsCommon.ROBOT.equals(this);
	}

	public Boolean isSmk() {
		return this.smk;
	}

	public boolean isWoman() {
		return this.sex != null && this.sex.isWoman();
	}

	public void setApp(Game app) {
		this.app = app;
	}

	public void setAppVersion(Integer appVersion) {
		this.appVersion = appVersion;
	}

	public void setBan(Banned ban) {
		this.ban = ban;
	}

	public void setBdate(Date bdate) {
		this.bdate = bdate;
	}

	public void setByear(Integer byear) {
		this.byear = byear;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public void setCty(String cty) {
		this.cty = cty;
	}

	public void setEnvelope(Envelope envelope) {
		this.envelope = envelope;
	}

	public void setEthn(Ethnicity ethn) {
		this.ethn = ethn;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setGme(Game gme) {
		this.gme = gme;
	}

	public void setIn(boolean in) {
		this.in = in;
	}

	public void setJob(Job job) {
		this.job = job;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setMst(String mst) {
		this.mst = mst;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setOpp(Opponent opp) {
		this.opp = opp;
	}

	public void setPer(Personality per) {
		this.per = per;
	}

	public void setPhId(ObjectId phId) {
		this.phId = phId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setReli(Religion reli) {
		this.reli = reli;
	}

	/**
	 * Stores the given list itself. clone relies on this to share scores, and null is allowed
	 * because getScore replaces it.
	 */
	public void setScores(List<Score> scores) {
		this.scores = scores;
	}

	public void setSex(Sex sex) {
		this.sex = sex;
	}

	public void setSilh(Silouhette silh) {
		this.silh = silh;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setSmk(Boolean smk) {
		this.smk = smk;
	}

	public void setSpo(Sport spo) {
		this.spo = spo;
	}

	public void setStu(StudyLevel stu) {
		this.stu = stu;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setWchi(WantChildren wchi) {
		this.wchi = wchi;
	}

	public void setWght(Integer wght) {
		this.wght = wght;
	}

	public void setWho(String who) {
		this.who = who;
	}

	public void setWish(String wish) {
		this.wish = wish;
	}

	@Override
	public String toString() {
		return "id:" + this.id + " uname:" + this.uname + " fname:" + this.fname + " mail:" + this.mail
			+ " sex:" + this.sex + " lng:" + this.lng + " game:" + this.gme
			+ " byear:" + this.byear;
	}
}
