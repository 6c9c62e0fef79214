// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Game_Npcs_Items;
import com.cynelix.domain.Item;
import com.cynelix.domain.Role_Skill;
import com.cynelix.domain.RpcSerializable;

/**
 * The in-memory game state every DAO implementation reads and changes: accounts, characters,
 * the item and skill catalogs (seed data), pack entries and money, the map, teams and friends.
 * The server runs one call at a time, so nothing here is synchronized.
 */
public class World {

	/** Capacity of every bag. */
	public static final int BAG_MAX = 40;
	/** PackEntry.slot of an entry lying in its owner's bag; 0..11 are the equipment slots. */
	public static final int BAG = -1;
	/** PackEntry.slot of an entry held outside any bag (by an auction or a mail). */
	public static final int HELD = -2;

	public static class Account {
		public int id;
		public String username, password;
	}

	public static class Player {
		public int id; // the account id, also the character's GUID
		public String nickname;
		public int type; // class 1 剑士, 2 航海士, 3 船医, 4 武斗家
		public int level = 1;
		public long curExp;
		public int hp, mp;
		public int rmb; // 金币
		public int gamepoint; // 贝利
		public int hungry; // compass charges
		public int viptype;
		public long endviptime = -1;
		/** Talent points: magica_attack, physics_attack, physics_defense, magica_defense, hp, mp. */
		public int[] talents = new int[6];
		/** Learned skills: skill id to skill level. */
		public Map<Integer, Integer> skills = new LinkedHashMap<Integer, Integer>();
		public int npcId; // the NPC chosen to fight
		public int beaten; // the NPC beaten and not yet looted, 0 for none
		public List<Game_Npcs_Items> drops = new ArrayList<Game_Npcs_Items>(); // rolled, not yet picked up
		public int pkWin, pkFail, pkScore, pkRank, pkLeft = 10;
	}

	public static class PackEntry {
		public int id, owner, itemId, sum;
		public int slot = BAG;
	}

	public static class Skill {
		public int id, cls, needLevel, gamepoint;
		public String name;
		public int physicsAttack, magicAttack, hp, consumptionMp;
		public int usertype; // 1 friend, 2 enemy
	}

	/** Computed figures of a character: base of class and level, plus equipment and talents. */
	public static class Stats {
		public int maxHp, maxMp;
		public int minPa, maxPa, minMa, maxMa, minPd, maxPd, minMd, maxMd;
	}

	public final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
	public final Map<Integer, Player> players = new LinkedHashMap<Integer, Player>();
	public final Map<Integer, Item> items = new LinkedHashMap<Integer, Item>();
	public final Map<Integer, PackEntry> packs = new LinkedHashMap<Integer, PackEntry>();
	public final Map<Integer, Skill> skills = new LinkedHashMap<Integer, Skill>();
	public final Zones zones = new Zones(this);
	public final Teams teams = new Teams(this);
	/** Each character's friends, in the order added. */
	private final Map<Integer, List<Integer>> friends = new HashMap<Integer, List<Integer>>();
	private int seq = 1000;

	public World() {
		Seed.items(this);
		Seed.skills(this);
	}

	/** A fresh id, increasing over the whole world. */
	public int nextId() {
		return ++seq;
	}

	static RpcSerializable codes(int codes) {
		RpcSerializable r = new RpcSerializable();
		r.setCodes(codes);
		return r;
	}

	// ---- accounts and characters

	public Account accountByName(String username) {
		for (Account a : accounts.values()) {
			if (a.username.equals(username)) {
				return a;
			}
		}
		return null;
	}

	/** The character of an account, or null. */
	public Player player(Integer accountId) {
		return players.get(accountId);
	}

	public Player playerByName(String nickname) {
		for (Player p : players.values()) {
			if (p.nickname.equals(nickname)) {
				return p;
			}
		}
		return null;
	}

	/** The friends of a character (a live list). */
	public List<Integer> friends(int guid) {
		return friends.computeIfAbsent(guid, k -> new ArrayList<Integer>());
	}

	public static long nextExp(int level) {
		return 100L * level;
	}

	public static int allTalent(int level) {
		return 5 * level;
	}

	/** Adds exp and levels up while it reaches the next level; true when a level was gained. */
	public boolean addExp(Player p, long exp) {
		p.curExp += exp;
		boolean up = false;
		while (p.curExp >= nextExp(p.level)) {
			p.curExp -= nextExp(p.level);
			p.level++;
			up = true;
		}
		if (up) {
			Stats s = stats(p);
			p.hp = s.maxHp;
			p.mp = s.maxMp;
		}
		return up;
	}

	public Stats stats(Player p) {
		int[] b = BASE[p.type - 1];
		int l = p.level - 1;
		Stats s = new Stats();
		s.maxHp = b[0] + 20 * l + 10 * p.talents[4];
		s.maxMp = b[1] + 10 * l + 10 * p.talents[5];
		s.minPa = b[2] + b[2] * l / 5 + 2 * p.talents[1];
		s.maxPa = b[3] + b[3] * l / 5 + 2 * p.talents[1];
		s.minMa = b[4] + b[4] * l / 5 + 2 * p.talents[0];
		s.maxMa = b[5] + b[5] * l / 5 + 2 * p.talents[0];
		s.minPd = b[6] + b[6] * l / 5 + 2 * p.talents[2];
		s.maxPd = b[7] + b[7] * l / 5 + 2 * p.talents[2];
		s.minMd = b[8] + b[8] * l / 5 + 2 * p.talents[3];
		s.maxMd = b[9] + b[9] * l / 5 + 2 * p.talents[3];
		for (PackEntry e : equipped(p)) {
			Item i = items.get(e.itemId);
			s.maxHp += i.getHp();
			s.maxMp += i.getMp();
			s.minPa += i.getMin_physics_attack();
			s.maxPa += i.getMax_physics_attack();
			s.minMa += i.getMin_magic_attack();
			s.maxMa += i.getMax_magic_attack();
			s.minPd += i.getMin_physics_defense();
			s.maxPd += i.getMax_physics_defense();
			s.minMd += i.getMin_magic_defense();
			s.maxMd += i.getMax_magic_defense();
		}
		return s;
	}

	/** Base figures per class: hp, mp, then min/max of physics attack, magic attack, physics defense, magic defense. */
	private static final int[][] BASE = {
			{ 120, 40, 12, 18, 2, 4, 8, 12, 4, 6 },
			{ 90, 80, 8, 12, 10, 14, 5, 8, 8, 10 },
			{ 80, 120, 5, 8, 12, 18, 4, 6, 10, 14 },
			{ 140, 30, 14, 20, 1, 2, 10, 14, 3, 5 } };

	/** Keeps hp and mp within the maxima (after a change of equipment or talents). */
	public void capHpMp(Player p) {
		Stats s = stats(p);
		p.hp = Math.min(p.hp, s.maxHp);
		p.mp = Math.min(p.mp, s.maxMp);
	}

	// ---- money

	/** Takes rmb 金币 and gamepoint 贝利 when both are there; false (and nothing taken) otherwise. */
	public boolean pay(Player p, int rmb, int gamepoint) {
		if (p.rmb < rmb || p.gamepoint < gamepoint) {
			return false;
		}
		p.rmb -= rmb;
		p.gamepoint -= gamepoint;
		return true;
	}

	public void earn(Player p, int rmb, int gamepoint) {
		p.rmb += rmb;
		p.gamepoint += gamepoint;
	}

	// ---- items and packs

	public Item item(Integer itemId) {
		return items.get(itemId);
	}

	public PackEntry entry(Integer packId) {
		return packs.get(packId);
	}

	/** The entry with that id when it lies in the player's bag, else null. */
	public PackEntry bagEntry(Player p, Integer packId) {
		PackEntry e = entry(packId);
		return e != null && e.owner == p.id && e.slot == BAG ? e : null;
	}

	public List<PackEntry> bag(Player p) {
		List<PackEntry> list = new ArrayList<PackEntry>();
		for (PackEntry e : packs.values()) {
			if (e.owner == p.id && e.slot == BAG) {
				list.add(e);
			}
		}
		return list;
	}

	public List<PackEntry> equipped(Player p) {
		List<PackEntry> list = new ArrayList<PackEntry>();
		for (PackEntry e : packs.values()) {
			if (e.owner == p.id && e.slot >= 0) {
				list.add(e);
			}
		}
		return list;
	}

	/** The entry worn in a slot (0..11), or null. */
	public PackEntry inSlot(Player p, int slot) {
		for (PackEntry e : equipped(p)) {
			if (e.slot == slot) {
				return e;
			}
		}
		return null;
	}

	/** Total count of an item in the bag. */
	public int count(Player p, int itemId) {
		int n = 0;
		for (PackEntry e : bag(p)) {
			if (e.itemId == itemId) {
				n += e.sum;
			}
		}
		return n;
	}

	/** True when count of itemId fits in the bag (equipment takes one row each, the rest stacks). */
	public boolean fits(Player p, int itemId, int count) {
		int used = bag(p).size();
		if (items.get(itemId).getCategory() == 1) {
			return used + count <= BAG_MAX;
		}
		return count(p, itemId) > 0 || used < BAG_MAX;
	}

	/** Puts count of itemId into the bag; false (and nothing added) when the bag is full. */
	public boolean addItem(Player p, int itemId, int count) {
		if (!fits(p, itemId, count)) {
			return false;
		}
		if (items.get(itemId).getCategory() == 1) {
			for (int k = 0; k < count; k++) {
				newEntry(p, itemId, 1);
			}
			return true;
		}
		for (PackEntry e : bag(p)) {
			if (e.itemId == itemId) {
				e.sum += count;
				return true;
			}
		}
		newEntry(p, itemId, count);
		return true;
	}

	private void newEntry(Player p, int itemId, int count) {
		PackEntry e = new PackEntry();
		e.id = nextId();
		e.owner = p.id;
		e.itemId = itemId;
		e.sum = count;
		packs.put(e.id, e);
	}

	/** Moves an entry (held outside any bag, or worn) into p's bag; false when it is full. */
	public boolean giveEntry(Player p, PackEntry e) {
		if (bag(p).size() >= BAG_MAX) {
			return false;
		}
		e.owner = p.id;
		e.slot = BAG;
		return true;
	}

	/** Takes count from an entry, dropping it at 0. */
	public void removeItem(PackEntry e, int count) {
		e.sum -= count;
		if (e.sum == 0) {
			packs.remove(e.id);
		}
	}

	/** Takes count of itemId from the bag's rows; false (and nothing taken) when there are fewer. */
	public boolean removeItems(Player p, int itemId, int count) {
		if (count(p, itemId) < count) {
			return false;
		}
		for (PackEntry e : bag(p)) {
			if (count > 0 && e.itemId == itemId) {
				int k = Math.min(count, e.sum);
				removeItem(e, k);
				count -= k;
			}
		}
		return true;
	}

	/** The pack entry as the client reads it, filled from the catalog item. */
	public Character_Pack pack(PackEntry e) {
		Item i = items.get(e.itemId);
		Character_Pack c = new Character_Pack();
		c.setId(e.id);
		c.setItemId(e.itemId);
		c.setItemsum(e.sum);
		c.setCategory(i.getCategory());
		c.setEquipmenttype(i.getEquipmenttype());
		c.setType(i.getType());
		c.setName(i.getName());
		c.setImagepath(i.getImagepath());
		c.setGame_price(i.getGamePrice());
		c.setRmb_price(i.getRmbPrice());
		c.setQuality(i.getQuality());
		c.setDetail(i.getDetail());
		c.setLevel(i.getLevel());
		c.setHp(i.getHp());
		c.setMp(i.getMp());
		c.setMin_physics_attack(i.getMin_physics_attack());
		c.setMax_physics_attack(i.getMax_physics_attack());
		c.setMin_magic_attack(i.getMin_magic_attack());
		c.setMax_magic_attack(i.getMax_magic_attack());
		c.setMin_physics_defense(i.getMin_physics_defense());
		c.setMax_physics_defense(i.getMax_physics_defense());
		c.setMin_magic_defense(i.getMin_magic_defense());
		c.setMax_magic_defense(i.getMax_magic_defense());
		return c;
	}

	// ---- skills

	/** The skills of a class, by the level they need. */
	public List<Skill> classSkills(int cls) {
		List<Skill> list = new ArrayList<Skill>();
		for (Skill s : skills.values()) {
			if (s.cls == cls) {
				list.add(s);
			}
		}
		return list;
	}

	/** A skill at a skill level (1..10) in its battle form. */
	public Role_Skill roleSkill(Skill s, int skillevel) {
		Role_Skill r = new Role_Skill();
		r.setName(s.name);
		r.setType(s.cls);
		r.setLevel(s.needLevel);
		r.setPhysics_attack(s.physicsAttack * skillevel);
		r.setMagic_attack(s.magicAttack * skillevel);
		r.setPhysics_defense(0);
		r.setMagica_defense(0);
		r.setHp(s.hp * skillevel);
		r.setMp(0);
		r.setConsumption_mp(s.consumptionMp + 2 * (skillevel - 1));
		r.setUsertype(s.usertype);
		r.setX(0);
		r.setY(0);
		r.setAnimationpath("");
		r.setImgpath("skill/" + s.id + ".png");
		return r;
	}

	/** The learned skills of a player in battle form. */
	public List<Role_Skill> learnedSkills(Player p) {
		List<Role_Skill> list = new ArrayList<Role_Skill>();
		for (Map.Entry<Integer, Integer> k : p.skills.entrySet()) {
			Role_Skill r = roleSkill(skills.get(k.getKey()), k.getValue());
			r.setGUID(p.id);
			list.add(r);
		}
		return list;
	}
}
