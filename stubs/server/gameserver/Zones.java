// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.Game_Npcs_Items;

/**
 * Seed data of the world map: 5 zone types of 5 zones each (zones 1..25, the ids the map buttons
 * and the team screens use), and three NPCs per zone with their drop tables.
 */
public class Zones {

	public static final int TYPES = 5;
	public static final int ZONES = 25;

	static final String[] NAMES = { "山贼副本", "近海之王副本", "红发香克斯试炼副本", "女海盗亚比达副本", "摩根大佐副本",
			"巴基海贼团副本", "克洛海盗团副本", "珍兽岛副本", "铁拳霍波迪副本", "克里克海贼团副本", "海军第77分部试炼副本",
			"16分部老鼠上校副本", "阿龙领域副本", "熊掌族副本", "斯摩格上校试炼场", "双枪的彼得和连续杀警的莱利兄弟副本",
			"美丽的淑女亚尔比塔和小丑巴基的副本", "第八支部队副本", "雇佣兵艾力克副本", "尼尔森洛伊提督副本", "千年龙穴试炼副本",
			"无风带", "可乐克斯试炼副本", "巨大鲸鱼拉布试炼副本", "低级巴洛克工作社" };
	static final String[] BOSSES = { "山贼头目", "近海之王", "香克斯的部下", "亚比达", "摩根大佐", "小丑巴基", "克洛",
			"珍兽", "霍波迪", "克里克", "海军上士", "老鼠上校", "阿龙", "熊掌族长", "斯摩格", "彼得", "亚尔比塔", "第八支部队长",
			"艾力克", "尼尔森洛伊", "千年龙", "海王类", "可乐克斯", "拉布", "巴洛克社员" };
	static final String[] RANKS = { "喽啰", "精英", "" };
	/** The equipment a boss may drop: every-class pieces 105 and 110, and the weapons 140/180/220/260. */
	static final int[] WEAPONS = { 140, 180, 220, 260 };

	/** One line of a drop table: count of itemId with a chance in percent. */
	static class Drop {
		int itemId, count, chance;

		Drop(int itemId, int count, int chance) {
			this.itemId = itemId;
			this.count = count;
			this.chance = chance;
		}
	}

	private final World w;
	private final Random random = new Random();
	/** NPC id (zone*10 + 1..3) to its catalog row, in zone order. */
	final Map<Integer, GameNpcInfo> npcs = new LinkedHashMap<Integer, GameNpcInfo>();
	final Map<Integer, List<Drop>> drops = new HashMap<Integer, List<Drop>>();

	public Zones(World w) {
		this.w = w;
		for (int z = 1; z <= ZONES; z++) {
			int material = 1 + (z - 1) % 6;
			for (int k = 1; k <= 3; k++) {
				int level = needLevel(z) + k - 1;
				GameNpcInfo n = new GameNpcInfo();
				n.setId(z * 10 + k);
				n.setName(BOSSES[z - 1] + RANKS[k - 1]);
				n.setLevel(level);
				n.setHp(40 + 20 * level + (k == 3 ? 40 : 0));
				n.setMp(10 * level);
				// the boss of a zone (k 3) strikes with magic, the others physically
				n.setMin_physics_attack(k == 3 ? 0 : 6 + 3 * level);
				n.setMax_physics_attack(k == 3 ? 0 : 10 + 3 * level);
				n.setMin_magic_attack(k == 3 ? 6 + 3 * level : 0);
				n.setMax_magic_attack(k == 3 ? 10 + 3 * level : 0);
				n.setMin_physics_defense(2 + level);
				n.setMax_physics_defense(4 + level);
				n.setMin_magic_defense(2 + level);
				n.setMax_magic_defense(4 + level);
				n.setZoneid(z);
				n.setExp(20 + 10 * level);
				n.setGame_point(10 * level);
				n.setImagepath("npc/" + n.getId() + ".png");
				n.setAnimationpath("shanzei.png");
				npcs.put(n.getId(), n);
				List<Drop> table = new ArrayList<Drop>();
				table.add(new Drop(k == 2 ? 8 : 7, k == 3 ? 2 : 1, 100));
				table.add(new Drop(material, k, 50));
				if (k >= 2) {
					table.add(new Drop(k == 2 ? 105 : 110, 1, 30));
				}
				if (k == 3) {
					table.add(new Drop(WEAPONS[(z - 1) % 4], 1, 30));
				}
				drops.put(n.getId(), table);
			}
		}
	}

	/** The recommended level of a zone; its NPCs are of this level and the two above. */
	static int needLevel(int zone) {
		return 1 + 2 * (zone - 1);
	}

	/** The NPCs of a zone (empty for a zone that does not exist). */
	List<GameNpcInfo> zoneNpcs(int zone) {
		List<GameNpcInfo> list = new ArrayList<GameNpcInfo>();
		for (GameNpcInfo n : npcs.values()) {
			if (n.getZoneid() == zone) {
				list.add(n);
			}
		}
		return list;
	}

	/** Rolls the drop table of an NPC; each drop gets an id of its own. */
	List<Game_Npcs_Items> roll(int npcId) {
		List<Game_Npcs_Items> list = new ArrayList<Game_Npcs_Items>();
		for (Drop d : drops.get(npcId)) {
			if (random.nextInt(100) < d.chance) {
				Game_Npcs_Items g = new Game_Npcs_Items();
				g.setId(w.nextId());
				g.setItem_id(d.itemId);
				g.setSum_num(d.count);
				g.setName(w.item(d.itemId).getName());
				g.setImagepath(w.item(d.itemId).getImagepath());
				list.add(g);
			}
		}
		return list;
	}

	int random(int min, int max) {
		return max > min ? min + random.nextInt(max - min + 1) : min;
	}
}
